package jalrotor;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.table.AbstractTableModel;

import belvalio.IContentProvider;
import belvalio.PanelRegistry;
import belvalio.TagRegistry;

import jalrotor.marketvalue.MarketValuePanel;
import jalrotor.portfolio.PortfolioFactory;
import jalrotor.portfolio.PortfolioHost;
import jalrotor.portfolio.PortfolioTable;
import jalrotor.portfolio.PortfolioType;
import jalrotor.summary.SummaryPanel;

import jclient.AppContext;

import ji18n.Language;

/**
 * The account window: the account's values, its market values per currency, its portfolio and,
 * for multi-account users, the account summary. Account data arrives through an event queue, so
 * the window is updated in the order the data came.
 */
@SuppressWarnings("serial")
public class AccountFrame extends JFrame implements IContentProvider, pelbetec.HotkeyTarget {
    public static final String WINDOW_NAME = "Account Window";

    private final AccountEventQueue queue = new AccountEventQueue(this, null);
    private final ValuesModel accountModel = new ValuesModel();
    private final StatusBar statusBar = new StatusBar();
    private final JButton refreshButton = new JButton(Language.get("Refresh"));
    private final Map settingsStore = new HashMap();
    private final PanelRegistry panelRegistry = new PanelRegistry();
    private final TagRegistry tagRegistry = new TagRegistry();
    private AccountPanel mainPanel;
    private SummaryPanel summaryPanel;
    private long updateTime;
    private boolean loading;
    private boolean portfolioManagerDisabled;
    /** The account whose data the window shows (the account picker's choice, at first the session's). */
    private String account;

    /** The account values, one row per key and currency, in the order they first came. */
    public static class ValuesModel extends AbstractTableModel {
        private final List rows = new ArrayList();
        private final Map index = new HashMap();

        public void clear() {
            rows.clear();
            index.clear();
            fireTableDataChanged();
        }

        /** Starts the values of a newly loaded account; returns the time of the load. */
        public long load(AccountInfo info) {
            clear();
            return System.currentTimeMillis();
        }

        public void update(AccountUpdate value) {
            String key = value.getKey() + (value.getCurrency() == null ? "" : "." + value.getCurrency());
            Integer at = (Integer) index.get(key);
            if (at == null) {
                index.put(key, Integer.valueOf(rows.size()));
                rows.add(value);
                fireTableRowsInserted(rows.size() - 1, rows.size() - 1);
            } else {
                rows.set(at.intValue(), value);
                fireTableRowsUpdated(at.intValue(), at.intValue());
            }
        }

        /** Keeps the position among the portfolio kind's positions. */
        public void updateCurrency(CurrencyPosition position, AccountType2 type) {
            type.getPositions().update(position);
        }

        public int getRowCount() {
            return rows.size();
        }

        public int getColumnCount() {
            return 3;
        }

        public String getColumnName(int column) {
            return Language.get(column == 0 ? "Key" : column == 1 ? "Value" : "Currency");
        }

        public Object getValueAt(int row, int column) {
            AccountUpdate value = (AccountUpdate) rows.get(row);
            return column == 0 ? value.getKey() : column == 1 ? value.getValue() : value.getCurrency();
        }
    }

    /** The status line: the account code and whether what-if margin checks are available. */
    public static class StatusBar extends JPanel {
        private final JLabel accountLabel = new JLabel(" ");
        private final JLabel whatIfLabel = new JLabel(" ");

        StatusBar() {
            super(new FlowLayout(FlowLayout.LEFT));
            add(accountLabel);
            add(whatIfLabel);
            // a click on what-if asks the server for the account's margin with portfolio margining (WhatIfDialog shows it)
            whatIfLabel.addMouseListener(new java.awt.event.MouseAdapter() {
                public void mouseClicked(java.awt.event.MouseEvent e) {
                    if (whatIfLabel.getText().trim().length() > 0) {
                        AppContext.getInstance().process(new jfix.ValueTagRecord(true, true, accountLabel.getText()));
                    }
                }
            });
        }

