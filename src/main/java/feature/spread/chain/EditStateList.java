/*
 * Typed list of EditState objects. Outside the class it can only be built with a PrivateAccess
 * value, and getState throws ClassCastException for any other element type.
 */
package feature.spread.chain;

import java.util.ArrayList;

import jtable.basic.EditState;

class EditStateList extends ArrayList
{
	public EditState getState(int i)
	{
		return (EditState)get(i);
	}

	private EditStateList() {}
    
	EditStateList(PrivateAccess access) 
    {
    	this();
    }
}
