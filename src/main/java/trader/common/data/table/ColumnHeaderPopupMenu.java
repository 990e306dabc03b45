/*
 * Builds the right-click menu of a data table's column header and, each time it opens, points its
 * items at the column under the mouse. The constructor first adds the hide, sort and delete items.
 * Unless RowTableModel.lazyMode is set, it then adds the filter and settings items, three
 * price-format items and two SLB display-type items, with a separator before each group. In every
 * mode two radio-style pairs of flag items close the menu. showPopup reads the column from the
 * event, hands it to the items, shows a separator only when an item of its group is visible, and
 * then lets the base class open the menu.
 */
package trader.common.data.table;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.ButtonGroup;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import jclient.AppContext;
import jclient.popup.BasePopupMenu;
import jclient.popup.ConfigureColumnMenuItem;
import jclient.popup.ColumnHeaderMenuItem;
import jclient.popup.ColumnVisibilityItem;
import jclient.popup.PriceFormatMenuItem;
import jclient.popup.FlagMenuItem;
import jclient.popup.DisplayTypeMenuItem;

import jcolumn.Column;
import jcolumn.ColumnScope;
import jcolumn.ColumnSettingsHandler;
import jcolumn.ConfigurableSettingsHandler;

import pelbetec.selection.HotkeyContext;

import belvalio.DisplayType;

import jtable.basic.BasicTable;

import jutils.ToolbarSettings;

import trader.common.BorderFactory2;
import trader.common.tag.Tags;
import trader.common.traverse.TraverseTarget;

public class ColumnHeaderPopupMenu extends BasePopupMenu {
    /**
     * The table whose header the menu is registered on; its layout and columns are what the items
     * act on.
     */
    final private DataTable table;
    final private DeleteColumnMenuItem deleteItem = new DeleteColumnMenuItem();
    final private ConfigureColumnMenuItem filterItem = new ConfigureColumnMenuItem( ColumnScope.DEFAULT);
    final private ColumnHeaderMenuItem sortItem = new ColumnHeaderMenuItem();
    final private ColumnVisibilityItem hideItem = new ColumnVisibilityItem();
    
    /**
     * Each price-format item is tied to one DisplayType; they are built in the constructor because
     * they need the application context and the hotkey context.
     */
    final private PriceFormatMenuItem rawPricesItem;
    final private PriceFormatMenuItem basisPointsItem;
    final private PriceFormatMenuItem annualizedItem;
    
    /**
     * Separators before the price-format group and the SLB group. They are created only outside
     * lazy mode, and showPopup toggles their visibility.
     */
    private JPopupMenu.Separator firstSeparator;
    private JPopupMenu.Separator secondSeparator;

    /**
     * Created only outside lazy mode.
     */
    private DisplayTypeMenuItem slbFeeItem, slbRebateItem;

    /**
     * The first pair works through ConfigurableSettingsHandler and the second through
     * ColumnSettingsHandler. In each pair only the boolean differs, and the constructor puts each
     * pair in its own ButtonGroup so that only one of the two can be selected.
     */
    final private FlagMenuItem selectAllItem = new FlagMenuItem(
            false, Tags.configurableDefaultText, Tags.configurableAlternateText, ConfigurableSettingsHandler.class);
    final private FlagMenuItem selectNoneItem = new FlagMenuItem(
            true, Tags.configurableDefaultText, Tags.configurableAlternateText, ConfigurableSettingsHandler.class);
    final private FlagMenuItem visibleItem = new FlagMenuItem(
            false, Tags.columnDefaultText, Tags.columnAlternateText, ColumnSettingsHandler.class);
    final private FlagMenuItem hiddenItem = new FlagMenuItem(
            true, Tags.columnDefaultText, Tags.columnAlternateText, ColumnSettingsHandler.class);

    /**
     * Returns the singleton; it is called once for each price-format item.
     */
    private AppContext getClient(){
    	return AppContext.getInstance();
    }
    
