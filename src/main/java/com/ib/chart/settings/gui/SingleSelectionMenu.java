/*
 * ActionListMenu whose items are radio buttons in one ButtonGroup, so selecting one deselects the
 * others. Each item is stored in menuItems at its IndexedAction's index, and selectItem uses that
 * index to select it. rebuild replaces the group and empties the list before the base class
 * recreates the items, and the group and the list are both created lazily on first use.
 */
package com.ib.chart.settings.gui;

import java.util.ArrayList;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;

import jutils.AdjustmentSettings;

import trader.action.ActionListMenu;
import trader.action.ActionSource;
import trader.action.ToolbarAction;

public class SingleSelectionMenu extends ActionListMenu
{
    private List menuItems;
    private ButtonGroup buttonGroup;

    public SingleSelectionMenu(String title, ActionSource actionSource, boolean disabled)
    {
        super(title, actionSource, disabled);
    }

    /**
     * Creates the group on first use; with ChartSettingsDialog.flag set, it returns the field as
     * it stands, which may still be null.
     */
    private ButtonGroup getButtonGroup()
    {
        ButtonGroup localGroup = buttonGroup;
        if (!ChartSettingsDialog.flag)
        {
            if (localGroup == null)
            {
                buttonGroup = new ButtonGroup();
            }
            localGroup = buttonGroup;
        }
        return localGroup;
    }

    private List getMenuItems()
    {
        List localMenuItems = menuItems;
        if (!ChartSettingsDialog.flag)
        {
            if (localMenuItems == null)
            {
                menuItems = new ArrayList();
            }
            localMenuItems = menuItems;
        }
        return localMenuItems;
    }

    @Override
    protected void rebuild()
    {
        // A fresh group keeps the new items from sharing a group with the discarded ones, and the
        // list is cleared so that the indices fill from empty again.
        buttonGroup = new ButtonGroup();
        getMenuItems().clear();
        super.rebuild();
    }

    /**
     * An action that is not an IndexedAction is logged and yields null, so no item is made for it.
     * Items are inserted with List.add(index, item), so the indices must arrive as 0, 1, 2 and so
     * on. For example, index 2 arriving while the list holds one item throws
     * IndexOutOfBoundsException, and a repeated index shifts the later items along.
     */
    @Override
    protected JMenuItem createMenuItem(ToolbarAction action)
    {
        boolean extraFlag = ChartSettingsDialog.flag;
        JRadioButtonMenuItem emptyItem = null;
        ToolbarAction currentAction = action;
        if (!extraFlag)
        {
            if (!(currentAction instanceof IndexedAction))
            {
                AdjustmentSettings.logWarning("SingleSelectionActionListMenu only works with IndexedActions");
                return emptyItem;
            }
            currentAction = action;
        }
        JRadioButtonMenuItem menuItem = currentAction.createRadioButtonMenuItem();
        getButtonGroup().add(menuItem);
        IndexedAction indexedAction = (IndexedAction) action;
        getMenuItems().add(indexedAction.getIndex(), menuItem);
        return menuItem;
    }

    /**
     * An index outside the list throws IndexOutOfBoundsException, and a null entry is ignored.
     * Selecting an item through its ButtonGroup deselects the previously selected one.
     */
    public void selectItem(int index)
    {
        JMenuItem menuItem = (JMenuItem) getMenuItems().get(index);
        JMenuItem item = menuItem;
        if (!ChartSettingsDialog.flag)
        {
            if (item == null)
            {
                return;
            }
            item = menuItem;
        }
        item.setSelected(true);
    }
}
