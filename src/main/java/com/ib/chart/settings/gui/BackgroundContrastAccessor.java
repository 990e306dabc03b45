/*
 * Extends the background accessor so that setting a background also sets the foreground to
 * ColorUtils.contrastColor of that color; its shared instance comes from getInstance2, because the
 * inherited static getInstance still returns the plain background accessor.
 */
package com.ib.chart.settings.gui;

import java.awt.Color;
import java.awt.Component;

import cybezo.settings.ColorAccessor;

import jutils.ColorUtils;

public class BackgroundContrastAccessor extends BackgroundColorAccessor {
  
  private static final ColorAccessor INSTANCE2 = new BackgroundContrastAccessor();
  
  protected BackgroundContrastAccessor() {
    super();
  }
  
  public static ColorAccessor getInstance2() {
    return INSTANCE2;
  }

  @Override
  public void setColor(Component comp, Color color) {
    // A null color changes neither the background nor the foreground, so contrastColor is never
    // given null.
    if (color != null) {
      super.setColor(comp, color);
      comp.setForeground(ColorUtils.contrastColor(color));
    }
  }

}
