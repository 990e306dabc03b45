package feature.details.order.ui.help;

import norrivio.Attribute;

import trader.common.tag.MenuTag;

/**
 * The help that order entry shows for an order attribute, as the tooltip of the attribute's info
 * label: the explaining text held under the attribute's tag.
 */
public class AttributeHelp {

	private AttributeHelp() {
	}

	/**
	 * The attribute's explaining text; null for an attribute without a tag or without text, so
	 * that no empty tooltip is shown.
	 */
	public static String getTooltip(Attribute attribute) {
		MenuTag tag = attribute.getTag();
		if (tag == null) {
			return null;
		}
		String text = tag.getHelpText();
		return text == null || text.length() == 0 ? null : text;
	}
}
