/*
 * Futures P&L column carrying a layout version that MarketValueLayout.arrangeColumns reads and
 * sets to 1.
 */
package jalrotor.marketvalue;

class MFuturesPnl extends MarketValueColumn {
    private int m_version;

    public int getVersion() {
        return m_version;
    }

    public void setVersion(int version) {
        m_version = version;
    }

    MFuturesPnl() {
        super("Futures_Pnl", "M_Futures_Pnl_Tip", 10, 7, 4);
    }
}
