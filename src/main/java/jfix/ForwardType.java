/*
 * Describes the forward instrument type: its sort order, color and labels, and the text built for
 * an instrument, a contract and an execution. Each of these texts contains " Forward" after the
 * base-class text. The boolean arguments choose the parts: instrument suppresses the leading
 * symbol or series, and expiration suppresses the trailing series.
 */
package jfix;

import feature.description.DescriptionSection;
import feature.description.HeaderEntry;
import feature.description.LocalizedText;
import feature.description.ValueEntry;
import talrenex.Contract;
import talrenex.Execution;
import jutils.AdjustmentSettings;
import trader.common.tag.Tags;

class ForwardType extends InstrumentType {
	@Override
	public boolean isForward() {
		return true;
	}

	ForwardType() {
	}

	@Override
	public int getOrder() {
		return 3;
	}

	@Override
	public int getColor() {
		return 5;
	}

	@Override
	public String toString() {
		return "FWD";
	}

	@Override
	public String getDisplayName() {
		return "Forward";
	}

	@Override
	public String getLabel() {
		return Tags.FORWARD.getText();
	}

	@Override
	public String getDescription(InstrumentInfo info, boolean instrument, boolean expiration) {
		// Example: symbol "EUR", series "X" and both flags false give "EUR " + the instrument text
		// + " Forward X"; with instrument true the symbol is dropped.
		StringBuffer sb = new StringBuffer();

		if (!instrument
				&& AdjustmentSettings.isNotEmpty(info.getSymbol()))
			sb.append(info.getSymbol() + " ");

		sb.append(getInstrumentText(info, instrument, expiration));
		sb.append(" Forward");
		if (!expiration
				&& AdjustmentSettings.isNotEmpty(info.getSeries()))
			sb.append(" " + info.getSeries());

		return sb.toString();
	}

	@Override
	public DescriptionSection buildDescription(InstrumentInfo info) {
		// The name, description and type rows are added with null values; the entries common to
		// all types are appended last, after the forward-specific ones.
		DescriptionSection section = new DescriptionSection();
		section.addEntry(new HeaderEntry(Tags.FORWARD_HEADER, null));
		section.addEntry(new ValueEntry(Tags.SYMBOL, info.getSymbol()));
		section.addEntry(new ValueEntry(Tags.NAME, null));
		section.addEntry(new ValueEntry(Tags.DESCRIPTION, null));
		section.addEntry(new ValueEntry(Tags.TYPE, null));
		section.addEntry(new ValueEntry(Tags.MARKET, info.getMarket().toString()));
		// Start and end both use LocalizedText; they differ only in the boolean passed, true for
		// start and false for end.
		section.addEntry(new ValueEntry(Tags.START, new LocalizedText(info.getStartValue(), true)));
		section.addEntry(new ValueEntry(Tags.END, new LocalizedText(info.getEndValue(), false)));
		section.addEntry(new ValueEntry(Tags.NOTES, info.getComment()));
		InstrumentType.addCommonEntries(section, info);
		return section;
	}

	@Override
	public String getContractDescription(Contract contract) {
		StringBuffer str = new StringBuffer();
		str.append(getContractText(contract));
		str.append(" Forward");
		if (!AdjustmentSettings.isEmpty(contract.getDetail()))
			str.append(" " + contract.getDetail());
		return str.toString();
	}

	@Override
	public String getExecutionDescription(Execution exec, boolean instrument, boolean expiration) {
		StringBuffer sb = new StringBuffer();

		if (!instrument && !AdjustmentSettings.isEmpty(exec.getSeries()))
			sb.append(exec.getSeries() + " ");
		else if (!expiration)
			sb.append(exec.getLegKey() + " ");

		sb.append(getExecutionText(exec));
		sb.append(" Forward");
		if (!expiration
				&&  !AdjustmentSettings.isEmpty(exec.getSeries()))
				sb.append(" " + exec.getSeries());

		return sb.toString();
	}
}
