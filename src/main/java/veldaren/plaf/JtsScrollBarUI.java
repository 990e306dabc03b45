/*
 * Draws a scroll bar with no background, a thin line for the track and a rounded gradient thumb.
 * installDefaults reads ScrollBar.width into scrollBarWidth, which then sizes the preferred size,
 * the minimum thumb and both arrow buttons. Each scroll bar gets its own instance because that
 * width is kept per instance.
 */
package veldaren.plaf;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.beans.PropertyChangeListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicScrollBarUI;

import jutils.ColorUtils;

import mivalia.DontObfuscate;

public class JtsScrollBarUI extends BasicScrollBarUI 
  implements DontObfuscate
  {
  /**
   * Same value as JScrollBar.VERTICAL.
   */
  private static final int VERTICAL = 1;
  protected int scrollBarWidth;

  public static ComponentUI createUI(JComponent c) 
    {
    return new JtsScrollBarUI();
    }

  @Override
  protected void installDefaults() 
    {
    // Read first: the base installUI calls installDefaults before installComponents, which creates
    // the arrow buttons sized from this width.
    scrollBarWidth = UIManager.getInt("ScrollBar.width");    
    scrollbar.setBackground(null);
    scrollbar.setOpaque(false);
    scrollbar.setUnitIncrement(14);
    super.installDefaults();
    }

  @Override
  public void update(Graphics g, JComponent c) 
    {
    if (c.isOpaque()) 
      {
      g.setColor(c.getBackground());
      g.fillRect(0, 0, c.getWidth(), c.getHeight());
      }
    paint(g, c);
    }

  @Override
  public void installUI(JComponent c) 
    {
    super.installUI(c);
    // Cleared again because installing look-and-feel defaults may replace the null background;
    // with null the scroll bar reports its parent's background.
    c.setBackground(null);
    }

  @Override
  protected PropertyChangeListener createPropertyChangeListener() 
    {
    return new BasicScrollBarUI.PropertyChangeHandler();
    }

  @Override
  public Dimension getPreferredSize(JComponent c) 
    {
    if (scrollbar.getOrientation() == VERTICAL)
      {
      // With a width of 14 this gives 14x52: two square arrow buttons, a square thumb and 10 spare
      // pixels.
      return new Dimension(scrollBarWidth, scrollBarWidth * 3 + 10);
      }
    else
      {
      return new Dimension(scrollBarWidth * 3 + 10, scrollBarWidth);
      }
    }

  @Override
  protected Dimension getMinimumThumbSize() 
    {
    return new Dimension(scrollBarWidth, scrollBarWidth);
    }

  @Override
  protected void paintTrack(Graphics g, JComponent c, Rectangle r) 
    {
    g.translate(r.x, r.y);
    Color oldColor = g.getColor();
    if (!c.isEnabled())
      {
      g.setColor(Theme.current().trackColor());
      }
    else
      {
      g.setColor(ColorUtils.trackColor(c.getBackground()));
      }
          
    // thin two-pixel line along the middle of the track
    if (scrollbar.getOrientation() == VERTICAL) 
      {
      // Two adjacent one-pixel lines at the centre; a 14-pixel track gets lines at x=6 and x=7.
      g.drawLine(r.width / 2 - 1, 0, r.width / 2 - 1, r.height);
      g.drawLine(r.width / 2, 0, r.width / 2, r.height);
      }
    else
      {
      g.drawLine(0, r.height / 2 - 1, r.width, r.height / 2 - 1);
      g.drawLine(0, r.height / 2, r.width, r.height / 2);
      }
    g.setColor(oldColor);
    g.translate(-r.x, -r.y);
    }

  @Override
  protected void paintThumb(Graphics g, JComponent c, Rectangle r) 
    {
    // A disabled scroll bar shows no thumb.
    if (!c.isEnabled())
      return;
      
    g.translate(r.x, r.y);
    
    Color startColor = (!c.isEnabled() ?
      Theme.current().disabledThumb() :
      ColorUtils.thumbColor(c.getBackground()));
      
    Color endColor = (!c.isEnabled() ?
      Theme.current().disabledThumb() :
      ColorUtils.trackColor(c.getBackground()));
    
    
    if (scrollbar.getOrientation() == VERTICAL) 
      {
      ((Graphics2D)g).setPaint(new GradientPaint(3, 0, startColor, r.width-6, 0, endColor));
      ShapeUtils.fillRoundRect(g, 3, 0, r.width-6, r.height);
      }
    else
      {
      ((Graphics2D)g).setPaint(new GradientPaint(0, 3, startColor, 0, r.height-6, endColor));
      ShapeUtils.fillRoundRect(g, 0, 3, r.width, r.height-6);
      } 
    g.translate(-r.x, -r.y);
    }

  @Override
  protected JButton createDecreaseButton(int orientation) 
    {
    // Not focusable, so clicking an arrow leaves focus where it was.
    final JButton button = new ScrollArrowButton(orientation);
    button.setFocusable(false);
    button.setPreferredSize(new Dimension(scrollBarWidth, scrollBarWidth));
    return button;
    }

  @Override
  protected JButton createIncreaseButton(int orientation) 
    {
    final JButton button = new ScrollArrowButton(orientation);
    button.setFocusable(false);
    button.setPreferredSize(new Dimension(scrollBarWidth, scrollBarWidth));
    return button;
    }
  }
