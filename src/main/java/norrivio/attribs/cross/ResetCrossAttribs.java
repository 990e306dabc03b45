package norrivio.attribs.cross;

import norrivio.Attributes;
import norrivio.attribs.CrossOpenClose;
import norrivio.attribs.CrossOptionAccount;
import norrivio.attribs.CrossSettlingAccount;
import norrivio.attribs.CrossSettlingFirm;

import jclient.Order;

import jfix.FixOpenClose;
import jfix.FixOptionAccount;

import jutils.AdjustmentSettings;

import jalrorio.order.ComboOrder;

/**
 * Resets the attributes of a cross order.
 */
public class ResetCrossAttribs implements CrossAttribsStep
{
	/**
	 * Resets cross order attributes. Enabled open/close and option account
	 * attributes get their default values, enabled settling account and
	 * settling firm are cleared.
	 */
	public void apply(Order order)
	{
        // Mode is read once so every branch below sees the same value.
        int state = BaseCrossAttribs.mode;

		final Attributes attribs = order.getAttributes();

		attribs.setCrossId(null);
        // Both cross quantities are set to Integer.MAX_VALUE, not cleared.
        attribs.setCrossQuantity(Integer.MAX_VALUE);
        attribs.setCrossMinQuantity(Integer.MAX_VALUE);

        boolean hc = CrossOpenClose.INSTANCE.isEnabled();

		// Each block applies the flag read by the block before it, then reads the next
		// attribute's flag.
		{
			if(hc)
				attribs.setOpenClose((FixOpenClose) CrossOpenClose.INSTANCE.getDefaultValue());
	
			hc = CrossOptionAccount.INSTANCE.isEnabled();
		}
        
		{
			if(hc)
				attribs.setOptionAccount((FixOptionAccount) CrossOptionAccount.INSTANCE.getDefaultValue());
	
			hc = CrossSettlingAccount.INSTANCE.isEnabled();
		}
		
		{
			if(hc)
				attribs.setSettlingAccount(null);
			
			hc = CrossSettlingFirm.INSTANCE.isEnabled();
		}

		// This is the settling firm flag.
		if(hc)
		{
			attribs.setSettlingFirm(null);			
		}

		ComboOrder combOrder = order.getComboOrder();

		// With mode 0 a missing combo order is skipped, as it is with any other
		// mode.
		if(state == 0)
		{
			if(combOrder != null)
			{
				combOrder = order.getComboOrder();
				combOrder.setStatus('0');
			}
		}
		else if(combOrder != null)
			combOrder.setStatus('0');

        // Each reset under a nonzero mode flips the shared toggled flag.
        if (state != 0) {
            AdjustmentSettings.toggled = !AdjustmentSettings.toggled;
        }
	}
}
