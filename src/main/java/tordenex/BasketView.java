package tordenex;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

import jalrotor.AccountType2;
import jalrotor.RowFilter;
import jalrotor.portfolio.PortfolioFactory;
import jalrotor.portfolio.PortfolioType;

import brabeto.ExpandRequest;

import trader.common.data.table.OrderRow;

/**
 * The content of a basket trader's window: the basket controls with the trader's index controls
 * below them at the top, and under them the basket's lines to the left of the table of the
 * basket's orders, and the basket's summary below them (its lines, the executions of its orders,
 * the portfolio and the positions in the basket's contracts). The lines keep their width when the
 * window is resized.
 */
class BasketView extends JPanel
{
    private static final long serialVersionUID = 1L;

    /** The size the basket's lines take */
    private static final Dimension LINES_SIZE = new Dimension(220, 300);

    BasketView(AbstractBasketTrader trader, JComponent indexControls, JComponent orders)
    {
        super(new BorderLayout());
        BasketEditPanel editor = new BasketEditPanel();
        JPanel top = new JPanel(new BorderLayout());
        top.add(new BasketControlPanel(trader, editor), BorderLayout.NORTH);
        top.add(indexControls, BorderLayout.CENTER);
        FixedSizePanel lines = new FixedSizePanel(this, LINES_SIZE);
        lines.setLayout(new BorderLayout());
        lines.add(editor, BorderLayout.CENTER);
        add(top, BorderLayout.NORTH);
        BasketSummaryPanel summary = new BasketSummaryPanel(BasketEditPanel.getTable(editor), BasketExecTable.create(trader),
            PortfolioFactory.createPortfolio(trader, RowFilter.ACCEPT_ALL, AccountType2.DEFAULT, PortfolioType.STANDARD),
            PortfolioFactory.createPortfolio(trader, new BasketPositions(trader), AccountType2.DEFAULT, PortfolioType.STANDARD));
        JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, lines, orders), summary);
        split.setResizeWeight(0.6);
        add(split, BorderLayout.CENTER);
    }

    /** The positions in the contracts of the basket's orders */
    private static class BasketPositions extends RowFilter
    {
        private final AbstractBasketTrader trader;

        BasketPositions(AbstractBasketTrader trader)
        {
            this.trader = trader;
        }

        public boolean accepts(ExpandRequest request)
        {
            for (Iterator it = AbstractBasketTrader.getEntries(trader).iterator(); it.hasNext();)
            {
                if (((OrderRow) it.next()).getSecurity().getConid() == request.getConid())
                    return true;
            }
            return false;
        }
    }
}
