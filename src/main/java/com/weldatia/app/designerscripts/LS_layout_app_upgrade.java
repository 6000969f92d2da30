package com.weldatia.app.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_layout_app_upgrade {
   public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
      // scaleAll scales every view by 1 + 0.3 * (screen size / designer size - 1).
      LayoutBuilder.setScaleRate(0.3);
      LayoutBuilder.scaleAll(views);

   }
}
