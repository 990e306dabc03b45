/*
 * Modal dialog that edits either an order or a parent execution, collecting quantity, price,
 * destination, exchange and time into a FixOrderMessage. The constructor reads from whichever of
 * order and parentOrder is given, fills the exchange list and prefills fields. For combination
 * orders it also adds an editable leg table. onOk validates the inputs, checks a limit order's new
 * price against its limit and asks for confirmation when a parent's quantity changes, then writes
 * everything to orderModel; it returns false to keep the dialog open. refreshPrice recomputes the
 * price field as a signed sum of the leg prices.
 */
package feature.blotter;

import feature.configure.data_holders.avgprice.AveragePriceFormater;
import feature.configure.data_holders.avgprice.AveragePriceFormats;

import norrivio.attribs.holder.ExchangeHolder;

import java.awt.BorderLayout;
import java.util.Iterator;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;

import app.marketdata.Constants;
import jclient.AppContext;
import jclient.Order;

import talrenex.Execution;
import jfix.InstrumentType;
import syvivio.OrderTypes;
import jalrorio.Leg;
import jtable.basic.BasicTable;
import jtable.basic.EditState;
import jutils.AdjustmentSettings;
import jutils.Alerts;
import trader.common.tag.Tags;
import trader.common.tag.LabelTag;
import trader.common.BorderFactory2;
import trader.order.entry.FormPanel;

import ji18n.Language;

/**
 * Dialog that allows the user to edit an order
 *
 */
public class OrderEditDialog extends jutils.OkCancelDialog{

	/**
	 * Time part of the time field's pattern; buildTimeStamp places it between the date pattern and
	 * the local time zone name.
	 */
	private static final String TIME_FORMAT = " hh:mm:ss ";

	private final JLabel timeLabel = new JLabel();

	private final JTextField quantityField = new JTextField(10);
	private final JTextField priceField = new JTextField(10);
	private final JTextField destinationField = new JTextField(10);
	private final JComboBox exchangeCombo = new JComboBox();
	private final trader.order.entry.TimeField timeField = new trader.order.entry.TimeField(buildTimeStamp());
	private final LegTableModel legModel;
	private final JTable legTable;
	/**
	 * Target of all edits: onOk writes the values into it and reads price and quantity back for
	 * the limit and quantity checks.
	 */
	private final FixOrderMessage orderModel;
	private Order order;
	private final Execution parentOrder;
	private final String account;


	/**
	 * At least one of order and parentOrder must be non-null, or reading the instrument type
	 * throws NullPointerException. The title argument goes to the label at the top, and the window
	 * title uses the order-edit text whenever order is given.
	 */
	public OrderEditDialog(JFrame owner, FixOrderMessage orderModel, Execution parentOrder, Order order, String title){
		super(owner, true);
		setTitle((order != null) ? Tags.ORDER_EDIT_TITLE.getText() : Tags.PARENT_ORDER_EDIT_TITLE.getText());
		this.orderModel = orderModel;
		this.order = order;
		this.parentOrder = parentOrder;
		JTable t = null;
		LegTableModel tableModel = null;
		// isEditable reads order and parentOrder, so it must run after both fields are assigned
		// above.
		if(isEditable()){
			tableModel = (this.order != null) ? new LegTableModel(this, this.order, null) : new LegTableModel(this, this.parentOrder, null);
			BasicTable basicTable = new BasicTable(LegTableColumns.COLUMNS, tableModel);
			t = new EditState(basicTable, basicTable.getColumnLayout().getWidths());

			// Editing a parent execution starts from an empty leg cache.
			if(this.order == null){
				AppContext.instance().getComboManager().getLegCache().clear();
			}
		}
		// The values are assigned through locals so that each final field is set exactly once, to
		// null when no leg table was built.
		legTable = t;
		legModel = tableModel;

		// Each value comes from order when it is present, otherwise from parentOrder; for an
		// order, the currency is taken from its contract.
		InstrumentType type = (order == null) ? parentOrder.getInstrumentType() : order.getInstrumentType();
		String currency = (order == null) ? parentOrder.getCurrency() : order.getContract().getCurrency();
		String dest = (order == null) ? parentOrder.getDestination() : order.getDestination();

		// Example: a combination instrument in USD gets a fixed, non-editable list of combo
		// exchanges, while any other type or currency gets an editable combo filled by
		// ExchangeHolder.
		boolean isComb = type.isCombination() && "USD".equals(currency);

		exchangeCombo.setEditable(!isComb);
		// The destination is resolved through the exchange aliases before it is used as the
		// preselected exchange.
		String dl = AppContext.instance().getSettings().getExchangeAliases().resolve(dest);

		if(isComb){
			for(String s : Constants.COMBO_EXCHANGES){
				exchangeCombo.addItem(s);
			}
			exchangeCombo.setSelectedItem(dl);
		}else if(order != null){
			ExchangeHolder.fill(exchangeCombo, order, dl);
		}else{
			ExchangeHolder.fill(exchangeCombo, parentOrder, dl);
		}

		timeLabel.setText(title);

		FormPanel editPanel = new FormPanel();
		editPanel.addRow(new LabelTag("Quantity"), quantityField);
		editPanel.addRow(new LabelTag("Price"), priceField);
		editPanel.addRow(new LabelTag("Destination"), destinationField);

		editPanel.addRow(new LabelTag("Exchange"), exchangeCombo);
		editPanel.addRow(new LabelTag("Time"), timeField.getComponent());

		// When parentOrder is given, its values prefill the fields even if order is also set.
		// Otherwise only the destination is prefilled, and quantity and price start empty, so onOk
		// rejects the form until they are typed in.
		if(parentOrder != null){
			quantityField.setText(String.valueOf(parentOrder.getOffset()));
			priceField.setText(String.valueOf(parentOrder.getMinValue()));
			destinationField.setText(parentOrder.getDestination());
			timeField.setTime(jutils.TimeStamp.parse(parentOrder.getTime()));
			account = parentOrder.getAccount();

			// The time zone is switched to the current local one before normalizing.
			timeField.getTime().setTimeZone(jutils.TimeStamp.now().getTimeZone());
			timeField.setTime(timeField.getTime().normalized());
		}else{
			destinationField.setText(order.getDestination());
			account = order.getAccount();
		}

		// Normalizes on both paths; for a parent execution this repeats the step above.
		timeField.setTime(timeField.getTime().normalized());

		JPanel timePanel = new JPanel(new BorderLayout());
		timePanel.add(timeLabel, BorderLayout.CENTER);

		JPanel p = new JPanel();
		p.setLayout(new BoxLayout(p, BoxLayout.Y_AXIS));
		p.add(timePanel);
		p.add(Box.createVerticalStrut(8));
		p.add(editPanel);
		p.add(Box.createVerticalStrut(8));

		// The leg panel is added only when isEditable built both the table and the model, which
		// happens only for combo orders.
		if(legTable != null && legModel != null ){
			LegScrollPane tableScroll = new LegScrollPane(this, legTable);
			JPanel infoPanel = new JPanel(new BorderLayout());
			infoPanel.add(tableScroll, BorderLayout.CENTER);
			infoPanel.setBorder(BorderFactory2.createTitled(Language.translate("Leg_Price")));
			p.add(infoPanel);
			p.add(Box.createVerticalStrut(8));
		}

		setContent((JComponent) p);
		pack();
		finish();
	}



