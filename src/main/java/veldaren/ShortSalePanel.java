/*
 * Edits the short sale settings of one ShortSaleSlot: radio options choose between a default short
 * type and a named item picked from a combo box, and onOK writes the choice and the ticket's rule
 * setting back into the slot. If the client checks short quantities, onOK then sends the slot, or
 * its quantity, through the client's short sale service. The size typed when the panel is built is
 * the smallest size onOK will accept later. Listeners created with this panel react to combo and
 * radio changes.
 */
package veldaren;

import java.awt.Font;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.text.JTextComponent;

import jclient.ShortSaleSlot;

import ji18n.Language;

import jfix.AccountList;
import jutils.AdjustmentSettings;
import trader.common.FilterException;
import trader.common.document.AmountDocument;

/**
 * Panel for setting the short sale info of a slot.
 */
class ShortSalePanel extends JPanel implements ValidatedPanel {

    private final ShortSaleSlot slot;
    private final ShortSaleOptions sideOptions;
    private final JComboBox itemCombo = new JComboBox();
    private final AmountDocument sizeField;
    private final int minSize;
    final OrderTicket owner;

    @SuppressWarnings({"unchecked"})
    ShortSalePanel(
        final OrderTicket orderTicket,
        final ShortSaleSlot slot,
        final AmountDocument sizeField,
        final Font labelFont) {
        this.owner = orderTicket;
        this.slot = slot;
        this.        sizeField = sizeField;
        // A missing size field or a failing parse leaves the minimum at 0, so onOK then rejects no
        // positive size.
        int minSize = 0;
        try {
            minSize = (int)(this.        sizeField == null
                    ? 0 : this.        sizeField.getAmount());
        } catch (final FilterException filterEx) {
            // ignore
        }
        this.minSize = minSize;
        sideOptions = new ShortSaleOptions(orderTicket, labelFont);

        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        add(Box.createVerticalStrut(5));
        setOpaque(false);

        //
        // If the slot has a description, display it.
        //
        int vgap = 10;
        // Rows are spaced 10 pixels apart, or 20 when a description label sits above them.
        if (AdjustmentSettings.isNotEmpty(this.slot.getDescription())) {
            final JLabel label = new JLabel(slot.getDescription());
            OrderTicket.styleLabel(label, labelFont);
            add(new LabelRow(label));
            vgap = 20;
        }

        //
        // Create radio buttons.
        //

        if (OrderTicket.getClient(orderTicket).getSettings().showsDefaultOption()) {
            // The default option row appears only when the settings ask for it, but the item row
            // with the combo box is always added.
            add(new FormRow(
                ShortSaleOptions.getDefaultOption(sideOptions),
                OrderTicket.getLabels()[1][0],
                null,
                vgap));
        }
        add(new FormRow(
            ShortSaleOptions.getItemOption(sideOptions),
            OrderTicket.getLabels()[2][0],
            itemCombo,
            vgap));

        // and combo box.
        itemCombo.setEditable(false);
        // wide enough to show an item of twelve characters, the most that its text takes (ComboTextDocument)
        itemCombo.setPrototypeDisplayValue("WWWWWWWWWWWW");
        itemCombo.setEnabled(false);
        // The empty first entry stands for "no item chosen" and is what later selections fall back
        // to.
        itemCombo.addItem("");
        final ComboTextDocument itemDoc = new ComboTextDocument(orderTicket, null);
        ((JTextComponent)itemCombo.   getEditor().getEditorComponent()).setDocument(itemDoc);
        for (int i = 0; i < OrderTicket.getItems(orderTicket).size(); i++) {
            itemCombo.addItem(OrderTicket.getItems(orderTicket).get(i));
        }
        if (AdjustmentSettings.isNotEmpty(this.slot.getItem())) {
            itemCombo.setSelectedItem(this.slot.getItem());
        } else {
            itemCombo.setSelectedItem("");
        }
        // Only short type 2 selects the item option and unlocks the combo; any other value, such
        // as 0 or 1, selects the default option.
        if (this.slot.getShortType() != 2) {
            ShortSaleOptions.getDefaultOption(this.sideOptions).setSelected(true);
        } else {
            ShortSaleOptions.getItemOption(this.sideOptions).setSelected(true);
            itemCombo.setEnabled(true);
        }
        // With no item taken from the slot, the settings' default item, if it is not empty, is
        // appended and selected.
        if (itemCombo.getSelectedItem().equals("")) {
            final String mark =
                OrderTicket.getClient(orderTicket).getSettings().getDefaultItem();
            if (AdjustmentSettings.isNotEmpty(mark)) {
                itemCombo.addItem(mark);
                itemCombo.setSelectedItem(mark);
            }
        }

        // Listeners are attached only after the initial selections, so those setup calls do not
        // reach ComboActionListener or RadioChangeListener.
        itemCombo.addActionListener(new ComboActionListener(this, orderTicket));
        ShortSaleOptions.addOptionListener(this.sideOptions, new RadioChangeListener(this, orderTicket));
    }

