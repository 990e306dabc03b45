/*
 * Contract for an instrument's chart data with a settable time range, reload, clear and load
 * status.
 */
package solleza;

import jclient.Instrument2;

public interface ChartDataSource {

	Instrument2 getItem();

	long getStart();

	long getEnd();

	String getLabel();

	void setRange(long start, long end);

	void reload();

	void clearData();

	boolean isLoaded();

	boolean isBusy();
}
