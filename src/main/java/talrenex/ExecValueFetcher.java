package talrenex;

/**
 * Reads the value that a column shows for a row of executions; null for a column without one.
 * Numbers come as Double or Long so that they sort by value.
 */
class ExecValueFetcher
{
    public Object getValue(final int colId, final Object rowData) {
        if (!(rowData instanceof Position2)) {
            return null;
        }
        final Position2 row = (Position2) rowData;
        final Execution e = row.getOrder();
        switch (colId) {
            case ExecTableColumnCollection.ACTION_ID:
                return e.getSideText();
            case ExecTableColumnCollection.QUANTITY_ID:
                return Double.valueOf(row.getQuantity());
            case ExecTableColumnCollection.UNDERLYING_ID:
                // a contract with no underlying of its own (a stock) is its own underlying
                return jutils.AdjustmentSettings.isEmpty(e.getUnderlying()) ? e.getSymbol() : e.getUnderlying();
            case ExecTableColumnCollection.DESCRIPTION_ID:
                return e.getDescription();
            case ExecTableColumnCollection.PRICE_ID:
                // a row of several executions shows their average price
                return number(row.isGroup() ? row.computeAverage() : e.getLastPrice());
            case ExecTableColumnCollection.CURRENCY_ID:
                return e.getContractCurrency();
            case ExecTableColumnCollection.EXCH_ID:
                return row.getExchangeText();
            case ExecTableColumnCollection.TIME_ID:
                return e.getTransactTimeText();
            case ExecTableColumnCollection.ID_ID:
                return e.formatExecId();
            case ExecTableColumnCollection.ORDER_REF_ID:
                return e.getOrderRef();
            case ExecTableColumnCollection.ACCOUNT_ID:
                return e.getAccount();
            case ExecTableColumnCollection.SUBMITTER_ID:
                return e.getSubmitter();
            case ExecTableColumnCollection.CLEARING_ID:
                return row.getClearingName();
            case ExecTableColumnCollection.COMMISSION_ID:
                // a row of several executions shows the sum of their commissions
                return Double.valueOf(row.isGroup() ? commission(row.getChildren()) : e.getCommission());
            case ExecTableColumnCollection.REALIZED_PNL_ID:
                // a row of several executions shows the sum of their realized P&L
                return number(row.isGroup() ? realizedPnl(row.getChildren()) : e.getTotalShares());
            case ExecTableColumnCollection.KEY_ID:
                return e.getLegKey();
            case ExecTableColumnCollection.DESTINATION_ID:
                return e.getDestination();
            case ExecTableColumnCollection.EXPIRY_ID:
                return e.getExpiry();
            case ExecTableColumnCollection.STRIKE_ID:
                return number(e.getStrike());
            case ExecTableColumnCollection.SECURITY_TYPE_ID:
                return e.getSecType() == null ? null : e.getSecType().toString();
            case ExecTableColumnCollection.ORDER_ID_ID:
                return Long.valueOf(e.getOrderIdValue());
            default:
                return null;
        }
    }

    /** The commissions of the executions added up; those not known are left out. */
    private static double commission(final ExecReportList executions) {
        double sum = 0.0;
        for (int i = 0; i < executions.size(); i++) {
            final double c = executions.getExecution(i).getCommission();
            sum += c == Double.MAX_VALUE ? 0.0 : c;
        }
        return sum;
    }

    /** The realized P&L of the executions added up; those not known are left out, and none known is not known. */
    private static double realizedPnl(final ExecReportList executions) {
        double sum = Double.MAX_VALUE;
        for (int i = 0; i < executions.size(); i++) {
            final double p = executions.getExecution(i).getTotalShares();
            if (p != Double.MAX_VALUE) {
                sum = (sum == Double.MAX_VALUE ? 0.0 : sum) + p;
            }
        }
        return sum;
    }

    // Double.MAX_VALUE marks a value that is not known.
    private static Object number(final double d) {
        return d == Double.MAX_VALUE ? null : Double.valueOf(d);
    }
}
