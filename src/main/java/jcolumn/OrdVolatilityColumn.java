/*
 * Edits the volatility of volatility orders, offering nearby values and repricing the order from
 * the option model once a value is accepted. OrderColumn.isApplicable calls refreshLegs, which
 * fills the leg editor's choices around the current or entered volatility. applyEditValue parses
 * the text as a percentage, stores it, and updates the price and aux price. Combo orders with
 * per-leg volatilities show a fixed label and a tooltip describing the legs. save and load switch
 * the volatility type between daily and annual.
 */
package jcolumn;

import norrivio.Attributes;
import norrivio.attribs.Volatility;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingConstants;

import jclient.AppContext;
import jclient.Formats;
import jclient.Order;
import jclient.RowType;

import jfix.VolType;

import ji18n.Language;

import jmarketrules.MarketRules;

import jtable.basic.BasicTable;
import jtable.basic.EditState;

import veldaren.EditorComponent;
import veldaren.JTSCellEditor;

import jutils.AdjustmentSettings;

import mivalia.DontObfuscate;

import optionmodel.OrderPrices;
import optionmodel.order.ComboOrders;

public class OrdVolatilityColumn extends OrderColumn implements DontObfuscate, ColumnSettingsHandler {

	private static final String perLegLabel = Language.get("Per_Leg");
	/**
	 * Created in applyLayout rather than the constructor, and shared with the JTSCellEditor so
	 * refreshLegs can replace its choices.
	 */
	private transient EditorComponent legEditor;

	OrdVolatilityColumn() {
		super(3350, CandlestickRenderer.EDITABLE);
		m_alignment = SwingConstants.RIGHT;
		m_fg = Color.black;
		m_bg = Color.white;
	}

	@Override
	public void applyLayout(AppContext ctx, Layout layout, int fid) {
		super.applyLayout(ctx, layout, 3350);
		m_header = Language.get("Volatility");
		m_tooltip = Language.get("Ord_Volatility_Tip");
		this.legEditor = new VolatilityChoiceEditor(this);
		this.m_editor = new JTSCellEditor(this.legEditor);
	}

	public boolean isRequired() {
		return getContext().isVolatilityRequired();
	}

	public void styleCell(RowType row, boolean selected, Component component) {

		Order order = row.getSecurity();

		if (order == null)
			return;

		order = row.getSecurity();
		if (order.isVolatilityOrder()) {
			highlight(component);
		}
	}

	@Override
	public boolean refreshLegs(Order order, MarketRules fix, Object value) {
		if (!order.isVolatilityOrder()) {
			return false;
		}

		List volList = new ArrayList();
		String legVolValue;
		try {
			double vol = 0.0;
			// For a combo whose legs already carry volatilities, the stored order volatility is
			// the center. Otherwise the passed value is parsed as a percentage, so "25" becomes
			// 0.25.
			if (ComboOrders.isCombo(order))
				if (order.getLegVolatilities().anySet())
					vol = order.getAttributes().getVolatility();
				else
					vol = Double.parseDouble((String)value) / 100.0;
			else
				vol = Double.parseDouble((String)value) / 100.0;

			legVolValue = Formats.formatValueWithType(vol, order.getAttributes().getVolatilityType(), true);
			double step = Formats.getTickSize(order.getAttributes().getVolatilityType()) / 100.0;
			// Builds 17 choices, from eight steps above down to eight below, highest first: i = 17
			// gives +8 steps and i = 1 gives -8. With vol 0.25 and step 0.01 the list runs from
			// 0.33 down to 0.17; negative and NaN entries are dropped.
			for (int i = 17; i > 0; i--) {
				double legVol = vol + step * (i - 9);
				if (!(legVol >= 0.00))
					continue;
				volList.add(Formats.formatValueWithType(legVol, order.getAttributes().getVolatilityType(), true));
			}
			this.legEditor.setChoices(volList, legVolValue);
		} catch (Exception ex) {
			// An unparsable value leaves the editor read-only, yet true is still returned, so the
			// cell stays applicable.
			this.legEditor.setEditable(false);
		}
		return true;
	}

	public final Object getDisplayValue(RowType row) {
		String legVolValue;

		Order order = row.getSecurity();
		if (ComboOrders.isCombo(order) && order.getLegVolatilities().anySet()) {
			return perLegLabel;
		}

		Attributes attribute = order.getAttributes();
		legVolValue = Formats.formatValueWithType(attribute.getVolatility(), attribute.getVolatilityType(), row.getSecurity().isVolatilityOrder());

		return legVolValue != null ? legVolValue : "";
	}

	@Override
	public String getToolTip(BasicTable table, Object row, MouseEvent event) {
		Order order = ((RowType)row).getSecurity();
		if (!ComboOrders.isCombo(order))
			return null;
		return order.getLegVolatilities().describe(order.getSide(), order.getQuantity(), order.getAttributes().getVolatility(), order.getAttributes().getVolatilityType(), order.getUnderlyingPrice());
	}

	@Override
	public final void applyEditValue(BasicTable table, Object row, Object value) {
		RowType rowType = (RowType)row;
		if (!isChanged(value, rowType))
			return;

		Order order = rowType.getSecurity();

		String volatility = toEditText(value);
		double vol = Double.MAX_VALUE;
		boolean invalidValue = false;
		try {
			vol = Double.parseDouble(volatility) / 100.0;
			if (vol < 0.0D)
				invalidValue = true;
		} catch (Exception ex) {
			invalidValue = true;
		}

		if (invalidValue) {
			// Double.MAX_VALUE clears the volatility. The message appears only for non-empty text,
			// and EditState.messageShown records that it was shown.
			order.setAttribute(Volatility.class, Double.MAX_VALUE);
			boolean showMessage = AdjustmentSettings.isNotEmpty(volatility);
			if (!showMessage)
				return;
			AdjustmentSettings.showMessage(getDialogParent(table, row), Language.get("Page_Inf_VOL"), volatility);
			showMessage = true;
			EditState.messageShown = showMessage;
			return;
		}

		if (order.isVolatilityOrder()) {
			order.setAttribute(Volatility.class, Volatility.valueOf(vol));
			// Per-leg volatilities are dropped so that the single new value applies to the whole
			// combo before repricing.
			if (ComboOrders.isCombo(order))
				if (order.getLegVolatilities().anySet())
					order.getLegVolatilities().clear();
			OrderPrices r = getContext().getOptionModel().priceOrder(order);
			order.setPrice(r.getPrice());
			order.getAttributes().setAuxPrice(r.getAuxPrice());
			return;
		}
		order.setAttribute(Volatility.class, Double.MAX_VALUE);
	}

	public boolean isChanged() {
		return getSettings().useDailyVolatility();
	}

	public void save() {
		getSettings().getVolatilitySettings().setVolType(VolType.DAILY);
		m_layout.refresh();
	}

	public void load() {
		getSettings().getVolatilitySettings().setVolType(VolType.ANNUAL);
		m_layout.refresh();
	}

	/** The localized "Per Leg" label */
	static String getPerLegLabel() {
		return perLegLabel;
	}
}
