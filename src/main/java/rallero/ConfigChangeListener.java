package rallero;

import jconnection.Config;

/**
 * Checks the farm connections again when the connection configuration changes, since routes may
 * no longer need some of them. Listeners of the same manager are equal, so registering again
 * adds none.
 */
class ConfigChangeListener implements Config.ChangeListener {
	private final MdConnectionManager manager;

	ConfigChangeListener(final MdConnectionManager manager) {
		this.manager = manager;
	}

	public void onConfigChanged(final Config config) {
		this.manager.checkActivity();
	}

	@Override
	public boolean equals(final Object o) {
		return o instanceof ConfigChangeListener && ((ConfigChangeListener) o).manager == this.manager;
	}

	@Override
	public int hashCode() {
		return System.identityHashCode(this.manager);
	}
}
