package trader.option.gui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.UpdateContext;

import jfix.FundUpdateRequest;
import jfix.InstrumentType;

import jalrorio.proxy.ProxyBase;

import belvalio.IContentProvider;
import belvalio.OptionTraderContent;
import belvalio.PanelRegistry;
import belvalio.TagRegistry;

import pelbetec.HotkeyMgr;
import pelbetec.HotkeyTarget;
import pelbetec.selection.HotkeyContext;
import pelbetec.selection.QuoteSelectionProvider;
import pelbetec.selection.SelectionModel;

import trader.option.OptionContext;
import trader.option.OptionOrderDefaults;
import trader.common.hotkey.HotkeyHandler;
import trader.option.action.ChainHotkeyTarget;
import trader.option.action.OptionSpreadsActions;
import trader.option.action.OptionTraderCloseAction;
import trader.option.action.OptionTraderConfigAction;
import trader.option.action.OptionTraderNewTabAction;
import trader.option.action.ToggleVolatilityAction;
import trader.option.data.OptionChainStore;
import trader.option.data.OptionChainTableModel;
import trader.option.logic.OptionActions;
import trader.option.logic.OptionProxy;
import trader.tab.PageView;

/**
 * The panel of the option trader page: the option chains on the underlying, one row each, and
 * with the volatility of each chain while the content shows volatility, beside the table of the
 * strikes loaded from them (OptionActions). It is the option context that the window's actions
 * work on.
 */
public class OptionPanel extends JPanel implements OptionContext, PageView, ChainHotkeyTarget, IContentProvider, HotkeyTarget, pelbetec.selection.SelectionProviderSource {
    private final OptionView view;
    private final OptionTraderContent content;
    private final OptionChainStore store = new OptionChainStore(Instrument2.NONE);
    private final DefaultListModel chainList = new DefaultListModel();
    private final JList chainView = new JList(chainList);
    private ProxyBase filter;
    private final OptionOrderDefaults orderDefaults = new OptionOrderDefaults(this);
    private final OptionTableView tableView = new OptionTableView(new OptionChainTableModel());
    private final OptionActions actions;
    private JToolBar toolBar;
    private final Map settingsStore = new HashMap();
    private final PanelRegistry panelRegistry = new PanelRegistry();
    private final TagRegistry tagRegistry = new TagRegistry();
    /** Set while the list is filled again, so its selection events do not reach the store. */
    private boolean refreshing;

    OptionPanel(OptionView view, OptionTraderContent content) {
        super(new BorderLayout());
        this.view = view;
        this.content = content;
        chainView.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        chainView.setCellRenderer(new ChainRenderer());
        // the chain the user picks in the list is the selected chain of the store
        chainView.addListSelectionListener(e -> {
            if (!refreshing && !e.getValueIsAdjusting()) {
                store.select((Instrument2) chainView.getSelectedValue());
                getActions().updateActionStates();
            }
        });
        add(new JScrollPane(chainView), BorderLayout.WEST);
        add(new JScrollPane(tableView), BorderLayout.CENTER);
        // a click on a chain row's cell runs the hotkey bound to it: a bid or ask makes an order
        tableView.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent e) {
                getHotkeyHandler().handleMouseClick(e);
            }

            public void mousePressed(java.awt.event.MouseEvent e) {
                showPopup(e);
            }