    /**
     * Update slot with settings from panel.
     * @throws FilterException if the typed size is below the minimum size.
     */
    void onOK() throws FilterException {
        // The default option maps to short type 1 and the item option to 2; the item is kept only
        // for type 2 and cleared otherwise.
        slot.setShortType(
            ShortSaleOptions.getDefaultOption(sideOptions).isSelected()
            ? 1
            : 2);
        if (slot.getShortType() == 2) {
            slot.setItem((String)itemCombo.getSelectedItem());
        } else {
            slot.setItem(null);
        }
        // The rule becomes 0 when the ticket's rule is off, 2 for the alternate rule and 1
        // otherwise.
        if (OrderTicket.isRuleEnabled(owner)) {
            slot.setRule(
                    OrderTicket.isAlternateRule(owner)
                    ? 2
                    : 1);
        } else {
            slot.setRule(0);
        }

        // The slot fields above are already updated; this only skips sending when quantities are
        // disabled, the size is unchecked or the account is a T account.
        if (!OrderTicket.getClient(owner).isShortQuantityEnabled()
                || !OrderTicket.isSizeChecked(owner)
                || AccountList.isTAccount(slot.getAccount())) {
            return;
        }

        int sendQty = 0;
        try {
            // Empty text or a failed parse both give 0, which sends the slot without a quantity
            // below.
            sendQty = sizeField.getText().length() == 0
                    ? 0
                    : (int)sizeField.getAmount();
        } catch (final FilterException filterEx) {
            // ignore
        }

        // An empty or zero size sends the slot without a quantity.
        if (sendQty == 0) {
            OrderTicket.getClient(owner).getConnection().getShortSaleService().sendSlot(slot);
            return;
        }
        // With a minimum of 100, a typed size of 50 throws with the minimum in the message and the
        // size field attached, while 100 or more passes.
        if (sendQty < minSize) {
            throw new FilterException(
                Language.getString("SSale_Size_Error",new String[]{minSize + ""}),
                sizeField);
        }
        // A nonzero valid size sends nothing unless the ticket says quantities are sent.
        if (OrderTicket.isQuantitySent(owner)) {
            OrderTicket.getClient(owner).getConnection().getShortSaleService().sendQuantity(slot, (int)sizeField.getAmount());
        }
    }

    /**
     * @return true if the form is valid.
     */
    public boolean isInputValid() {
        // The default option is always valid; the item option needs a selection whose trimmed text
        // is not empty, so "  " fails.
        if (!ShortSaleOptions.getDefaultOption(this.sideOptions).isSelected()) {
            if (itemCombo.getSelectedItem() == null) {
                return false;
            }
            return AdjustmentSettings.isNotEmpty(
                itemCombo.getSelectedItem().toString().trim());
        }
        return true;
    }

    /** The option texts, as OrderTicket.getLabels gives them. */
    static String[][] getOptionLabels() {
        return OrderTicket.getLabels();
    }

    /**
     * Static accessors let the panel's listeners reach its options and combo box.
     */
    static ShortSaleOptions getOptions(final ShortSalePanel panel) {
        return panel.sideOptions;
    }

    static JComboBox getItemCombo(final ShortSalePanel panel) {
        return panel.itemCombo;
    }
}
