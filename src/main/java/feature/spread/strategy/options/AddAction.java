package feature.spread.strategy.options;

import java.awt.event.ActionEvent;

import trader.action.TradeAction;
import trader.common.tag.Tag;

/**
 * Add button of the option filters panel: applies the chosen filters to the spread.
 */
class AddAction extends TradeAction {
    final OptionFiltersPanel owner;

    AddAction(OptionFiltersPanel owner, Tag tag) {
        super(tag);
        this.owner = owner;
    }

    @Override
    public void performAction(ActionEvent e) {
        OptionFiltersPanel.applyFilters(owner);
    }
}
