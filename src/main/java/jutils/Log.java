package jutils;

/** The log of AdjustmentSettings under the name that the algo, basket and ladder code use. */
public class Log extends AdjustmentSettings {

    /** When set, callers write their detailed messages too. */
    public static boolean verbose = isDebug();
}
