/*
 * Builds portfolio tables and their default column layouts. createPortfolio takes the FX or the
 * standard layout from the UI settings, builds the model from that layout's columns and gives the
 * table the model's own sorter, so sorting works on the same model the table shows.
 */
package jalrotor.portfolio;

import jalrotor.AccountType2;
import jalrotor.RowFilter;

import jclient.AppContext;

import belvalio.IContentProvider;
import belvalio.UISettings;

import jtable.row.JtsTableLayout;

public class PortfolioFactory {
    public static PortfolioTable createPortfolio(IContentProvider provider, RowFilter filter, AccountType2 accountType, PortfolioType type) {
        UISettings settings = AppContext.getInstance().getSettings().getUISettings();
        JtsTableLayout layout = type == PortfolioType.FX ? settings.getFxPortfolioLayout() : settings.getPortfolioLayout();
        PortfolioTableModel model = new PortfolioTableModel(layout.getColumns(), accountType, type, filter);
        return new PortfolioTable(provider, layout, model, accountType.getHandler(), type, model.getSorter());
    }

    public static PortfolioLayout createLayout(PortfolioType type) {
        // The constructor flag is true only for FX layouts.
        PortfolioLayout layout = new PortfolioLayout(type == PortfolioType.FX);
        // Columns are added in this order; the expand/collapse column exists only in standard
        // layouts and pending cash only outside FX, and both start hidden.
        if (type == PortfolioType.STANDARD) {
            ExpandCollapseColumn expandColumn = new ExpandCollapseColumn();
            expandColumn.setShown(false);
            layout.add(expandColumn);
        }

        layout.add(new DescriptionColumn());
        layout.add(new ExchangeColumn());
        layout.add(new PositionColumn());
        if (type != PortfolioType.FX) {
            PendingCashColumn cashColumn = new PendingCashColumn();
            cashColumn.setShown(false);
            layout.add(cashColumn);
        }

        layout.add(new CurrencyColumn());
        layout.add(new MarketValueColumn());
        layout.add(new MarketPriceColumn());
        layout.add(new AverageCostColumn());
        layout.add(new UnrealizedPNLColumn());
        layout.add(new RealizedPNLColumn());
        layout.add(new LastLiquadateColumn());
        return layout;
    }
}
