/*
 * Copies each page's tab color onto the frame's tabbed pane by index, so page i colors tab i.
 */
package trader.tab;

class TabColorUpdater implements Runnable {
    final TabFrame frame;

    TabColorUpdater(TabFrame frame) {
        this.frame = frame;
    }

    public void run() {
        for (int i = 0; i < TabFrame.getPages(this.frame).size(); i++) {
            Page page = TabFrame.getPages(this.frame).get(i);
            TabFrame.getTabbedPane(this.frame).setForegroundAt(i, page.getTabColor());
        }
    }
}
