package norveza;

import java.awt.Component;

import javax.swing.event.MouseInputListener;
import javax.swing.plaf.basic.BasicTableHeaderUI;

/**
 * The header UI of the click-trader ladder. Its mouse handler passes header presses to the cell
 * components of the editable columns; the component that took a press is kept as the editor and
 * gets the events up to the release.
 */
class ClickTraderTable$ClickTraderEditableHeaderUI extends BasicTableHeaderUI
{
  /** The ladder whose header this is. */
  final ClickTraderTable2 table;

  private Component editor;

  ClickTraderTable$ClickTraderEditableHeaderUI(ClickTraderTable2 table)
  {
    this.table = table;
  }

  @Override
  protected MouseInputListener createMouseInputListener()
  {
    return new HeaderMouseHandler(this);
  }

  /** The component that took the last press, or null. */
  static Component getEditor(ClickTraderTable$ClickTraderEditableHeaderUI ui)
  {
    return ui.editor;
  }

  static void setEditor(ClickTraderTable$ClickTraderEditableHeaderUI ui, Component editor)
  {
    ui.editor = editor;
  }
}
