/*
 * A raw list of boxed Integers: addInt boxes its argument and getInt unboxes the element. copy and
 * clone return a new shallow IntList.
 */
package elrelin;

import java.util.ArrayList;

public class IntList
	extends ArrayList {
	
	public void addInt(
		int i) {
		this.add(
			new Integer(
				i));
	}
	
	public int getInt(
		int i) {
		return ((Integer)this.get(i))
			.intValue();
	}
	
	public IntList copy() {
		IntList copy = new IntList();
		copy.addAll(this);
		return copy;
	}

	@Override
	public Object clone() {
		return this.copy();	
	}

}
