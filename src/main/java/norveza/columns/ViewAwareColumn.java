package norveza.columns;

import norveza.ClickTraderTable2;

/**
 * A ladder column that needs the view it is shown in; the ladder's model hands the view to it
 * when the columns are set up, and null when the view goes.
 */
public interface ViewAwareColumn
{
  void setView(ClickTraderTable2 view);
}
