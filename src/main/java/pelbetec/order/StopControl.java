/*
 * Edits the auto stop part of an order default's attached order settings. Load copies each price's
 * type, offset and unit into a PriceRow and the two amounts into text fields, and save writes them
 * back. The kind list holds only stop kinds, so settings holding a bracket show the default stop,
 * and saving writes one of the listed stop kinds. Rows are added in panel order, each label beside
 * its field on one grid line. Blank offset or amount text stands for an unset value.
 */
package pelbetec.order;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import pelbetec.AutoStop;

import belvalio.IAttachedOrderSupport;

import trader.common.FilterException;

import veldaren.plaf.ControlGroup;

/**
 * The stop control: the kind of auto stop, its stop and limit prices, the target, target limit
 * and trail prices, and the trailing and risk amounts.
 */
public class StopControl extends AttachedOrderControl {
	private static final long serialVersionUID = 1L;

	private static final AutoStop[] KINDS = { AutoStop.AUTO_STOP_DEFAULT, AutoStop.AUTO_STOP_STOP,
			AutoStop.AUTO_STOP_LMT, AutoStop.AUTO_TRAILING_STOP, AutoStop.ADJUSTABLE_STOP };

	private final JComboBox kindCombo = new JComboBox(KINDS);
	private final PriceRow stopRow;
	private final PriceRow limitRow;
	private final PriceRow targetRow;
	private final PriceRow targetLimitRow;
	private final PriceRow trailRow;
	private final JTextField trailingField = new JTextField(6);
	private final JTextField riskField = new JTextField(6);

	public StopControl(ControlGroup group) {
		// getRequiredFlags yields ACTIVE | STOP, so the factory saves this control only while the
		// toggle is on and its stop box is checked.
		super(group, ClientFlags.STOP, "Stop");
		addRow("Type", kindCombo);
		stopRow = addPriceRow("Stop_Price");
		limitRow = addPriceRow("Limit_Price");
		targetRow = addPriceRow("Target_Price");
		targetLimitRow = addPriceRow("Target_Limit_Price");
		trailRow = addPriceRow("Trail_Price");
		addRow("Trailing_Amount", trailingField);
		addRow("Risk_Amount", riskField);
	}

	/**
	 * Settings with no stop, or with a bracket, show the default auto stop.
	 */
	public void load(IAttachedOrderSupport support, String account) {
		AutoStop kind = support.getAutoStop();
		// A kind that reports hasBrackets falls back to AUTO_STOP_DEFAULT here even if it also
		// reports stops, matching how the toggle unchecks stop under a bracket.
		boolean stop = kind.hasStops() && !kind.hasBrackets();
		kindCombo.setSelectedItem(stop ? kind : AutoStop.AUTO_STOP_DEFAULT);
		stopRow.load(support.getStopPriceType(), support.getStopOffset(), support.getStopUnit());
		limitRow.load(support.getLimitPriceType(), support.getLimitOffset(), support.getLimitUnit());
		targetRow.load(support.getTargetPriceType(), support.getTargetOffset(), support.getTargetUnit());
		targetLimitRow.load(support.getTargetLimitPriceType(), support.getTargetLimitOffset(),
				support.getTargetLimitUnit());
		trailRow.load(support.getTrailPriceType(), support.getTrailOffset(), support.getTrailUnit());
		// An amount of Double.MAX_VALUE, the unset value, shows as empty text.
		trailingField.setText(formatAmount(support.getTrailingAmount()));
		riskField.setText(formatAmount(support.getRiskAmount()));
	}

	/**
	 * Every field is read before any is written, so a bad field leaves the settings as they were.
	 */
	public void save(IAttachedOrderSupport support) throws FilterException {
		double stop = stopRow.getOffset();
		double limit = limitRow.getOffset();
		double target = targetRow.getOffset();
		double targetLimit = targetLimitRow.getOffset();
		double trail = trailRow.getOffset();
		// Blank text reads as Double.MAX_VALUE, which load shows as blank again; text such as "
		// 2.5 " is trimmed and parsed as 2.5.
		double trailing = parseAmount(trailingField);
		double risk = parseAmount(riskField);
		support.setAutoStop((AutoStop) kindCombo.getSelectedItem());
		support.setStopPriceType(stopRow.getType());
		support.setStopOffset(stop);
		support.setStopUnit(stopRow.getUnit());
		support.setLimitPriceType(limitRow.getType());
		support.setLimitOffset(limit);
		support.setLimitUnit(limitRow.getUnit());
		support.setTargetPriceType(targetRow.getType());
		support.setTargetOffset(target);
		support.setTargetUnit(targetRow.getUnit());
		support.setTargetLimitPriceType(targetLimitRow.getType());
		support.setTargetLimitOffset(targetLimit);
		support.setTargetLimitUnit(targetLimitRow.getUnit());
		support.setTrailPriceType(trailRow.getType());
		support.setTrailOffset(trail);
		support.setTrailUnit(trailRow.getUnit());
		support.setTrailingAmount(trailing);
		support.setRiskAmount(risk);
	}
}
