package talrenex;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;

import belvalio.UISettings;
import feature.configure.data_holders.avgprice.AveragePriceFormater;
import feature.configure.data_holders.avgprice.AveragePriceRegistry;
import jclient.AppContext;
import jclient.MainFrameTab;
import ji18n.Language;
import jutils.AdjustmentSettings;
import trader.common.factory.FactoryWindow;
import trader.common.tag.MenuTag;
import trader.common.tag.Tags;

/**
 * The execution window: one table of the execution rows of the sort model, with a filter panel
 * above it, a menu bar and a popup menu. The window factory creates it, shows it and calls
 * cleanup once it is closed.
 */
public class ExecController extends JFrame implements FactoryWindow, RecordChangeCallback, jclient.ClientContext {

    /** Sort model mode while grouped rows show only their leading row. */
    static final int MODE_COLLAPSED = 0;

    /** Sort model mode while grouped rows show every execution. */
    static final int MODE_EXPANDED = 1;

    private static final Dimension DEFAULT_SIZE = new Dimension(800, 400);

    /** Bounds of the last window closed, so a new window opens where the last one was. */
    private static Rectangle lastBounds;

    private final AppContext context;

    private final AccountContext account;

    private final ExecSortModel model;

    private final JTable table;

    private final SettingsFilter filterSettings;

    private final ExecFilterPanel filterPanel;

    private final ActionHandler infoAction;

    private final JMenuItem selectionItem;

    private final JCheckBoxMenuItem autoExpandItem;

    private final JCheckBoxMenuItem groupByPriceItem;

    private final ShowLegsAction showLegsAction;

    private final JCheckBoxMenuItem showLegsItem;

    private final JCheckBoxMenuItem highlightItem;

    private final JCheckBoxMenuItem averageItem;

    private final JMenuItem expandItem;

    private final JMenuItem collapseItem;

    private JPopupMenu popupMenu;

    private Object groupFilter;

    private boolean autoExpand;

    private boolean groupByPrice;

    private boolean showLegs;

    private boolean highlightExec;

    private boolean showAverage;

    public ExecController(AppContext context) {
        super(Tags.EXECUTIONS.getText());
        this.context = context;
        this.account = AccountContext.getInstance();
        this.model = new ExecSortModel(context, this.account, false, false,
            new OwnerActionHandler(this, Tags.EXEC_DETAILS),
            ExecReportTableModel$ReportSourceEnum.EXEC_REPORT_MGR, AveragePriceFormater.TYPE.GENERIC);
        this.filterSettings = new SettingsFilter(this);
        this.model.setFilter(this.filterSettings);

        this.table = new JTable(this.model);
        this.table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        this.table.addMouseListener(new TablePopupListener(this));
        this.table.addMouseListener(new MouseReleaseHandler(this));

        this.infoAction = new ActionHandler(this, Tags.EXEC_DETAILS);
        this.selectionItem = new JMenuItem(this.infoAction);
        this.selectionItem.setEnabled(false);

        this.autoExpandItem = new JCheckBoxMenuItem(new AutoExpandAction(this, Language.get("Auto_Expand")));
        this.groupByPriceItem = new JCheckBoxMenuItem(new GroupByPriceAction(this, Language.get("Group_By_Price")));
        this.showLegsAction = new ShowLegsAction(this, Language.get("Show_Legs"));
        this.showLegsItem = new JCheckBoxMenuItem(this.showLegsAction);
        this.highlightItem = new JCheckBoxMenuItem(new HighlightAction(this, Language.get("Highlight_Executions")));
        this.averageItem = new JCheckBoxMenuItem(new AverageAction(this, Language.get("Average")));
        this.expandItem = new JMenuItem(new ExpandAction(this, new MenuTag("Expand")));
        this.collapseItem = new JMenuItem(new CollapseAction(this, new MenuTag("Collapse")));

        setJMenuBar(createMenuBar());

        this.filterPanel = new ExecFilterPanel(this);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(this.filterPanel, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(this.table), BorderLayout.CENTER);
        restoreState();
        applyLayout(context.getExecutionWindowFactory().getTable());

        // The rows start from the executions the account holds now; later ones come through
        // onRecordChanged until cleanup.
        this.model.load(this.account.getExecutions());
        this.account.addListener(this);
        AdjustmentSettings.debug("EXEC Created execution window");
    }

