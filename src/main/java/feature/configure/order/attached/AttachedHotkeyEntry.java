/*
 * A hotkey entry for the attached order panel that is available only when the base entry is
 * available and the owner toggle's current flags match the flags its action result requires.
 */
package feature.configure.order.attached;

import javax.swing.JComponent;

import pelbetec.order.ActionResult;
import pelbetec.order.ClientFlags;
import pelbetec.order.HotkeyEntry;
import pelbetec.order.OrderControlFactory;

final class AttachedHotkeyEntry extends HotkeyEntry
{

    final AttachedOrderPanel owner;
    
    protected AttachedHotkeyEntry(AttachedOrderPanel owner,
        ClientFlags hotkeyPanel,
        JComponent hotkeyEntry)
    {
        super(hotkeyPanel, hotkeyEntry);
        
        this.owner = owner;
    }

    @Override
    public boolean isAvailable()
    {
        ActionResult result = (ActionResult) getResult();
        
        if (!super.isAvailable())
        {
            return false;
        }
        
        // The owner's toggle flags are read on every call, so availability follows the toggle as
        // it changes.
        return OrderControlFactory.matches(
            AttachedOrderPanel.getHotkeyPanel(owner).getFlags(),
            result.getRequiredFlags());
    }
}
