/*
 * Right-click menu for a column header of a ColumnTable, offering a header item, a show-in-base
 * checkbox and a Configure item. Before it appears, selectRowAt records the clicked column and
 * sets each item's visibility, enabled and checked state from that column and from the account
 * settings. Helper listeners and actions built with this menu reach its private fields through the
 * static accessors at the end.
 */
package jalrotor;

import java.awt.event.MouseEvent;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;

import feature.configure.LayoutConfigurator;

import jclient.AppContext;
import jclient.popup.BasePopupMenu;

import jtable.basic.ColumnTable;
import jtable.basic.IColumn;
import jtable.row.JtsTableLayout;

import jutils.ActionCheckBoxMenuItem;

import trader.action.TraderAction;
import trader.common.tag.TagMenuItem;
import trader.common.tag.Tags;

public final class ColumnPopupMenu extends BasePopupMenu {
    private final TraderAction showInBaseAction = new ShowInBaseAction(this, Tags.SHOW_IN_BASE);

    private final JMenuItem headerItem = new JMenuItem();
    private final JCheckBoxMenuItem showInBaseItem = new ActionCheckBoxMenuItem(showInBaseAction);
    private final TagMenuItem configureItem = new TagMenuItem("Configure", true);

    /**
     * Column under the most recent click, set in selectRowAt; it stays null until the menu has
     * been shown once, and getColumn returns it as is.
     */
    private IColumn column;

    private final ColumnTable table;
    private final LayoutConfigurator configuration;

    private final String layoutName;
    private final JtsTableLayout layout;

    public ColumnPopupMenu(ColumnTable table, JtsTableLayout layout, LayoutConfigurator configuration, String layoutName) {
        this.table = table;
        this.layout = layout;
        this.configuration = configuration;
        this.layoutName = layoutName;
        addItem(headerItem);
        addItem(showInBaseItem);
        addSeparator();
        addItem(configureItem);

        configureItem.addActionListener(new ColumnConfigListener(this));

        headerItem.addActionListener(new ConfigureOnDoubleClick(this));
    }

    @Override
    protected void selectRowAt(MouseEvent e) {
        // Read once, so the checkbox rule and the header rule below both use the same value.
        boolean skip = AccountColumn.flagged;
        column = table.columnAt(e);

        if(!skip && column instanceof AccountCellEditor) {
            showInBaseItem.setVisible(true);
            showInBaseItem.setEnabled(((AccountCellEditor)column).isGroup());
            // The checkbox is checked only when it is enabled, so for a non-group column it is
            // shown unchecked whatever the saved setting is.
            showInBaseItem.setSelected(showInBaseItem.isEnabled() && AppContext.getInstance().getSettings().getAccountSettings().isShowInBase());
        } else showInBaseItem.setVisible(false);

        headerItem.setText(buildDeleteText(column.getHeaderText()));
        // With the flag off, only columns that are not required get an enabled header item; with
        // the flag on, the rule is inverted.
        headerItem.setEnabled(skip ? column.isRequired() : !column.isRequired());

        // The fields and items are updated before delegating, so they already match the clicked
        // column when the base class continues.
        super.selectRowAt(e);
    }

    private void onChangeShowInBase() {
        // Stores the checkbox's current selected state as the account-level show-in-base setting.
        AppContext.getInstance().getSettings().getAccountSettings().setShowInBase(showInBaseItem.isSelected());
    }

    /**
     * Package bridge so ShowInBaseAction can run the private handler.
     */
    static void invokeShowInBase(ColumnPopupMenu popup) {
        popup.onChangeShowInBase();
    }

    /**
     * These static getters expose private fields to the package's helper listeners and actions.
     */
    static String getLayoutName(ColumnPopupMenu popup) {
        return popup.layoutName;
    }

    static LayoutConfigurator getConfiguration(ColumnPopupMenu popup) {
        return popup.configuration;
    }

    static ColumnTable getTable(ColumnPopupMenu popup) {
        return popup.table;
    }

    static IColumn getColumn(ColumnPopupMenu popup) {
        return popup.column;
    }

    static JtsTableLayout getLayout(ColumnPopupMenu popup) {
        return popup.layout;
    }
}
