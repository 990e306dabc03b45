package norrivio.attribs.cross;

import jclient.Order;

/**
 * Cross order attributes step
 */
public interface CrossAttribsStep
{
	/**
	 * Applies cross order attributes.
	 */
	public void apply(Order order);
}
