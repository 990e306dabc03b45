/*
 * A SimpleDateFormat that copies another DateFormat's time zone when built and again before each
 * format, so later output follows zone changes on the source.
 */
package com.ib.chart.charting.gui;

import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeZoneSyncDateFormat extends SimpleDateFormat
{
    private final DateFormat timeZoneSource;

    public TimeZoneSyncDateFormat(String pattern, DateFormat timeZoneSource)
    {
        super(pattern);

        this.timeZoneSource = timeZoneSource;
        this.setTimeZone(timeZoneSource.getTimeZone());
    }

    @Override
    public StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition pos)
    {
        this.setTimeZone(timeZoneSource.getTimeZone());
        return super.format(date, toAppendTo, pos);
    }
}
