/*
 * Trade action that flips the tab settings' toggle and then refreshes it; with
 * ALWAYS_SHOW_TICK_TYPE set, the current value is written back unchanged before the refresh.
 */
package jclient;

import java.awt.event.ActionEvent;

import trader.action.TradeAction;

class ToggleAction extends TradeAction {
    final BaseTradeTab tab;

    ToggleAction(BaseTradeTab tab, String label) {
        super(label);
        this.tab = tab;
    }


    @Override
    public void actionPerformed(ActionEvent e) {
        Toggle toggle = this.tab.getSettings().getToggle();
        boolean enable = this.tab.getSettings().getToggle().isEnabled();
        if (!AppContext.ALWAYS_SHOW_TICK_TYPE) {
            enable = !enable;
        }
        toggle.setEnabled(enable);
        this.tab.getSettings().getToggle().refresh();
    }
}
