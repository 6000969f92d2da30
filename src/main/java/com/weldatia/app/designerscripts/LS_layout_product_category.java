package com.weldatia.app.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_layout_product_category {
   public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
      LayoutBuilder.setScaleRate(0.3);
      LayoutBuilder.scaleAll(views);
      // These override the scaled bounds. For a parent 500 wide and 1000 high, the result is top 100,
      // height 800, left 5, and width 490.
      views.get("tabstrip_categories").vw.setTop((int)((0.1)*height));
      views.get("tabstrip_categories").vw.setHeight((int)((0.8)*height));
      views.get("tabstrip_categories").vw.setWidth((int)((0.98)*width));
      views.get("tabstrip_categories").vw.setLeft((int)((0.01)*width));
   }
}
