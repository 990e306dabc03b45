package feature.spread.strategy.options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Told when a filter item of the option filters panel is chosen or unchosen; the panel's buttons
 * follow.
 */
class SelectionActionListener implements ActionListener {
    final OptionFiltersPanel owner;

    SelectionActionListener(OptionFiltersPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        OptionFiltersPanel.selectionChanged(owner);
    }
}
