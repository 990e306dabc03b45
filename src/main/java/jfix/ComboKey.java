package jfix;

import java.io.Serializable;

/**
 * The key of a combination: its legs written as text. Equal texts are equal keys.
 */
public class ComboKey implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String legs;

	public ComboKey(String legs) {
		this.legs = legs == null ? "" : legs;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ComboKey && legs.equals(((ComboKey) o).legs);
	}

	@Override
	public int hashCode() {
		return legs.hashCode();
	}

	@Override
	public String toString() {
		return legs;
	}
}
