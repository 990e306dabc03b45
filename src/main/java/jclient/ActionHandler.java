/*
 * Named action whose every trigger calls KeyboardPanel.handleShift on the keyboard panel it was
 * built with.
 */
package jclient;

import java.awt.event.ActionEvent;

class ActionHandler
  extends NamedAction
{
  final KeyboardPanel panel;

  ActionHandler(KeyboardPanel keyboard, String cmd) {
    super(cmd);
    panel = keyboard;
  }

  @Override
  public void onAction(ActionEvent e) {
    KeyboardPanel.handleShift(panel);
  }
}
