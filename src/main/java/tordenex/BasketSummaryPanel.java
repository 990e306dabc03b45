/*
 * Builds the basket summary view, with a summary table above a tabbed pane of executions,
 * portfolio and trades tables. The summary table is created by the basket table and held in a
 * scroll area pinned to 75 pixels high. The portfolio tab is added only when a portfolio table is
 * given. The trades tab is added at once when the trades table has rows; if it is empty, a model
 * listener is attached instead so the tab can appear later.
 */
package tordenex;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import jalrotor.portfolio.PortfolioTable;
import talrenex.ExecTable;
import veldaren.plaf.Styles;
import trader.common.Borders;
import trader.common.tag.Tags;

public class BasketSummaryPanel extends JPanel
{

     public BasketSummaryPanel(BasketTable basketTable, ExecTable executionTable,
                               PortfolioTable portfolioTable,
                               PortfolioTable tradesTable)
     {
         this.basketTable = basketTable;
         this.executionTable = executionTable;
         this.portfolioTable = portfolioTable;
         this.tradesTable = tradesTable;

         SummaryTable summaryTable = this.basketTable.createSummaryTable();
         JScrollPane summaryScrollPane = new JScrollPane(summaryTable);
         // The height is fixed at 75 pixels for both the minimum and preferred size; the zero
         // width leaves horizontal sizing to the parent layouts.
         summaryScrollPane.setMinimumSize(new Dimension(0, 75));
         summaryScrollPane.setPreferredSize(new Dimension(0, 75));
         JPanel summaryPanel = new JPanel();
         summaryPanel.setLayout(new BorderLayout());
         summaryPanel.add(summaryScrollPane, "Center");

         JTabbedPane tabbedPane = new JTabbedPane(); 
         tabbedPane.addTab(Tags.EXECUTIONS.getText(), new JScrollPane(this.executionTable));
         // tabPanel starts as this panel only so that the cast can read portfolioTable; while
         // suppressChecks is off it is then replaced by a fresh panel that holds the tabs.
         JPanel tabPanel = this;
         if (!BasketException.suppressChecks)
         {
             if (((BasketSummaryPanel) tabPanel).portfolioTable != null)
                 tabbedPane.addTab(Tags.PORTFOLIO.getText(), new JScrollPane(this.portfolioTable));
             tabPanel = new JPanel();
         }
         tabPanel.setLayout(new BorderLayout());
         tabPanel.add(tabbedPane, "Center");

         // position the panel elements
         JPanel contentPanel = new JPanel();
         // Axis 1 is BoxLayout.Y_AXIS, so the summary is stacked above the tabs.
         contentPanel.setLayout(new BoxLayout(contentPanel, 1));
         contentPanel.add(summaryPanel);
         contentPanel.add(tabPanel);
         setLayout(new BorderLayout());
         setBorder(Borders.createTitled("Summary", Styles.TITLE));
         add(contentPanel, "Center");
         
         summaryTable.getResizer().attach(summaryPanel, summaryScrollPane, summaryTable);
         addTradeTabs(tabbedPane);
     }

     /**
      * Adds nothing without a trades table. An empty table gets a TradesTabListener on its model
      * and no tab yet; a table that already has rows gets its Trades tab immediately.
      */
     private void addTradeTabs(JTabbedPane jtabbedpane) 
     {
        boolean e = BasketException.suppressChecks;
        if (!e && tradesTable == null)
            return;
        if (e || tradesTable.getRowCount() == 0)
        {
            // add the tab once the table gets rows
            tradesTable.getModel().addTableModelListener(new TradesTabListener(this, jtabbedpane));
            if (!e)
                return;
        }
        jtabbedpane.addTab(Tags.TRADES.getText(), new JScrollPane(tradesTable));
     }

     /**
      * Static accessor that gives other package code the private trades table.
      */
     static PortfolioTable getTradesTable(BasketSummaryPanel panel)
     {
         return panel.tradesTable;
     }

     private final BasketTable basketTable;
     private final ExecTable executionTable;
     private final PortfolioTable portfolioTable;
     private final PortfolioTable tradesTable;
}
