package trader.order.entry;

import jclient.Order;

import jfix.FixTimeInForce;

import veldaren.ComboEditor;

import trader.common.FilterException;
import trader.common.composite.ComponentElement;
import trader.common.tag.Tags;

/**
 * The time in force section of the order entry window. While it is restricted it offers the day
 * alone; otherwise every time in force.
 */
public class TifPanel extends EntryFlags {

    /** The place of the section in the order entry layout. */
    public static final ComponentElement tifElement = new ComponentElement("tif", Tags.TIME_IN_FORCE_LABEL.getText(), Tags.TIME_IN_FORCE_LABEL.getText());

    private final ComboEditor comboBox = new ComboEditor();
    private boolean restricted;

    public TifPanel(OrderEntryContext context) {
        super(context, tifElement);
        FixTimeInForce.fillCombo(comboBox);
        add(createLabeledRow(Tags.TIME_IN_FORCE_LABEL, comboBox));
    }

    public ComboEditor getComboBox() {
        return comboBox;
    }

    public boolean isRestricted() {
        return restricted;
    }

    /** Restricts the choice to the day, or offers every time in force again; the choice is kept where it can be. */
    public void setRestricted(boolean restricted) {
        if (this.restricted == restricted)
            return;
        this.restricted = restricted;
        Object selected = comboBox.getSelectedItem();
        comboBox.removeAllItems();
        if (restricted)
            comboBox.addItem(FixTimeInForce.DAY);
        else
            FixTimeInForce.fillCombo(comboBox);
        comboBox.restoreSelection(selected);
    }

    /** The FIX code (tag 59) of the time in force selected. */
    public char getTifCode() {
        FixTimeInForce tif = (FixTimeInForce) comboBox.getSelectedItem();
        return (tif != null ? tif : FixTimeInForce.DAY).getCode().charAt(0);
    }

    public void loadFromOrder() {
        comboBox.restoreSelection(FixTimeInForce.fromCode(String.valueOf(getOrder().getTif())));
    }

    public void onFieldChanged(int field) {
        comboBox.setEnabled(isEditable());
    }

    public void validateEntry() throws FilterException {
        if (comboBox.getSelectedItem() == null)
            throw new FilterException(Tags.TIME_IN_FORCE_LABEL.getText(), comboBox);
    }

    public void saveToOrder() throws FilterException {
        Order order = getOrder();
        order.setTif(getTifCode());
    }
}
