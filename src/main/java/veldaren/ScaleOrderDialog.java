/*
 * Dialog for an order's scale settings: the number of orders and a price step, with a summary of
 * total quantity, amount and average price. Both fields get FieldActionHandler and
 * FieldFocusHandler listeners, and forwardEvent lets such handlers pass an event to onFieldEvent,
 * which applies one field to the order's scale data and refreshes the summary. onOk runs
 * applyInput, which checks the quantity, the price and buyability before the dialog hides.
 * ControlState.level, raised during construction when AdjustmentSettings.active is set, moves most
 * methods onto separate paths.
 */
package veldaren;

import java.awt.AWTEvent;
import java.awt.EventQueue;
import java.awt.GridLayout;
import java.text.DecimalFormat;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jclient.Instrument2;
import jclient.Order;
import jclient.OrderPricing;

import ji18n.Language;

import jutils.AdjustmentSettings;
import jutils.Colors;
import jutils.NumberParser;
import jutils.OkCancelDialog;

import trader.common.BorderFactory2;

public class ScaleOrderDialog extends OkCancelDialog {
    /**
     * The order whose scale data the dialog reads and writes; getScaleSettings fetches that data
     * from it on every call and never caches it.
     */
    private Order      context;
    private JTextField quantityField;
    private JTextField priceField;
    private JLabel     totalAmountLabel;
    private JLabel     priceLabel;
    private JLabel     totalAmountValue;
    private JLabel     totalQuantityValue;
    private JLabel     averagePriceValue ;
    /**
     * Prices keep three decimals and amounts two. For example, 12.5 prints as "12.500" and
     * "12.50"; because the integer digits are optional, 0.25 prints as ".250" with priceFormat.
     */
    static final DecimalFormat priceFormat  = new DecimalFormat("#########.000");
    static final DecimalFormat amountFormat = new DecimalFormat("##############.00");

    public ScaleOrderDialog(Order order, JDialog parent) { 
        super(parent);
        context = order;
        this.buildUI();
    }
    
    public ScaleOrderDialog(Order order, JFrame parent) { 
        super(parent);
        context = order;
        this.buildUI();
    }
    
    public Order getContext()               { return context; }
    
    public OrderPricing getScaleSettings()  { return context.getScaleData(); }

    /** The scale settings being edited, which the caller applies after OK. */
    public OrderPricing getEditor()         { return getScaleSettings(); }
    
    void buildUI() {
        int level = ControlState.level;
        // --------------------------------------------------------------------------------
        // Quantity & price panel
        // --------------------------------------------------------------------------------
        JPanel qtyPrice = new JPanel(new GridLayout(2, 2));
        qtyPrice.add(new JLabel("  " + translate("Number_of_orders") + ": "));
        // Both fields start from the scale data's stored quantity and tick, so reopening the
        // dialog shows the last applied values.
        qtyPrice.add(quantityField = new JTextField("" + getScaleSettings().getQuantity()));
        // Second row.
        qtyPrice.add(priceLabel = new JLabel());
        qtyPrice.add(priceField = new JTextField("" + getScaleSettings().getTick()));            
        qtyPrice.setBorder(BorderFactory.createEtchedBorder());
        // --------------------------------------------------------------------------------
        // Summary panel
        // --------------------------------------------------------------------------------
        JPanel container = new JPanel();
        container.setLayout(new BoxLayout(container, BoxLayout.Y_AXIS));
        container.add(Box.createVerticalStrut(4));
        container.add(qtyPrice);
        container.add(Box.createVerticalStrut(4));
        JPanel summary = new JPanel(new GridLayout(3, 3));
        summary.setBorder(BorderFactory2.createTitled("Summary"));        
        JLabel lb;
        // First row.
        summary.add(lb = new JLabel("  " + translate("Total_quantity") + ":")); lb.setForeground(Colors.LABEL);
        summary.add(totalQuantityValue = new JLabel());
        // Second row
        summary.add(totalAmountLabel = new JLabel()); totalAmountLabel.setForeground(Colors.LABEL);
        summary.add(totalAmountValue = new JLabel());
        // Third row
        summary.add(lb = new JLabel("  " + translate("Average_price") + ":")); lb.setForeground(Colors.LABEL);
        summary.add(averagePriceValue = new JLabel());
        container.add(summary);
        this.setTitle(translate("Create_Scale_Orders"));
        this.setContent((JComponent) container);
        this.setSize(290, 230);
        // center runs after setSize so that it places the dialog at its final dimensions.
        this.center();
        
        // Listeners
        FieldActionHandler listener = new FieldActionHandler(this);
        FieldFocusHandler focusListener    = new FieldFocusHandler(this);
        quantityField.addActionListener(listener);
        quantityField.addFocusListener(focusListener);
        priceField.addActionListener(listener);
        priceField.addFocusListener(focusListener);
        
        // A buy order labels the step as a decrement and the amount as a buy amount; a sell order
        // labels them as an increment and a sell amount.
        boolean buy = context.isBuy();
        priceLabel.setText(buy ? "  " + translate("Price_decrement") + ": " : "  " + translate("Price_increment") + ": ");
        totalAmountLabel.setText(buy ? "  " + translate("Total_buy_amount") + ":" : "  " + translate("Total_sell_amount") + ":");
        // Each construction while AdjustmentSettings.active is true raises the shared
        // ControlState.level by one, which takes this class and the handlers that read the level
        // off their level-zero paths.
        if (AdjustmentSettings.active) {
            level++;
            ControlState.level = level;
        }
    }
    
