package com.ib.chart.charting.gui;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import ji18n.Language;

import jtoolbar.ToolbarButton;

import trader.common.IconKey;

/** Abstract base class for thickness action groups. */
public abstract class ThicknessActionGroup implements trader.action.ChoiceActionSource {
    private final String name;
    private final List actions = new ArrayList();
    /**
     * Offered thicknesses; one menu item is created per entry, in this order.
     */
    private static final int[] THICKNESSES = new int[] { 1, 2, 3, 4 };
    private final IconKey iconKey;

    protected abstract ThicknessMenuItem createItem(int thickness);

    /** Creates a new Action Group for Changing Line Thickness for a specific item that can change line thickness.
     * @param name The Action Group Name (ie. 'Change_Trendline_Thickness')
     * @param iconKey The Group's IconKey.
     */
    public ThicknessActionGroup(String name, IconKey iconKey) {
        this.name = name;
        this.iconKey = iconKey;
    }

    /** Get the Group's Table Menu.
     * @return null
     */
    public jtoolbar.TableMenu getTableMenu() {
        return null;
    }

    /** Always returns false. */
    public boolean isEnabled( int row) {
        return false;
    }

    /** Gets the Button Toolbar Item for the Action Group, The Group name is the Tool Tip Text. */
    public ToolbarButton createButton() {
        return trader.action.ActionButton.create( iconKey.getIcon(), name, this, true);
    }

    /**
     * Get the MenuActions for the ActionGroup, lazily initialized.
     * @return Array of Actions.
     */
    public trader.action.ToolbarAction[] getActions() {
        // Items are built only on the first call, so each keeps the checked state computed then.
        if( actions.isEmpty()) {
            addActions();
        }
        // Sized exactly, so toArray fills and returns this array.
        trader.action.TradeAction[] acts = new trader.action.TradeAction[ actions.size()];
        return (trader.action.TradeAction[]) actions.toArray( acts);
    }

    /**
     * Builds the group as a submenu for a popup menu: the group name as its text, the group icon,
     * and one item per thickness action.
     */
    public JMenu createMenu() {
        JMenu menu = new JMenu(Language.get(name));
        menu.setIcon(iconKey.getIcon());
        trader.action.ToolbarAction[] acts = getActions();
        for( int i = 0; i < acts.length; i++) {
            menu.add( new JMenuItem( acts[i]));
        }
        return menu;
    }

    private void addActions() {
        for( int i = 0;i < THICKNESSES.length; i++) {
            ThicknessMenuItem mi = createItem( THICKNESSES[i]);
            actions.add( mi);
        }
    }
}
