/*
 * Pairs a chart action with an on/off state that callers can set.
 */
package cybezo.settings;

public interface ActionToggle {

	public ChartAction getAction();
	public void setActive(boolean state);
}
