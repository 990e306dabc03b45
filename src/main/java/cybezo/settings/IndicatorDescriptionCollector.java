package cybezo.settings;

/**
 * A visitor implementation which collects the indicator descriptions 
 * for later use.
 */
class IndicatorDescriptionCollector implements IndicatorSettingsVisitor {
	
	private String data = "";

	private IndicatorDescriptionCollector() {}
	
	public String getText() {
		return data;
	}

	/*
	 * (non-Javadoc)
	 * @see cybezo.settings.IndicatorSettingsVisitor#appendTo(cybezo.settings.IndicatorSettings)
	 */
	public void appendTo(IndicatorSettings s) {
		// Descriptions are joined with no separator, in visiting order.
		data += s.toString();
	}

	/**
	 * The tag only gives package code access to the private constructor and is not used.
	 */
	IndicatorDescriptionCollector(ConstructorTag tag) {
		this();
	}
	
}
