package trader.order.entry;

/**
 * Commits the worksheet's pending edit and selects its selected row's provider in the cross model
 * when the worksheet is visible and the model is bound to the ticket's order.
 */
class WorksheetRefreshTask implements Runnable {
  final CrossOrderPanel panel;

  WorksheetRefreshTask(CrossOrderPanel panel) {
    this.panel = panel;
  }
  
  @Override public void run() {
    boolean check = EntryFlags.flag;
    // Nothing happens while the worksheet is hidden.
    int compare = CrossOrderPanel.getWorksheetPanel(panel).isVisible() ? 1 : 0;

    if (!check) {
      if (compare == 0)
        return;
      
      long time = CrossOrderPanel.getCrossModel(panel).getOrderId();
      long max = panel.getOrder().getOrderId();
      
      // This is a three-way compare of the order the worksheet is bound to with the ticket's order.
      // Only equal values go on, so a model out of step is not re-indexed.
      compare = (time < max ? -1 : (time == max ? 0 : 1));
    }
    
    if (!check) {
      if (compare != 0)
        return;
    
      // The pending cell edit is committed before the row index is read.
      CrossOrderPanel.getCrossTable(panel).commitEdit();
      compare = CrossOrderPanel.getCrossTable(panel).getSelectedRow();
    }
    
    int index = compare;
    
    // Integer.MAX_VALUE stands for "no row" and maps to index 0
    CrossOrderPanel.getCrossModel(panel).setIndex(!check ? (index != Integer.MAX_VALUE ? index : 0) : index);
    CrossOrderPanel.getCrossModel(panel).refresh();
  }
}
