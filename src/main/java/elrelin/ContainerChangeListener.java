package elrelin;

import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;

import javax.swing.JComponent;

/**
 * Rows added to or removed from the filter change what can be scrolled, so the arrow bars are
 * shown or hidden again.
 */
class ContainerChangeListener implements ContainerListener {

    final FilterPanel panel;
    final FilterView owner;
    final JComponent top;
    final JComponent bottom;

    ContainerChangeListener(FilterPanel panel, FilterView owner, JComponent top, JComponent bottom) {
        this.panel = panel;
        this.owner = owner;
        this.top = top;
        this.bottom = bottom;
    }

    @Override
    public void componentAdded(ContainerEvent e) {
        update();
    }

    @Override
    public void componentRemoved(ContainerEvent e) {
        update();
    }

    private void update() {
        ScrollChangeListener.update(FilterPanel.getScrollPane(panel).getVerticalScrollBar().getModel(), top, bottom);
    }
}
