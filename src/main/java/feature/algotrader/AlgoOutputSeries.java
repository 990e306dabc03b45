package feature.algotrader;

import java.util.ArrayList;

import com.ib.support.indicator.IOutputSeries;

/**
 * The output of a moving average that the algo trader computes for itself, with no chart line to
 * show it: the values are kept by index, and each value is its own high, low and close. An index
 * that holds no value reads as Double.MAX_VALUE, the invalid value.
 */
public class AlgoOutputSeries implements IOutputSeries {
	private final String name;
	private final ArrayList values = new ArrayList();
	/** The time stamp of each value stored by time; 0 for a value stored by index. */
	private final ArrayList times = new ArrayList();

	public AlgoOutputSeries(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public int getLength() {
		return values.size();
	}

	public double getValue(int index) {
		if (index < 0 || index >= values.size()) {
			return Double.MAX_VALUE;
		}
		return ((Double) values.get(index)).doubleValue();
	}

	public double getHigh(int index) {
		return getValue(index);
	}

	public double getLow(int index) {
		return getValue(index);
	}

	public double getClose(int index) {
		return getValue(index);
	}

	/** The series holds no volumes. */
	public double getVolume(int index) {
		return Double.MAX_VALUE;
	}

	/** A value for the time of the last bar replaces that bar's value; a later time adds a bar. */
	public void setValue(long timeStamp, double value) {
		int last = values.size() - 1;
		if (last >= 0 && ((Long) times.get(last)).longValue() == timeStamp) {
			values.set(last, Double.valueOf(value));
			return;
		}
		values.add(Double.valueOf(value));
		times.add(Long.valueOf(timeStamp));
	}

	/** Indexes past the end are filled with the invalid value first. */
	public void setValueAt(int index, double value) {
		while (values.size() <= index) {
			values.add(Double.valueOf(Double.MAX_VALUE));
			times.add(Long.valueOf(0L));
		}
		values.set(index, Double.valueOf(value));
	}

	public IOutputSeries createIntermediateOutputSeries(String name) {
		return new AlgoOutputSeries(name);
	}
}
