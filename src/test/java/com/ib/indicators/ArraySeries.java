/*
 * Acts as both input and output series for indicator algorithms. A flag chosen by the factory
 * method decides whether reads come from the list of bar arrays or from the list of written
 * values. Input series are built from groups of high, low, close and volume, or from closes alone.
 * Output series grow as the algorithm writes, and skipped slots are filled with Double.MAX_VALUE,
 * which the tests read as invalid. The nested settings class keeps named numbers in a map for
 * algorithms that read their parameters by name.
 */
package com.ib.indicators;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.ib.support.indicator.IIndicatorDescriptor;
import com.ib.support.indicator.IIndicatorSettings;
import com.ib.support.indicator.IOutputSeries;

/**
 * Series for the indicator tests: bars (high, low, close, volume; the value is the close) or a
 * growing output whose unwritten slots are invalid.
 */
public class ArraySeries implements IOutputSeries {

    /**
     * One array per bar: high, low, close, volume at indexes 0 to 3.
     */
    private final List<double[]> bars = new ArrayList<double[]>();
    private final List<Double> values = new ArrayList<Double>();
    /**
     * True for output series. Length, value and close then come from values, and high, low and
     * volume are not available.
     */
    private final boolean output;

    private ArraySeries(boolean output) {
        this.output = output;
    }

    public static ArraySeries output() {
        return new ArraySeries(true);
    }

    /** Bars given as high, low, close, volume, one group of four per bar. */
    public static ArraySeries bars(double... hlcv) {
        ArraySeries s = new ArraySeries(false);
        // A trailing group shorter than four numbers is dropped. For example, six numbers give one
        // bar.
        for (int i = 0; i + 3 < hlcv.length; i += 4) {
            s.bars.add(new double[] {hlcv[i], hlcv[i + 1], hlcv[i + 2], hlcv[i + 3]});
        }
        return s;
    }

    /** Bars whose high, low and close all equal the value, with volume 1. */
    public static ArraySeries closes(double... closes) {
        ArraySeries s = new ArraySeries(false);
        for (double c : closes) {
            s.bars.add(new double[] {c, c, c, 1});
        }
        return s;
    }

    public int getLength() {
        return output ? values.size() : bars.size();
    }

    public double getValue(int index) {
        return output ? values.get(index) : bars.get(index)[2];
    }

    public double getHigh(int index) {
        return bars.get(index)[0];
    }

    public double getLow(int index) {
        return bars.get(index)[1];
    }

    public double getClose(int index) {
        return output ? values.get(index) : bars.get(index)[2];
    }

    public double getVolume(int index) {
        return bars.get(index)[3];
    }

    public String getName() {
        return "test";
    }

    /**
     * The time stamp is ignored, and the value is appended at the end.
     */
    public void setValue(long timeStamp, double value) {
        values.add(value);
    }

    public void setValueAt(int index, double value) {
        // Pads with the invalid marker up to the index. For example, setValueAt(2, v) on an empty
        // series gives MAX, MAX, v.
        while (values.size() <= index) {
            values.add(Double.MAX_VALUE);
        }
        values.set(index, value);
    }

    public IOutputSeries createIntermediateOutputSeries(String name) {
        // Each call returns a new, separate output series.
        return output();
    }

    /** Settings held in a map. */
    public static class Settings implements IIndicatorSettings {
        private final Map<String, Number> map = new HashMap<String, Number>();

        public int getInt(String name) {
            // A name never put makes map.get return null, and the unboxing then throws a
            // NullPointerException.
            return map.get(name).intValue();
        }

        public double getDouble(String name) {
            return map.get(name).doubleValue();
        }

        public void put(String name, int value) {
            map.put(name, value);
        }

        public void put(String name, double value) {
            map.put(name, value);
        }

        public int getLength() {
            // Length is read from the "avgLength" entry, so that entry must be put first.
            return getInt("avgLength");
        }

        public IIndicatorSettings[] getBaseIndicatorSettings() {
            return new IIndicatorSettings[0];
        }

        public IIndicatorDescriptor getDescriptor() {
            return null;
        }

        public String createCacheKey() {
            // The key follows the map's entries, so settings with equal entries give equal keys.
            return map.toString();
        }
    }
}
