package jclient;

import java.awt.Component;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import pelbetec.HotkeyAction;
import pelbetec.selection.HotkeyContext;
import pelbetec.selection.SelectionBroadcaster;
import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionModel;
import pelbetec.selection.SelectionProvider;

import trader.common.RowFilter;
import trader.common.hotkey.HotkeyHandler;

/**
 * The selection of the session: the items selected in the table or panel the user worked in last.
 * Tables and pages register with the manager; the one that gains the focus becomes the source of
 * the selection, and the selection's listeners hear when the source or its selected rows change.
 */
public class SelectionManager {

    private static final SelectionItem[] NO_ITEMS = new SelectionItem[0];

    private final Selection selection = new Selection();
    private volatile SelectionProvider focused;

    /** The session's selection, which follows the focused source. */
    public SelectionModel getSelection() {
        return selection;
    }

    /**
     * Follows the focus of the component, or of the table of a page. A source that is no
     * selection provider (a page without a table yet) is not followed. The returned registration,
     * once disposed, stops following the source; it no longer gives the selection then.
     */
    public RowFilter register(Object source) {
        Component c = source instanceof Component ? (Component) source
            : source instanceof Session ? ((Session) source).getTable() : null;
        if (!(c instanceof SelectionProvider)) {
            return new Registration(null);
        }
        return new Registration((SelectionProvider) c);
    }

    void setFocused(SelectionProvider provider) {
        if (provider != focused) {
            focused = provider;
            selection.fireSelectionChanged();
        }
    }

    /** The registration of one source; disposing it ends it. */
    private final class Registration extends FocusAdapter implements RowFilter, ListSelectionListener {
        private final SelectionProvider provider;

        Registration(SelectionProvider provider) {
            this.provider = provider;
            if (provider != null) {
                ((Component) provider).addFocusListener(this);
                if (provider instanceof JTable) {
                    ((JTable) provider).getSelectionModel().addListSelectionListener(this);
                }
            }
        }

        @Override
        public void focusGained(FocusEvent e) {
            setFocused(provider);
        }

        public void valueChanged(ListSelectionEvent e) {
            if (!e.getValueIsAdjusting() && provider instanceof CustomTable) {
                // The row selected on a page is the location the user works in (combo actions add there).
                CustomTable table = (CustomTable) provider;
                int row = table.getSelectedRow();
                Locator.activate(row < 0 ? null : new Locator(AppContext.getInstance().getSessionManager()
                    .indexOf(table.page()), table.convertRowIndexToModel(row)));
            }
            if (!e.getValueIsAdjusting() && focused == provider) {
                selection.fireSelectionChanged();
            }
        }

        public void dispose() {
            if (provider == null) {
                return;
            }
            ((Component) provider).removeFocusListener((FocusListener) this);
            if (provider instanceof JTable) {
                ((JTable) provider).getSelectionModel().removeListSelectionListener(this);
            }
            if (focused == provider) {
                setFocused(null);
            }
        }
    }

    /** The session's selection model: the selection of the focused source. */
    private final class Selection extends SelectionBroadcaster {

        public SelectionItem[] getSelections() {
            SelectionProvider p = focused;
            return p == null ? NO_ITEMS : p.getSelections(this);
        }

        public SelectionProvider getFocusedSelectable() {
            return focused;
        }

        /**
         * The context of the focused page's table, as its row popup takes it (a portfolio page's
         * own), or the one its hotkeys give; a non-trading page while nothing is focused.
         */
        public HotkeyContext getSelectionHost() {
            SelectionProvider p = focused;
            if (p instanceof CustomTable) {
                return HotkeyContext.fromPageWithPortfolio(((CustomTable) p).page());
            }
            HotkeyHandler handler = getHotkey();
            return handler == null ? HotkeyContext.nonTradingPage : HotkeyContext.fromHotkey(handler);
        }

        public HotkeyHandler getHotkey() {
            SelectionProvider p = focused;
            return p instanceof Component ? HotkeyAction.getHandler((Component) p) : null;
        }
    }
}
