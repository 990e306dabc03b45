package trader.order.entry;

/**
 * Commits the ticket's pending edit and updates the cross model's index
 * when the worksheet is visible and the model is in sync with the session.
 */
class PanelRefreshTask2 implements Runnable {
  final CrossOrderPanel panel;

  PanelRefreshTask2(CrossOrderPanel panel) {
    this.panel = panel;
  }
  
  @Override public void run() {
    boolean check = EntryFlags.flag;
    // Nothing happens while the worksheet is hidden.
    int compare = CrossOrderPanel.getWorksheetPanel(panel).isVisible() ? 1 : 0;

    if (!check) {
      if (compare == 0)
        return;
      
      long time = CrossOrderPanel.getCrossModel(panel).getValue();
      long max = panel.getSession().getTime();
      
      // This is a three-way compare of the model's value with the session time. Only equal values
      // go on, so a model out of step is not re-indexed.
      compare = (time < max ? -1 : (time == max ? 0 : 1));
    }
    
    if (!check) {
      if (compare != 0)
        return;
    
      // The pending cell edit is committed before the row index is read.
      panel.getOrderTicket().getTable().getCellEditor().commitEdit();
      compare = panel.getOrderTicket().getRowIndex();
    }
    
    int index = compare;
    
    // Integer.MAX_VALUE stands for "no row" and maps to index 0
    CrossOrderPanel.getCrossModel(panel).setIndex(!check ? (index != Integer.MAX_VALUE ? index : 0) : index);
    CrossOrderPanel.getCrossModel(panel).refresh();
  }
}
