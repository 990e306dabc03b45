package jclient.popup;

import javax.swing.JMenuItem;

import jclient.AppContext;

import jcolumn.Column;
import jcolumn.ConfigurableColumn;
import jcolumn.Layout;

import ji18n.Language;

/**
 * Menu item that shows or hides the total row of the table layout.
 */
public class TotalRowMenuItem extends JMenuItem {
    /**
     * Both texts are translated once, when the class loads.
     */
    private static final String CONFIG_TEXT = Language.translate("Conf_Item_31_Txt");
    private static final String HIDE_TOTAL_ROW_TEXT = Language.translate("Hide_Total_Row");

    private trader.common.data.table.DataTable table;

    public TotalRowMenuItem() {
        super(CONFIG_TEXT);
        addActionListener(new TotalRowToggleListener(this));
    }


    /**
     * Updates text and visibility of this item for the given table and column.
     * The item stays hidden for the columns 560 and 562.
     * @param table the table whose layout is toggled.
     * @param column the column the menu is shown on.
     */
    public void setColumn(trader.common.data.table.DataTable table, Column column) {
        // The table is stored before the checks. onToggle dereferences it, so a click needs a
        // non-null table.
        this.table = table;
        if(table ==null){
            setVisible(false);
            return;
        }
        if(column==null){
            setVisible(false);
            return;
        }
        if(column.getId()== 560){
            setVisible(false);
            return;
        }
        if(column.getId()== 562){
            setVisible(false);
            return;
        }
        // The text names what a click will do: hide when the total row is shown, otherwise the
        // config text.
        boolean advanced = table.getLayoutForConfiguration().isTotalRowShown();
        if(advanced){
            setText(HIDE_TOTAL_ROW_TEXT);
        }else{
            setText(CONFIG_TEXT);
        }
        // Only configurable columns show the item.
        setVisible(column instanceof ConfigurableColumn);
    }

    private void onToggle() {
        // Flips the flag on the layout, then applies the layout state through the layout manager
        // so the change takes effect.
        Layout layout = table.getLayoutForConfiguration();
        boolean advanced = layout.isTotalRowShown();
        advanced = !advanced;
        layout.setTotalRowShown(advanced);

        AppContext.getInstance().getLayoutManager().apply(layout.getState());
    }
    
    static void toggle(TotalRowMenuItem totalRowMenuItem) {
        totalRowMenuItem.onToggle();
    }
}
