package feature.clearing;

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

  /** Brings the combo's selected entry into view in the open list. */
  void showSelectedEntry() {
    int index = comboBox.getSelectedIndex();
    if (isVisible() && index >= 0) {
      list.ensureIndexIsVisible(index);
    }
  }
}
