/*
 * Turns one Execution record into display strings, picked by a numeric field id in getFieldValue.
 * Subclasses supply the instrument, trader, counterparty and account text, and setRecord must be
 * called before fields are read; the other fields come from the record, some reformatted. An
 * amount of Double.MAX_VALUE counts as unset and shows blank. Clearing names and accounts prefer
 * the joined leg values from Execution.joinLegValues.
 */
package talrenex;

import feature.clearing.ClearingContext;
import feature.clearing.ClearingOwner;
import feature.slb.ReturnRecallStatusEnum;

import norrivio.attribs.MonetaryValueShares;

import jclient.AppContext;

import jfix.TrailingKey;

import syvivio.OrderTypes;

import jutils.AppUtils;

import optionmodel.order.DeltaHedger;

/**
 * Supplies execution record fields, some of which are presented with more
 * decorative format.
 * 
 */
public abstract class FieldFormatter {

    private final static String LIQUIDATION_LABEL = "Liquidation";
    private final static String EMPTY_VALUE = "";
    
    private Execution record;
    /**
     * Built once with this formatter rather than with a record, and handed to
     * ClearingContext.resolveName when a clearing name is looked up.
     */
    private final ClearingOwner clearingCallback = new RecordClearingOwner(this);

    protected abstract String getInstrument();

    protected abstract String getTrader();

    protected abstract String getCounterparty();

    protected abstract String getAccount();

    protected Execution getRecord() {
        return record;
    }

    protected void setRecord(Execution record) {
        this.record = record;
    }

    /**
     * Ids 15 and 19 and any id outside 0 to 39 give an empty string; id 0 goes through getNone.
     * Most cases read the record directly, so a null record makes them throw.
     */
    protected String getFieldValue(int field) {
        switch (field) {
            case 0:
                return getNone();
            case 1:
                return getAccount();
            case 2:
                return getShares();
            case 3:
                return getTradeDate();
            case 4:
                return getAcknowledged();
            case 5:
                return record.getAgentMnemonic();
            case 6:
                return getInstrument();
            case 7:
                return getCurrencyCode();
            case 8:
                return record.getPriceText();
            case 9:
                return record.getPriceFormat();
            case 10:
                return getTrader();
            case 11:
                return getReference();
            case 12:
                return record.getOrderTypeText();
            case 13:
                return record.isLiquidation() ? LIQUIDATION_LABEL
                    : EMPTY_VALUE;
            case 14:
                // Fields 14, 26 and 31 print an object's toString, so a null value there throws
                // NullPointerException.
                return record.getTradeType().toString();
            case 16:
                return record.getStrategy();
            case 17:
                return getClearingName();
            case 18:
                return getRawAmount();
            case 20:
                return getFormattedValue();
            case 21:
                return getCounterparty();
            case 22:
                // Field 22 comes from the account manager's position formatter, which is given the
                // whole record.
                return AppContext.getInstance()
                        .getAccountManager().getPositionFormatter().format(record);
            case 23:
                return getClearingAccount();
            case 24:
                return record.getStructuredInstrument();
            case 25:
                return getTrailingKey();
            case 26:
                return record.getPositionEffect().toString();
            case 27:
                return record.getSeverity();
            case 28:
                return record.getComments();
            case 29:
                return record.getCustomText1();
            case 30:
                return record.getCustomText2();
            case 31:
                return record.getCommType().toString();
            case 32:
                return getOrderType();
            case 33:
                return record.getOptionsRelatedTrade();
            case 34:
                return getSettlementText();
            case 35:
                return record.getCustomDecimal1();
            case 36:
                return record.getCustomDecimal2();
            case 37:
                return record.getTradeFlags();
            case 38:
                return getReturnRecallStatus();
            case 39:
                return record.getLocalId();
            default:
                return EMPTY_VALUE;
        }
    }

    protected String getCurrencyCode() {
        return record.getCurrencyCode();
    }

    protected String getSettlementText() {
        return record.getSettlementText();
    }

