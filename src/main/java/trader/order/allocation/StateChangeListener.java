package trader.order.allocation;

import trader.account.ValueListener;

/**
 * Fills the group combo again when the account groups change.
 */
class StateChangeListener implements ValueListener
{
    final GroupAllocationPanel owner;

    StateChangeListener(GroupAllocationPanel owner)
    {
        this.owner = owner;
    }

    public void valueChanged()
    {
        owner.getFaData().fillGroupsComboWith(GroupAllocationPanel.accessGroupCombo(owner),
            GroupAllocationPanel.accessMatcher(owner));
    }
}
