/*
 * Describes an enum attribute over CompletedEventType that is never enabled, is read only and
 * applies to no order. Values are displayed through their tag labels. UNKNOWN counts as empty, and
 * so does null while CompletedEventType.toggled is off.
 */
package norrivio.attribs.history;

import feature.selector.SelectorFeature;

import norrivio.IEnumAttributeAdapter;

import jclient.Order;

import syvivio.Category;

import trader.common.tag.Tags;

/**
 * Completed order type which reflects all types of completed orders 
 */
public class CompletedOrderType extends IEnumAttributeAdapter<CompletedEventType>{
	public static final CompletedOrderType INSTANCE = new CompletedOrderType();
	
	private CompletedEventType m_value;
	
	public CompletedOrderType(){
		super(-1, Category.DEFAULT, SelectorFeature.COMPLETED, -1, "", Tags.COMPLETED);
	}
	
	
	@Override
	public boolean isEnabled(){
		return false;
	}
	
	/**
	 * Is read only
	 */
	@Override
	public boolean isReadOnly(){
		return true;
	}
	
	@Override
	public boolean isApplicable(Order order){
		return false;
	}
	
	@Override
	public String getDisplayValue(CompletedEventType value){
		// The label comes from the tag that CompletedEventType.tag gives for the value.
		return CompletedEventType.tag(value).getLabel();
	}

	/**
	 * Checks if given order type is unknown
	 */
	public boolean isUnknown(CompletedEventType value){
		// Example: with toggled false, null is unknown; with toggled true, null is not; UNKNOWN is
		// unknown either way.
		if ((!CompletedEventType.toggled && value == null)
				|| value == CompletedEventType.UNKNOWN){
			return true;
		}else{
			return false;
		}
	}
	
	public Class getEnumType(){
		return CompletedEventType.class;
	}

	/**
	 * Enum support
	 */
	@Override
	public boolean isEmptyValue(Object value){
		// Any value that is not a CompletedEventType or null makes the cast throw
		// ClassCastException.
		return isUnknown((CompletedEventType) value);
	}
	
	/**
	 * Enum support
	 */
	public String getDisplayText(Object value){
		return getDisplayValue((CompletedEventType) value);
	}
}
