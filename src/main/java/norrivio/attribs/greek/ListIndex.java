/*
 * Declares one shared integer attribute under the list selector feature and list tag. Its decode
 * leaves the attributes untouched.
 */
package norrivio.attribs.greek;

import feature.selector.SelectorFeature;

import norrivio.Attributes;
import norrivio.IntegerAttribute;
import norrivio.Filter;

import jfix.FieldDecoder;

import syvivio.Category;

import trader.common.tag.Tags;

public class ListIndex extends IntegerAttribute
{

	public static ListIndex INSTANCE = new ListIndex();

	public ListIndex()
	{
		super(67, Category.DEFAULT,
			SelectorFeature.LIST, -1, true,
			"", Tags.LIST);
	}

	/**
	 * Empty body, so decoding reads nothing into the attributes.
	 */
	@Override
	public void decode(FieldDecoder decoder, Attributes attribs) throws Filter
	{
	}

}
