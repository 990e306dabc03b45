package norveza;

import javax.swing.JToolBar;

import trader.common.tag.MenuTag;

/**
 * The tool bar of a click-trader window, named by its tag: the buttons of the window's configure,
 * clear log, cancel all, recenter and hotkey details actions.
 */
class ClickTraderToolBar extends JToolBar
{
  private static final long serialVersionUID = 1L;

  ClickTraderToolBar(ClickTraderFrame window, MenuTag tag)
  {
    super(tag.getText());
    setFloatable(false);
    add(ClickTraderFrame.getConfigureButton(window));
    add(ClickTraderFrame.getClearLogButton(window));
    add(ClickTraderFrame.getCancelAllButton(window));
    add(ClickTraderFrame.getRecenterButton(window));
    add(ClickTraderFrame.getHotkeyDetailsButton(window));
  }
}