            public void mouseReleased(java.awt.event.MouseEvent e) {
                showPopup(e);
            }
        });
        actions = new OptionActions(this);
        actions.updateActionStates();
    }

    private jclient.popup.TradePopupMenu popup;

    /**
     * A popup trigger on a chain row selects it and shows the trade popup of the page's quote
     * table for it (its order menu opens a ticket for the row's option).
     */
    private void showPopup(java.awt.event.MouseEvent e) {
        int row = tableView.rowAtPoint(e.getPoint());
        if (!e.isPopupTrigger() || row < 0) {
            return;
        }
        tableView.setRowSelectionInterval(row, row);
        if (popup == null) {
            popup = jclient.popup.TradePopupMenu.create(tableView, getHotkeyHandler(), pelbetec.selection.HotkeyContext.optionTraderQuoteTable);
        }
        popup.show(e);
    }

    // ---- OptionContext

    public OptionChainStore getStore() {
        return store;
    }

    /** The frame that holds the page; null while the page is in none. */
    public UpdateContext getWindow() {
        return view.getFrame();
    }

    public trader.option.OptionPanel getTabs() {
        return view.getFrame() instanceof trader.option.OptionPanel ? (trader.option.OptionPanel) view.getFrame() : null;
    }

    public JFrame getParentComponent() {
        return view.getFrame();
    }

    /** Combo requests of the window resolve through an option proxy of this context. */
    public synchronized ProxyBase getFilter() {
        if (filter == null) {
            filter = new OptionProxy(this);
        }
        return filter;
    }

    /** The hotkey handler of the page's option hotkeys: that of its quote part. */
    public HotkeyHandler getHotkeyHandler() {
        return view.getLayout().getHotkeys();
    }

    private pelbetec.selection.SelectionModel selection;

    /** The hotkeys of the page act on the selected row of the chain table. */
    public synchronized pelbetec.selection.SelectionModel getProvider() {
        if (selection == null) {
            selection = new pelbetec.selection.SingleTableSelectionProvider(tableView, getHotkeyHandler(), null);
        }
        return selection;
    }

    /** The option trader works with the hotkeys of the main window. */
    public HotkeyMgr getHotkeyContext() {
        return AppContext.getInstance().getHotkeyManager();
    }

    public OptionTraderContent getContent() {
        return content;
    }

    public OptionView getView() {
        return view;
    }

    public OptionTableView getTableView() {
        return tableView;
    }

    /** The session of the page. */
    public AppContext getTradingContext() {
        return view.getAppContext();
    }

    /** The actions on the chains of the page: load, query, remove and clear. */
    public OptionActions getActions() {
        return actions;
    }

    /**
     * The toolbar of the page, made when first asked: the window's actions (new tab, close,
     * configure, volatility, spreads), then a button for each action on its chains.
     */
    public synchronized JToolBar getToolBar() {
        if (toolBar == null) {
            toolBar = new JToolBar();
            toolBar.setFloatable(false);
            HotkeyMgr keys = getHotkeyContext();
            toolBar.add(OptionTraderNewTabAction.createAction(keys, this).createButton());
            toolBar.add(OptionTraderCloseAction.createAction(keys, this).createButton());
            toolBar.add(OptionTraderConfigAction.createAction(keys, this).createButton());
            toolBar.add(ToggleVolatilityAction.createAction(keys, this).createButton());
            toolBar.add(OptionSpreadsActions.createAction(keys).createButton());
            toolBar.addSeparator();
            toolBar.add(actions.getLoadAction().createButton());
            toolBar.add(actions.getQueryAction().createButton());
            toolBar.add(actions.getDeleteAction().createButton());
            toolBar.add(actions.getClearAction().createButton());
        }
        return toolBar;
    }

    public OptionOrderDefaults getOrderDefaults() {
        return orderDefaults;
    }

    /** Active while the page is the active one and has a known underlying. */
    public boolean isActive() {
        return view.isActive() && store.isValid();
    }

    /** Lists the chains of the store again, keeping the selected chain selected. */
    public void refreshView() {
        refreshing = true;
        try {
            chainList.clear();
            for (Iterator it = store.getChains().iterator(); it.hasNext();) {
                chainList.addElement(it.next());
            }
            if (store.getSelected() != null) {
                chainView.setSelectedValue(store.getSelected(), false);
            }
        } finally {
            refreshing = false;
        }
        actions.updateActionStates();
        repaint();
    }

    public void addUnderlying() {
        Instrument2 underlying = store.getUnderlying();
        if (!store.isValid() || store.getChains().contains(underlying)) {
            return;
        }
        List chains = new ArrayList(store.getChains());
        chains.add(underlying);
        store.replaceChains(chains);
        store.select(underlying);
        refreshView();
    }

    public void deleteUnderlying() {
        Instrument2 selected = store.getSelected();
        if (selected == null) {
            return;
        }
        List chains = new ArrayList(store.getChains());
        chains.remove(selected);
        store.replaceChains(chains);
        refreshView();
    }

    /**
     * Asks the server for the options on the underlying (ChainQuery takes the answer in); without
     * a known underlying the chains are only listed again.
     */
    public void query() {
        if (!store.isValid()) {
            refreshView();
            return;
        }
        FundUpdateRequest request = new FundUpdateRequest();
        request.setSymbol(store.getSymbol());
        request.setInstrumentType(InstrumentType.OPTION);
        request.setCurrency(store.getCurrency());
        getTradingContext().send(request, new ChainQuery(this));
    }

    /** The window is its own chain view. */
    public OptionContext getChainView() {
        return this;
    }

    /**
     * The contracts become the chains of the store, empty entries left out. With select the first
     * of them becomes the selected chain; with scroll the list shows it.
     */
    public void update(Instrument2[] contracts, boolean select, boolean scroll) {
        List chains = new ArrayList();
        for (int i = 0; i < contracts.length; i++) {
            if (contracts[i] != null) {
                chains.add(contracts[i]);
            }
        }
        store.replaceChains(chains);
        if (select && !chains.isEmpty()) {
            store.select((Instrument2) chains.get(0));
        }
        refreshView();
        if (scroll && !chains.isEmpty()) {
            chainView.ensureIndexIsVisible(0);
        }
    }

    // ---- IContentProvider: the state of the tables of the page's quote part

    public Map getSettingsStore() {
        return settingsStore;
    }

    public PanelRegistry getPanelRegistry() {
        return panelRegistry;
    }

    public TagRegistry getTagRegistry() {
        return tagRegistry;
    }

    // ---- the page

    /**
     * Makes the instrument the underlying of the window, and keeps it in the content so the
     * window opens on it again; the quote strip shows its quote. The chains of another underlying
     * and their rows are dropped; the underlying's own is listed and selected, for the query of its options.
     */
    public void setUnderlying(Instrument2 instrument) {
        if (instrument == null || instrument == store.getUnderlying()) {
            return;
        }
        volatility.follow(instrument);
        store.setUnderlying(instrument);
        view.getLayout().setInstrument(instrument);
        store.clearChains();
        tableView.getTableModel().reset();
        content.setConidExchangePair(instrument.getConidExchangePair());
        addUnderlying();
        refreshView();
    }

    private QuoteSelectionProvider selectionSource;

    /**
     * The selection that tools following the option trader read: the page's own, which falls back
     * to the underlying's quote table when nothing is selected.
     */
    public synchronized SelectionModel getOptionSelectionSource() {
        if (selectionSource == null) {
            HotkeyHandler hotkeys = getHotkeyHandler();
            selectionSource = new QuoteSelectionProvider(hotkeys, HotkeyContext.fromHotkey(hotkeys));
            selectionSource.addTable(view.getLayout().getUnderlying());
        }
        return selectionSource;
    }

    public void addNotify() {
        super.addNotify();
        volatility.attach();
    }

    public void removeNotify() {
        volatility.detach();
        super.removeNotify();
    }

    private final UnderlyingVolatility volatility = new UnderlyingVolatility();

    /**
     * The implied volatility of the options of the page's underlying (its generic tick 106), kept
     * subscribed while it is the underlying; each change draws the chains again.
     */
    private class UnderlyingVolatility implements jclient.PageSource, jclient.Updatable {
        private Instrument2 underlying;
        private boolean attached;

        void follow(Instrument2 instrument) {
            detach();
            underlying = instrument;
            attach();
        }

        void attach() {
            if (underlying == null || attached) {
                return;
            }
            underlying.getGenericTicks().subscribe(torlerel.TorleRelRegistry.IMPLIED_VOLATILITY_TICK, this);
            underlying.addListener(this, 9);
            attached = true;
            AppContext.getInstance().flushSubscriptions();
        }

        void detach() {
            if (!attached) {
                return;
            }
            underlying.getGenericTicks().unsubscribe(torlerel.TorleRelRegistry.IMPLIED_VOLATILITY_TICK, this);
            underlying.removeListener(this);
            attached = false;
            AppContext.getInstance().flushSubscriptions();
        }

        public void update2(jclient.ObserverRegistry registry) {
            if (content.isVolatilityShown()) {
                javax.swing.SwingUtilities.invokeLater(() -> onVolatilityToggle());
            }
        }
    }

    /**
     * The content's volatility flag changed: the rows are measured and drawn again with or without
     * it, the list as wide as they are.
     */
    public void onVolatilityToggle() {
        for (int i = 0; i < chainList.size(); i++) {
            chainList.set(i, chainList.get(i));
        }
        revalidate();
        repaint();
    }

    /**
     * Draws a chain by its name, followed by the implied volatility of the underlying's options
     * while the content shows volatility and the market data has one.
     */
    private class ChainRenderer extends DefaultListCellRenderer {
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean selected,
                boolean focused) {
            String text = value == null ? "" : value.toString();
            if (value instanceof Instrument2 && content.isVolatilityShown() && store.getUnderlying() != null) {
                Double volatility = store.getUnderlying().getVolatilityData();
                if (volatility != null) {
                    text = text + "  " + jclient.Formats.formatValue(volatility.doubleValue(), false);
                }
            }
            return super.getListCellRendererComponent(list, text, index, selected, focused);
        }
    }
}
