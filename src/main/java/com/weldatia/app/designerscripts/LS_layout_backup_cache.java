package com.weldatia.app.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_layout_backup_cache {
   public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
      // The rate must be set before scaleAll scales every view by 0.3.
      LayoutBuilder.setScaleRate(0.3);
      LayoutBuilder.scaleAll(views);

   }
}
