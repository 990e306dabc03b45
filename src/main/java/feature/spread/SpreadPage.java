package feature.spread;

import java.awt.BorderLayout;

import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import belvalio.DefaultContent;
import belvalio.IContentProvider;
import belvalio.PanelRegistry;
import belvalio.TagRegistry;
import belvalio.SpreadFlavor;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.OrderData;

import jcolumn.Columns;

import pelbetec.HotkeyMgr;
import pelbetec.HotkeyTarget;

import jutils.AdjustmentSettings;

import feature.spread.chain.ChainGrid;
import feature.spread.chain.ChainPanel;

import pelbetec.selection.HotkeyContext;
import pelbetec.selection.SelectionModel;
import pelbetec.selection.SelectionProvider;
import pelbetec.selection.SelectionProviderSource;
import pelbetec.selection.SingleTableSelectionProvider;

import trader.common.TabInfo;
import trader.common.TabKind;
import trader.common.hotkey.HotkeyHandler;
import trader.common.quote.QuotePanel;
import trader.common.tag.Tags;
import trader.order.OrderSource2;
import trader.order.entry.OrderTicketConfig;
import trader.tab.ComponentPage;
import trader.tab.Page;
import trader.tab.PageView;
import trader.tab.TabFrame;

/**
 * The spread trader tab: the spreads of one flavor on one contract (Instrument2.NONE for none).
 * Its hotkeys work in the spread trader's context. The tab factory opens one per flavor and base
 * symbol and brings an open one to the front (matches).
 */
public class SpreadPage extends Page {

    public static final TabKind SPREAD_TRADER = new TabKind("SpreadTrader");

    private final SpreadFlavor flavor;
    private final Instrument2 instrument;
    private final View view = new View();
    private final ComponentPage content;
    private final HotkeyHandler hotkeys;

    /**
     * @param context the session; null for the current one
     */
    public SpreadPage(AppContext context, SpreadFlavor flavor, Instrument2 instrument) {
        super(context != null ? context : AppContext.getInstance(), new DefaultContent());
        this.flavor = flavor == null ? SpreadFlavor.DEFAULT : flavor;
        this.instrument = instrument == null ? Instrument2.NONE : instrument;
        this.content = new ComponentPage(this.instrument, view);
        this.hotkeys = new Hotkeys(getAppContext());
        view.caption.setText(this.flavor == SpreadFlavor.FUTURES_SPREADS
            ? Tags.FUTURES_SPREADS.getText() : Tags.OPTIONS_SPREADS.getText());
    }

    public SpreadFlavor getFlavor() {
        return flavor;
    }

    public Instrument2 getInstrument() {
        return instrument;
    }

    /**
     * True when the page trades spreads of the flavor on the contract's base symbol, as
     * SpreadController.matchesFlavor decides for its strategy.
     */
    public boolean matches(SpreadFlavor flavor, Instrument2 instrument) {
        return this.flavor == flavor
            && AdjustmentSettings.isEqual(getBaseName(), AdjustmentSettings.asString(
                instrument == null ? null : instrument.getBaseSymbol()));
    }

    private String getBaseName() {
        return AdjustmentSettings.asString(instrument.getBaseSymbol());
    }

    @Override
    public boolean containsInstrument(Instrument2 instrument) {
        return instrument != null && instrument == this.instrument;
    }

    @Override
    public String getKey() {
        return SPREAD_TRADER.getName();
    }

    @Override
    public OrderData getPageContent() {
        return content;
    }

    @Override
    public TabInfo getTabInfo() {
        return SPREAD_TRADER;
    }

    /**
     * The title text followed by " - " and the base symbol, or the title text alone when there is
     * no symbol (the form SpreadController.getTitle gives).
     */
    @Override
    public String getTitle() {
        String base = getBaseName();
        return Tags.SPREAD_TITLE.getText() + (AdjustmentSettings.isNotEmpty(base) ? " - " + base : "");
    }

    @Override
    public PageView getView() {
        return getSpreadView();
    }

    @Override
    public HotkeyHandler getHotkeyHandler() {
        return hotkeys;
    }

    @Override
    public void refresh(boolean async) {
        view.repaint();
    }

    @Override
    public void onClose(TabFrame parent) {
        super.onClose(parent);
        content.close();
    }

