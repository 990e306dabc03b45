package norveza;

import javax.swing.event.ChangeEvent;

/**
 * Fired by a ladder's row renderer to its change listeners when its columns changed; the type
 * tells what changed (1: the columns were rebuilt).
 */
public class ColumnChangeEvent extends ChangeEvent
{
  private final int type;

  public ColumnChangeEvent(Object source, int type)
  {
    super(source);
    this.type = type;
  }

  public int getType() {
    return type;
  }
}
