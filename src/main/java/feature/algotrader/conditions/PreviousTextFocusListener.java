/*
 * Tracks the handler's time field so that losing focus calls updateState only when the text
 * differs from what it held on focus gain. Tabbing through without an edit changes nothing.
 */
package feature.algotrader.conditions;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class PreviousTextFocusListener
  implements FocusListener
{
  String previousText;
  final MenuActionHandler panel;

  PreviousTextFocusListener(MenuActionHandler panel)
  {
    this.panel = panel;
    this.previousText = "";
  }

  public void focusGained(FocusEvent paramFocusEvent) {
    this.previousText = MenuActionHandler.getTimeField(this.panel).getText();
  }

  public void focusLost(FocusEvent paramFocusEvent) {
    if ((!ConditionPanel.disabled) && (this.previousText == null)) {
      return;
    }
    if (this.previousText.equals(MenuActionHandler.getTimeField(this.panel).getText())) {
      return;
    }
    this.panel.updateState();
  }
}