    private JMenuBar createMenuBar() {
        JMenuBar bar = new JMenuBar();

        JMenu fileMenu = new JMenu(Language.get("File"));
        fileMenu.add(new JMenuItem(new ExecutionWindowAction(this, Tags.CLOSE.getText(), null)));
        fileMenu.addMenuListener(new MenuHandler(this));
        bar.add(fileMenu);

        JMenu selectMenu = new JMenu(Language.get("Select"));
        selectMenu.add(this.selectionItem);
        selectMenu.addMenuListener(new SelectMenuListener(this));
        bar.add(selectMenu);

        JMenu viewMenu = new JMenu(Language.get("View"));
        viewMenu.add(this.expandItem);
        viewMenu.add(this.collapseItem);
        viewMenu.add(this.autoExpandItem);
        viewMenu.addSeparator();
        viewMenu.add(this.groupByPriceItem);
        viewMenu.add(this.showLegsItem);
        viewMenu.add(this.highlightItem);
        viewMenu.add(this.averageItem);
        viewMenu.addSeparator();
        viewMenu.add(new JMenuItem(new SortAction(this, Language.get("Sort"))));
        viewMenu.addMenuListener(new ViewMenuListener(this));
        bar.add(viewMenu);

        JMenu settingsMenu = new JMenu(Language.get("Settings"));
        settingsMenu.add(new JMenuItem(new FontSizeAction(this, Language.get("Font_Size"))));
        settingsMenu.add(new JMenuItem(new AveragePricePrecisionAction(this, Language.get("Average_Price_Precision"))));
        JMenuItem layoutItem = new JMenuItem(Language.get("Layout") + "...");
        layoutItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                onLayout();
            }
        });
        settingsMenu.add(layoutItem);
        settingsMenu.add(new JMenuItem(new ConfigAction(this, new MenuTag("Configure"))));
        settingsMenu.addMenuListener(new SettingsMenuListener(this));
        bar.add(settingsMenu);
        return bar;
    }

    public ExecSortModel getModel() {
        return this.model;
    }

    public ExecSortModel getSortModel() {
        return this.model;
    }

    public SettingsFilter getFilterSettings() {
        return this.filterSettings;
    }

    /** The shared show-legs toggle, which the popup menu offers for the rows of whole orders. */
    public ShowLegsAction getToggleAction() {
        return this.showLegsAction;
    }

    /** The filter that account and symbol filters are applied through. */
    public SettingsFilter getFilterManager() {
        return this.filterSettings;
    }

    /**
     * True when an order may be placed at the last price of the row: its execution is still
     * accepted and was not made away from this client.
     */
    public boolean isOfferable(Position2 row) {
        return row.getOrder() != null && row.getOrder().isModifiable();
    }

    /**
     * The group or account reference that rows must belong to; null shows every row.
     */
    public Object getGroupFilter() {
        return this.groupFilter;
    }

    public void setGroupFilter(Object groupFilter) {
        this.groupFilter = groupFilter;
        refreshView();
    }

    public MainFrameTab getMainWindow() {
        return AppContext.getMainFrame();
    }

    /**
     * Selects and shows the first row whose symbol is the given text.
     */
    public void select(String symbol) {
        for (int i = 0; i < this.model.getRowCount(); i++) {
            Position2 row = this.model.getRow(i);
            if (symbol.equals(row.getSymbolText())) {
                this.table.getSelectionModel().setSelectionInterval(i, i);
                this.table.scrollRectToVisible(this.table.getCellRect(i, 0, true));
                return;
            }
        }
    }

    /** Takes the executions in again and redraws the table. */
    public void refresh() {
        this.model.refresh();
    }

    /** Builds the rows again under the current filter, sort and display settings. */
    public void refreshView() {
        this.model.setMode(this.autoExpand ? MODE_EXPANDED : this.model.getMode());
        this.model.reload();
        ExecFilterPanel.refresh(this.filterPanel);
        this.table.repaint();
    }

    /** Called when settings that the rows show have changed. */
    public void refreshState() {
        refreshView();
    }

    public void reset() {
        this.model.reset();
    }

    public boolean isReady() {
        return isDisplayable();
    }

    public void focusWindow() {
        this.table.requestFocusInWindow();
    }

    /** Hiding keeps the bounds, so the window shows again where it was. */
    public void setWindowVisible(boolean visible) {
        if (!visible) {
            saveState();
        }
        setVisible(visible);
    }

    /**
     * Called by the factory once the window has closed: keeps the bounds, lets go of the account
     * listener and the executions, and frees the frame.
     */
    public void cleanup() {
        saveState();
        this.account.removeListener(this);
        this.filterPanel.unregister();
        this.model.dispose();
        dispose();
    }

    /**
     * A new execution gets its row; on any other change the rows are built again from the
     * account's executions, which may hold one that was not new. Runs on the event thread.
     */
    public void onRecordChanged(final Execution record, final boolean isNew) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                if (isNew) {
                    model.addExecution(record);
                } else {
                    model.load(account.getExecutions());
                }
            }
        });
    }

    public void onComboDisplayModeChange() {
        this.model.refresh();
        this.table.repaint();
    }

    @Override
    public void setFont(Font font) {
        super.setFont(font);
        // The table is built after the frame, and the frame's constructor may set a font first.
        if (this.table != null && font != null) {
            this.table.setFont(font);
            this.table.setRowHeight(this.table.getFontMetrics(font).getHeight() + 2);
        }
    }

    /** Exports the trades to the day's export file; the confirmation names the file. */
    public void onExport() {
        this.context.exporter().export();
        jutils.Defaults.setInput(ji18n.Language.get("Trades_exported_to") + " " + this.context.exporter().getFile());
        new ExportAction(this, trader.common.tag.Tags.TOOLS_EXPORT, null).performAction(null);
    }

    public void onSort() {
        new ExecSortDialog(this, this.context).setVisible(true);
    }

    /** Opens the column layout of the trades windows; the table then shows the columns chosen. */
    public void onLayout() {
        ExecTableColumnMgr columns = this.context.getExecutionWindowFactory().getTable();
        new ExecLayoutDialog(this, this, new MenuTag("Layout"), columns).setVisible(true);
        applyLayout(columns);
    }

    /** The table takes the columns of the layout that the layout store keeps. */
    private void applyLayout(ExecTableColumnMgr columns) {
        this.model.getColumns().setColumnList(columns.getColumnCollection().getColumnList());
        this.model.fireTableStructureChanged();
    }

    public void onExpand() {
        this.model.setMode(MODE_EXPANDED);
        refreshView();
    }

    /** Collapsing also ends auto expand, which would otherwise open the groups again. */
    public void onCollapse() {
        this.autoExpand = false;
        this.model.setMode(MODE_COLLAPSED);
        refreshView();
    }

    /** Shows the model's display mode (expanded or collapsed) in the view menu. */
    void applyState(int mode) {
        this.expandItem.setEnabled(mode != MODE_EXPANDED);
        this.collapseItem.setEnabled(mode == MODE_EXPANDED);
    }

    public void onAutoExpand() {
        this.autoExpand = !this.autoExpand;
        if (this.autoExpand) {
            onExpand();
        }
    }

    public void onGroupByPrice() {
        this.groupByPrice = !this.groupByPrice;
        this.model.setGrouping(this.showAverage, this.groupByPrice);
        refreshView();
    }

    public void onShowLegs() {
        this.showLegs = !this.showLegs;
        refreshView();
    }

    public void onHighlightExec() {
        this.highlightExec = !this.highlightExec;
        this.table.repaint();
    }

    public void onAverage() {
        this.showAverage = !this.showAverage;
        this.model.setGrouping(this.showAverage, this.groupByPrice);
        refreshView();
    }

    public void onAveragePricePrecision() {
        AveragePriceFormater.TYPE type = this.model.getPriceFormat();
        UISettings settings = AppContext.getInstance().getSettings().getUISettings();
        int precision = settings.getAvgPricePrecision(type);
        String answer = JOptionPane.showInputDialog(this, Language.get("Average_Price_Precision"),
            String.valueOf(precision));
        if (answer == null) {
            return;
        }
        try {
            settings.setAvgPricePrecision(type, Integer.parseInt(answer.trim()));
            // The formatters read the precision again on their next use.
            AveragePriceRegistry.INSTANCE.refresh();
            this.table.repaint();
        } catch (NumberFormatException e) {
            AdjustmentSettings.debug("EXEC Ignoring precision " + answer);
        }
    }

    public void onFontSize() {
        Font font = this.table.getFont();
        String answer = JOptionPane.showInputDialog(this, Language.get("Font_Size"),
            String.valueOf(font.getSize()));
        if (answer == null) {
            return;
        }
        try {
            int size = Integer.parseInt(answer.trim());
            if (size > 0) {
                setFont(font.deriveFont((float) size));
            }
        } catch (NumberFormatException e) {
            AdjustmentSettings.debug("EXEC Ignoring font size " + answer);
        }
    }

    boolean isAutoExpand() {
        return this.autoExpand;
    }

    boolean isGroupByPrice() {
        return this.groupByPrice;
    }

    boolean isShowLegs() {
        return this.showLegs;
    }

    boolean isHighlightExec() {
        return this.highlightExec;
    }

    boolean isShowAverage() {
        return this.showAverage;
    }

    /** The hotkey settings that the window's hotkeyed menu items run through. */
    public pelbetec.HotkeyMgr getHotkeyComponent() {
        return this.context.getHotkeyManager();
    }

    /** The action that copies the selected trades to the clipboard. */
    public pelbetec.HotkeyAction getHotkeyContext() {
        return new ExecutionFrame.TradeCopyAction(this);
    }

    /** Gives a menu item the table's font, so the menus read like the rows. */
    public JMenuItem decorateMenuItem(JMenuItem item) {
        item.setFont(this.table.getFont());
        return item;
    }

    /** The row selected in the table, or null. */
    Position2 getSelectedRow() {
        int row = this.table.getSelectedRow();
        if (row < 0 || row >= this.model.getRowCount()) {
            return null;
        }
        return this.model.getRow(row);
    }

    /** Shows the details of the selected row in a window of its own. */
    private void showDetails() {
        Position2 row = getSelectedRow();
        if (row == null) {
            return;
        }
        new ExecFrame(this, row).setVisible(true);
    }

    private void selectRowAt(Point point) {
        int row = this.table.rowAtPoint(point);
        if (row >= 0) {
            this.table.getSelectionModel().setSelectionInterval(row, row);
        }
    }

    // ---- ClientContext, for the dialogs of this window

    public belvalio.WindowsSettings getWindowsSettings() {
        return this.context.getWindowsSettings();
    }

    /** No window tracking for the dialogs of this window. */
    public jclient.status.WindowRegistry getStatusModel() {
        return null;
    }

    public veldaren.Wrapper wrap(veldaren.Wrapper component) {
        return component;
    }

    // ---- FactoryWindow

    public Dimension getDefaultSize() {
        return DEFAULT_SIZE;
    }

    public void saveState() {
        if (isDisplayable()) {
            lastBounds = getBounds();
        }
    }

    public void restoreState() {
        if (lastBounds != null) {
            setBounds(lastBounds);
        } else {
            setSize(getDefaultSize());
            setLocationRelativeTo(null);
        }
    }

    // ---- accessors for the listeners of this package

    static ExecSortModel getModel(ExecController owner) {
        return owner.model;
    }

    static JTable getTable(ExecController owner) {
        return owner.table;
    }

    static JPopupMenu getPopupMenu(ExecController owner) {
        return owner.popupMenu;
    }

    static void setPopupMenu(ExecController owner, JPopupMenu menu) {
        owner.popupMenu = menu;
    }

    static ActionHandler getInfoAction(ExecController owner) {
        return owner.infoAction;
    }

    static JMenuItem getSelectionItem(ExecController owner) {
        return owner.selectionItem;
    }

    /** Closes through the window listeners, as the title bar's close button does. */
    static void close(ExecController owner) {
        owner.dispatchEvent(new WindowEvent(owner, WindowEvent.WINDOW_CLOSING));
    }

    static void handleDoubleClick(ExecController owner, MouseEvent e) {
        owner.selectRowAt(e.getPoint());
        owner.showDetails();
    }

    /** Selects the row under the point and shows the popup menu there, built on first use. */
    static void showPopup(ExecController owner, Point point) {
        owner.selectRowAt(point);
        if (owner.getSelectedRow() == null) {
            return;
        }
        if (owner.popupMenu == null) {
            owner.popupMenu = new JPopupMenu();
            JMenuItem item = new JMenuItem(owner.infoAction);
            item.setText(Tags.DETAILS.getText());
            owner.popupMenu.add(item);
        }
        owner.popupMenu.show(owner.table, point.x, point.y);
    }

    static void handleMouseReleased(ExecController owner) {
        owner.selectionItem.setEnabled(owner.getSelectedRow() != null);
    }

    /** The details action of the menus and the popup. */
    static void performAction(ExecController owner) {
        owner.showDetails();
    }

    /** The items of the execution popup menu all end in the details of the selected row. */
    static void onPopupAction(ExecController owner) {
        owner.showDetails();
    }

    /** The sort model's row action. */
    static void handleAction(ExecController owner) {
        owner.showDetails();
    }

    static void updateMenu(ExecController owner) {
        handleMouseReleased(owner);
    }

    static void updateSelectMenu(ExecController owner) {
        handleMouseReleased(owner);
    }

    static void updateSettingsMenu(ExecController owner) {
        owner.averageItem.setSelected(owner.showAverage);
    }

    static void updateViewMenu(ExecController owner) {
        boolean expanded = owner.model.getMode() == MODE_EXPANDED;
        owner.expandItem.setEnabled(!expanded);
        owner.collapseItem.setEnabled(expanded);
        owner.autoExpandItem.setSelected(owner.autoExpand);
        owner.groupByPriceItem.setSelected(owner.groupByPrice);
        owner.showLegsItem.setSelected(owner.showLegs);
        owner.highlightItem.setSelected(owner.highlightExec);
        owner.averageItem.setSelected(owner.showAverage);
    }
}
