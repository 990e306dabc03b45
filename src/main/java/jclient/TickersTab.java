/*
 * Lays out the tickers tab: a bottom panel holding the ticker scroll pane, placed under a scale
 * summary in a split pane when the session has one. rebuildTables then shows the ticker pane alone
 * or splits it with an orders panel, by the showOrders flag. buildPanels re-reads the order
 * settings and rebuilds only when that flag changed, then revalidates the tab's panel. A layout
 * observer follows the tab's layout through changeLayout and is removed on dispose, which also
 * closes the orders panel and header listeners.
 */
package jclient;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

import javax.swing.SwingUtilities;

import ji18n.Language;

import belvalio.IContentProvider;

import veldaren.ResizableSplitPane;
import veldaren.plaf.JtsSplitPaneUI;

import jutils.AdjustmentSettings;

import portfolio.OrdersPanel;

public class TickersTab extends BaseTradeTab {

	private OrdersPanel m_orderTable;

	private ResizableSplitPane ordersSplitPane;

	private java.awt.Component tickerPanel;

	private ResizableSplitPane mainSplitPane;

	private javax.swing.JPanel bottomPanel;

	private boolean showOrders;

	private final TabHeaderPanel orderHelper;

    private Observer layoutObserver;

	public TickersTab(trader.tab.BaseTab tabDescriptor) {
		super(tabDescriptor);
		layoutObserver = new TickersLayoutObserver(this);	
		// orderHelper is final and read by buildTickerPanel, so it must be assigned before
		// updateState runs.
		if (AppContext.getInstance().hasTabHeaders()) {
			orderHelper = new TabHeaderPanel(tabDescriptor);
		} else {
			orderHelper = null;
		}
		// showOrders is still false here, so the first rebuildTables shows the ticker pane alone;
		// buildPanels adds the orders split once the settings say so.
		updateState();
	}
	@Override
	public void dispose() {
		if (m_orderTable != null) {
			m_orderTable.close();
		}
		if (orderHelper != null) {
			orderHelper.unregisterListeners();
		}
		// Removes the observer from the current layout so the disposed tab gets no more layout
		// events.
		if (getContentLayout() != null) {
			getContentLayout().removeLayoutObserver(layoutObserver);
		}
		super.dispose();
	}
	@Override
	protected void buildPanels() {
		 //hide the orders according to the property
		if (showOrders != getSession().getOrderSettings().isShown()) {
         
			// Rebuilding happens only on a change of the shown flag; the same value returns at
			// once through the else.
			showOrders = getSession().getOrderSettings().isShown();
			EnterKeyClicker.setOrdersShown(getSession().getOrderSettings().isShown());
			rebuildTables();
			applyLayout(!showOrders);
		} else { return; }
      
		// The registered panel is revalidated only for a selected session that has one.
		if (getSession().isSelected()) {
			trader.tab.TabPanel panel = app().getPanelRegistry().findPanel(getSession());
			if (panel == null)  {
				return;
			} else {
				panel.revalidateLayout();
			}
		} else { return; }
	}
	/**
	 * Moves tickerPanel between bottomPanel and an orders split pane; both panels must already
	 * exist, so buildTickerPanel runs before this.
	 */
	private void rebuildTables() { 
		if (showOrders) {
			// An existing orders panel is reused across rebuilds.
			if (m_orderTable == null) {
				m_orderTable = new OrdersPanel(this.getTabContext(), getSession().getOrderSettings());
			}
			// tickerPanel leaves bottomPanel because the new split pane becomes its parent.
			bottomPanel.remove(tickerPanel);
			if (AdjustmentSettings.isTestMode()) {
				getTable().setName("TickerTable");
				m_orderTable.getTable().setName("OrderTable");
			}
         
			ordersSplitPane = new ResizableSplitPane(this.getTabContext(),
                                                  "SplitOrders",
                                                  0,
                                                  true,
                                                  tickerPanel,
                                                  m_orderTable,
                                                  -1);
			JtsSplitPaneUI.install(ordersSplitPane);
			ordersSplitPane.setCaption(Language.translate("Orders"));
			bottomPanel.add(ordersSplitPane, BorderLayout.CENTER);
			ordersSplitPane.restoreDivider();
			// Posted to the event queue, so it runs after this rebuild and revalidate have
			// finished.
			SwingUtilities.invokeLater(new SplitDividerTask(this));
			bottomPanel.revalidate();
		} else {
			bottomPanel.removeAll();
			if (ordersSplitPane != null) {
				// The divider is saved before the split pane is dropped, so a later restoreDivider
				// can put it back.
				ordersSplitPane.saveDivider();
				ordersSplitPane.removeAll();
				ordersSplitPane = null;
			}
			if (m_orderTable != null) {
				// The orders panel is closed and the session's order table listener cleared, so
				// showing orders again builds a fresh panel.
				m_orderTable.close();
				m_orderTable = null;
            getSession().setOrderTableListener(null);
			}
			bottomPanel.add(tickerPanel, BorderLayout.CENTER);
			bottomPanel.revalidate();
			if (AdjustmentSettings.isTestMode()) {
				getTable().setName("CustomTable");
			}
		}
      
		
		// The active panel's state is saved, then applied again from that saved state after the
		// rebuild.
		if (getTabContext().getActivePanel() != null) {
         getTabContext().getActivePanel().saveState();
				getTabContext().getActivePanel().applyState(getTabContext().getActivePanel().getState());
		}
		
		
	}
	@Override
	protected String getTitleTag() {
		return Language.translate("Tickers");
	}
	@Override
	public void changeLayout(jcolumn.Layout layout) {
      //remove the observer
      if (getContentLayout() != null) {
         // The observer leaves the old layout before super swaps it, then joins the new one.
         getContentLayout().removeLayoutObserver(layoutObserver);
      }
		super.changeLayout(layout);
      //re-add the observer for the new layout
      getContentLayout().addLayoutObserver(layoutObserver);
	}

