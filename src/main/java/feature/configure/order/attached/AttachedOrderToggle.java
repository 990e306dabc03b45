/*
 * A ClientFlags toggle that reports to its AttachedOrderPanel: state changes run the base handling
 * and then the panel's refresh, attach permission is delegated to the panel's canAttach, and each
 * new state is stored in the user's GUI config under the attached-orders panel key.
 */
package feature.configure.order.attached;

import feature.ui.HotkeyHandlerMarker;

import pelbetec.order.ClientFlags;
import pelbetec.order.HotkeyOwner;

import trader.common.tag.Tags;

class AttachedOrderToggle extends ClientFlags
{
    final AttachedOrderPanel panel;

    AttachedOrderToggle(AttachedOrderPanel owner, HotkeyOwner parent, boolean feedParentHotkeyCollector, HotkeyHandlerMarker ownerChecker)
    {
        super(parent, feedParentHotkeyCollector, ownerChecker);
        
        this.panel = owner;
    }

    @Override
    protected void onStateChanged(boolean newState)
    {
        super.onStateChanged(newState);
        
        panel.refresh();
    }

    @Override
    protected boolean isAttachAllowed()
    {
        return panel.canAttach();
    }

    @Override
    protected boolean storeState(boolean newState)
    {
        // Without a GUI config nothing is stored, yet true is still returned.
        if (AttachedOrderPanel.getGuiConfig(panel) != null)
        {
            if (newState)
            {
                AttachedOrderPanel.getGuiConfig(panel).enable(Tags.ATTACHED_ORDERS_PANEL.getKey());
            }
            else
            {
                AttachedOrderPanel.getGuiConfig(panel).disable(Tags.ATTACHED_ORDERS_PANEL.getKey());
            }
        }

        return true;
    }
};