    // -------------------------------------------------------------------------
    // Responder methods
    // -------------------------------------------------------------------------  
    private void onFieldEvent(AWTEvent e) {
        // At level zero each field applies its own value. At other levels only a quantityField
        // event is handled, and it applies the price.
        if (ControlState.level == 0) {
            if (e.getSource() == quantityField) { applyQuantity(); return; }
            if (e.getSource() == priceField) applyPrice();
        } else if (e.getSource() == quantityField) applyPrice();
    }
    
    // -------------------------------------------------------------------------
    // Helper methods
    // -------------------------------------------------------------------------
    private void updateSummary() {
        // Total quantity is the order size times the number of orders; for example, size 100 with
        // 5 orders shows 500.
        totalQuantityValue.setText("" + context.getSize() * getScaleSettings().getQuantity());
        totalAmountValue.setText(amountFormat.format(getScaleSettings().getPositionValue()));
        averagePriceValue.setText(priceFormat.format(getScaleSettings().getPositionCost()));
    }
    
    private String translate(String key) { return Language.getString(key); }

    private int applyQuantity() {
        int level = ControlState.level;
        // A result of Integer.MAX_VALUE is treated as unparseable input. At level zero the user is
        // told, and the scale data and summary stay unchanged.
        int quantity = NumberParser.parseInt(quantityField.getText());
        if (level == 0) {
            if (quantity == Integer.MAX_VALUE) {
                // The given value is incorrect. Inform the user.
                AdjustmentSettings.showMessage(this, translate("SODataDlg_Inf_1"));
                return quantity; 
            }
            // At other levels the parsed quantity is never stored, but the summary is still
            // refreshed. The parsed value is returned either way so applyInput can test it.
            getScaleSettings().setQuantity(quantity);
        }
        updateSummary();
        return quantity;
    }
        
    private double applyPrice() {
        // Verify the price value against the instrument's price band.
        int level = ControlState.level;
        // A result of Double.MAX_VALUE is treated as unparseable input.
        double price = NumberParser.parseDouble(priceField.getText());
        boolean valid = (price != Double.MAX_VALUE);
        double  boundPrice;
        Instrument2 contract;
        if (level == 0 && valid) {
            // The step is checked by moving the order price toward the scale: a buy at 50.0 with
            // step 0.5 tests 49.5 against the instrument's price band, and a sell tests 50.5. An
            // order with no instrument fails. At other levels only the parse test applies.
            boundPrice = (context.isBuy()) ? context.getPrice() - price 
                                         : context.getPrice() + price;
            valid = (((contract = context.getInstrument()) != null) &&
                                                     contract.getPriceBand().accepts(boundPrice));
        }
        if (valid) {
            getScaleSettings().setTick(price);
            updateSummary();
            return price;
        } else {
            AdjustmentSettings.showMessage(this, translate("SODataDlg_Inf_2"));
            // The scale data is left unchanged, and Double.MAX_VALUE lets callers detect the
            // failure.
            return Double.MAX_VALUE;
        }
    }
    
    private boolean applyInput() {
        // Apply the quantity first; an invalid value has already been reported.
        int level = ControlState.level;
        // At level zero an invalid quantity returns false here without a second message, because
        // applyQuantity has already shown one.
        int quantity = applyQuantity();
        if (level == 0 && (quantity != Integer.MAX_VALUE)) {
            double price = applyPrice();
            // applyPrice has already reported the failure and stored a valid tick, so only the
            // result matters here.
            if (price == Double.MAX_VALUE) { return false; }
            getScaleSettings().setTick(price);
            getScaleSettings().setQuantity(quantity);
            // Buyability is judged only after both values are in the scale data, because it reads
            // them from there.
            if (!getScaleSettings().isBuyable()) {
                AdjustmentSettings.showMessage(this, translate("SODataDlg_Inf_3"));
                return false;
            }
            // Both the price and quantity are valid.
            return true;
        } else return level != 0 && (quantity & 1) != 0;
    }
    
    // -------------------------------------------------------------------------
    // Overriding methods
    // -------------------------------------------------------------------------
    @Override public boolean showDialog() {
        this.updateSummary();
        // The summary is refreshed first so it matches the scale data. RequestTarget goes onto the
        // event queue and runs after pending events, not within this call.
        EventQueue.invokeLater(new RequestTarget(this));
        return super.showDialog();
    }
    
    @Override public boolean onOk() {
        boolean result = applyInput();
        int level = ControlState.level;
        // At level zero the dialog hides itself only on valid input and returns that result; at
        // other levels it returns applyInput's result without hiding.
        if (level == 0 && result) { this.setVisible(false); return true; } 
        if (level == 0) return false;
        return result;
    }
    
    /**
     * Static accessors through which the field handlers reach this dialog's private members.
     */
    static void forwardEvent(ScaleOrderDialog dialog, AWTEvent event) { dialog.onFieldEvent(event); }
    
    static JTextField getQuantityField(ScaleOrderDialog dialog) { return dialog.quantityField; }    
}
