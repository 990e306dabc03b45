/*
 * Gets and sets a Swing component's background color through the ColorAccessor interface, using
 * one shared instance from getInstance; a null color leaves the component unchanged.
 */
package com.ib.chart.settings.gui;

import java.awt.Color;
import java.awt.Component;

import cybezo.settings.ColorAccessor;

public class BackgroundColorAccessor implements ColorAccessor {
  
  private static final BackgroundColorAccessor INSTANCE = new BackgroundColorAccessor();
  
  /**
   * Protected so that BackgroundContrastAccessor can subclass it, while callers outside the
   * hierarchy use the shared instance.
   */
  protected BackgroundColorAccessor() {
    super();
  }
  
  public static ColorAccessor getInstance() {
    return INSTANCE;
  }

  @Override
  public Color getColor(Component comp) {
    return comp.getBackground();
  }
  
  @Override
  public void setColor(Component comp, Color color) {
    if (color != null) {
      comp.setBackground(color);
    }
  }

}
