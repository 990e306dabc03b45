package veldaren;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jalrorio.FilterModel;

/**
 * The add button of a selection filter: the contracts that the chosen values match in the
 * panel's model are added to the model of the market the panel was made for.
 */
class AddActionListener implements ActionListener {
    final SelectionFilterPanel panel;

    AddActionListener(final SelectionFilterPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(final ActionEvent e) {
        if (panel.market instanceof FilterModel) {
            ((FilterModel) panel.market).addAll(panel.getModel().getFilters());
        }
    }
}
