/*
 * Presents a trade's Execution as a ContractInfo2, so code that expects contract information can
 * work with an executed contract. The contract fields an execution carries are read from it on
 * every call, and the rest return null, 0, 0f or a fixed value. Market rules are resolved on each
 * call through the AppContext singleton from the execution's count and report source. The only
 * state is the wrapped execution.
 */
package talrenex.ui;

import jclient.AppContext;

import talrenex.Execution;

import jfix.ContractInfo2;
import jfix.InstrumentType;

import syvivio.IbType;

import jmarketrules.MarketRules;

import elrelin.ResetAction;
import elrelin.SecurityDefinition2;

public class ComponentDataAdapter implements ContractInfo2 {
    /**
     * Read on every call and never copied, so later changes to the execution show through. If it
     * is null, every delegating getter throws a NullPointerException.
     */
    private final Execution source;

    /**
     * Display name and info are never derived, so callers get null.
     */
    public String getDisplayName() {
        return null;
    }

    public String getInfo() {
        return null;
    }

    @Override
    public String getMultiplier() {
        // Always "1", whatever the execution traded.
        return "1";
    }

    public ComponentDataAdapter(Execution execution) {
        this.source = execution;
    }

    @Override
    public InstrumentType getSecType() {
        return this.source.getSecType();
    }

    public String getSeries() {
        return this.source.getSeries();
    }

    public String getBaseDetail() {
        return this.source.getBaseDetail();
    }

    public String getLegKey() {
        return this.source.getLegKey();
    }

    /**
     * Returns the same leg key as getLegKey, with no separate detail key.
     */
    public String getDetailLegKey() {
        return this.source.getLegKey();
    }

    public float getRoundedPrice() {
        return this.source.getRoundedPrice();
    }

    @Override
    public String getLabelA() {
        return this.source.getLabelA();
    }

    @Override
    public String getLabelB() {
        return this.source.getLabelB();
    }

    public char getExchangeCode() {
        return this.source.getExchangeCode();
    }

    /**
     * Both this getter and getInstrumentType return the security type; only this one is outside
     * the interface's overrides.
     */
    public InstrumentType getInstrument() {
        // Both instrument accessors return the execution's security type.
        return this.source.getSecType();
    }

    @Override
    public InstrumentType getInstrumentType() {
        return this.source.getSecType();
    }

    public String getReportSource() {
        return this.source.getReportSource();
    }

    public String getSuffix() {
        return null;
    }

    @Override
    public SecurityDefinition2 getSecurityDefinition() {
        return null;
    }

    /**
     * A fixed 0 for every execution.
     */
    public int getPriority() {
        return 0;
    }

    @Override
    public MarketRules getMarketRules() {
        // Both lookup keys come from the execution through getCount and getReportSource. The
        // manager is fetched from the singleton on each call, so no rules are cached here.
        return AppContext.getInstance().getMarketRulesManager().getRules(getCount(), getReportSource());
    }

    public String getPrimaryExchange() {
        return null;
    }

    public String getCurrencyName() {
        return null;
    }

    @Override
    public ResetAction getResetAction() {
        return null;
    }

    public String getRemark() {
        return null;
    }

    @Override
    public IbType getIbType() {
        return null;
    }

    public String getFigi() {
        return null;
    }

    public String getTrader() {
        return null;
    }

    public String getIsin() {
        return null;
    }

    public String getCusip() {
        return null;
    }

    /**
     * Delegates to the execution; getMarketRules uses this as its first lookup key.
     */
    public int getCount() {
        return this.source.getCount();
    }

    @Override
    public String getDescription() {
        return null;
    }

    public String getComment() {
        return null;
    }
    /**
     * An execution names no issuer, term or security definition entry.
     */
    public String getIssuer() {
        return null;
    }

    public String getStartDate() {
        return null;
    }

    /**
     * The contract's expiry is the end of its term.
     */
    public String getEndDate() {
        return this.source.getExpiry();
    }

    public elrelin.Contract getDetails() {
        return null;
    }

    /**
     * The shares of the execution, as text.
     */
    public String getQuantity() {
        return this.source.getLastSharesText();
    }

    /**
     * The combination detail of the execution; "" for a single contract.
     */
    public String getDetail() {
        return this.source.getComboDetail();
    }
    /**
     * The numeric contract id; getSecurityId gives the execution's text form of the id.
     */
    public int getConid() {
        return this.source.getConId();
    }

    public String getSymbol() {
        return this.source.getSymbol();
    }

    public String getLocalSymbol() {
        return this.source.getLocalSymbol();
    }

    public String getTradingClass() {
        return this.source.getTradingClass();
    }

    public String getExchange() {
        return this.source.getExchange();
    }

    public String getCurrency() {
        // The contract's currency, which is not necessarily the currency the trade was reported
        // in.
        return this.source.getContractCurrency();
    }

    /**
     * The same value that getEndDate returns.
     */
    public String getExpiry() {
        return this.source.getExpiry();
    }

    public String getStrike() {
        // The execution's text for the strike, returned unparsed.
        return this.source.getStrikeText();
    }

    public char getRight() {
        return this.source.getRight();
    }

    public String getUnderlyingSymbol() {
        return this.source.getUnderlying();
    }

    public String getSecurityId() {
        return this.source.getConIdText();
    }

    /**
     * The contract fields that an execution does not carry.
     */
    public InstrumentType getUnderlyingSecType() {
        return null;
    }

    public String getCategory() {
        return null;
    }

    public String getOriginExchange() {
        return null;
    }

    public String getRequestExchange() {
        return null;
    }

    public String getRequestCurrency() {
        return null;
    }

    public String getMarketDataType() {
        return null;
    }

    public String getCurrencyPair() {
        return null;
    }

    /**
     * 0f means no tick size is known; there is no null for a float.
     */
    public float getMinTick() {
        return 0f;
    }

    public String getSessionEnd() {
        return null;
    }

    public String getLongName() {
        return null;
    }

    /**
     * Like every field the execution lacks, the time value is null.
     */
    public String getTimeValue() {
        return null;
    }
}