    /**
     * The spread view of the tab, made on first use: its context (with the settings of the
     * session's order ticket, through which the orders of its grid go) and its chain panel, which
     * shows the rows of the context's strategy.
     */
    private synchronized View getSpreadView() {
        if (spreadContext == null) {
            OrderTicketConfig config = new OrderTicketConfig() {
                /** The keys of the grid (Ctrl+B, Ctrl+S) are the tab's hotkeys, as its clicks. */
                @Override
                protected HotkeyMgr createHotkeyMgr() {
                    return hotkeys.getHotkeyMgr();
                }
            };
            config.initialize(getAppContext());
            // the grid of the spreads shows the columns of the mini set: contract, bid, last, ask...
            jcolumn.Layout columns = jcolumn.ColumnCodec.MINI.createLayout();
            config.getLayout().setColumns(columns.getColumns());
            config.getLayout().setOrderColumns(columns.getOrderColumns());
            config.getLayout().initialize(getAppContext());
            spreadContext = new SpreadContext(getAppContext(), flavor, instrument, view, config, hotkeys);
            spreadContext.setView(view);
            view.chains = new ChainPanel(view, spreadContext);
            view.add(view.chains, BorderLayout.CENTER);
            spreadContext.getController();
        }
        return view;
    }

    private SpreadContext spreadContext;

    /** The context of the tab's spread view. */
    public SpreadContext getSpreadContext() {
        getSpreadView();
        return spreadContext;
    }

    /** The component that shows the tab: the flavor of the spreads above the spread panels. */
    private final class View extends JPanel implements PageView, SpreadView, IContentProvider, SelectionProviderSource, HotkeyTarget {
        final JLabel caption = new JLabel();
        ChainPanel chains;
        private final Map settings = new HashMap();
        private final PanelRegistry panels = new PanelRegistry();
        private final TagRegistry tags = new TagRegistry();

        View() {
            super(new BorderLayout());
            add(caption, BorderLayout.NORTH);
        }

        /** The spreads are shown in the chain panel's grid; the view has no quote panel of its own. */
        public QuotePanel getQuotePanel() {
            return null;
        }

        public ChainPanel getChainPanel() {
            return chains;
        }

        public JComponent getRoot() {
            return this;
        }

        public JComponent getControls() {
            return caption;
        }

        public Map getSettingsStore() {
            return settings;
        }

        public PanelRegistry getPanelRegistry() {
            return panels;
        }

        public TagRegistry getTagRegistry() {
            return tags;
        }

        /** The actions of the tab's grid work with the tab's hotkeys. */
        public HotkeyHandler getHotkeyHandler() {
            return hotkeys;
        }

        private SelectionModel selection;
        private SelectionProvider selectionGrid;

        /**
         * The selection the tab's actions work on: the rows selected in the grid of its current
         * strategy; null while there is no grid.
         */
        public synchronized SelectionModel getProvider() {
            SelectionProvider grid = chains == null ? null : findGrid(chains);
            if (grid != selectionGrid) {
                if (selection instanceof SingleTableSelectionProvider) {
                    ((SingleTableSelectionProvider) selection).dispose();
                }
                selectionGrid = grid;
                selection = grid == null ? null : new SingleTableSelectionProvider(grid, hotkeys, HotkeyContext.SPREAD);
            }
            return selection;
        }

        private SelectionProvider findGrid(java.awt.Container container) {
            for (int i = 0; i < container.getComponentCount(); i++) {
                java.awt.Component component = container.getComponent(i);
                SelectionProvider grid = component instanceof ChainGrid ? (ChainGrid) component
                    : component instanceof java.awt.Container ? findGrid((java.awt.Container) component) : null;
                if (grid != null) {
                    return grid;
                }
            }
            return null;
        }
    }

    /** The hotkeys of the tab, which the hotkey contexts map to the spread trader's. */
    private static final class Hotkeys extends HotkeyHandler implements SpreadHotkeyHandler {
        private final Columns columns = new Columns();

        Hotkeys(AppContext context) {
            super(context, OrderSource2.SPREAD_TRADER);
        }

        @Override
        public JFrame getFrame() {
            return AppContext.getMainFrame();
        }

        /** Nothing of its own is shown, so nothing is refreshed. */
        @Override
        public void refresh() {
        }

        /** The spread trader works with the hotkeys of the main window, as the option trader. */
        @Override
        public HotkeyMgr getHotkeyMgr() {
            return getContext().getHotkeyManager();
        }

        @Override
        public Columns getColumns() {
            return columns;
        }

        /**
         * The orders made from the grid stand on the main window's current page, under their
         * spread's row, for the user to transmit; the page then shows their status.
         */
        @Override
        protected OrderData getPage() {
            return getContext().getCurrentPage();
        }
    }
}
