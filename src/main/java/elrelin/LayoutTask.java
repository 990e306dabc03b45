package elrelin;

import javax.swing.SwingUtilities;

/**
 * Lays out the filter view that holds a row again once the row's list has its size.
 */
class LayoutTask implements Runnable {

    final RowScrollPane pane;

    LayoutTask(RowScrollPane pane) {
        this.pane = pane;
    }

    @Override
    public void run() {
        FilterView view = (FilterView) SwingUtilities.getAncestorOfClass(FilterView.class, pane);
        if (view != null) {
            view.updateLayout();
        }
    }
}
