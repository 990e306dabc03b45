/*
 * A toolbar for a chart window. Buttons added through add take the chart menu gradient, and action
 * buttons get zero margins. Mode buttons share one ButtonGroup and are indexed by menu tag, so
 * modeChanged selects the button for the active mode, or a hidden default button when none
 * matches. A right-click popup offers the configure-toolbar action. The bar registers itself and
 * its selector with the hotkey registry whenever its UI is updated.
 */
package com.ib.chart.gui;

import com.ib.chart.ChartGraph;
import com.ib.chart.ChartWindow;
import com.ib.chart.trader.ChartTrader;

import feature.selector.MenuHelper;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;
import javax.swing.JButton;
import javax.swing.JToolBar;
import javax.swing.UIManager;

import jclient.AppContext;
import jclient.popup.BasePopupMenu;

import cybezo.settings.ActionToggle;
import cybezo.settings.ArChartToolbarItem;
import cybezo.settings.ChartToolbarEditor;
import cybezo.settings.ChartToolbarItem;
import cybezo.settings.ToolBarContainer;

import pelbetec.HotkeyTarget;

import jtoolbar.ToolbarButton;

import trader.action.MethodAction;
import trader.action.ToolbarAction;
import trader.common.chart.ChartMode;
import trader.common.chart.ChartModeListener;
import trader.common.hotkey.HotkeyHandler;
import trader.common.tag.MenuTag;
import trader.common.tag.Tags;
import trader.common.traverse.TraversePolicy;

/**
 * Toolbar holding the configured chart buttons.
 */
public class ChartToolBar extends JToolBar implements ToolBarContainer, ChartModeListener, HotkeyTarget {
    /**
     * Registered with the hotkey registry in updateUI and cleared by resetSelector.
     */
    private final MenuHelper selector = new MenuHelper();
    private final ChartWindow chart;
    private final AppContext client;
    /**
     * Calls onConfigureToolBar on the chart; the same instance is placed in the bar's popup and in
     * every item popup.
     */
    private final MethodAction contextAction;
    /**
     * Keeps at most one mode button selected, including the hidden default button made in the
     * constructor.
     */
    private final ButtonGroup buttonGroup = new ButtonGroup();
    /**
     * Maps a menu tag to a ButtonModel in this group; the Tags.DEFAULT entry is present from
     * construction on.
     */
    private final Map buttonModels = new HashMap();
    /**
     * Set by addItem; it is the only button that setItemEnabled acts on.
     */
    private ToolbarButton firstItem;
    /**
     * Stored by removeItem and returned by getItem.
     */
    private ToolbarButton addItem;
    private ToolbarButton replaceItem;
    /**
     * Stored by hideItem and returned by getSeparator.
     */
    private ToolbarButton dropItem;

    public ChartGraph getChartGraph() {
        return chart.getChartGraph();
    }

    /**
     * The bar keeps no expanded flag of its own; the state is read from the chart view's range
     * model each time.
     */
    public boolean isExpanded() {
        return chart.getChartView().getRangeModel().isExpanded();
    }

    /**
     * The bar's expanded state is that of the chart's range: expanding shows the whole range,
     * collapsing goes back to the window shown before.
     */
    public void setExpanded(boolean expanded) {
        if (expanded) {
            chart.getChartView().getRangeModel().expand();
        } else {
            chart.getChartView().getRangeModel().collapse();
        }
    }

    public ToolbarButton getItem() {
        return addItem;
    }

    public ToolbarButton getReplaceItem() {
        return replaceItem;
    }

    public ToolbarButton getSeparator() {
        return dropItem;
    }

    public ChartWindow getChart() {
        return chart;
    }

    public MenuHelper getSelector() {
        return selector;
    }

    /**
     * Stores the button without adding it to the bar.
     */
    public void addItem(ToolbarButton item) {
        firstItem = item;
    }

    public void replaceItem(ToolbarButton item) {
        replaceItem = item;
    }

    public void removeItem(ToolbarButton button) {
        addItem = button;
    }

    public void hideItem(ToolbarButton button) {
        dropItem = button;
    }

    public ChartToolBar(AppContext client, ChartWindow chart) {
        this.client = client;
        this.chart = chart;
        this.contextAction = new MethodAction(chart, "configure_toolbar_Txt", "onConfigureToolBar");
        // A right-click on the bar itself offers only the configure action.
        addMouseListener(new ToolbarPopupMenu(new ToolbarAction[] { this.contextAction }));

        setBackground(UIManager.getColor("ChartMenu.background"));

        // This button is never added to the bar. It gives modeChanged a model to select for
        // unknown tags, which clears every visible mode button.
        JButton normalButton = new JButton();
        buttonModels.put(Tags.DEFAULT, normalButton.getModel());
        buttonGroup.add(normalButton);
    }

