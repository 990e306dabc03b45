package jutils;

/** Switches of the chart debugging. */
public class GlobalFlags {

    /** Extra chart state checks and counts; on with the system property jts.chart.debug. */
    public static boolean enabled = Boolean.getBoolean("jts.chart.debug");
}
