package trader.order.entry;

import trader.common.FilterException;
import trader.common.composite.ComponentElement;
import trader.common.tag.TagCheckBox;
import trader.common.tag.Tags;

/**
 * The strategy section of the order entry window: whether the order goes out as a strategy for an
 * account group. Such an order needs a group or profile allocation, which the allocation section
 * checks before the order is sent; picking that allocation there ticks the box here.
 */
public class StrategyPanel extends EntryFlags {

    /** The place of the section in the order entry layout. */
    public static final ComponentElement strategyElement = new ComponentElement("strategy", Tags.GROUP_PROFILE_ALLOCATION.getText(), Tags.GROUP_PROFILE_ALLOCATION.getText());

    private final TagCheckBox groupBox = new TagCheckBox(Tags.GROUP_PROFILE_ALLOCATION);

    public StrategyPanel(OrderEntryContext context) {
        super(context, strategyElement);
        add(groupBox);
    }

    public void setChecked(boolean checked) {
        groupBox.setSelected(checked);
    }

    /** Whether the order is a group strategy, so that a group allocation must be selected. */
    public boolean requiresGroupSelection() {
        return groupBox.isSelected();
    }

    public void loadFromOrder() {
        groupBox.setSelected(false);
    }

    public void onFieldChanged(int field) {
        groupBox.setEnabled(isEditable());
    }

    public void validateEntry() throws FilterException {
    }

    public void saveToOrder() throws FilterException {
    }
}
