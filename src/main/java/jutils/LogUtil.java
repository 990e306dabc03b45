package jutils;

/** The log of AdjustmentSettings under the name that the market data code uses. */
public class LogUtil extends AdjustmentSettings {
}