    protected String getShares() {
        // Starts as a 1 or 0 has-fraction marker and, for whole shares, is replaced by the share
        // count; for example 150 whole shares print as 150.
        int shares = record.hasFractionalShares() ? 1 : 0;
        if (!Execution.flowFlag) {
            if (shares != 0) {
                return MonetaryValueShares.format(record.getFractionalShares());
            }
            shares = record.getShares();
        }

        return Integer.toString(shares);
    }

    // Blank while the amounts are unset.
    protected String getRawAmount() {
        // Only the alternate amount is printed; the primary amount serves as a gate. Example:
        // amount 10.5 with alternate 7.25 gives 7.25, while either one at Double.MAX_VALUE gives
        // blank.
        double amount = record.getAmount();
        if (amount == Double.MAX_VALUE) {
            return EMPTY_VALUE;
        }

        if (!Execution.flowFlag
            && record.getAltAmount() == Double.MAX_VALUE
        ) {
            return EMPTY_VALUE;
        }
        return String.valueOf(record.getAltAmount());
    }

    protected String getTradeDate() {
        return record.getTradeDate();
    }

    protected String getNone() {
        return EMPTY_VALUE;
    }

    /**
     * Primary amount through AppUtils.formatNumber, blank when unset.
     */
    protected String getFormattedValue() {
        double amount = record.getAmount();
        if (!Execution.flowFlag) {
            if (amount == Double.MAX_VALUE) {
                return EMPTY_VALUE;
            }
            amount = record.getAmount();
        }

        return AppUtils.formatNumber(amount);
    }

    protected String getReference() {
        return record.getReference();
    }

    protected String getAcknowledged() {
        return Boolean.toString(record.isAcknowledged());
    }

    protected String getReturnRecallStatus() {
        return ReturnRecallStatusEnum.displayString(record);
    }

    /**
     * Blank when the record has no trailing key, else the key's own text.
     */
    protected String getTrailingKey() {
        TrailingKey trailingKey = record.getTrailingKey();
        if (!Execution.flowFlag) {
            if (trailingKey == null) {
                return EMPTY_VALUE;
            }
            trailingKey = record.getTrailingKey();
        }
        return trailingKey.toString();
    }

    protected String getClearingName() {
        // The first-leg joined value wins when non-null; otherwise ClearingContext resolves a name
        // through clearingCallback, and an empty answer falls back to the record's clearing name.
        String name = Execution.joinLegValues(Execution.FIRST_LEG, record);

        if (Execution.flowFlag || name != null) {
            return name;
        }

        name = ClearingContext.resolveName(clearingCallback);
        if (AppUtils.isEmpty(name)) {
            name = record.getClearing().getName();
        }

        return name;
    }

    protected String getClearingAccount() {
        // The last-leg joined value wins when non-null; otherwise a clearing without an account
        // gives blank and one with an account gives the record's clearing account.
        String accountId = Execution.joinLegValues(Execution.LAST_LEG, record);
        if (!Execution.flowFlag && accountId == null) {
            if (!record.getClearing().hasAccount()) {
                return EMPTY_VALUE;
            }
            return record.getClearingAccount();
        }

        return accountId;
    }

    /**
     * Order type text with any hedge prefix removed by DeltaHedger.stripHedgePrefix; when that
     * yields null, a SPECIAL order with a commission type shows its order reference instead. Empty
     * text from either route gives blank.
     */
    protected String getOrderType() {
        String orderTag = null;
        String orderText = record.getOrderTypeText();
        if (Execution.flowFlag) {
            return orderText;
        }

        if (AppUtils.isNotEmpty(orderText)) {
            orderTag = DeltaHedger.stripHedgePrefix(
                    record.getOrderTypeText());
        }

        if (orderTag == null) {
            if (AppUtils.isNotEmpty(record.getCommType())
                && record.getOrderKind() == OrderTypes.SPECIAL
            ) {
                orderTag = "" + record.getOrderRef();
            }
        }

        if (AppUtils.isNotEmpty(orderTag)) {
            return orderTag;
        }

        return EMPTY_VALUE;
    }

    /**
     * Static accessor for the formatter's current record, null until setRecord is called.
     */
    static Execution recordOf(FieldFormatter fieldFormatter) {
        return fieldFormatter.record;
    }

}
