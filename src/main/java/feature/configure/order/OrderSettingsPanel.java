package feature.configure.order;

import java.awt.BorderLayout;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

import app.marketdata.CurrencyList;

import jclient.InvalidValueException;

import jfix.InstrumentType;

import ji18n.Language;

import belvalio.OrderDefault;

import veldaren.HintLabel;
import veldaren.RangeIntField;

import jutils.AdjustmentSettings;

import trader.common.BorderFactory2;
import trader.common.FilterException;
import trader.common.PriceUtil;
import trader.common.document.AmountDocument;
import trader.common.tag.Tags;
import trader.order.entry.ComponentPanel;

/**
 * User interface panel for the settings part of the default order
 * configuration interface. Size /totalValue / num-of-ticks
 * configuration. This class is used to configure the "order settings"
 * subpanel.
 */
public class OrderSettingsPanel extends JPanel implements OrderPanelPart {
    // static members
    private static final NumberFormat decimalFormat = new DecimalFormat("##0.##");
    /**
     * Non-integral values get exactly two decimals, e.g. 5.5 becomes "5.50"; integral values use
     * decimalFormat instead.
     */
    private static final NumberFormat twoDecimalFormat = new DecimalFormat("##0.00");

    /**
     * Marker for "no value" within numeric fields. Compared by identity!
     */
    public static final Number emptyMarker = new Double(Double.MAX_VALUE);

    // controls
    /** text field for number of ticks */
    private final JTextField numTicksField = new RangeIntField(0, Integer.MAX_VALUE, 8);
    /** text field for percent value */
    private final JTextField percentField = AmountDocument.create(6, false);
    /** text field for quantity */
    private final BoundedIntField quantityField = new BoundedIntField(0, Integer.MAX_VALUE, 8);
    /** label shown next to the quantity field */
    private final HintLabel quantityDisplay = HintLabel.create(Tags.SIZE_HINT.getText());
    /** text field for total value */
    private final AmountDocument totalValueField = AmountDocument.create(8, false);
    /** label shown next to the total value field */
    private final HintLabel totalValueDisplay = HintLabel.create(Tags.TOTAL_VALUE_HINT.getText());
    /** currency of the total value */
    private final JComboBox sideCombo = new JComboBox();

    // other fields
    /**
     * quantity used when the quantity field holds no number
     */
    private int orderTypeIndex;
    /**
     * default total value
     */
    private double totalValue;

    /** main panel */
    private final JPanel fieldsPanel = new JPanel();

    /**
     * The change listener to be notified on changes.
     */
    private final OrderChangeListener changeListener;

    // accessors/mutators
    protected int getOrderTypeIndex() {
        // This holds the resolved size limit from setOrderType, which is the quantity reported
        // when the quantity field is empty or unparsable.
        return orderTypeIndex;
    }

    protected double getTotalValue() {
        return totalValue;
    }

    /**
     * Constructor.
     * 
     * @param changeListener
     *            listener notified of quantity and total value changes
     */
    public OrderSettingsPanel(OrderChangeListener changeListener) {
        // The change listener may be null; both notify methods check for it before calling it.
        super(new BorderLayout());
        this.changeListener = changeListener;
        buildLayout();
    }

