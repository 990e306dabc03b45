package app.marketdata;

import jutils.AdjustmentSettings;

/**
 * The shared text helpers of AdjustmentSettings under the name that the order settings code uses.
 */
public class TextUtil
	extends AdjustmentSettings
	{
	}
