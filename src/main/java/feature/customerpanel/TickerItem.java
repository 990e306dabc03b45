package feature.customerpanel;

import jclient.Instrument2;

/**
 * Item that shows the last price of a contract, kept by symbol and exchange so it can be asked
 * for again after a restart.
 */
public class TickerItem extends CustomerItem {
    private String m_symbol;
    private String m_exchange;

    public TickerItem() {
    }

    public TickerItem(String symbol, String exchange) {
        m_symbol = symbol;
        m_exchange = exchange;
    }

    public static TickerItem create(Instrument2 instrument) {
        return new TickerItem(instrument.getSymbol(), instrument.getExchange());
    }

    public String getSymbol() {
        return m_symbol;
    }

    public String getExchange() {
        return m_exchange;
    }

    @Override
    protected String getDefaultLabel() {
        return m_symbol;
    }

    public ClearingComparator createComponent(ItemsListener listener, CustomerPanel2 table) {
        return new QuoteItem(listener, this, table);
    }
}