    /**
     * The toolbar owner is the trader/chart.
     */
    public HotkeyHandler getHotkeyHandler() {
        // Returns null when the chart view has no trader.
        ChartTrader hotkeyTarget =
                getChart().getChartView().getTrader();
        return (hotkeyTarget == null) ? null : getChart().getChartView().getTrader().getHotkeyHandler();
    }

    public void modeChanged(ChartMode button) {
        // A tag that was never passed to addButton misses here. For example, a mode with an
        // unregistered tag selects the hidden default model.
        ButtonModel model = (ButtonModel) buttonModels.get(button.getTag());
        if (model == null) {
            model = (ButtonModel) buttonModels.get(Tags.DEFAULT);
        }
        buttonGroup.setSelected(model, true);
    }

    /**
     * Override to apply the chart menu gradient to toolbar buttons.
     */
    @Override
    public Component add(Component comp) {
        // Only ToolbarButton instances take the gradient; other components are added unchanged.
        if (comp instanceof ToolbarButton) {
            ToolbarButton button = (ToolbarButton) comp;
            button.setGradientBegin(UIManager.getColor("ChartMenu.gradientBegin"));
            button.setGradientEnd(UIManager.getColor("ChartMenu.gradientEnd"));
        }
        return super.add(comp);
    }

    /**
     * Override to remove margins in toolbar buttons.
     */
    @Override
    protected JButton createActionComponent(Action a) {
        // JToolBar calls this when an Action is added; zeroing the insets lets icon buttons sit
        // tightly.
        JButton button = super.createActionComponent(a);
        button.setMargin(new Insets(0,0,0,0));
        return button;
    }

    /**
     * Add the configured toolbar items.
     */
    public void addConfiguredItem() {
        ArChartToolbarItem item = client.getConfiguration().getChartConfiguration().getToolbarConfiguration().getRootItem();
        ChartToolbarEditor editor = new ChartToolbarEditor(item);
        editor.applyToPanel(this, chart.getChartGraph());
        // The separator ends the configured items, so anything added later sits after it.
        addSeparator();
    }

    /**
     * Registers the toolbar and its selector again after a UI change.
     */
    @Override
    public void updateUI() {
        super.updateUI();
        // JToolBar's constructor calls updateUI before client is assigned, so this check skips
        // registration during construction. Later UI updates register the bar again.
        if (client != null) {
            client.getHotkeys().getRegistry().register(this, selector);
        }
    }

    /**
     * Attaches the popup menu of the item to the given container.
     */
    public void attachItem(ActionToggle button, Container comp) {
        // The toggle must be a ChartToolbarItem, or the cast throws ClassCastException.
        createPopup((ChartToolbarItem) button).register(comp, TraversePolicy.STANDARD);
    }

    /**
     * Enables or disables the first item.
     */
    public void setItemEnabled(boolean show) {
        // Does nothing until addItem has stored a button.
        if (firstItem == null) {
            return;
        }

        firstItem.setEnabled(show);
    }

    public void addButton(MenuTag tag, ToolbarButton button) {
        // A second button for the same tag replaces the earlier model in the map, but both stay in
        // the group.
        buttonModels.put(tag, button.getButton().getModel());
        buttonGroup.add(button.getButton());
    }

    /**
     * Popup menu for a toolbar item.
     */
    private BasePopupMenu createPopup(ChartToolbarItem action) {
        // Built-in commands get only the configure action; other commands also get a
        // ToolbarItemAction for the item, listed first.
        return action.getCommand().isBuiltIn() ?
                new ToolbarPopupMenu(new ToolbarAction[] { this.contextAction }) :
                new ToolbarPopupMenu(new ToolbarAction[] { new ToolbarItemAction(this, action), this.contextAction});
    }

    public void resetSelector() {
        selector.reset();
    }

    @Override
    public Dimension getMinimumSize() {
        Dimension size = super.getMinimumSize();
        // A zero minimum width lets the layout shrink the bar below its preferred width; the
        // height is kept.
        size.width = 0;
        return size;
    }

    /**
     * Static accessor so other classes in the package can reach the chart.
     */
    static ChartWindow getChartOf(ChartToolBar toolBar) {
        return toolBar.chart;
    }
}
