/*
 * An ArrayList whose copy and clone both return the shallow ArrayList clone, typed as
 * CloneableDefList.
 */
package elrelin;

import java.util.ArrayList;

public class CloneableDefList
	extends ArrayList {

	public CloneableDefList copy() {
		return (CloneableDefList) super.clone();
	}

	@Override
	public Object clone() {
		return copy();
	}

}
