/*
 * Account view panel that hosts the market value table. The constructor builds the table through
 * MarketValueFactory, wraps it in a tab component, and fills the header with the configure button,
 * an optional help button and the subscribe button. Incoming positions go through addCurrency into
 * the sorted model. onShow and onHide resume and pause the table's updates, and applyFont resizes
 * rows to fit the new font.
 */
package jalrotor.marketvalue;

import jalrotor.AccountType2;
import jalrotor.CurrencyPosition;
import jalrotor.base.AccountViewPanel;
import jalrotor.base.JtsTabComponent;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import jclient.AppContext;

import ji18n.Language;

import belvalio.IContentProvider;
import belvalio.UpgradeHistory;

import jutils.AdjustmentSettings;

import trader.action.ToolbarAction;
import trader.common.IconCatalog;
import trader.common.buttons.SubscribeButton;

public class MarketValuePanel extends AccountViewPanel {
    private final MarketValueTable table;
    private final MarketValueModel model;

    private static final String VIEW_KEY = "MarketValue";

    public MarketValueTable getTable() {
        return table;
    }

    public MarketValueModel getTableModel() {
        return model;
    }

    @Override
    public void refresh() {
        model.reload();
    }

    public MarketValuePanel(IContentProvider bookKeeper, final AccountType2 vat) {
        super(bookKeeper);
        table = MarketValueFactory.createTable(contentProvider, vat);
        model = table.getMarketModel();
        
        ToolbarAction configAction = new ConfigureAction(this, Language.get("Configure"), IconCatalog.CONFIGURE);
        JComponent centerPanel = createPanel(table);
        JtsTabComponent mainPanel = new JtsTabComponent(this, viewKey(VIEW_KEY, vat),
                Language.get("Market_Value"), null, centerPanel);
        // ConfigureAction reads this field through tabComponentOf to find the frame for its
        // dialog.
        tabComponent = mainPanel;
        Component cfgButton = configAction.createButton();
        Component guideIcon = createHelpButton("usersguidebook_realtimeactivitymonitoring_view_market_value_htm");
        Component subscribeIcon = SubscribeButton.create(getTable().getExpandableModel());

        final Component[] headerComps;
        // The help button is added only when help is enabled, so the header holds either two or
        // three components.
        if (AppContext.instance().isHelpEnabled()) {
            headerComps = new Component[] {cfgButton, guideIcon, subscribeIcon};
        } else {
            headerComps = new Component[] {cfgButton, subscribeIcon};
        }

        setHeaderComponents(headerComps);
    }

    @Override
    public JComponent createPanel(JTable table) {
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(table.getTableHeader(), BorderLayout.NORTH);
        panel.add(table, BorderLayout.CENTER);
        panel.setBorder(panelBorder);
        panel.setOpaque(false);
        table.setOpaque(false);

        return panel;
    }

    public void addCurrency(CurrencyPosition acct) {
        model.upsertAccount(acct);
        // The first position with fund balance text, while upgrades are enabled, marks the market
        // value upgrade as done and then schedules the layout refresh. Because the flag is set
        // first, later positions do not schedule it again. The refresh runs later on the event
        // thread.
        if (AdjustmentSettings.hasText(acct.getFundBalance())) {
            UpgradeHistory hist = AppContext.instance().getSettings().getUpgradeHistory();
            if (AppContext.isUpgradeEnabled() && !hist.isMarketValueUpgraded()) {
                hist.setMarketValueUpgraded(true);
                SwingUtilities.invokeLater(new LayoutRefreshTask(this));
            }
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        getTable().onResume();
    }

    @Override
    public void onHide() {
        super.onHide();
        getTable().onPause();
    }

    @Override
    public void applyFont(Font font) {
        // Returns quietly while the table field is still unset.
        if (table == null)
            return;
        table.setFont(font);
        // Row height is the font size plus 4 pixels, so a 12-point font gives 16; the table is
        // then refitted to its rows.
        table.setRowHeight(font.getSize() + 4);
        table.resizeToContent();
    }

    static JtsTabComponent tabComponentOf(MarketValuePanel panel) {
        return panel.tabComponent;
    }
}
