/*
 * Toolbar action labelled with the translated Trade_History text; invoking it shows the registry
 * entry RM_TRADE_CONFIRMATIONS through RegistryMap.
 */
package talrenex;

import java.awt.event.ActionEvent;

import ji18n.Language;

import trader.action.ToolbarAction;
import trader.common.RegistryMap;

class TradeHistoryAction
extends
ToolbarAction {
    public TradeHistoryAction() {
        super(Language.translate("Trade_History"));
    }
    
    public void actionPerformed(ActionEvent e) {
        RegistryMap.show("RM_TRADE_CONFIRMATIONS");
    }
}
