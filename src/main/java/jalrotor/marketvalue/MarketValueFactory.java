/*
 * Builds the market value table from the layout saved in UI settings, and supplies the default
 * column set that layouts are completed from.
 */
package jalrotor.marketvalue;

import jalrotor.AccountType2;

import jclient.AppContext;

import belvalio.IContentProvider;

import jtable.row.JtsTableLayout;

public class MarketValueFactory {
    /**
     * The inner model is filtered by the saved layout's shown columns, then wrapped in the
     * expandable model that the table displays.
     */
    public static MarketValueTable createTable(IContentProvider bookkeeper, AccountType2 vat) {
        JtsTableLayout layout = AppContext.instance().getSettings().getUISettings().getMarketValueLayout();
        return new MarketValueTable(bookkeeper,
                MarketValueTable.createExpandableModel(bookkeeper, new MarketValueModel(layout.getShownColumns()),
                        vat), layout, "Market_Value_Columns", vat);
    }

    /**
     * Returns a new layout of twelve columns in default order; the funds column is included but
     * hidden.
     */
    public static MarketValueLayout createLayout() {
        MarketValueLayout layout = new MarketValueLayout();
        layout.add(new MCurrencyColumn());
        layout.add(new MTotalCashBalance());
        layout.add(new MAccruedCash());
        layout.add(new MStockValue());
        layout.add(new MSecuritiesOptionValue());
        layout.add(new MFuturesPnl());
        layout.add(new MFuturesOptionValue());
        MFundsValue column = new MFundsValue();
        column.setShown(false);
        layout.add(column);
        layout.add(new MNetLiquidationValue());
        layout.add(new MUnrealizedPnL());
        layout.add(new MRealizedPnL());
        layout.add(new MExchangeRate());
        return layout;
    }
}
