/*
 * Fixed algo-summary tab showing a table built from the content's order data. Its toolbar opens
 * the summary or a new algo tab, and its popup menu offers start, stop, cancel, duplicate, modify
 * and remove actions. Views, menus and hotkeys are created on first request and then reused. While
 * isCreatingSummary is set, the toolbar and popup menu are not built. The constructor registers
 * the order data with the context's order registry.
 */
package feature.algotrader.summary;

import java.awt.BorderLayout;

import javax.swing.Icon;
import javax.swing.JScrollPane;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;

import feature.algotrader.AlgoSummaryTable;
import feature.algotrader.AlgoTab;
import feature.selector.MenuHelper;

import jclient.AppContext;
import jclient.CustomTable;
import trader.tab.BaseTab;
import jclient.OrderData;

import jhelp.HelpIds;

import ji18n.Language;

import belvalio.AbstractContent;

import jtoolbar.ToolbarButton;

import jutils.AdjustmentSettings;

import pelbetec.HotkeyMgr;

import trader.action.TabAction;
import trader.action.TradeAction;
import trader.common.IconCatalog;
import trader.common.hotkey.HotkeyHandler;
import trader.common.tag.Tags;
import trader.tab.PagePanel;
import trader.tab.PageView;
import trader.tab.TabFrame;

public class AlgoSummaryTab extends BaseTab {

    private JPopupMenu popupMenu;
    private MenuHelper selectorPanel;
    private JToolBar toolBar;

    public final TradeAction summaryAction = new ShowSummaryAction(this, Language.get("Create_or_View_Summary"), HelpIds.NONE);
    public final TradeAction newTabAction = new CreateTabAction(this, Language.get("Create_New_Tab"), HelpIds.NONE);
    /**
     * Shared by every instance: when true, getPopupMenu and getToolBar return whatever they
     * already hold, which may be null.
     */
    public static boolean isCreatingSummary;

    /** The hotkeys of this tab's window; made on first use. */
    private SummaryHotkey hotkeys;

    @Override
    public HotkeyHandler getHotkeySet() {
        if (hotkeys == null) {
            hotkeys = new SummaryHotkey(this);
        }
        return hotkeys;
    }

    /** The algo trader's hotkeys, which the summary shares with the algo tabs. */
    @Override
    public HotkeyMgr getHotkeyManager() {
        return AppContext.getInstance().getSettings().getTraderSettings().getAlgoConfig().getHotkeyMgr();
    }

    /**
     * The tab cannot be closed, detached, renamed, linked or printed.
     */
    @Override
    public boolean isClosable() {
        return false;
    }

    @Override
    public boolean isDetachable() {
        return false;
    }

    @Override
    public boolean isRenamable() {
        return false;
    }

    @Override
    public boolean isLinkable() {
        return false;
    }

    @Override
    public boolean isPrintable() {
        return false;
    }

    @Override
    public Icon getTabIcon() {
        return IconCatalog.ALGO_SUMMARY.icon();
    }

    @Override
    public Icon getSmallTabIcon() {
        return IconCatalog.ALGO_SUMMARY.smallIcon();
    }

    /**
     * The default constructor pairs a new summary table with new content.
     */
    public AlgoSummaryTab() {
        this(new AlgoSummaryTable(), new AlgoSummaryContent());
    }

    /** The summary's table, a row an algo; made on first use. */
    private PagePanel view;

    @Override
    public PageView getView() {
        if (view == null) {
            // Reuses the content's table when it has one; otherwise a new CustomTable over the
            // content is made, and only once, since view is set in the same branch.
            table = getContent().getTable() != null ? getContent().getTable() : new CustomTable(getContent()) {
            };
            view = new PagePanel(this, new BorderLayout());
            view.add(new JScrollPane(table), BorderLayout.CENTER);
        }
        return view;
    }

    public AlgoSummaryTab(OrderData data, AbstractContent content) {
        super(AppContext.getInstance(), content, trader.common.TabKind.ALGO_TRADER);
        setContent(data);
        
        boolean b = isCreatingSummary;
        // Registers the summary data with the order registry at construction, for every instance
        // including the default one.
        getContext().getOrderRegistry().register(data);

        if (b) {
            AdjustmentSettings.stateFlag = !AdjustmentSettings.stateFlag;
        }
    }

    @Override
    public TabAction createTabAction(Runnable onClose) {
        // The tab's action opens a new AlgoTab through NewTabAction under the UL tag.
        return new TabAction(onClose, new NewTabAction(this, Tags.UL), Tags.UL, null);
    }

    @Override
    public void onRemoved(TabFrame target) {
        super.onRemoved(target);
        // The nested test reduces to returning only when selectorPanel is null. Otherwise the
        // panel made by getPopupMenu is disposed and dropped, whatever isCreatingSummary holds.
        if (!isCreatingSummary || selectorPanel == null) {
            if (selectorPanel == null) {
                return;
            }
        }
        selectorPanel.dispose();
        selectorPanel = null;
    }

    private void onShowSummary() {
        AlgoTab.openSummary(getFrame());
    }

    private void onNewTab() {
        getFrame().addTab(new AlgoTab());
    }

    @Override
    public JPopupMenu getPopupMenu() {
        // The menu and its selector panel are made once; the item states are refreshed on every
        // request.
        if (!isCreatingSummary) {
            if (popupMenu == null) {
                popupMenu = new JPopupMenu();

                popupMenu.add(settings.getActions().startItem());
                popupMenu.add(settings.getActions().stopItem());
                popupMenu.add(settings.getActions().cancelItem());
                popupMenu.addSeparator();
                popupMenu.add(settings.getActions().duplicateItem());
                popupMenu.add(settings.getActions().modifyItem());
                popupMenu.add(settings.getActions().removeItem());

                selectorPanel = new MenuHelper();
                // Ties the selector panel to the menu; onRemoved disposes it when the tab is
                // removed.
                AppContext.getInstance().getUi().getSelectors().attach(popupMenu, selectorPanel);
            }

            settings.getActions().updateItems();
        }

        return popupMenu;
    }

    @Override
    public JToolBar getToolBar() {
        if (!isCreatingSummary) {
            if (toolBar == null) {
                toolBar = new JToolBar();

                toolBar.add(new ToolbarButton(summaryAction, IconCatalog.SUMMARY.icon(), Language.get("Create_or_View_Summary"), null));
                toolBar.add(new ToolbarButton(newTabAction, IconCatalog.NEW_TAB.icon(), Language.get("Create_New_Tab"), null));
            }
        }
        return toolBar;
    }

    /**
     * Package-level entry points that let the toolbar actions reach the private handlers.
     */
    static void showSummaryOf(AlgoSummaryTab tab) {
        tab.onShowSummary();
    }

    static void newTabOf(AlgoSummaryTab tab) {
        tab.onNewTab();
    }
}