   private void buildTickerPanel() {
      bottomPanel = new javax.swing.JPanel(new BorderLayout());
      bottomPanel.setBorder(getComponentGroup());
      tickerPanel = createScrollPane();
      // With a scale summary the bottom panel goes below it in the main split; otherwise it fills
      // the tab's center.
      if (mainSplitPane != null) {
         mainSplitPane.setBottomComponent(bottomPanel);    
      } else {
         add(bottomPanel, BorderLayout.CENTER); 
      }
      bottomPanel.add(tickerPanel, BorderLayout.CENTER);
      if (orderHelper != null) {
         orderHelper.refreshVisibility();
         addHeaderPanel(orderHelper);
      }
   }
   
   private void buildScaleSummary() {
      jclient.scale.ScalePanel ppanel = new jclient.scale.ScalePanel();
      ppanel.setBorder(createScaleSummaryTitle());
      ((jclient.scale.ScaleOrderTable) getSession()).setPanel(ppanel);  
      mainSplitPane.setTopComponent(ppanel);

      ((jclient.scale.ScaleOrderTable) getSession()).refreshAll();
   }

	private trader.common.CaptionBorder createScaleSummaryTitle() {
		 List components = new ArrayList();
		 // The list is never filled, so the caption gets an empty component array.
		 return trader.common.CaptionBorder.create("Scale Summary", (java.awt.Component[]) components.toArray(new java.awt.Component[components.size()]), true, true);

	}

   @Override
   protected void updateState() {
      // mainSplitPane is created before buildScaleSummary and buildTickerPanel, which both place
      // components into it; its divider is restored once both halves are set.
      if (getSession().hasScaleSummary()) {
         mainSplitPane = new ResizableSplitPane(this.getTabContext(), "SplitScaleSummary", 0, true, null, null, 200);
         JtsSplitPaneUI.install(mainSplitPane);

         add(mainSplitPane, BorderLayout.CENTER);  

         buildScaleSummary();
         buildTickerPanel();

         mainSplitPane.restoreDivider();  
      } else {
         buildTickerPanel();
      }

      rebuildTables();
   }

   @Override
   public void setContentProvider(IContentProvider contentProvider) {
      // Without a scale summary there is no main split and no divider to save.
      if (mainSplitPane == null) {
         return;
      }
      mainSplitPane.saveDivider();
   }

   static TabHeaderPanel getOrderHelper(TickersTab tab) {
      return tab.orderHelper;
   }

   static ResizableSplitPane getOrdersSplitPane(TickersTab tab) {
      return tab.ordersSplitPane;
   }

	static ResizableSplitPane getOrdersSplit(TickersTab tab) {
		return tab.ordersSplitPane;
	}
}
