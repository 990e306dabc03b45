package jfix;

/**
 * Whether a contract answer may be used for trading from the chart: disabled when the server
 * marked the contract so.
 */
public class ChartTraderHotkey {

	public static final ChartTraderHotkey ENABLED = new ChartTraderHotkey(false);
	public static final ChartTraderHotkey DISABLED = new ChartTraderHotkey(true);

	private final boolean disabled;

	private ChartTraderHotkey(boolean disabled) {
		this.disabled = disabled;
	}

	/**
	 * DISABLED for a true flag, else ENABLED.
	 */
	public static ChartTraderHotkey of(boolean disabled) {
		return disabled ? DISABLED : ENABLED;
	}

	public boolean isDisabled() {
		return disabled;
	}

	@Override
	public String toString() {
		return disabled ? "disabled" : "enabled";
	}
}
