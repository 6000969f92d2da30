/*
 * Scales every view at rate 0.3, then overrides pnl_container so it fills its parent exactly. For
 * width 720 and height 1280, it gets left 0, top 0, width 720 and height 1280.
 */
package com.weldatia.app.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_layout_pro_level2 {
   public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
      LayoutBuilder.setScaleRate(0.3);
      LayoutBuilder.scaleAll(views);
      // The 0.0 * scale terms evaluate to 0, so the offsets do not depend on density.
      views.get("pnl_container").vw.setLeft((int)((0.0)*scale));
      views.get("pnl_container").vw.setWidth((int)((1.0)*width - ((0.0)*scale)));
      views.get("pnl_container").vw.setTop((int)((0.0)*scale));
      views.get("pnl_container").vw.setHeight((int)((1.0)*height - ((0.0)*scale)));
   }
}
