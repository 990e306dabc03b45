package cybezo.settings;

/**
 * Visitor interface to create text information from a list with
 * IndicatorSettings objects.
 */
interface IndicatorSettingsVisitor {

	/**
	 * Appends the specified object to the data contained in this visitor.
	 * @param o - the object to append
	 */
	public void appendTo(IndicatorSettings o);
}
