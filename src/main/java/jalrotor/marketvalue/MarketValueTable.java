/*
 * Swing table for account market values. It is backed by an expandable model that wraps
 * MarketValueModel and keys rows by currency. The settings listener is created in the constructor
 * but attached only in onResume and detached in destroy. The close actions take positions with
 * non-zero cash and pass them to the currency closer after the user confirms.
 */
package jalrotor.marketvalue;

import feature.messages.MessageFlags;
import feature.ui.FoldablePanel;

import jalrotor.AccountType2;
import jalrotor.ColumnPopupMenu;
import jalrotor.CurrencyPosition;
import jalrotor.base.AccountTheme;

import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.table.TableColumnModel;

import jclient.AppContext;

import belvalio.IContentProvider;

import jtable.basic.BasicTableHeader;
import jtable.row.JtsTableLayout;

import jutils.AdjustmentSettings;

import trader.common.buttons.SubscribeButton;
import trader.common.ui.ProfilableColumnTable;

public class MarketValueTable extends ProfilableColumnTable {

    private static final String TABLE_TITLE = "Account Market Value Table";

    /**
     * One handler instance is shared by every market value table this class creates.
     */
    private static final jtable.expandable.ExpandHandler expandHandler = new MarketValueExpandHandler();

    private final JtsTableLayout layout;
    private final belvalio.event.SettingsListener settingsListener;
    public boolean hasClosableRows() {
        return getMarketModel().hasClosableRows();
    }

    public JtsTableLayout getTableLayout() {
        return layout;
    }

    public MarketValueTable(IContentProvider bookKeeper, final jtable.expandable.ExpandableTableModel model, 
    		JtsTableLayout layout, String columnProfile, AccountType2 vat) {
        // Columns come from the expandable model's definition. Sorting is turned off below, so
        // rows keep the order MarketValueModel maintains.
        super(model, model.getDefinition().getColumns(), bookKeeper, jalrotor.base.AccountViewPanel.viewKey(TABLE_TITLE, vat), (int[]) null);
        this.layout = layout;
        model.attach(new jtable.expandable.TableModelBridge(this));
        getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
        setForeground(AccountTheme.FOREGROUND);
        setBackground(AccountTheme.BACKGROUND);
        setSortingEnabled(false);
        // The layout holds this table until destroy unregisters it.
        layout.register(this);

        getTableHeader().addMouseListener(new ColumnPopupMenu(this, layout, getContext().getColumnConfigurator(), columnProfile));
        getTableHeader().setReorderingAllowed(false);

        SubscribeButton.install(this);

        getExpandableModel().getColumnBinder().addListener(new MarketValueExpansionListener(this));
        // onResume adds this listener to the settings event source; until then it receives no
        // events.
        this.settingsListener = new MarketValueSettingsListener(this);
        // Preferred and viewport sizes start at the minimum size; resizeToContent later sets the
        // height from the row count.
        setPreferredSize(getMinimumSize());
        setPreferredScrollableViewportSize(getMinimumSize());
    }

    @Override
    protected BasicTableHeader createTableHeader() {
        return new MarketValueTableHeader(this);
    }

    @Override
    public void setColumnModel(TableColumnModel columnModel) {
        // Each new column model is rebound to the column binder; the null check skips this while
        // no expandable model is set.
        super.setColumnModel(columnModel);
        if (getExpandableModel() != null)
            getExpandableModel().getColumnBinder().bind(this);
    }
    public static jtable.expandable.ExpandableTableModel createExpandableModel(IContentProvider bookkeeper, MarketValueModel tm, AccountType2 vat) {
        // The model name is the per-account view key plus "ExpModel".
        return new MarketValueExpandableModel(bookkeeper,
                jalrotor.base.AccountViewPanel.viewKey(TABLE_TITLE, vat) + "ExpModel",
                expandHandler, tm, new CurrencyRowKeyProvider());
    }

    public jtable.expandable.ExpandableTableModel getExpandableModel() {
        return (jtable.expandable.ExpandableTableModel) getModel();
    }
     public MarketValueModel getMarketModel() {
        return (MarketValueModel) getExpandableModel().getInnerModel();
    }

    @Override
    public void destroy() {
        final AppContext cm = AppContext.instance();
        cm.getSettings().getEventSource().removeListener(settingsListener);
        layout.unregister(this);
        super.destroy();
    }

    @Override
    public String getToolTipText(MouseEvent e) {
        // Only events that AccountViewPanel accepts as tooltip events get a tooltip; all others
        // get null.
        if (!jalrotor.base.AccountViewPanel.isTooltipEvent(e))
            return null;
        return super.getToolTipText(e);
    }

