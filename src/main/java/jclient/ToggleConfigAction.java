package jclient;

import feature.slb.SlbConfig;

import java.awt.event.ActionEvent;

import trader.action.TradeAction;
import trader.common.IconCatalog;

class ToggleConfigAction extends TradeAction {
    final SlbPanel owner;
    
    ToggleConfigAction(SlbPanel owner, String key, IconCatalog acceleratorKey) {
        super(key, acceleratorKey);
        this.owner=owner;
    }

    /**
     * Inverts the enabled flag and saves the config immediately, so the change persists at once.
     */
    @Override
    public void onAction(ActionEvent e) {
    	SlbConfig config = SlbPanel.configOf(owner);
        
        boolean changedValue = !SlbPanel.configOf(owner).isEnabled();
        
        config.setEnabled(changedValue);
        
        SlbPanel.configOf(owner).save();
    }
}