        public void setAccountCode(String code) {
            accountLabel.setText(code == null ? " " : code);
        }

        public void setWhatIfAvailable(boolean available) {
            whatIfLabel.setText(available ? "<html><u>" + Language.get("WhatIf") + "</u></html>" : " ");
        }
    }

    public AccountFrame() {
        super(Language.get("Account_Window"));
        refreshButton.setEnabled(false);
        refreshButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                refreshAccounts(AccountFrame.this);
            }
        });
        // the window's menus: its file (print, export of the portfolio, refresh, close) and its positions
        javax.swing.JMenuBar bar = new javax.swing.JMenuBar();
        javax.swing.JMenu file = new javax.swing.JMenu(Language.get("File"));
        file.add(new PrintAction(this, Language.get("Print")));
        file.add(new ExportPflAction(this, Language.get("Export_Portfolio")));
        file.add(new RefreshAccountsAction(this, Language.get("Refresh")));
        file.add(new CloseAction(this, Language.get("Close")));
        javax.swing.JMenu positions = new javax.swing.JMenu(Language.get("Positions"));
        positions.add(new ClosePositionsAction(this, Language.get("Close_Positions")));
        positions.add(new ClosePortionPositionsAction(this, Language.get("Close_Portion")));
        bar.add(file);
        bar.add(positions);
        setJMenuBar(bar);
        getContentPane().setLayout(new BorderLayout());
        JPanel south = new JPanel(new BorderLayout());
        south.add(statusBar, BorderLayout.CENTER);
        south.add(refreshButton, BorderLayout.EAST);
        getContentPane().add(south, BorderLayout.SOUTH);
        queue.start();
    }

    /** Queues account data for the window; see {@link AccountEventQueue#handle}. */
    public void post(Object event) {
        queue.post(event);
    }

    /** The actions of the window (its portfolio's popup menus) run through the main window's hotkey handler. */
    public trader.common.hotkey.HotkeyHandler getHotkeyHandler() {
        return getClient(this).getMainFrame().getHotkeyHandler();
    }

    // IContentProvider

    public Map getSettingsStore() {
        return settingsStore;
    }

    public PanelRegistry getPanelRegistry() {
        return panelRegistry;
    }

    public TagRegistry getTagRegistry() {
        return tagRegistry;
    }

    // life cycle

    /** Builds the account's views for the account info; the window shows once display runs. */
    public void load(AccountInfo info) {
        loading = true;
        account = info.getAccountCode();
        // the portfolio's Trade > Close positions follows the session's permission to close positions
        getClient(this).getControlFlags().setAllowedFlag(getClient(this).getPermissions().canClosePositions());
        try {
            // the portfolio lists the positions of the account shown
            PortfolioTable table = PortfolioFactory.createPortfolio(this, new RowFilter() {
                public boolean accepts(brabeto.ExpandRequest r) {
                    return holds(r.getAccountName());
                }
            }, AccountType2.DEFAULT, PortfolioType.STANDARD);
            // the FX portfolio lists its currency positions
            PortfolioTable fxTable = PortfolioFactory.createPortfolio(this, new RowFilter() {
                public boolean accepts(brabeto.ExpandRequest r) {
                    return r.getInstrumentType() == jfix.InstrumentType.CASH && holds(r.getAccountName());
                }
            }, AccountType2.DEFAULT, PortfolioType.FX);
            mainPanel = new AccountPanel(new MarketValuePanel(this, AccountType2.DEFAULT), new PortfolioHost(fxTable), new PortfolioHost(table));
            // the account's values (balances, margin, buying power) above its market values and positions
            javax.swing.JTable values = new javax.swing.JTable(accountModel);
            values.setPreferredScrollableViewportSize(new java.awt.Dimension(400, 120));
            // the window's content: summary, market value (taken into its own section) and portfolio sections
            ResizablePanel center = new ResizablePanel(new TabPanel(new javax.swing.JScrollPane(values), mainPanel, mainPanel.getMarketValue()), mainPanel.getMarketValue().getTable());
            addWindowStateListener(center.getWindowStateListener());
            getContentPane().add(center, BorderLayout.CENTER);
            if (getClient(this).isMultiAccount()) {
                summaryPanel = new SummaryPanel(this);
                getContentPane().add(summaryPanel, BorderLayout.NORTH);
            }
            post(info);
        } finally {
            loading = false;
        }
    }

    /** Whether data of the account (none named: the session's) is the shown account's. */
    boolean shows(String code) {
        return code == null || account == null || code.equals(account);
    }

    /** Whether the positions of the account are listed: those of every account under All. */
    boolean holds(String code) {
        return jalrotor.summary.ActionResult.ALL.equals(account) || shows(code);
    }

    /**
     * The account picker chose an account ("All": every account of the user, whose total the
     * server sends under All): the window drops what it showed and asks the server for that
     * account's data.
     */
    public void showAccount(String name) {
        String code = name == null ? getClient(this).getAccountId() : name;
        if (code.equals(account)) return;
        account = code;
        clear();
        if (mainPanel != null) {
            PortfolioTable.getDragHandler(portfolioTable()).clearRows();
            PortfolioTable.getDragHandler(mainPanel.getFxPortfolio().getTable()).clearRows();
        }
        refreshAccounts(this);
    }

    public boolean isLoading() {
        return loading;
    }

    public void refresh() {
        if (mainPanel != null) {
            int rows = mainPanel.getMarketValue().getTable().getRowCount();
            mainPanel.getMarketValue().refresh();
            for (java.util.Iterator it = AccountType2.DEFAULT.getPositions().iterator(); it.hasNext();) {
                mainPanel.getMarketValue().addCurrency((CurrencyPosition) it.next());
            }
            // a currency that came or went changes the height the market value section needs; the
            // section, whose header is taller than resizeToContent allows for, takes its content's
            if (mainPanel.getMarketValue().getTable().getRowCount() != rows) {
                mainPanel.getMarketValue().getTable().resizeToContent();
                javax.swing.JComponent section = (javax.swing.JComponent) javax.swing.SwingUtilities.getAncestorOfClass(feature.ui.FoldablePanel.class, mainPanel.getMarketValue());
                section.setPreferredSize(null);
                section.revalidate();
            }
            mainPanel.getPortfolio().getTable().repaint();
        }
        if (summaryPanel != null) {
            summaryPanel.requestRefresh();
        }
    }

    public void display() {
        // the market value table fits the rows it has before the window takes its size
        mainPanel.getMarketValue().getTable().resizeToContent();
        pack();
        // no larger than the screen's room for windows: what does not fit shrinks (ResizablePanel)
        java.awt.Rectangle room = java.awt.GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
        setSize(Math.min(getWidth(), room.width), Math.min(getHeight(), room.height));
        setVisible(true);
        // the server's full answer tells the account's type and whether it offers what-if margining
        refreshAccounts(this);
    }

    public void prepareShow() {
        refreshLayout();
    }

    public void refreshLayout() {
        validate();
        repaint();
    }

    /** Asks for the account's data again. */
    public void reload() {
        accountModel.clear();
        refreshAccounts(this);
    }

    public void clear() {
        accountModel.clear();
        statusBar.setAccountCode(null);
        statusBar.setWhatIfAvailable(false);
    }

    public boolean isMinimized() {
        return (getExtendedState() & Frame.ICONIFIED) != 0;
    }

    public void saveLayout() {
        settingsStore.put(WINDOW_NAME + ".bounds", getBounds());
    }

    /** The stored open state and place of the window. */
    public belvalio.WindowConfiguration getWindowState() {
        return (belvalio.WindowConfiguration) getClient(this).getWindowsSettings().get(WINDOW_NAME);
    }

    /** The component of the given name, or null. */
    public veldaren.ComponentRef locate(String name, int index) {
        return new veldaren.ComponentRef(this, name, index);
    }

    public long getUpdateTime() {
        return updateTime;
    }

    // actions

    private PortfolioTable portfolioTable() {
        return mainPanel == null ? null : mainPanel.getPortfolio().getTable();
    }

    public void onClose() {
        setVisible(false);
    }

    public void onClosePositions() {
        if (portfolioTable() != null) portfolioTable().onClosePositions();
    }

    public void onClosePortionPositions() {
        if (portfolioTable() != null) portfolioTable().onClosePortionPositions();
    }

    public void onCreateTicker() {
        if (portfolioTable() != null) portfolioTable().onTicker();
    }

    public void onTrade() {
        if (portfolioTable() != null) portfolioTable().createOrders(false);
    }

    public void onTransfer() {
        if (portfolioTable() != null) portfolioTable().onTransfer();
    }

    public void onSetLiqLast() {
        if (portfolioTable() != null) portfolioTable().markLiquidateLast(true);
    }

    public void onUnsetLiqLast() {
        if (portfolioTable() != null) portfolioTable().markLiquidateLast(false);
    }

    public void onSortBySecType() {
        if (portfolioTable() != null) portfolioTable().onSortBySecType();
    }

    public void onSortByCurrentPageOrder() {
        if (portfolioTable() != null) portfolioTable().onSortByCurrentPageOrder();
    }

    public void onConfigPortfolio() {
        getClient(this).getColumnConfigurator().showDialog("Portfolio_Columns", this);
    }

    public void onConfigFXPortfolio() {
        getClient(this).getColumnConfigurator().showDialog("FX_Portfolio_Columns", this);
    }

    public void onPrint() {
        if (mainPanel != null) {
            new AccountReportPanel(this, getClient(this), new AccountData(getTitle(), null, null, null, mainPanel, null, null)).setVisible(true);
        }
    }

    /** Writes the portfolio to a file the user chooses. */
    public void onExportPfl() {
        if (portfolioTable() == null) return;
        JFileChooser chooser = new JFileChooser();
        if (chooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
            PortfolioTable.getDragHandler(portfolioTable()).exportToFile(chooser.getSelectedFile().getPath(), false);
        }
    }

    public void onHelpToggleChanged() {
        jhelp.HelpViewer.getInstance().setVisible(true);
        jhelp.HelpViewer.getInstance().showTopic("usersguidebook_realtimeactivitymonitoring_the_account_window_htm");
    }

    public void onPortfolioManager() {
        getClient(this).getWindowManager().open("Portfolio Manager", this);
    }

    // package access for the queue and the actions

    static ValuesModel getAccountModel(AccountFrame frame) {
        return frame.accountModel;
    }

    static StatusBar getStatusBar(AccountFrame frame) {
        return frame.statusBar;
    }

    static JButton getRefreshButton(AccountFrame frame) {
        return frame.refreshButton;
    }

    static SummaryPanel getSummaryPanel(AccountFrame frame) {
        return frame.summaryPanel;
    }

    static AppContext getClient(AccountFrame frame) {
        return AppContext.getInstance();
    }

    static void setUpdateTime(AccountFrame frame, long time) {
        frame.updateTime = time;
    }

    static boolean isPortfolioManagerDisabled(AccountFrame frame) {
        return frame.portfolioManagerDisabled || getClient(frame).isRestricted();
    }

    /** Asks the server for the account's data again; the refresh button waits for the reply. */
    static void refreshAccounts(AccountFrame frame) {
        frame.refreshButton.setEnabled(false);
        getClient(frame).requestAccountData(frame.account == null ? getClient(frame).getAccountId() : frame.account);
    }

    static void showFxPortfolioSetup(AccountFrame frame) {
        frame.onConfigFXPortfolio();
    }

    /** The classic layout shows no FX portfolio of its own. */
    static void useClassicLayout(AccountFrame frame) {
        if (frame.mainPanel != null && frame.mainPanel.getFxPortfolio() != null) {
            frame.mainPanel.getFxPortfolio().setVisible(false);
        }
    }
}