	/**
	 * Places the packed dialog over its owner.
	 */
	private void finish() {
		setLocationRelativeTo(getOwner());
	}

	@Override
    protected String getDialogKey() {
		return Tags.ORDER_EDIT_KEY.getText();
	}

	private boolean isEditable(){
		// The order's contract is checked first; a combo parentOrder also qualifies when order is
		// missing or is not a combo.
		return (order != null && order.getContract().isCombo()) || (parentOrder != null && parentOrder.isCombo());
	}

	private static boolean isFieldEmpty(JTextField field){
	    String text = field.getText();
        return AdjustmentSettings.isEmpty(text);
	}

	@Override
    public boolean onOk(){
		// Checks run in this order: empty fields, leg quantities, number parsing, limit price,
		// then confirmation of a quantity change. The first failure shows an alert and returns
		// false, and quantity and price may already have been written to orderModel when a later
		// check fails.
		if(isFieldEmpty(quantityField) || isFieldEmpty(priceField) || isFieldEmpty(destinationField) || AdjustmentSettings.isEmpty((String)exchangeCombo.getSelectedItem())){
			Alerts.show(this, Tags.EMPTY_FIELD_ERROR);
			return false;
		}

		if (legTable != null) {
			// Stops any active cell edit first, so a value still being typed into the leg table is
			// counted in the quantity check.
			if (legTable.getCellEditor() != null) {
				legTable.getCellEditor().stopCellEditing();
			}
			if (!LegTableModel.hasQuantities(legModel)) {
				Alerts.show(this, Tags.LEG_QUANTITY_ERROR);
				return false;
			}
		}

		try {
            // Example: "100" parses, while "100.5" or "1e2" throws and shows the number-format
            // error.
            orderModel.setQuantity(Integer.parseInt(quantityField.getText()));
        } catch (NumberFormatException ex) {
            Alerts.show(this, Tags.NUMBER_FORMAT_ERROR);
            return false;
        }
		try{
			orderModel.setPrice(Double.parseDouble(priceField.getText()));
		}catch(NumberFormatException ex){
			Alerts.show(this, Tags.NUMBER_FORMAT_ERROR);
			return false;
		}

		orderModel.setDestination(destinationField.getText());
		orderModel.setExchange(exchangeCombo.getSelectedItem().toString());

		orderModel.setTime(timeField.getTime());
		orderModel.setAccount(account);

		// The order type, side and limit come from order when it is given, otherwise from
		// parentOrder.
		OrderTypes type = (order != null) ? order.getOrderType() : parentOrder.getOrderType();

		if (type.isLimit()) {
			// side 49 is the FIX code '1' for a buy
			boolean isBuy = (order != null) ? order.isBuy() : parentOrder.getSide() == 49;
			double limit = (order != null) ? order.getLimitPrice() : parentOrder.getLimitPrice();

			// Example: a buy limited at 50.00 rejects a new price of 50.01 but accepts 50.00, and
			// a sell limited at 50.00 rejects 49.99.
			double orderLimitPrice = orderModel.getPrice();
			/* the new price must not cross the order's limit price */
			if (isBuy && (orderLimitPrice > limit)) {
				Alerts.show(this, Tags.LIMIT_PRICE_ERROR);
				return false;
			} else if (!isBuy && (orderLimitPrice < limit)) {
				Alerts.show(this, Tags.LIMIT_PRICE_ERROR);
				return false;
			}
		}

		// Only parent executions get a parent id, an edit mode (1 for a zero quantity, 2
		// otherwise) and the quantity-change confirmation.
		if(parentOrder != null){
			orderModel.setParentId(parentOrder.getId());
			if (orderModel.getQuantity() == 0) {
				orderModel.setEditMode(1);
			} else {
				orderModel.setEditMode(2);
			}

			// Example: an offset of 100 edited to 150 asks the user to confirm an increase, and
			// declining returns false. The warning text depends on whether the stored order is
			// still unfinished; an order that cannot be found counts as finished.
			if(orderModel.getQuantity() != parentOrder.getOffset()){
				Order oldOrder = AppContext.instance().getOrderStore().find(parentOrder.getOrderRef());
				boolean isLive = (oldOrder == null) ? false : !oldOrder.isFinished();
				boolean greater = (orderModel.getQuantity() > parentOrder.getOffset());
				String adjustment = greater ? Language.translate("increased") : Language.translate("decreased");

				String field = isLive ? Language.translate("Working_Order_Edit_Warning") : Language.translate("Finished_Order_Edit_Warning");
				String orderMessage = AdjustmentSettings.format(field, new String[]{adjustment});
				if (!AdjustmentSettings.confirm(this, orderMessage, 0)) {
                    return false;
                }
			}
		}
		// Without a leg model, no legs are set on orderModel.
		if(legModel == null) {
            return true;
        }
		orderModel.setLegs(legModel);
		return true;
	}

