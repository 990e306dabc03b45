package feature.clearing;

import java.awt.event.MouseListener;

import javax.swing.JComboBox;
import javax.swing.plaf.basic.BasicComboPopup;

/**
 * The popup list of a clearing combo box. Its mouse handler (PopupMouseHandler) opens and closes
 * the list as the combo's own handler does, and then schedules a PopupClickTask.
 */
class ClearingComboBox extends BasicComboPopup {

  ClearingComboBox(JComboBox combo) {
    super(combo);
  }

  /** The combo's mouse listener: a PopupMouseHandler. */
  @Override
  protected MouseListener createMouseListener() {
    return new PopupMouseHandler(this);
  }

  /** The popup's own press handler, opened to the package so PopupMouseHandler can extend it. */
  class MouseHandler extends InvocationMouseHandler {
  }

  /** Brings the combo's selected entry into view in the open list. */
  void showSelectedEntry() {
    int index = comboBox.getSelectedIndex();
    if (isVisible() && index >= 0) {
      list.ensureIndexIsVisible(index);
    }
  }
}
