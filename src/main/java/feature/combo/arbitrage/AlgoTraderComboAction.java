/*
 * Hands a priced combo to the algo trader. It reuses the active algo tab when that tab's control
 * panel is running; otherwise it builds a new tab from default content. Either way, the combo
 * instrument and the order creator go to the tab, the tab's control panel is started, and the tab
 * frame is shown.
 */
package feature.combo.arbitrage;

import feature.algotrader.AlgoContent;
import feature.algotrader.AlgoTab;

import jclient.Instrument2;
import jclient.OrderCreator;

import trader.tab.Page;
import trader.tab.TabFrame;

class AlgoTraderComboAction extends ComboAction {
    @Override
    protected void execute(OrderCreator orderCreator, ComboArbitrageOrder order) {
        int i = flag;
        order.getCallback().enableButtons();
        TabFrame tabFrame = getClient().getTabManager().getFrame(AlgoTab.class, true);
        Page activePage = tabFrame.getActivePage();
        AlgoTab algoTab = null;
        Instrument2 instrument = order.getOrder();
        // reuse the active algo tab when it is running
        reuse:
        {
            if (i == 0) {
                if (activePage == null) {
                    break reuse;
                }
                if (!(activePage instanceof AlgoTab)) {
                    break reuse;
                }
            }
            // With flag 0, this point is reached only when the active page is an AlgoTab, so the
            // cast holds. An idle tab is left alone and algoTab stays null.
            AlgoTab pageTab = (AlgoTab) activePage;
            if (i != 0 || pageTab.getControlPanel().getStatus().isRunning()) {
                algoTab = pageTab;
                algoTab.getContent2().setContractAndOrder(instrument, orderCreator);
                algoTab.attachClient(instrument);
            }
        }
        if (i == 0) {
            if (algoTab == null) {
                AlgoContent algoContent = AlgoContent.createDefault();
                algoContent.setContractAndOrder(instrument, orderCreator);
                algoTab = new AlgoTab(algoContent, null, instrument);
            }
        }
        // With flag 0, algoTab is never null here: it is either the running tab reused above or
        // the one just created.
        algoTab.getControlPanel().start();
        tabFrame.showPage(algoTab);
        tabFrame.setVisible(true);
    }
}
