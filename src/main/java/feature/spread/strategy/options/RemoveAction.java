package feature.spread.strategy.options;

import java.awt.event.ActionEvent;

import trader.action.TradeAction;
import trader.common.tag.Tag;

/**
 * Remove button of the option filters panel: clears the chosen filters.
 */
class RemoveAction extends TradeAction {
    final OptionFiltersPanel owner;

    RemoveAction(OptionFiltersPanel owner, Tag tag) {
        super(tag);
        this.owner = owner;
    }

    @Override
    public void performAction(ActionEvent e) {
        OptionFiltersPanel.resetFilters(owner);
    }
}