    /**
     * settingsItem is added as given, and isFiltersAvailable only decides whether the filter item
     * appears, which happens only outside lazy mode.
     */
    public ColumnHeaderPopupMenu(final DataTable table, final JMenuItem settingsItem, final HotkeyContext hotkey, boolean isFiltersAvailable) {
        super();
        boolean lazy = RowTableModel.lazyMode;
        
        rawPricesItem = new PriceFormatMenuItem( "RawPricesEfp",
        		getClient(), DisplayType.NORMAL, 
                hotkey);
        basisPointsItem = new PriceFormatMenuItem( "BasisPointsEfp",
        		getClient(), DisplayType.COMPOUND_RATE, hotkey);

        annualizedItem = new PriceFormatMenuItem( "AnnualizedBasisPointsType",
        		getClient(), DisplayType.ANNUALIZED_RATE, hotkey);
        this.table = table;

        addItem(hideItem);
        addItem(sortItem);
        addItem(deleteItem);

        // In lazy mode the menu keeps only the three column items and the two flag pairs.
        if(!lazy) {
	        if (isFiltersAvailable)
	            addItem(filterItem);
	        addSeparator();
	        addItem(settingsItem);
	
	        // The separator is added straight to the popup menu rather than through addSeparator,
	        // so the field keeps a handle that showPopup can hide.
	        firstSeparator = new JPopupMenu.Separator();
	        getPopupMenu().add(firstSeparator);
	
	        addItem(rawPricesItem);
	        addItem(annualizedItem);
	        addItem(basisPointsItem);
	
	        secondSeparator = new JPopupMenu.Separator();
	        getPopupMenu().add(secondSeparator);
	
	        slbFeeItem = new DisplayTypeMenuItem( Tags.slbFeeRateText, DisplayType.SLB_FEE_RATE);
	
	        slbRebateItem = new DisplayTypeMenuItem( Tags.slbRebateRateText,
	                DisplayType.SLB_REBATE_RATE);
	
	        addItem(slbFeeItem);
	        addItem(slbRebateItem);
            
        }
	    
        // BorderFactory2 groups the separator returned by addSeparator with the first item of each
        // pair.
        ButtonGroup sg1 = new ButtonGroup();
        sg1.add(selectAllItem);
        sg1.add(selectNoneItem);

        Component firstC = addSeparator();
        addItem(selectAllItem);
        addItem(selectNoneItem);
        BorderFactory2.groupWithSeparator(selectAllItem, firstC);

        ButtonGroup sg2 = new ButtonGroup();
        sg2.add(visibleItem);
        sg2.add(hiddenItem);

        Component firstC2 = addSeparator();
        addItem(visibleItem);
        addItem(hiddenItem);
        BorderFactory2.groupWithSeparator(visibleItem, firstC2);

        // Registers the menu on the header, with TABLE_HEADER as the traverse target, so that
        // mouse events on the header open this menu.
        register(this.table.getTableHeader(), TraverseTarget.TABLE_HEADER);
        if (lazy) {
            // Each menu built in lazy mode flips the shared ToolbarSettings.toggleState, so
            // building two in a row leaves the flag as it was.
            ToolbarSettings.toggleState = !ToolbarSettings.toggleState;
        }
    }

    @Override
    protected void showPopup(MouseEvent mouseevent) {
        // Outside lazy mode a click that lands on no column opens nothing; in lazy mode the menu
        // goes on even with a null column.
        boolean lazy = RowTableModel.lazyMode;
        
        Column column = columnAt(mouseevent);
        if (!lazy) {
	        if (column == null)
	            return;
        }

        // These items are pointed at the new column only outside lazy mode; in lazy mode they keep
        // whatever column they last had.
        if( !lazy) {
	        hideItem.setColumn(column);
	        sortItem.setColumn(table, column);
	        deleteItem.setColumn(table.getLayoutForConfiguration(), column);
	
	        rawPricesItem.refresh(column);
	        basisPointsItem.refresh(column);
	        annualizedItem.refresh(column);
        }
	        
        // The separator shows when the basis-points item is visible or, outside lazy mode, when
        // the raw-prices item is; the annualized item is not consulted.
        firstSeparator.setVisible(
        		basisPointsItem.isVisible() 
        		|| (!lazy && rawPricesItem.isVisible())
                );
        // The SLB items and the flag items are refreshed with the column in every mode.
        slbFeeItem.refreshColumn(column);
        slbRebateItem.refreshColumn(column);

        secondSeparator.setVisible(
        		slbFeeItem.isVisible() 
        		|| (!lazy && slbRebateItem.isVisible())
        		);

        selectAllItem.refresh(column);
        selectNoneItem.refresh(column);
        visibleItem.refresh(column);
        hiddenItem.refresh(column);
        // The filter item is bound even when it was never added to the menu.
        filterItem.bind(table, column);
        // The base class opens the menu only after every item has been refreshed.
        super.showPopup(mouseevent);
    }

    protected Column columnAt(MouseEvent mouseevent) {
        // Casts the table's hit-tested column; the result can be null, which showPopup checks
        // outside lazy mode.
        return (Column) table.getColumnAt(mouseevent);
    }

    /** The text of a menu entry; column headers are language keys. */
    static String menuText(String s) {
        return ji18n.Language.translate(s);
    }
}
