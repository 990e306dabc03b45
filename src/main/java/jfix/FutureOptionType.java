/*
 * Describes futures options as an InstrumentType: fixed identity values (id 5, code 7, "FOP"),
 * flags marking the type as a derivative and an option, and text built from four sources:
 * ContractInfo2, ContractInfo, Contract and Execution. Each describe method assembles a symbol
 * part, the strike formatted by AdjustmentSettings.formatNumber, the right formatted by
 * CharUtil.formatRight and the words " Fut. Option", then adds optional parts according to its
 * flags. createDescription instead fills a DescriptionSection with labelled rows for a details
 * view. When ParserBase.flowGuard is nonzero, several describe methods return early with shorter
 * text.
 */
package jfix;

import feature.description.DescriptionSection;
import feature.description.HeaderEntry;
import feature.description.LocalizedText;
import feature.description.ValueEntry;

import talrenex.Contract;
import talrenex.ContractInfo;
import talrenex.Execution;

import jutils.AdjustmentSettings;
import jutils.Formats;

import trader.common.PriceUtil;
import trader.common.tag.Tags;

class FutureOptionType extends InstrumentType {
    @Override
    public boolean isDerivative() {
        return true;
    }

    @Override
    public boolean isOption() {
        return true;
    }

    @Override
    public int getId() {
        return 5;
    }

    @Override
    public int getCode() {
        return 7;
    }

    @Override
    public String toString() {
        return "FOP";
    }

    @Override
    public String getShortName() {
        return "FutOpt";
    }

    @Override
    public String getDisplayName() {
        return Tags.FUT_OPTION.getText();
    }

    @Override
    public String describe(ContractInfo2 ci, boolean omitSymbol, boolean omitDescription) {
        StringBuffer sb = new StringBuffer();
        if (ParserBase.flowGuard != 0) {
            return omitSymbol ? sb.toString() : ci.getDescription();
        }

        if (!omitSymbol) {
            if (AdjustmentSettings.isNotEmpty(ci.getSymbol())) {
                sb.append(ci.getSymbol() + " ");
            }
        }
        sb.append(underlyingText(ci, omitSymbol, omitDescription));
        sb.append(' ');
        sb.append(AdjustmentSettings.formatNumber(PriceUtil.getStrike(ci)));
        sb.append(' ');
        sb.append(CharUtil.formatRight(ci.getRight()));
        sb.append(" Fut. Option");
        if (!omitDescription) {
            String desc = ci.getDescription();
            if (AdjustmentSettings.isNotEmpty(desc)) {
                sb.append(" " + ci.getDescription());
            }
        }
        return sb.toString();
    }

    @Override
    public String describe(ContractInfo ci) {
        StringBuffer sb = new StringBuffer();
        // With flowGuard zero the local symbol is preferred, and the plain symbol is used only
        // when the local one is empty; either choice goes through Formats.formatSymbol.
        String symbol = ci.getLocalSymbol();
        if (ParserBase.flowGuard == 0) {
            if (AdjustmentSettings.isNotEmpty(symbol)) {
                symbol = Formats.formatSymbol(ci.getLocalSymbol());
            } else {
                symbol = ci.getSymbol();
                symbol = Formats.formatSymbol(symbol);
            }
        } else {
            symbol = Formats.formatSymbol(symbol);
        }

        sb.append(symbol);
        sb.append(' ');
        sb.append(AdjustmentSettings.formatNumber(ci.getStrike()));
        sb.append(' ');
        sb.append(CharUtil.formatRight(ci.getRight()));
        sb.append(" Fut. Option");
        return sb.toString();
    }

    @Override
    public DescriptionSection createDescription(ContractInfo2 ci) {
        DescriptionSection ds = new DescriptionSection();
        ds.addEntry(new HeaderEntry(Tags.HEADER, null));
        ds.addEntry(new ValueEntry(Tags.SYMBOL, ci.getSymbol()));
        ds.addEntry(new ValueEntry(Tags.NAME, null));
        ds.addEntry(new ValueEntry(Tags.CATEGORY, null));
        ds.addEntry(new ValueEntry(Tags.INDUSTRY, null));
        ds.addEntry(new ValueEntry(Tags.CURRENCY, ci.getCurrency().toString()));
        ds.addEntry(new ValueEntry(Tags.START_DATE, new LocalizedText(ci.getStartDate(), true)));
        ds.addEntry(new ValueEntry(Tags.END_DATE, new LocalizedText(ci.getEndDate(), false)));
        // The strike comes from PriceUtil.getStrike, as in the ContractInfo2 describe, so both
        // views show the same number.
        ds.addEntry(new ValueEntry(Tags.STRIKE, AdjustmentSettings.formatNumber(PriceUtil.getStrike(ci))));
        ds.addEntry(new ValueEntry(Tags.RIGHT, CharUtil.formatRight(ci.getRight())));
        ds.addEntry(new ValueEntry(Tags.MULTIPLIER, ci.getMultiplier()));
        ds.addEntry(new ValueEntry(Tags.TRADING_CLASS, ci.getTradingClass()));
        // The shared rows are added after all option-specific rows.
        InstrumentType.addCommonEntries(ds, ci);
        return ds;
    }

    @Override
    public String describe(Contract contract) {
        StringBuffer sb = new StringBuffer();
        sb.append(symbolText(contract));
        sb.append(' ');
        sb.append(AdjustmentSettings.formatNumber(contract.getStrike()));
        sb.append(' ');
        sb.append(CharUtil.formatRight(contract.getRight()));
        sb.append(" Fut. Option");
        String tradingClass = contract.getTradingClass();
        if (ParserBase.flowGuard == 0) {
            if (!AdjustmentSettings.isEmpty(tradingClass)) {
                sb.append(" " + contract.getTradingClass());
            }
            tradingClass = sb.toString();
        }
        return tradingClass;
    }

    @Override
    public String describe(Execution e, boolean omitSymbol, boolean omitDescription) {
        StringBuffer sb = new StringBuffer();
        if (ParserBase.flowGuard != 0) {
            return omitSymbol ? sb.toString() : e.getTradingClass();
        }

        if (!omitSymbol && !AdjustmentSettings.isEmpty(e.getTradingClass())) {
            sb.append(e.getTradingClass() + " ");
        } else if (!omitDescription) {
            sb.append(e.getSymbol() + " ");
        }
        sb.append(symbolText(e));
        sb.append(' ');
        sb.append(AdjustmentSettings.formatNumber(e.getStrike()));
        sb.append(' ');
        sb.append(CharUtil.formatRight(e.getRight()));
        sb.append(" Fut. Option");
        if (!omitDescription) {
            String descr = e.getTradingClass();
            if (!AdjustmentSettings.isEmpty(descr)) {
                sb.append(" " + e.getTradingClass());
            }
        }
        return sb.toString();
    }

    private FutureOptionType() {
    }

    FutureOptionType(TargetListener dtarget) {
        this();
    }
}
