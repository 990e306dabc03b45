package norveza;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ConfigChangeListener
  implements ChangeListener
{
  final ClickTraderTable table;

  ConfigChangeListener(ClickTraderTable table)
  {
    this.table = table;
  }

  /**
   * Told by the table's row renderer when its columns or settings changed: the table takes the
   * config again.
   */
  public void stateChanged(ChangeEvent e) {
    this.table.onConfigUpdated();
  }
}