    /**
     * Create the panels.
     */
    private void buildLayout() {
        fieldsPanel.setAlignmentX(0.5f);
        fieldsPanel.setLayout(new BoxLayout(fieldsPanel, BoxLayout.LINE_AXIS));
        fieldsPanel.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 0));

        percentField.addFocusListener(new Filter(this));

        percentField.setColumns(4);
        totalValueField.setColumns(5);

        // Percent and tick rows start shown, so loadOrder rebuilds only when an order hides them.
        rebuildPanels(true, null);

        sideCombo.addActionListener(new LayoutKeys(this));

        // Document listeners are attached after the layout is built, so later setText calls in
        // loadOrder reach them.
        quantityField.getDocument().addDocumentListener(new QuantityListener(this));
        totalValueField.getDocument().addDocumentListener(new TotalValueListener(this));

        add(fieldsPanel, BorderLayout.WEST);
    }

    /**
     * Rebuilds all panels.
     * 
     * @param showPercent
     *            if true the percent and number of ticks fields are shown
     * @param type
     *            security type of the current symbol
     */
    private void rebuildPanels(boolean showPercent, InstrumentType type) {
        // Clear first so a rebuild does not add the rows a second time.
        fieldsPanel.removeAll();

        JPanel tvPanel = new JPanel();
        tvPanel.setLayout(new BoxLayout(tvPanel, BoxLayout.PAGE_AXIS));
        ComponentPanel tvCP = new ComponentPanel(true);
        if (showPercent) {
            // percent
            tvCP.addRow(Tags.PERCENT, percentField);
            if (AdjustmentSettings.useComponentNames()) {
                percentField.setName(Tags.PERCENT.getKey());
            }
        }
        // total value
        JPanel p = BorderFactory2.createRow(0);
        p.add(totalValueField);
        p.add(BorderFactory2.createSpacer());
        p.add(sideCombo);
        p.add(BorderFactory2.createSmallSpacer());
        p.add(totalValueDisplay);
        tvCP.addRow(Tags.TOTAL_VALUE, p);
        tvPanel.add(tvCP);

        // size & num of ticks
        JPanel sizePanel = new JPanel();
        sizePanel.setLayout(new BoxLayout(sizePanel, BoxLayout.PAGE_AXIS));
        ComponentPanel sizeCP = new ComponentPanel(true);
        // size
        p = BorderFactory2.createRow(0);
        p.add(quantityField);
        p.add(BorderFactory2.createSmallSpacer());
        p.add(quantityDisplay);
        sizeCP.addRow(Tags.SIZE, p);
        // num of ticks
        if (showPercent) {
            p = BorderFactory2.createRow(0);
            p.add(numTicksField);
            sizeCP.addRow(Tags.NUM_TICKS, p);
        }
        sizePanel.add(sizeCP);

        // put together the panels
        fieldsPanel.add(tvPanel);
        fieldsPanel.add(BorderFactory2.createSpacer());
        fieldsPanel.add(sizePanel);
    }

    /**
     * Load the default order.
     * 
     * @param order
     *            default order
     */
    public void loadOrder(OrderDefault order) {
        // A percent of zero is shown as an empty field, e.g. "0.0" gives "". Text that is not a
        // number makes parseDouble throw out of this method.
        double pct = (!AdjustmentSettings.isEmpty(order.getPercentCheck())) ? Double.parseDouble(order.getPercentCheck()) : 0;
        percentField.setText((pct != 0) ? order.getPercentCheck() : "");

        quantityField.setText(order.getSizeCheck());
        // Called after the quantity text is set, so the quantity notification uses the new text
        // and the new fallback together.
        setOrderType(order.getDefSize());

        // A zero or negative tick count shows as empty; storeOrder turns an empty field back into
        // 0.
        numTicksField.setText((order.getNumOfTicks() <= 0) ? "" : Integer.toString(order.getNumOfTicks()));

        // currency
        sideCombo.setModel(new DefaultComboBoxModel(CurrencyList.getCodes()));
        sideCombo.setSelectedItem(order.getTotalValueCurrency());

        // A null or negative total value shows as an empty field; storeOrder stores an empty field
        // as null.
        totalValueField.setText((order.getTotalValue() == null) ? "" : (order.getTotalValue() >= 0) ? formatNumber(order.getTotalValue()) : "");
        try {
            totalValueField.setLimit(PriceUtil.toAmount(order.getDefaultTotalValue()));
            // The default total value changes only when its limit was accepted; on failure the
            // limit is cleared and the previous default stays.
            totalValue = order.getDefaultTotalValue();
            notifyTotalValue();
        } catch (InvalidValueException e) {
            AdjustmentSettings.warn("Total value limit setting failed! " + e.getMessage());
            totalValueField.clearLimit();
        }

        // hide/show percent and number of ticks depending on the security type
        boolean hide = !AdjustmentSettings.stringsEqual(order.getSecType(), InstrumentType.SPECIAL.toString());

        // Rebuild only when visibility actually changes, since rebuilding removes and re-adds
        // every row.
        boolean change = (percentField.isVisible() != hide) || (numTicksField.isVisible() != hide);
        percentField.setVisible(hide);
        numTicksField.setVisible(hide);
        if (change) {
            rebuildPanels(hide, order.getSecTypeEnum());
        }
    }

    public void storeOrder(OrderDefault order) throws FilterException {
        // All fields are parsed before the order is touched, so a FilterException leaves the order
        // unchanged.
        Number numOfTicks = parseField(numTicksField, "" + order.getNumOfTicks(), true, getInvalidMessage(numTicksField));

        Number quantity = parseField(quantityField, order.getSizeCheck(), true, getInvalidMessage(quantityField));

        Number percent = parseField(percentField, order.getPercentCheck(), false, getInvalidMessage(percentField));

        String tvsNumber = null;

        // The fallback text matches what loadOrder displays, so a rejected entry is reset to the
        // same text.
        if ((order.getTotalValue() == null)) {
            tvsNumber = "";
        } else {
            tvsNumber = (order.getTotalValue() >= 0) ? formatNumber(order.getTotalValue()) : "";
        }

        Number totalValue = parseField(totalValueField, tvsNumber, false, getInvalidMessage(totalValueField));

        // We set the number of ticks to zero if the field is empty.
        order.setNumOfTicks((numOfTicks == emptyMarker) ? 0 : numOfTicks.intValue());
        order.setSizeCheck((quantity != emptyMarker) ? quantityField.getText() : "");
        // An empty field gives empty text on both branches, so it is stored as "". A zero percent
        // is also stored as "".
        order.setPercentCheck((AdjustmentSettings.isNonZero(percent.doubleValue()) ? percentField.getText() : ""));
        order.setTotalValue((totalValue == emptyMarker) ? null : Double.valueOf(totalValue.doubleValue()));
        order.setTotalValueCurrency((String) sideCombo.getSelectedItem());
    }

    /**
     * Returns the message key used when the given text field holds an
     * invalid value.
     * 
     * @param aField
     *            text field
     * @return message id
     */
    private String getInvalidMessage(JTextField aField) {
        // Fields are matched by identity. Any other field is logged as an error and gets a null
        // message key.
        if (aField == numTicksField) {
            return "Invalid_Num_Ticks";
        }
        if (aField == percentField) {
            return "Invalid_Percent";
        }
        if (aField == quantityField) {
            return Tags.INVALID_SIZE.getKey();
        }
        if (aField == totalValueField) {
            return Tags.INVALID_TOTAL_VALUE.getKey();
        }
        AdjustmentSettings.error(("Unexpected field:" + aField));
        return null;
    }

    /**
     * Returns emptyMarker for empty text, to be compared by identity. Bad input resets the field
     * to defValue, selects that text and throws with the field attached.
     */
    public static Number parseField(JTextField field, String defValue, boolean intType, String invalidMessageKey) throws FilterException {
        String s = field.getText();
        if (AdjustmentSettings.isEmpty(s)) {
            return emptyMarker;
        }

        Number result;
        try {
            // The Number cast keeps the conditional from promoting Integer to double, so integer
            // fields return an Integer. Integer parsing rejects decimals such as "1.5".
            result = intType ? (Number) new Integer(s) : new Double(s);
            if (result.doubleValue() < 0) {
                // Negative values go to the same handler as unparsable text.
                throw new NumberFormatException();
            }
        } catch (NumberFormatException e) {
            // don't allow a negative number
            field.setText("" + defValue);
            field.setSelectionStart(0);
            field.setSelectionEnd(field.getText().length());
            throw new FilterException(Language.translate(invalidMessageKey), field);
        }

        if (field.getText().length() > 0) {
            field.setSelectionStart(0);
            field.setSelectionEnd(field.getText().length());
        }
        return result;
    }

    /*
     * As the current order type will have different accepting minimal
     * size, we have to set the limit here.
     */
    public void setOrderType(int orderType) {
        // The field minimum and the empty-field fallback are the same resolved limit.
        quantityField.setMinimum(OrderDefault.resolveSizeLimit(orderType));
        orderTypeIndex = OrderDefault.resolveSizeLimit(orderType);

        // The listener is told the quantity again because the fallback may have changed while the
        // field is empty.
        notifyQuantity();
    }

    public boolean hasChanges(OrderDefault orig) {
        // For special security types only the size is compared. Otherwise an empty ticks field
        // counts as "0", and the total value counts as changed when isSameValue returns true.
        if (!orig.isSpecialSecType()) {
            return (!AdjustmentSettings.stringsEqual(orig.getPercentCheck(), percentField.getText()))
                    || (!AdjustmentSettings.stringsEqual(orig.getSizeCheck(), quantityField.getText()))
                    || (!AdjustmentSettings.stringsEqual((orig.getNumOfTicks() + ""), ((numTicksField.getText().length() != 0) ? numTicksField.getText() : "0")))
                    || isSameValue(orig.getTotalValue(), totalValueField.getText())
                    || !(AdjustmentSettings.objectsEqual(orig.getTotalValueCurrency(), sideCombo.getSelectedItem()));
        } else {
            return !AdjustmentSettings.stringsEqual(orig.getSizeCheck(), quantityField.getText());
        }

    }

    /**
     * Returns true when the given text does not hold the given value.
     */
    public static boolean isSameValue(Double orig, String value) {
        // Null and empty text both map to the same marker, so they compare equal. Unparsable text
        // counts as unchanged. Returns true only when the values differ, e.g. 10.0 and "10" give
        // false.
        Number num1 = (orig == null) ? emptyMarker : orig;
        Number num2;
        try {
            num2 = (value.length() == 0) ? emptyMarker : new Double(value);
        } catch (NumberFormatException e) {
            num2 = num1;
        }
        return !AdjustmentSettings.objectsEqual(num1, num2);
    }

    /**
     * Returns a numeric string representation of the given number with at
     * most two decimals.
     * 
     * @param aNumber
     *            number value
     * @return string
     */
    public static String formatNumber(double aNumber) {
        // For example, 5.0 gives "5" and 5.257 gives "5.26".
        return (aNumber == (int) aNumber) ? decimalFormat.format(aNumber) : twoDecimalFormat.format(aNumber);
    }

    private void notifyQuantity() {
        String value = quantityField.getText();
        Integer v;
        if (AdjustmentSettings.isEmpty(value)) {
            // The fallback is used when the field is empty or holds text that is not an integer.
            v = orderTypeIndex;
        } else {
            try {
                v = new Integer(value);
            } catch (NumberFormatException e) {
                // if the field value cannot be parsed as a number
                // just use the fallback value
                v = orderTypeIndex;
            }
        }
        if (changeListener != null) {
            changeListener.quantityChanged(v.intValue());
        }
    }

    private void notifyTotalValue() {
        String value = totalValueField.getText();
        double v;
        if (AdjustmentSettings.isEmpty(value)) {
            // The default total value stands in for an empty or unparsable field.
            v = totalValue;
        } else {
            try {
                v = new Double(value);
            } catch (NumberFormatException e) {
                // if the field value cannot be parsed as a number
                // just use the default value
                v = totalValue;
            }
        }
        if (changeListener != null) {
            changeListener.totalValueChanged(v);
        }
    }

    /**
     * Static accessors give the field listeners of this package reach to the notifications.
     */
    static void notifyQuantity(OrderSettingsPanel panel) {
        panel.notifyQuantity();
    }

    static void notifyTotalValue(OrderSettingsPanel panel) {
        panel.notifyTotalValue();
    }

    static JTextField getPercentField(OrderSettingsPanel panel) {
        return panel.percentField;
    }
}
