package trader.option.gui;

import javax.swing.JFrame;

import jcolumn.Columns;

import pelbetec.HotkeyMgr;

import trader.common.hotkey.HotkeyHandler;
import trader.common.quote.QuotePanel;
import trader.common.quote.QuoteTable;
import trader.common.quote.UnderlyingTable;
import trader.configuration.data.TraderConfig;
import trader.option.OptionTraderHotkeyHandler;
import trader.option.OptionContext;
import trader.order.OrderSource2;

/**
 * The quote part of an option trader page: the table of the underlyings whose chains the page
 * trades (getUnderlying) over its row model (getQuotes), with the option trader's hotkeys.
 */
public class OptionLayout extends QuotePanel {

    private final Hotkeys hotkeys;

    OptionLayout(OptionPanel panel, TraderConfig config) {
        this(panel, config, new Hotkeys(panel, config));
    }

    private OptionLayout(OptionPanel panel, TraderConfig config, Hotkeys hotkeys) {
        super(panel.getTradingContext(), panel, config, null, hotkeys);
        this.hotkeys = hotkeys;
    }

    /** The hotkeys of the page, which give the option context the option hotkeys work on. */
    public HotkeyHandler getHotkeys() {
        return hotkeys;
    }

    /** The table of the underlyings. */
    public UnderlyingTable getUnderlying() {
        return getQuoteGrid();
    }

    /** The rows of the underlyings. */
    public QuoteTable getQuotes() {
        return getQuoteModel();
    }

    /**
     * The hotkeys of the option trader's quote table: its orders are tagged OPT_TRADER, the keys
     * are those of the window, and the combo hotkeys work on the page's option context.
     */
    static class Hotkeys extends HotkeyHandler implements OptionTraderHotkeyHandler {
        private final OptionPanel panel;
        private final TraderConfig config;

        Hotkeys(OptionPanel panel, TraderConfig config) {
            super(panel.getTradingContext(), OrderSource2.OPT_TRADER);
            this.panel = panel;
            this.config = config;
        }

        public JFrame getFrame() {
            return panel.getParentComponent();
        }

        public void refresh() {
            panel.refreshView();
        }

        public HotkeyMgr getHotkeyMgr() {
            return panel.getHotkeyContext();
        }

        public Columns getColumns() {
            return config.getColumns();
        }

        public OptionContext getOptionContext() {
            return panel;
        }

        /**
         * The orders made from the chains stand on the main window's current page, under their
         * option's row, for the user to transmit; the page then shows their status.
         */
        protected jclient.OrderData getPage() {
            return getContext().getCurrentPage();
        }
    }
}
