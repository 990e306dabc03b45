package talrenex.ui;

import jclient.AppContext;

import talrenex.Execution;

import jfix.ContractInfo2;
import jfix.InstrumentType;

import syvivio.IbType;

import jmarketrules.MarketRules;

import elrelin.ResetAction;
import elrelin.SecurityDefinition2;

/**
 * Presents an Execution as ContractInfo2. Only the fields an execution carries are delegated; the
 * rest return null, or 0 for the priority, so callers must cope with null.
 */
public class ComponentDataAdapter implements ContractInfo2 {
    private final Execution source;

    /**
     * No display name or info is available from an execution.
     */
    public String getDisplayName() {
        return null;
    }

    public String getInfo() {
        return null;
    }

    @Override
    public String getMultiplier() {
        // The multiplier is always "1", whatever the execution.
        return "1";
    }

    public ComponentDataAdapter(Execution execution) {
        this.source = execution;
    }

    @Override
    public String getSecType() {
        return this.source.getSecType();
    }

    @Override
    public String getSeries() {
        return this.source.getSeries();
    }

    @Override
    public String getBaseDetail() {
        return this.source.getBaseDetail();
    }

    @Override
    public String getLegKey() {
        return this.source.getLegKey();
    }

    @Override
    public String getDetailLegKey() {
        // Both leg key accessors return the same execution leg key.
        return this.source.getLegKey();
    }

    @Override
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

    @Override
    public char getExchangeCode() {
        return this.source.getExchangeCode();
    }

    @Override
    public InstrumentType getInstrument() {
        // Both instrument accessors return the execution's price type.
        return this.source.getPriceType();
    }

    @Override
    public InstrumentType getInstrumentType() {
        return this.source.getPriceType();
    }

    @Override
    public String getReportSource() {
        return this.source.getReportSource();
    }

    @Override
    public String getSuffix() {
        return null;
    }

    @Override
    public SecurityDefinition2 getSecurityDefinition() {
        return null;
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public MarketRules getMarketRules() {
        // Looked up on every call through the application-wide context, keyed by getCount() and
        // the report source. Nothing is cached here.
        return AppContext.getInstance().getMarketRulesManager().getRules(getCount(), getReportSource());
    }

    @Override
    public String getPrimaryExchange() {
        return null;
    }

    @Override
    public String getCurrencyName() {
        return null;
    }

    @Override
    public ResetAction getResetAction() {
        return null;
    }

    @Override
    public String getRemark() {
        return null;
    }

    @Override
    public IbType getIbType() {
        return null;
    }

    @Override
    public String getFigi() {
        return null;
    }

    @Override
    public String getTrader() {
        return null;
    }

    @Override
    public String getIsin() {
        return null;
    }

    @Override
    public String getCusip() {
        return null;
    }

    @Override
    public int getCount() {
        return this.source.getCount();
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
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
}
