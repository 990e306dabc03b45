package trader.option.gui;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.OrderData;

import belvalio.OptionTraderContent;

import ji18n.Language;

import trader.common.TabInfo;
import trader.common.TabKind;
import trader.common.hotkey.HotkeyHandler;
import trader.option.OptionContext;
import trader.option.logic.OptionTransferHandler;
import trader.order.entry.OrderTicketConfig;
import trader.tab.Page;
import trader.tab.PageView;
import trader.tab.TabFrame;

/**
 * The page of the option trader window. It shows the option panel, which is also the option
 * context that the window's actions work on.
 */
public class OptionView extends Page implements ChangeListener {
    /** The kind of tab that option trader pages are saved under. */
    public static final TabInfo KIND = new TabKind("OptionTrader");

    private final OptionPanel panel;
    private OptionLayout layout;

    public OptionView(AppContext context, OptionTraderContent content) {
        super(context, content);
        this.panel = new OptionPanel(this, content);
        // above the chains: the actions on them (inside the page, where the query action finds
        // it) and the underlyings, the one picked in their table being the selected chain
        JPanel top = new JPanel(new BorderLayout());
        top.add(panel.getToolBar(), BorderLayout.NORTH);
        top.add(getLayout(), BorderLayout.CENTER);
        panel.add(top, BorderLayout.NORTH);
        // contracts dropped on the tables become the underlying; chains are dragged out of them
        OptionTransferHandler transfer = new OptionTransferHandler(context);
        panel.getTableView().setTransferHandler(transfer);
        getLayout().getUnderlying().setTransferHandler(transfer);
        getLayout().getUnderlying().getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                if (!e.getValueIsAdjusting() && getLayout().getUnderlying().getSelectedRow() >= 0) {
                    panel.getActions().selectChain();
                }
            }
        });
    }

    public String getKey() {
        return KIND.getName();
    }

    /** The page shows no order rows of its own. */
    public OrderData getPageContent() {
        return null;
    }

    @Override
    public String getTitle() {
        return Language.get("Option_Trader");
    }

    public TabInfo getTabInfo() {
        return KIND;
    }

    /** The window's hotkeys work through the option context, not a handler of the page. */
    public HotkeyHandler getHotkeyHandler() {
        return null;
    }

    public void refresh(boolean async) {
        panel.refreshView();
    }

    /** The option models changed (interest rates or shocks): the page shows its values again. */
    public void stateChanged(ChangeEvent e) {
        refresh(true);
    }

    @Override
    public PageView getView() {
        return panel;
    }

    public OptionPanel getContent() {
        return panel;
    }

    public OptionPanel getPanel() {
        return panel;
    }

    public OptionPanel getComponent() {
        return panel;
    }

    public OptionContext getContext() {
        return panel;
    }

    /**
     * The quote part of the page, made when first asked, with the settings of the session's order
     * ticket, through which the orders of the page go.
     */
    public synchronized OptionLayout getLayout() {
        if (layout == null) {
            OrderTicketConfig config = new OrderTicketConfig();
            config.initialize(getAppContext());
            layout = new OptionLayout(panel, config);
        }
        return layout;
    }

    public void repaint() {
        panel.repaint();
    }

    /**
     * The page closes: the chains of its store go, what follows the store lets go of it, and the
     * quote part lets go of its tables.
     */
    @Override
    public void onClose(TabFrame parent) {
        panel.getStore().release();
        getLayout().dispose();
    }

    /** The actions on the page's chains are enabled while the page is active. */
    @Override
    public void onActivated(boolean active) {
        super.onActivated(active);
        panel.getActions().updateActionStates();
    }

    /** Makes the instrument the underlying whose chains the window shows. */
    public void selectInstrument(Instrument2 instrument) {
        panel.setUnderlying(instrument);
    }
}
