package norrivio.attribs;

import norrivio.BooleanAttribute;

import trader.common.tag.MenuTag;

/**
 * Asks the desk to work the order by hand.
 */
public class WorkThisOrder extends BooleanAttribute {
	public static final WorkThisOrder INSTANCE = new WorkThisOrder();

	/**
	 * The attribute itself, under the name the order panels use.
	 */
	public static final WorkThisOrder ATTRIBUTE = INSTANCE;

	public WorkThisOrder() {
		super(-1, null, null, 3140, null, new MenuTag("Work_This_Order"));
	}
}
