package pelbetec.order;

import javax.swing.JComboBox;

import pelbetec.AutoStop;

import belvalio.IAttachedOrderSupport;

import trader.common.FilterException;

import veldaren.plaf.ControlGroup;

/**
 * The bracket control: the kind of bracket, the entry stop, its limit and the profit taker.
 */
public class BracketControl extends AttachedOrderControl {
	private static final long serialVersionUID = 1L;

	private static final AutoStop[] KINDS = { AutoStop.BRACKET_DEFAULT, AutoStop.BRACKET_STOP,
			AutoStop.BRACKET_STOP_LMT };

	private final JComboBox kindCombo = new JComboBox(KINDS);
	private final PriceRow stopRow;
	private final PriceRow limitRow;
	private final PriceRow profitRow;

	public BracketControl(ControlGroup group) {
		super(group, ClientFlags.BRACKET, "Bracket");
		addRow("Type", kindCombo);
		stopRow = addPriceRow("Stop_Price");
		limitRow = addPriceRow("Limit_Price");
		profitRow = addPriceRow("Profit_Taker");
	}

	/**
	 * Settings without a bracket show the default bracket.
	 */
	public void load(IAttachedOrderSupport support, String account) {
		AutoStop kind = support.getAutoStop();
		kindCombo.setSelectedItem(kind.hasBrackets() ? kind : AutoStop.BRACKET_DEFAULT);
		stopRow.load(support.getStopPriceType(), support.getStopOffset(), support.getStopUnit());
		limitRow.load(support.getLimitPriceType(), support.getLimitOffset(), support.getLimitUnit());
		profitRow.load(support.getOpenPriceType(), support.getOpenOffset(), support.getOpenUnit());
	}

	/**
	 * Every field is read before any is written, so a bad field leaves the settings as they were.
	 */
	public void save(IAttachedOrderSupport support) throws FilterException {
		double stop = stopRow.getOffset();
		double limit = limitRow.getOffset();
		double profit = profitRow.getOffset();
		support.setAutoStop((AutoStop) kindCombo.getSelectedItem());
		support.setStopPriceType(stopRow.getType());
		support.setStopOffset(stop);
		support.setStopUnit(stopRow.getUnit());
		support.setLimitPriceType(limitRow.getType());
		support.setLimitOffset(limit);
		support.setLimitUnit(limitRow.getUnit());
		support.setOpenPriceType(profitRow.getType());
		support.setOpenOffset(profit);
		support.setOpenUnit(profitRow.getUnit());
	}
}