    public CurrencyPosition getSelectedAccount() {
        int r = getSelectedRow();
        // The view row is mapped to its position through the expandable model's item at column 0;
        // with no selection the method returns null.
        if (r != -1)
            return (CurrencyPosition) getExpandableModel().getRowItem(r, 0);
        return null;
    }

    public void onCloseCurrencyPosition() {
        CurrencyPosition account = getSelectedAccount();
        if (account == null)
            return;
        // Only a selected row with non-zero cash goes to the closer, and only after the user
        // confirms a message filled with the currency, the base currency and the currency again.
        // Any other row is just logged.
        if (account.hasNonZeroCashValue()) {
            String base = getContext().getUser().getBaseCurrency();
            String cur = account.getCurrency();
            String msgText = MessageFlags.CLOSE_CURRENCY_POSITION.getMessage().fill(new String[]{cur, base, cur});
            if (MessageFlags.CLOSE_CURRENCY_POSITION.confirm(msgText))
                getContext().getCurrencyCloser()
                        .closePosition((JFrame) SwingUtilities.getAncestorOfClass(JFrame.class, this), account);
        } else {
            AdjustmentSettings.logInfo("this row can't be closed [" + account + "]");
        }
    }

    public void onCloseAllNonBaseCurrencies() {
        // A LinkedHashSet keeps the rows in order and drops duplicate positions.
        Set<CurrencyPosition> aList = new LinkedHashSet<CurrencyPosition>();
        // The loop uses MarketValueModel.getRowCount, so with rows [USD, BASE] only the USD row is
        // examined.
        for (int i = 0; i < getMarketModel().getRowCount(); i++) {
            CurrencyPosition acct = getMarketModel().getAccountAt(i);
            if (acct.hasNonZeroCashValue()) {
                aList.add(acct);
            }
        }

        CurrencyPosition[] accounts = aList.toArray(new CurrencyPosition[0]);
        // With nothing collected, the method logs instead of prompting; otherwise one confirmation
        // covers every collected position.
        if (accounts.length > 0) {
            String base = getContext().getUser().getBaseCurrency();
            String msgText = MessageFlags.CLOSE_ALL_NON_BASE.getMessage().fill(new String[]{base});
            if (MessageFlags.CLOSE_ALL_NON_BASE.confirm(msgText))
                getContext().getCurrencyCloser().closePositions((JFrame) SwingUtilities.getAncestorOfClass(JFrame.class, this),
                        accounts);
        } else {
            AdjustmentSettings.logInfo("nothing to close");
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        getExpandableModel().stopUpdates();
    }

    @Override
    public void onResume() {
        super.onResume();
        final AppContext cm = AppContext.instance();
        // The listener is removed before it is added, so repeated resumes do not register it
        // twice.
        cm.getSettings().getEventSource().removeListener(settingsListener);
        cm.getSettings().getEventSource().addListener(settingsListener);
        getExpandableModel().startUpdates(true);
        getExpandableModel().getColumnBinder().bind(this);
    }

    public void resizeToContent() {
        // The holder is the enclosing FoldablePanel, or null when there is none; 25 pixels of
        // extra height are reserved for it.
        FoldablePanel holder = (FoldablePanel) SwingUtilities.getAncestorOfClass(FoldablePanel.class, this);
        resizeTable(holder, 25);
    }

    /**
     * Clears the holder's preferred size, sets the table's preferred height to row height times
     * row count, then sizes the holder for the header, the rows and the extra shift. With row
     * height 16 and 3 rows the rows take 48; a 20-pixel header and a shift of 25 make the holder
     * ask for 93.
     */
    protected void resizeTable(JComponent holder, int additionalShift) {
        final JTable table = this;
        if (holder != null) {
            holder.setPreferredSize(null);
        }
        int rowPart = table.getRowHeight() * table.getRowCount();
        jtable.expandable.ColumnSizer.fitColumns(table, -1);
        table.setPreferredSize(new Dimension(table.getPreferredSize().width, rowPart));
        if (holder != null) {
            int headerShift = table.getTableHeader().getSize().height;
            // While the header height is 0, the holder is left with no preferred size.
            if (headerShift > 0) {
                int totalPreferredHeight = table.getTableHeader().getSize().height + rowPart + additionalShift;
                holder.setPreferredSize(new Dimension(holder.getMinimumSize().width, totalPreferredHeight));
                holder.revalidate();
            }
        }
    }
}
