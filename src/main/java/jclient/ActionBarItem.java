package jclient;

import feature.selector.SelectorFeature;
import feature.slb.SlbConfig;

import java.awt.event.ActionEvent;

import jtoolbar.ToggleToolbarButton;

import trader.action.TradeAction;
import trader.common.IconCatalog;
import trader.common.tag.Tag;

/**
 * Toolbar item of the securities lending panel that shows or hides its return/recall panel: each
 * press inverts the setting and saves the config at once.
 */
class ActionBarItem extends TradeAction {
    final SlbPanel owner;

    ActionBarItem(SlbPanel owner, Tag tag, IconCatalog icon) {
        super(tag, icon);
        this.owner = owner;
    }

    @Override
    public void onAction(ActionEvent e) {
        SlbConfig config = SlbPanel.configOf(owner);
        config.setShowReturnRecallPanel(!config.isShowReturnRecallPanel());
        config.save();
    }

    /**
     * A toolbar button for the action, pressed while the return/recall panel is shown; the title
     * shows beside the icon unless iconOnly, and as the tooltip always. The button is shown while
     * the selector feature is enabled.
     */
    ToggleToolbarButton createToggleButton(boolean iconOnly, SelectorFeature feature) {
        ToggleToolbarButton button = new ToggleToolbarButton(this, getToolbarIcon(), getTitle());
        if (!iconOnly) {
            button.setText(getTitle());
        }
        button.setChecked(SlbPanel.configOf(owner).isShowReturnRecallPanel());
        button.setVisible(AppContext.getInstance().getSelector().isEnabled(feature));
        return button;
    }
}
