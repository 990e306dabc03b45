package elrelin;

import javax.swing.BoundedRangeModel;
import javax.swing.JComponent;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Shows the up arrow bar only when the rows can scroll up, and the down bar only when they can
 * scroll down.
 */
class ScrollChangeListener implements ChangeListener {

    final FilterPanel panel;
    final FilterView owner;
    final JComponent top;
    final JComponent bottom;

    ScrollChangeListener(FilterPanel panel, FilterView owner, JComponent top, JComponent bottom) {
        this.panel = panel;
        this.owner = owner;
        this.top = top;
        this.bottom = bottom;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        update(FilterPanel.getScrollPane(panel).getVerticalScrollBar().getModel(), top, bottom);
    }

    static void update(BoundedRangeModel model, JComponent top, JComponent bottom) {
        top.setVisible(model.getValue() > model.getMinimum());
        bottom.setVisible(model.getValue() + model.getExtent() < model.getMaximum());
    }
}
