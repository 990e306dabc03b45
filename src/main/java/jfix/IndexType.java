/*
 * Describes the index instrument type: sort order 2, color 3 and the label text. Every description
 * it builds has "Index" at its core, with optional symbol, series, leg-key or contract-detail
 * parts. Unlike ForwardType, it uses no instrument, contract or execution text from the base
 * class.
 */
package jfix;

import talrenex.Contract;
import talrenex.Execution;
import jutils.AdjustmentSettings;
import trader.common.tag.Tags;

class IndexType extends InstrumentType {
	IndexType() {
	}

	@Override
	public int getOrder() {
		return 2;
	}

	@Override
	public int getColor() {
		return 3;
	}

	@Override
	public String toString() {
		return "IND";
	}

	@Override
	public boolean isIndex() { return true; }

	@Override
	public String getDisplayName() {
		return "Index";
	}

	@Override
	public String getLabel() {
		return Tags.INDEX.getText();
	}

	@Override
	public String getDescription(InstrumentInfo info, boolean instrument, boolean expiration) {
		StringBuffer sb = new StringBuffer();

		if (!instrument
				&& AdjustmentSettings.isNotEmpty(info.getSymbol()))
			sb.append(info.getSymbol() + " ");

		sb.append("Index");
		if (!expiration
				&& AdjustmentSettings.isNotEmpty(info.getSeries()))
			sb.append(" " + info.getSeries());

		return sb.toString();
	}

	@Override
	public String getContractDescription(Contract contract) {
		StringBuffer str = new StringBuffer();
		str.append("Index");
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

		sb.append("Index");
		if (!expiration
				&&  !AdjustmentSettings.isEmpty(exec.getSeries()))
			sb.append(" " + exec.getSeries());

		return sb.toString();
	}
}
