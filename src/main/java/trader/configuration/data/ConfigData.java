package trader.configuration.data;

/**
 * The settings of a window's panel that its parts read and change: whether it is enabled and
 * whether its display panel starts unfolded. save makes a change take effect at once.
 */
public interface ConfigData
{
	boolean isEnabled();

	void setEnabled(boolean enabled);

	boolean isPanelExpanded();

	void save();
}
