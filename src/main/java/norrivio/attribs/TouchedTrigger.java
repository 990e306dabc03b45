package norrivio.attribs;



import trader.common.tag.MenuTag;

/**
 * The trigger price of a market or limit if touched order.
 */
public class TouchedTrigger extends PriceAttribute {
	public static final TouchedTrigger INSTANCE = new TouchedTrigger();

	public TouchedTrigger() {
		super(-1, null, null, -1, false, null, new MenuTag("Touched_Trigger"));
	}
}
