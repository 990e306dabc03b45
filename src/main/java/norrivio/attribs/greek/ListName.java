/*
 * Provides a shared string attribute for a list name under the list selector feature. It passes a
 * null category, where ListIndex passes Category.DEFAULT, and it decodes nothing.
 */
package norrivio.attribs.greek;

import feature.selector.SelectorFeature;

import norrivio.Attributes;
import norrivio.StringAttribute;
import norrivio.Filter;

import jfix.FieldDecoder;

import trader.common.tag.Tags;

/**
 * Name of a list
 */
public class ListName extends StringAttribute
{
	public final static ListName INSTANCE = new ListName();

	public ListName()
	{
		super(
			66,
			null,
			SelectorFeature.LIST,
			-1,
			"",
			Tags.LIST);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void decode(FieldDecoder decoder, Attributes order) throws Filter
	{
	}
}
