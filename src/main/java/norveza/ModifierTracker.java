package norveza;

import java.awt.event.KeyEvent;

import javax.swing.JComponent;

/**
 * Keeps which of the modifier keys shift, ctrl and alt are held over a ladder, as the mask bits of
 * the hotkeys (shift 1, ctrl 2, alt 8); the ladder is repainted when the mask changes.
 */
public class ModifierTracker
{
  private final JComponent view;
  private int modifiers;

  public ModifierTracker(JComponent view)
  {
    this.view = view;
  }

  /** The mask of the modifier keys held. */
  public int getModifiers()
  {
    return modifiers;
  }

  public void modifierPressed(KeyEvent event)
  {
    setModifiers(modifiers | maskOf(event));
  }

  public void modifierReleased(KeyEvent event)
  {
    setModifiers(modifiers & ~maskOf(event));
  }

  private void setModifiers(int value)
  {
    if (value != modifiers)
    {
      modifiers = value;
      view.repaint();
    }
  }

  private static int maskOf(KeyEvent event)
  {
    switch (event.getKeyCode())
    {
      case KeyEvent.VK_SHIFT:
        return 1;
      case KeyEvent.VK_CONTROL:
        return 2;
      case KeyEvent.VK_ALT:
        return 8;
      default:
        return 0;
    }
  }
}
