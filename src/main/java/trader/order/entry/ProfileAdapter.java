package trader.order.entry;

import feature.clearing.ClearingReport;

import norrivio.attribs.Clearing;
import norrivio.attribs.holder.SideHolder;

import jfa.profiles.ProfileSource;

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
     * Account, clearing and override values all come from the order panel's clearing panel.
     */
    public String getAccountId() {
        return OrderEntryWindow.orderPanelOf(owner).getClearingPanel().getAccountId();
    }

    public Clearing getClearing() {
        return OrderEntryWindow.orderPanelOf(owner).getClearingPanel().getClearing();
    }

    public String getClearingId() {
        return OrderEntryWindow.orderPanelOf(owner).getClearingPanel().getClearingId();
    }

    public ClearingReport getClearingReport() {
        return OrderEntryWindow.orderPanelOf(owner).getClearingPanel().getClearingReport();
    }

    public boolean isClearingEnabled() {
        return OrderEntryWindow.orderPanelOf(owner).getClearingPanel().isClearingEnabled();
    }

    /**
     * Quantity is read from the size panel.
     */
    public int getQuantity() {
        return OrderEntryWindow.sizePanelOf(owner).getQuantity();
    }

    public char getTifCode() {
        return OrderEntryWindow.orderPanelOf(owner).getTifCode();
    }

    public boolean isOptionSelected() {
        return owner.getOptionsPanel().isSelected();
    }

    public boolean isClearingOverride() {
        return OrderEntryWindow.orderPanelOf(owner).getClearingPanel().isClearingOverride();
    }

    /**
     * An order counts as open whenever its side is not a closing side.
     */
    public boolean isOpen() {
        return !owner.getSide().isClose();
    }

    public String getAccountGroup() {
        return OrderEntryWindow.orderPanelOf(owner).getAccountGroup();
    }
}
