/*
 * Fixed-style instrument type that fills a description section for contract info and builds a
 * one-line contract text; contract and execution descriptions are the constant "Fixed". Subclasses
 * such as BillStyle reuse these methods and change only labels, and describeContract calls
 * getLabel, so such an override flows into it.
 */
package jfix;

import feature.description.DescriptionSection;
import feature.description.LocalizedText;
import feature.description.TitleEntry;
import feature.description.ValueEntry;
import talrenex.Contract;
import talrenex.Execution;
import trader.common.tag.Tags;

class FixedStyle extends InstrumentType {
	FixedStyle()
	{
	}

	/**
	 * The listener is not stored; this constructor behaves like the no-argument one.
	 */
	FixedStyle(TargetListener listener)
	{
		this();
	}

	@Override
	public String toString()
	{
		return "FIXED";
	}

	@Override
	public int getCode()
	{
		return -1;
	}

	@Override
	public int getPriority()
	{
		return 3;
	}

	@Override
	public String getLabel()
	{
		return "Fixed";
	}

	@Override
	public boolean isFixedStyle()
	{
		// Compares the exact class, so subclasses inherit every method but still report false
		// here.
		return getClass() == FixedStyle.class;
	}

	@Override
	public DescriptionSection buildDescription(ContractInfo2 cinfo)
	{
		// Entries are added in a fixed order that sets their display order; TYPE, LOCAL_SYMBOL,
		// TRADING_CLASS and SYMBOL are added with null values.
		final DescriptionSection sec = new DescriptionSection();
		sec.addEntry(new TitleEntry(Tags.TYPE, null));
		sec.addEntry(new ValueEntry(Tags.CONID, cinfo.getSymbol()));
		sec.addEntry(new ValueEntry(Tags.LOCAL_SYMBOL, null));
		sec.addEntry(new ValueEntry(Tags.TRADING_CLASS, null));
		sec.addEntry(new ValueEntry(Tags.SYMBOL, null));
		sec.addEntry(new ValueEntry(Tags.EXCHANGE, cinfo.getInstrumentType().toString()));
		sec.addEntry(new ValueEntry(Tags.SECURITY_TYPE, cinfo.getDetails().getSecurityType()));
		sec.addEntry(new ValueEntry(Tags.MULTIPLIER, jutils.AdjustmentSettings.formatValue(cinfo.getDetails().getUnderlying())));
		sec.addEntry(new ValueEntry(Tags.DESCRIPTION, new LocalizedText(cinfo.getDescription(), true)));
		sec.addEntry(new ValueEntry(Tags.LONG_NAME, new LocalizedText(cinfo.getLongDescription(), true)));
		sec.addEntry(new ValueEntry(Tags.CURRENCY, cinfo.getDetails().getCurrency()));
		// A size limit of Integer.MAX_VALUE is written as a null value; any other limit becomes
		// its decimal text.
		sec.addEntry(new ValueEntry(Tags.SIZE_LIMIT, cinfo.getDetails().getSizeLimit() == Integer.MAX_VALUE? null : ("" + cinfo.getDetails().getSizeLimit())));
		// Boolean flags are shown as the texts of the YES and NO tags.
		sec.addEntry(new ValueEntry(Tags.TRADABLE, cinfo.getDetails().isTradable()? Tags.YES_TAG.getText() : Tags.NO_TAG.getText()));
		sec.addEntry(new ValueEntry(Tags.CASH_BASED, cinfo.getDetails().isCashBased()? Tags.YES_TAG.getText() : Tags.NO_TAG.getText()));
		sec.addEntry(new ValueEntry(Tags.CUSTOM, cinfo.getDetails().isCustom()? Tags.YES_TAG.getText() : Tags.NO_TAG.getText()));
		sec.addEntry(new ValueEntry(Tags.TICK_SIZE, jutils.AdjustmentSettings.formatValue(cinfo.getDetails().getTradingClass())));
		sec.addEntry(new ValueEntry(Tags.MIN_SIZE, jutils.AdjustmentSettings.formatValue(cinfo.getDetails().getMinSize())));
		addCommonFields(sec, cinfo);
		return sec;
	}

	@Override
	public String describeContract(ContractInfo2 cinfo, boolean labeled, boolean spread)
	{
		final StringBuffer buff = new StringBuffer();
		// Unlabeled text starts with the symbol, labeled text with getLabel(), e.g. "Fixed " here
		// or "Bill " for BillStyle.
		if (!labeled)
			buff.append(cinfo.getSymbol() + " ");
		else
			buff.append(getLabel() + " ");
		final String category = cinfo.getDetails().getCategory();
		// The currency is added only when the category has text, e.g. labeled, with a category,
		// currency USD and security type BOND, this gives "Fixed USD <formatted long description>
		// BOND".
		if (jutils.AdjustmentSettings.hasText(category)) {
			buff.append(cinfo.getDetails().getCurrency());
			buff.append(" ");
		}
		buff.append(jutils.Formats.format(cinfo.getLongDescription()));
		buff.append(" ");
		buff.append(cinfo.getDetails().getSecurityType());
		// The trading class is appended only when non-null and not blank after trimming, and is
		// then appended untrimmed.
		if (cinfo.getDetails().getTradingClass() != null)
			if (jutils.AdjustmentSettings.hasText(cinfo.getDetails().getTradingClass().trim())) {
				buff.append(" ");
				buff.append(cinfo.getDetails().getTradingClass());
			}
		return buff.toString();
	}

	@Override
	public String describeContract(Contract contract)
	{
		return "Fixed";
	}

	@Override
	public String describeContract(Execution exec, boolean labeled, boolean spread)
	{
		return "Fixed";
	}
}
