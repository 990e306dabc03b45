/*
 * CFD instrument type that builds short text descriptions from contract info, a contract or an
 * execution, each built around "CFD" and adding names only when they add information.
 */
package jfix;

import talrenex.Contract;
import talrenex.Execution;
import trader.common.tag.Tags;

/**
 * CFD instrument type. Its one instance is InstrumentType.CFD.
 */
class CfdStyle extends InstrumentType {
	CfdStyle()
	{
	}

	@Override
	public int getCode()
	{
		return 2;
	}

	@Override
	public int getPriority()
	{
		return 4;
	}

	@Override
	public String toString()
	{
		return "CFD";
	}

	@Override
	public String getName()
	{
		return "CFD";
	}

	@Override
	public String getLabel()
	{
		return "CFD";
	}

	@Override
	public String getTagLabel()
	{
		return Tags.CFD_TAG.getText();
	}

	/**
	 * Appends the display name in parentheses only when it differs from the local symbol, so a
	 * display name equal to the local symbol gives just "CFD".
	 */
	@Override
	public String describeContract(ContractInfo2 cinfo, boolean labeled, boolean spread)
	{
		StringBuffer buff = new StringBuffer();
		buff.append("CFD");
		if (cinfo.getDisplayName() != null && !cinfo.getDisplayName().equals(cinfo.getLocalSymbol())) {
			buff.append(" (" + cinfo.getDisplayName() + ")");
		}

		return buff.toString();
	}

	@Override
	public String describeContract(Contract contract)
	{
		StringBuffer buff = new StringBuffer();
		buff.append("CFD");
		if (jutils.AdjustmentSettings.hasText(contract.getLocalSymbol())) {
			buff.append(" " + contract.getLocalSymbol());
		}
		// The trading class is shown only when it differs from the local symbol already printed,
		// e.g. local symbol "X1" and class "X" give "CFD X1 (X)".
		if (contract.getTradingClass() != null && !contract.getTradingClass().equals(contract.getLocalSymbol())) {
			buff.append(" (" + contract.getTradingClass() + ")");
		}

		return buff.toString();
	}

	/**
	 * Labeled and not a spread, with leg key L, series S and base detail B, this yields "L CFD S
	 * (B)"; a labeled spread gives just "CFD (B)".
	 */
	@Override
	public String describeContract(Execution exec, boolean labeled, boolean spread)
	{
		StringBuffer buff = new StringBuffer();
		if (!labeled && !jutils.AdjustmentSettings.isBlank(exec.getSeries())) {
			buff.append(exec.getSeries() + " ");
			buff.append("CFD");
		}
		else {
			if (!spread) {
				buff.append(exec.getLegKey() + " ");
			}
			buff.append("CFD");
		}
		if (!spread && !jutils.AdjustmentSettings.isBlank(exec.getSeries())) {
			buff.append(" " + exec.getSeries());
		}
		if (exec.getBaseDetail() != null && !exec.getBaseDetail().equals(exec.getSeries())) {
			buff.append(" (" + exec.getBaseDetail() + ")");
		}

		return buff.toString();
	}
}
