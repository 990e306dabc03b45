package jclient;

import feature.slb.SlbConfig;

import java.awt.event.ActionEvent;

import jtoolbar.ToggleToolbarButton;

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

    /**
     * A toolbar button for the action, pressed while the config is enabled; the title shows
     * beside the icon unless iconOnly, and as the tooltip always.
     */
    ToggleToolbarButton createButton(boolean iconOnly) {
        ToggleToolbarButton button = new ToggleToolbarButton(this, getToolbarIcon(), getTitle());
        if (!iconOnly) {
            button.setText(getTitle());
        }
        button.setChecked(SlbPanel.configOf(owner).isEnabled());
        return button;
    }
}
