package norrivio.attribs;

import norrivio.DoubleAttribute;

import trader.common.tag.MenuTag;

/**
 * The percentage of a facilitated cross that the firm takes.
 */
public class FacilitationPct extends DoubleAttribute {
	public static final FacilitationPct INSTANCE = new FacilitationPct();

	public FacilitationPct() {
		super(6417, null, null, -1, null, new MenuTag("Facilitation_Pct"));
	}
}
