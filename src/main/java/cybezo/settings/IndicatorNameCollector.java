package cybezo.settings;

/**
 * A visitor implementation which collects the cache keys of the indicator settings
 * for later use.
 */
class IndicatorNameCollector implements IndicatorSettingsVisitor {

	private String data = "";

	private IndicatorNameCollector() {}
	
	public String getText() {
		return data;
	}

	/*
	 * (non-Javadoc)
	 * @see cybezo.settings.IndicatorSettingsVisitor#appendTo(cybezo.settings.IndicatorSettings)
	 */
	public void appendTo(IndicatorSettings s) {
		// Keys are joined with no separator, in visiting order. Visiting the same settings twice
		// adds the key twice.
		data += s.buildCacheKey();
	}

	/**
	 * The tag only gives package code access to the private constructor and is not used.
	 */
	IndicatorNameCollector(ConstructorTag tag) {
		this();
	}
}
