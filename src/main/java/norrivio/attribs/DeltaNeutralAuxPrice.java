package norrivio.attribs;



import trader.common.tag.MenuTag;

/**
 * The stop price of the delta neutral hedge of a volatility order.
 */
public class DeltaNeutralAuxPrice extends PriceAttribute {
	public static final DeltaNeutralAuxPrice INSTANCE = new DeltaNeutralAuxPrice();

	public DeltaNeutralAuxPrice() {
		super(-1, null, null, -1, false, null, new MenuTag("Delta_Neutral_Aux_Price"));
	}
}