	private static String buildTimeStamp(){
		return jutils.DateFormats.datePattern() + TIME_FORMAT + (new jutils.TimeStamp()).getTimeZoneName();
	}


    /**
     * Returns the order itself when present; for a parent execution it looks the order up by
     * lookup key, which may yield null, and with neither it returns null.
     */
    private Order findOrder(){
    	if(order != null){
    		return order;
    	}else if(parentOrder != null){
    		return AppContext.instance().getOrderIndex().lookup(parentOrder.getLookupKey());
    	}else{
    		return null;
    	}
    }

    // Recomputes the price field from the leg prices; clears it when a leg cannot be resolved
    private void updatePriceFromLegs(){

		// Nothing changes when no order is found.
		Order qo = findOrder();

		if (qo != null) {
			double result = 0;
			Iterator iter = legModel.iterator();
			while (iter.hasNext()) {
				LegRow cc = (LegRow)iter.next();

				int contractId = cc.getContract().getConid();
				Leg leg = qo.getContract().getLegs().findLeg(String.valueOf(contractId));

				// A leg missing from the order's contract, or one whose price is zero, negative or
				// Double.MAX_VALUE, is logged, sets the sentinel and ends the loop.
				if (leg != null && cc.getPrice() > 0 && cc.getPrice() != Double.MAX_VALUE) {
					// Worked example: a buy leg with ratio 1, multiplier 100 and price 2.5 adds
					// 250, and a sell leg with the same ratio and multiplier at price 1.0
					// subtracts 100. The sum, 150, divided by a price ratio of 100 shows 1.5.
					// Because of abs, only the leg's side sets the sign.
					double value = Math.abs(leg.getRatio() * leg.getMultiplier() * cc.getPrice());
					result += (cc.isBuy() == false ? -value : value);
				} else {
					AdjustmentSettings.logError("missing leg for conid " + contractId);
					result = Double.MAX_VALUE;
					break;
				}
			}

			// Double.MAX_VALUE marks a failed leg and clears the field. With no legs the sum stays
			// 0, so 0 divided by the price ratio is shown.
			if (result == Double.MAX_VALUE) {
                priceField.setText(null);
            } else {
                priceField.setText(AveragePriceFormats.forType(AveragePriceFormater.TYPE.BLOTTER)
                        .format(result / qo.getContract().getLegs().getPriceRatio()));
            }
		}
	}

	/**
	 * Package-level accessors that give other classes in this package the leg table, the leg model
	 * and the price refresh.
	 */
	static JTable getLegTable(OrderEditDialog dialog) {
		return dialog.legTable;
	}

	static LegTableModel getLegModel(OrderEditDialog dialog) {
		return dialog.legModel;
	}

	static void refreshPrice(OrderEditDialog dialog) {
		dialog.updatePriceFromLegs();
	}
}
