/*
 * Fires a data change on the model's table when the model exists and is visible, then refreshes
 * the table layout when the table exists and is visible.
 */
package feature.customerpanel;

class RefreshRunnable implements Runnable {
    final CustomerPanel panel;
    RefreshRunnable(CustomerPanel gridPanel) {
        panel = gridPanel;
    }

    public void run() {
        if (CustomerPanel.getModelOf(panel) != null && CustomerPanel.getModelOf(panel).isVisible())
            CustomerPanel.getModelOf(panel).getTableModel().fireTableDataChanged();
        if (CustomerPanel.getTableOf(panel) == null || !CustomerPanel.getTableOf(panel).isVisible())
            return;
        CustomerPanel.getTableOf(panel).refreshLayout();
    }
}
