package trader.order.entry;

import feature.clearing.ClearingReport;

import norrivio.attribs.Clearing;
import norrivio.attribs.holder.SideHolder;

import jfa.profiles.ProfileSource;

import jfix.FixOpenClose;

/**
 * <p>
 *  Attributes required for profiles
 */
class ProfileAdapter implements ProfileSource {
    /**
     * Every getter reads live values from the window's panels at call time; nothing is cached.
     */
    final OrderEntryWindow owner;

    ProfileAdapter(OrderEntryWindow owner) {
        this.owner = owner;
    }

    public boolean isSell() {
        return SideHolder.isSell(owner.getSide());
    }

    public char getOrderTypeCode() {
        return owner.getOrderTypeCode();
    }

    public String getSymbol() {
        return owner.getSymbol();
    }

    /**
     * Account, clearing and override values all come from the window's clearing selector.
     */
    public String getAccountId() {
        return owner.getOrderSettings().getAccount();
    }

    public Clearing getClearing() {
        return owner.getOrderSettings().getClearing();
    }

    public String getClearingId() {
        return owner.getOrderSettings().getName();
    }

    public ClearingReport getClearingReport() {
        ClearingSelector selector = owner.getOrderSettings();
        return new ClearingReport(selector.getClearing(), selector.getAccount(), selector.getClearingText());
    }

    public boolean isClearingEnabled() {
        return owner.getOrderSettings().isEnabled();
    }

    /**
     * Quantity is read from the size section.
     */
    public int getQuantity() {
        return owner.getQuantity();
    }

    public char getTifCode() {
        return owner.getTimeInForce();
    }

    /** Whether the allocation of the order is picked by a profile (the profile option). */
    public boolean isOptionSelected() {
        return owner.getClearingPanel().isSecondOptionSelected();
    }

    /** Whether the user changed the clearing the account's rules gave. */
    public boolean isClearingOverride() {
        return owner.getOrderSettings().isDirty();
    }

    /**
     * An order counts as open whenever it is not marked to close a position.
     */
    public boolean isOpen() {
        return owner.getOrder().getOpenClose() != FixOpenClose.CLOSE;
    }

    public String getAccountGroup() {
        return owner.getClearingPanel().getSelectedGroup();
    }
}
