/*
 * Always-available column codec whose basic, detail and extra keys are arrays stored at
 * construction and returned as given by their getters.
 */
package jcolumn;

public class SimpleColumnSet extends ColumnCodec {

	/**
	 * Set once by the four-argument constructor; the getters return these same array references.
	 */
	private final int[] extraKeys, basicKeys, detailKeys;

	@Override
	public boolean isAvailable() {
		return true;
	}

	@Override
	protected int[] getBasicKeys() {
		return basicKeys;
	}

	@Override
	protected int[] getDetailKeys() {
		return detailKeys;
	}

	@Override
	protected int[] getExtraKeys() {
		return extraKeys;
	}

	/**
	 * Without a separate extra array, the detail array also serves as the extra keys.
	 */
	public SimpleColumnSet(String name, int[] base, int[] detail) {
		this(name, base, detail, detail);
	}

	public SimpleColumnSet(String name, int[] base, int[] detail,
								int[] extra) {
		super(name, null);
		basicKeys = base;
		detailKeys = detail;
		extraKeys = extra;
	}
}
