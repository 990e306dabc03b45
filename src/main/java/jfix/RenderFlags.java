package jfix;

/**
 * How a menu entry is shown: enabled, checked, bold; flags combine as bits.
 */
public class RenderFlags {

	public static final int ENABLED = 1;
	public static final int CHECKED = 2;
	public static final int BOLD = 4;

	private final int flags;

	public RenderFlags(int flags) {
		this.flags = flags;
	}

	public boolean has(int flag) {
		return (flags & flag) != 0;
	}

	public boolean isEnabled() {
		return has(ENABLED);
	}

	public boolean isChecked() {
		return has(CHECKED);
	}

	public boolean isBold() {
		return has(BOLD);
	}
}
