/*
 * Declares a shared integer attribute under the list selector feature and list tag, built with the
 * same arguments as ListIndex apart from the first.
 */
package norrivio.attribs.greek;

import feature.selector.SelectorFeature;

import norrivio.Attributes;
import norrivio.IntegerAttribute;
import norrivio.Filter;

import jfix.FieldDecoder;

import syvivio.Category;

import trader.common.tag.Tags;

public class ListTotal extends IntegerAttribute
{

	public static boolean totalEnabled;
    
	/**
	 * Final here, whereas ListIndex.INSTANCE can be reassigned.
	 */
	public final static ListTotal INSTANCE = new ListTotal();
	
    public ListTotal() {
        super(68, Category.DEFAULT, SelectorFeature.LIST, -1, true, "", Tags.LIST);
    }

	/**
	 * Empty body, so decoding adds no value to the attributes.
	 */
	@Override
	public void decode(FieldDecoder decoder, Attributes attribs) throws Filter
	{
	}
}
