/*
 * Prepares an order as a facilitated cross. It clears the facilitation percentage, then runs the
 * inherited reset, cross id and account steps in the same order as the base apply.
 */
package norrivio.attribs.cross;

import norrivio.attribs.FacilitationPct;

import jclient.Order;

import jutils.AdjustmentSettings;

/**
 * Set cross order to be facilitated cross
 */
public class FacilitatedCrossAttribs extends BaseCrossAttribs
{
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void apply(Order order)
	{
	    int state = BaseCrossAttribs.mode;
		order.getAttributes().resetValue(FacilitationPct.INSTANCE);

		applyAttributeList(order);

		applyDefaults(order);

		applyOptionAttribs(order);
		
		// While the shared toggled flag is set, the static mode becomes one more than the value
		// read on entry.
		if(AdjustmentSettings.toggled)
		{
			state++;
			BaseCrossAttribs.mode = state;
		}

	}

}
