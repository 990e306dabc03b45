/*
 * Gets and sets a Swing component's foreground color through ColorAccessor. The constructor is
 * private, so the class is reachable only through the single instance from getInstance. A null
 * color is ignored.
 */
package com.ib.chart.settings.gui;

import java.awt.Color;
import java.awt.Component;

import cybezo.settings.ColorAccessor;

public class ForegroundColorAccessor implements ColorAccessor {
  
  private static final ColorAccessor INSTANCE = new ForegroundColorAccessor();
  
  private ForegroundColorAccessor() {
    super();
  }
  
  public static ColorAccessor getInstance() {
    return INSTANCE;
  }
  
  @Override
  public Color getColor(Component comp) {
    return comp.getForeground();
  }
  
  @Override
  public void setColor(Component comp, Color color) {
    if (color != null) {
      comp.setForeground(color);
    }
  }
  
  
}
