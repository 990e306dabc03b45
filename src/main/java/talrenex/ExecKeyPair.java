/*
 * Holds a serializable pair of a name and an integer value that is compared by both parts and
 * printed as name/value, so pairs can serve as map or set keys.
 */
package talrenex;

import java.io.Serializable;

public class ExecKeyPair implements Serializable {
	private static final long serialVersionUID = 1L;
	private String name;
	private int value;
	
    //---------------------------------------------------------------------------

	public String getName() {
		return name;
	}
	
    //---------------------------------------------------------------------------

	public int getValue() {
		return value;
	}
	
    //---------------------------------------------------------------------------

	public ExecKeyPair(String name, int value) {
		this.name = name;
		this.value = value;
	}
	
    //---------------------------------------------------------------------------

	@Override
    public int hashCode() {
		// Hashes the concatenated text, so equal pairs hash alike; distinct pairs can collide, as
		// ("A", 11) and ("A1", 1) both give "A11".
		return (name + value).hashCode();
	}
	
    //---------------------------------------------------------------------------

	@Override
    public boolean equals(Object obj) {
		// With Execution.flag clear, equality needs an ExecKeyPair with an equal name and the same
		// value; a null name in this pair throws NullPointerException below.
		boolean flag = Execution.flag;
		if (!flag) {
			if (!(obj instanceof ExecKeyPair)) {
				return false;
			}
		}

		ExecKeyPair obj1 = (ExecKeyPair) obj;
		boolean result = name.equals(obj1.name);

		if (!flag) {
			if (!result) {
				return false;
			}

			result = (value == obj1.value);
		}

		if (flag) {
			return result;
		}

		return result;
	}
	
    //---------------------------------------------------------------------------

	@Override
    public String toString() {
		return "" + name + "/" + this.value;
	}
	
	//---------------------------------------------------------------------------
}
