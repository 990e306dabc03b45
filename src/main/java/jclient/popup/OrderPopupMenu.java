/*
 * Row popup menu for order tables that lays out its own fixed list of items, some added only when
 * the application version or the neutral combo setting allows. Before each showing it attaches the
 * table and reads that table's page to decide which items are visible or enabled, while a row
 * selection instead forces the permissive state. It registers its hotkeys with its own selector,
 * which release frees.
 */
package jclient.popup;

import java.awt.Point;

import javax.swing.JMenuItem;

import feature.selector.MenuHelper;
import jclient.AppContext;
import jclient.CustomTable;
import jclient.OrderData;
import jclient.page.ActionMenuItem;
import jclient.page.ActionRegistry;

import trader.action.TradeAction;
import trader.common.RowFilter;
import trader.common.tag.Tags;

public class OrderPopupMenu extends RowPopupMenu implements RowFilter {
    private final JMenuItem showHelpItem;
    private final JMenuItem requestQuoteItem;
    private final JMenuItem orderItem;
    private final JMenuItem pageItem;
    private trader.common.tag.TagMenuItem totalRowItem;
    private final JMenuItem pasteItem;
    private final JMenuItem tickerItem;

    private final MenuHelper hotkeySelector = new MenuHelper();

    private final TradeAction modifyMenu = new CreateHeaderRowAction(this, 
            Tags.MODIFY.getText() + "...");

    public OrderPopupMenu() {
        orderItem = new trader.common.tag.TagMenuItem("Order", true);
        pageItem = new ActionMenuItem(Tags.PAGE, true,
                ActionRegistry.PAGE, getPage());
        showHelpItem = new trader.common.tag.TagMenuItem(Tags.SHOW_HELP, true);
        totalRowItem = new trader.common.tag.TagMenuItem(Tags.TOTAL_ROW, true);
        requestQuoteItem = new trader.common.tag.TagMenuItem("Request_Quote", true);
        tickerItem = feature.combo.neutral.NeutralComboMenu.createMenuItem(getMenu());
        pasteItem =new trader.common.tag.TagMenuItem("Page_Ticker_Edit_Paste_Txt", false);

        // Clears the menu first so that the items below form the whole layout.
        clearMenu();
        addItem(orderItem);
        addItem(pageItem);
        // the item is only offered from version 24 on
        boolean edit = AppContext.getInstance().getVersion() >= 24;
        if (edit) {
            addItem(showHelpItem);
        }
        addItem(totalRowItem);

        edit = (AppContext.getInstance().isNeutralComboEnabled());
        if (edit) {
            addItem(tickerItem);
        }

        addItem(requestQuoteItem);
        addItem(pasteItem);

        addSeparator();
        addDefaultItems();

        addItem(modifyMenu.getMenuItem());

        // Each listener is given this menu, whose getters expose the table and page it was last
        // shown on.
        orderItem.addActionListener(new ZeroFormatListener(this));
        showHelpItem.addActionListener(new ClearFlagListener(this));
        totalRowItem.addActionListener(new ArbComboListener(this));
        requestQuoteItem.addActionListener(new RequestQuoteListener(this));
        pasteItem.addActionListener(new PasteListener(this));
    }

    @Override
    public void registerHotkeys() {
        AppContext.getInstance().getHotkeyManager().getMenuRegistry().register(getMenu(), hotkeySelector);
    }

    @Override
    public void showAt(CustomTable table, Point p) {
        // The table is attached before its page is read, and the items are updated before the
        // superclass shows the menu.
        attachTable(table);

        OrderData data = table.page();
        // The paste item appears only when the clipboard can paste into this page.
        boolean hasCell = getViewModel().getClipboard().canPasteInto(data);
        updateItems(hasCell, 
                data.isQuoteRequested(),
                data.getSettings().isEditable());

        super.showAt(table, p);
    }

    @Override
    public void onRowSelected(Object row) {
        super.onRowSelected(row);
        // A row selection makes paste visible and enables Request Quote and Modify, regardless of
        // the page's state.
        updateItems(true, false, true);
    }

    private void updateItems(boolean cellSelected, boolean showRequestQuote, 
            boolean enableHeader) {
        pasteItem.setVisible(cellSelected);

        showHelpItem.setVisible(true);
        // Visibility follows the current neutral-combo setting each time, not the value read at
        // construction.
        tickerItem.setVisible(AppContext.getInstance().isNeutralComboEnabled());

        // Request Quote is disabled once the page has a quote requested.
        requestQuoteItem.setEnabled(!showRequestQuote);
        modifyMenu.setEnabled(enableHeader);
    }

    /**
     * The table the menu was last shown on.
     */
    public CustomTable getClientContext() {
        return getMenu().getCustomTable();
    }

    /**
     * The page of that table, which the row items act on.
     */
    public OrderData getDepthTrader() {
        return getClientContext().page();
    }

    public void release() {
        hotkeySelector.release();
    }
}
