package jclient;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.JMenuItem;

import pelbetec.NewChartAction;
import trader.action.TradeAction;
import trader.common.tag.MenuTag;
import trader.common.tag.Tags;

/**
 * The chart entry of a table's charts menus: opens a chart for each selected contract, as the new
 * chart hotkey does, for the selection where the menu was opened.
 */
public class ChartSelectionAction extends TradeAction {

    ChartSelectionAction() {
        super(Tags.CHART_ACTION);
    }

    @Override
    public void perform(ActionEvent e) {
        NewChartAction.INSTANCE.execute(AppContext.getInstance(), (Component) e.getSource());
    }

    /** A new menu item bound to the action, titled with the tag's text. */
    public JMenuItem createMenuItem(MenuTag title) {
        JMenuItem item = createMenuItem();
        item.setText(title.getText());
        return item;
    }
}
