/*
 * Paints Swing buttons as rounded shapes with a glossy overlay in place of the flat Metal look.
 * One shared instance serves every button, so all per-button data is read from the component and
 * its ButtonModel at paint time. update paints in layers: the background, then the body, then the
 * selected and default-button outlines, and finally paint for text and icon.
 */
package veldaren.plaf;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalButtonUI;

import veldaren.Roundable;
import veldaren.effect.FocusEffects;

import jutils.ColorUtils;

import mivalia.DontObfuscate;

public class JtsRoundedButtonUI extends MetalButtonUI
  implements DontObfuscate
  {
  private final static JtsRoundedButtonUI sharedInstance = new JtsRoundedButtonUI();
  public final static int arcSize = 12;

  /**
   * Only the first border has insets: 1 top, 9 left, 2 bottom and 9 right pixels of padding.
   */
  private static final Border roundedBorder = new CompositeBorder
    (
    BorderFactory.createEmptyBorder(1, 9, 2, 9),
    BorderFactory.createEmptyBorder(),
    BorderFactory.createEmptyBorder(),
    BorderFactory.createEmptyBorder()
    );
  
  /**
   * Returns the same object for every button, which works because the class keeps no per-component
   * fields.
   */
  public static ComponentUI createUI(JComponent c) 
    {
    return sharedInstance;
    }

  @Override
  public void installUI(JComponent c) 
    {
    super.installUI(c);
    c.setOpaque(false);
    c.setBorder(roundedBorder);
    c.addFocusListener(FocusEffects.focusListener());
    }

  @Override
  public void uninstallUI(JComponent c) 
    {
    super.uninstallUI(c);
    c.setOpaque(true);
    c.setBorder(UIManager.getBorder("Button.border"));
    // The listener is only removed if focusListener() returns the same instance that installUI
    // added.
    c.removeFocusListener(FocusEffects.focusListener());
    }

  @Override
  public void update(Graphics g, JComponent c) 
    {
    AbstractButton b = (AbstractButton)c;
    ButtonModel model = b.getModel();
    Graphics2D g2 = (Graphics2D)g;
      
    // Sets the foreground to its inverse when it clashes with the background and the inverse does
    // not; this changes the component's property, so later paints start from the inverted colour.
    if (ColorUtils.isLowContrast(c.getForeground(), c.getBackground())
        && !ColorUtils.isLowContrast(ColorUtils.invert(c.getForeground()), c.getBackground()))
      c.setForeground(ColorUtils.invert(c.getForeground()));

    if (c.isOpaque()) 
      {
      g.setColor(Theme.current().background());
      g.fillRect(0, 0, c.getWidth(), c.getHeight());
      }

    if (!c.isEnabled())
      {
      g.setColor(Theme.current().disabledBackground());
      ShapeUtils.fillRoundRect(g, 0, 0, c.getWidth(), c.getHeight());
      }
    else if (b instanceof Roundable && ((Roundable)b).isRounded())
      paintHighlight(g2, b);
    else
      {
      // A dark background (every channel under 128), such as (40,40,40), is lightened with tint on
      // rollover; any other, such as (200,40,40), is darkened by 0.6.
      Color backgroundColor = (model.isRollover() ? 
        (isDark(c.getBackground()) ? 
          tint(c.getBackground(), 0.7f)
        : ColorUtils.darken(c.getBackground(), 0.6f)) 
      : c.getBackground());

      if (b.isContentAreaFilled()) 
        {  
        g.setColor(backgroundColor);
        ShapeUtils.fillRoundRect(g, 0, 0, c.getWidth(), c.getHeight());
        
        // The gloss fades from white at alpha 224 when hovered (155 otherwise) down to 16 (or 0).
        Color c1 = new Color(255, 255, 255, (model.isRollover() ? 224 : 155)); 
        Color c2 = new Color(255, 255, 255, (model.isRollover() ? 16 : 0)); 
        
        // glossy highlight over the first 5/8 of the longer side
        Shape clip = g.getClip();
        // For an 80x24 button the gradient and the clip both end at y=15 (24*5/8), so only the top
        // band is glossed; taller buttons get the band on the left.
        if (c.getWidth() > c.getHeight())
          {
          g2.setPaint(new GradientPaint(0, 0, c1, 0, c.getHeight() * 5 / 8, c2));
          g.clipRect(0, 0, c.getWidth(), c.getHeight() * 5 / 8);
          ShapeUtils.fillRoundRect(g, 0, 0, c.getWidth(), c.getHeight());
          }
        else
          {
          g2.setPaint(new GradientPaint(0, 0, c1, c.getWidth() * 5 / 8, 0, c2));
          g.clipRect(0, 0, c.getWidth() * 5 / 8, c.getHeight());
          ShapeUtils.fillRoundRect(g, 0, 0, c.getWidth(), c.getHeight());
          }
        // Restores the clip so the outlines and text drawn next are not cut to the gloss band.
        g.setClip(clip);
         
        if (UIManager.getBoolean("Button.renderButtonOutline"))
          {
          g.setColor(Theme.current().outline());
          ShapeUtils.drawRoundRect(g, 0, 0, c.getWidth(), c.getHeight());
          }
        else
          {
          // Without the UIManager flag, only very bright backgrounds (brightness above 230) get an
          // outline.
          if (ColorUtils.brightness(c.getBackground()) > 230)
            {
            g.setColor(Theme.current().outline());
            ShapeUtils.drawRoundRect(g, 0, 0, c.getWidth(), c.getHeight());
            }
          }
        }
      }

    if (model.isSelected()) 
      {
      paintButtonPressed(g, b);
      g2.setPaint(new GradientPaint(0, 0, Color.DARK_GRAY, 0, c.getHeight(), Color.GRAY));
      ((Graphics2D)g).setStroke(new BasicStroke(2));
      ShapeUtils.drawRoundRect(g, 0, 0, c.getWidth(), c.getHeight());
      }

    if (b instanceof JButton && ((JButton)b).isDefaultButton() && b.isEnabled()) 
      {
      g.setColor(Theme.current().defaultBorder());
      g2.setStroke(new BasicStroke(3));
      ShapeUtils.drawRoundRect(g, 1, 1, c.getWidth()-2, c.getHeight()-2);
      }

    // The base paint draws text and icon on top, and calls paintButtonPressed while the button is
    // armed and pressed.
    paint(g, c);
    }
    
  /**
   * True only when all three channels are below 128; (0,0,200) is not dark.
   */
  protected boolean isDark(Color c)
    {
    if (c.getRed() >= 128) return false;
    if (c.getGreen() >= 128) return false;
    if (c.getBlue() >= 128) return false;
    return true;
    }

  /**
   * Left empty so no focus rectangle is drawn.
   */
  @Override
  protected void paintFocus(Graphics g, AbstractButton b, Rectangle viewRect, Rectangle textRect, Rectangle iconRect) 
    {
    }
    
  /**
   * Roundable and unfilled buttons get no pressed fill. Because the fill covers the whole shape,
   * the default-button ring is drawn again afterwards.
   */
  @Override
  protected void paintButtonPressed(Graphics g, AbstractButton b) 
    {
    if (!b.isContentAreaFilled() || b instanceof Roundable) 
      return;
    
    Color backgroundColor = (isDark(b.getBackground()) ? 
        tint(b.getBackground(), 0.7f)
      : ColorUtils.darken(b.getBackground(), 0.9f)); 
      
    g.setColor(backgroundColor);
    ShapeUtils.fillRoundRect(g, 0, 0, b.getWidth(), b.getHeight());
    if (!(b instanceof JButton) || !((JButton)b).isDefaultButton()) return;
    
    g.setColor(Theme.current().defaultBorder());
    ((Graphics2D)g).setStroke(new BasicStroke(3));
    ShapeUtils.drawRoundRect(g, 1, 1, b.getWidth()-2, b.getHeight()-2);
    }

  /**
   * Works on a copy of the Graphics, disposed at the end, so its paint and stroke do not leak to
   * the caller. Hovered buttons get a flat highlightEnd fill, others a top-to-bottom gradient,
   * then a black 1-pixel outline.
   */
  protected void paintHighlight(Graphics2D g, AbstractButton b)
    {
    if (!b.isContentAreaFilled()) 
      return;
    
    g = (Graphics2D)g.create();
    
    int w = b.getWidth();
    int h = b.getHeight();
    
    if (b.getModel().isRollover())
      {
      g.setColor(Theme.current().highlightEnd());
      }
    else
      {
      g.setPaint(new GradientPaint(0, 0, Theme.current().highlightStart(), 0, h, Theme.current().highlightEnd()));
      }

    ShapeUtils.fillRoundRect(g, 0, 0, w - 1, h - 1);      
    g.setColor(Color.BLACK);
    g.setStroke(new BasicStroke(1));
    ShapeUtils.drawRoundRect(g, 0, 0, w, h);
    g.dispose();
    }

  /**
   * Lightens by darkening the inverted colour and inverting back.
   */
  private Color tint(Color c, float factor)
    {
    return ColorUtils.invert(ColorUtils.darken(ColorUtils.invert(c), factor));
    }
  }
