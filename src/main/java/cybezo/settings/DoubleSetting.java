package cybezo.settings;

/**
 * Handles a numeric settings' value. 
 */
public interface DoubleSetting {

	/**
	 * Returns the value of this setting.
	 * @return the value.
	 */
	public double getValue();
	
	/**
	 * Sets the value of this setting. 
	 * @param newValue - the new value to set.
	 */
	public void setValue(double newValue);
}
