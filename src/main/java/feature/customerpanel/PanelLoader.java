/*
 * Marks the layout fixed first, so setActive stops queuing loaders, then adds the default items if
 * the list is empty.
 */
package feature.customerpanel;

class PanelLoader implements Runnable {
    final CustomerPanel panel;
    PanelLoader(CustomerPanel gridPanel) {
        panel = gridPanel;
    }

    public void run() {
        CustomerPanel.getClient(panel).getSettings().setCustomerLayoutFixed(true);
        CustomerPanel.addDefaultItemsOf(panel);
    }
}
