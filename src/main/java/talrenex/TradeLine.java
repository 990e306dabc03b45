package talrenex;

import jutils.AdjustmentSettings;

/**
 * One line of a trade report for an execution row: who traded against whom, the quantity and
 * price of the line, and where it is given up. Lines of one execution share its key.
 */
public class TradeLine
{
    final ExecKeyPair key;

    boolean confirmed;

    String trader;

    String contraTrader;

    String contraCompany;

    String giveup;

    String sector;

    String quantity = "0";

    /**
     * Double.MAX_VALUE while no price is set.
     */
    double price = Double.MAX_VALUE;

    String notes;

    TradeLine(final ExecKeyPair key) {
        this.key = key;
    }

    /**
     * The account the line is given up to.
     */
    public String getAccount() {
        return this.giveup;
    }

    /**
     * A line is complete once it names its trader and contra company and has a quantity and a
     * price.
     */
    public boolean isComplete() {
        return AdjustmentSettings.isNotEmpty(this.trader) && AdjustmentSettings.isNotEmpty(this.contraCompany)
            && AdjustmentSettings.isNotEmpty(this.quantity) && !"0".equals(this.quantity.trim())
            && this.price != Double.MAX_VALUE;
    }

    /**
     * With a null text, the value of the column; otherwise stores the text in it and returns it.
     * The price column reads and takes a number.
     */
    public Object columnValue(final String column, final String text) {
        if (TradeTableModel.PRICE.equals(column)) {
            if (text != null) {
                this.price = Double.parseDouble(text);
            }
            return this.price == Double.MAX_VALUE ? "" : AdjustmentSettings.formatNumber(this.price);
        }
        if (text == null) {
            return valueOf(column);
        }
        if (TradeTableModel.TRADER.equals(column)) {
            this.trader = text;
        }
        else if (TradeTableModel.CONTRA_TRADER.equals(column)) {
            this.contraTrader = text;
        }
        else if (TradeTableModel.CONTRA_COMPANY.equals(column)) {
            this.contraCompany = text;
        }
        else if (TradeTableModel.GIVEUP.equals(column)) {
            this.giveup = text;
        }
        else if (TradeTableModel.SECTOR.equals(column)) {
            this.sector = text;
        }
        else if (TradeTableModel.QUANTITY.equals(column)) {
            this.quantity = text;
        }
        else if (TradeTableModel.NOTES.equals(column)) {
            this.notes = text;
        }
        return text;
    }

    private String valueOf(final String column) {
        final String value;
        if (TradeTableModel.TRADER.equals(column)) {
            value = this.trader;
        }
        else if (TradeTableModel.CONTRA_TRADER.equals(column)) {
            value = this.contraTrader;
        }
        else if (TradeTableModel.CONTRA_COMPANY.equals(column)) {
            value = this.contraCompany;
        }
        else if (TradeTableModel.GIVEUP.equals(column)) {
            value = this.giveup;
        }
        else if (TradeTableModel.SECTOR.equals(column)) {
            value = this.sector;
        }
        else if (TradeTableModel.QUANTITY.equals(column)) {
            value = this.quantity;
        }
        else if (TradeTableModel.NOTES.equals(column)) {
            value = this.notes;
        }
        else {
            value = null;
        }
        return value == null ? "" : value;
    }

    @Override
    public String toString() {
        return this.key + " " + this.quantity + "@" + (this.price == Double.MAX_VALUE ? "" : String.valueOf(this.price));
    }
}
