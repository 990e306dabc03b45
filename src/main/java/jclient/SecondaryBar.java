package jclient;

import feature.slb.SlbConfig;

import java.awt.event.ActionEvent;

import jtoolbar.ToggleToolbarButton;

import trader.action.TradeAction;
import trader.common.IconCatalog;
import trader.common.tag.Tag;

/**
 * Toolbar item of the securities lending panel that shows the positions of the secondary accounts
 * too, or of the primary account alone: each press inverts the show-all-accounts setting and saves
 * the config at once.
 */
class SecondaryBar extends TradeAction {
    final SlbPanel owner;

    SecondaryBar(SlbPanel owner, Tag tag, IconCatalog icon) {
        super(tag, icon);
        this.owner = owner;
    }

    @Override
    public void onAction(ActionEvent e) {
        SlbConfig config = SlbPanel.configOf(owner);
        config.setShowAllAccounts(!config.isShowAllAccounts());
        config.save();
    }

    /**
     * A toolbar button for the action, pressed while all accounts are shown; the title shows
     * beside the icon unless iconOnly, and as the tooltip always.
     */
    ToggleToolbarButton createButton(boolean iconOnly) {
        ToggleToolbarButton button = new ToggleToolbarButton(this, getToolbarIcon(), getTitle());
        if (!iconOnly) {
            button.setText(getTitle());
        }
        button.setChecked(SlbPanel.configOf(owner).isShowAllAccounts());
        return button;
    }
}
