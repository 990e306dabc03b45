/*
 * Chart window configuration whose isTimeSalesChart always returns true; only the tag-taking
 * constructor is reachable from outside the class.
 */
package cybezo.settings;

class TimeSalesConfig$ChartConfig extends ChartWindowConfig{

	private TimeSalesConfig$ChartConfig(){
		super();
	}

	public boolean isTimeSalesChart() {
		return true;
	}

	TimeSalesConfig$ChartConfig(TimeSalesConfigTag tag) {
		this();
	}
}
