package com.ib.chart.charting.axis;

import java.text.DecimalFormat;

/**
 * Tick label format of a value axis: digits in groups, with at most the given number of
 * decimals, e.g. 1234.56 with one decimal gives "1,234.6" and 1200 gives "1,200".
 */
public class AxisNumberFormat extends DecimalFormat
{
    public AxisNumberFormat(int maxFractionDigits)
    {
        super("#,##0");
        setMaximumFractionDigits(maxFractionDigits);
    }
}
