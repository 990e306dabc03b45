/*
 * Static helpers for charting: time-span constants, parsing and formatting of date-time text, and
 * series names and keys tied to instruments and combos. It also assembles chart settings from an
 * instrument. A combo series name is the combo prefix, a leg, "___" and a series name. comboLeg
 * reads back the part after the first "___", which the series bindings use to find the leg's own
 * series. The only mutable state is a previous-Sunday value cached on first request.
 */
package solleza;

import solleza.data.HighLowDataItem;
import solleza.settings.GlobalSettings;
import solleza.settings.GraphStyle;
import solleza.settings.TimePeriod;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import jclient.Instrument2;

import jalrorio.ComboMatrixData;

import jfix.LastQuote;

import belvalio.chart.ChartContractData;
import belvalio.chart.GraphKey;
import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

import jutils.AdjustmentSettings;
import jutils.CalendarUtils;
import jutils.DateTime;

public class ChartUtils {
    public static final long MAX_VALUE_MS = Long.MAX_VALUE;
    public static final long MAX_VALUE_MS2 = Long.MAX_VALUE;
    public static final long MIN_VALUE_MS = Long.MIN_VALUE;
    public static final long SECOND_MS = 1000L;
    public static final long MINUTE_MS = 60000L;
    public static final long HOUR_MS = 3600000L;
    /**
     * 7 hours; OFFSET_SECONDS below holds the same span in seconds.
     */
    public static final long OFFSET_MS = 25200000L;
    /**
     * 35 hours.
     */
    public static final long SESSION_MS = 126000000L;
    public static final long HALF_DAY_MS = 43200000L;
    public static final long DAY_MS = 86400000L;
    public static final long YEAR_MS = 31536000000L;
    /**
     * 31 days, the same span as MONTH_SECONDS.
     */
    public static final long MONTH_MS = 2678400000L;
    public static final long WEEK_MS = 604800000L;
    /**
     * 93 days, three times MONTH_MS.
     */
    public static final long TWO_MONTHS_MS = 8035200000L;

    public static final int ONE = 1;
    public static final int SIXTY = 60;
    public static final int HOUR_SECONDS = 3600;
    public static final int DAY_SECONDS = 86400;
    public static final int MONTH_SECONDS = 2678400;
    public static final int WEEK_SECONDS = 604800;
    public static final int OFFSET_SECONDS = 25200;
    public static final int SIXTY2 = 60;

    public static final long THIRTY_DAYS = 30L;
    public static final long SEVEN_DAYS = 7L;

    public static final int HOURS_PER_DAY = 24;
    public static final int DAYS_PER_YEAR = 365;

    public static final String DATE_PATTERN = "yyyyMMdd-HH:mm:ss";

    public static final String OSMA_LABEL = "OSMA";

    public static final String COMBO_PREFIX = "_COMBO__";

    private static DateTime previousSunday = null;

    /**
     * A null number yields Double.MAX_VALUE instead of failing on the call below.
     */
    public static double toDouble(Number number) {
        Number num = number;
        if (HmdsDataManager.debugFlag == 0) {
            num = num == null ? Double.MAX_VALUE : num;
        }
        return num.doubleValue();
    }

    /**
     * Reads fixed positions of the DATE_PATTERN layout: year 0-3, month 4-5 (made zero-based for
     * the calendar), day 6-7, hour 9-10, minute 12-13 and second 15-16. The separators at 8, 11
     * and 14 are not checked. Text shorter than 17 characters throws
     * StringIndexOutOfBoundsException, and non-digits throw NumberFormatException.
     */
    public static long parseDateMillis(String string) {

        int year = Integer.parseInt(string.substring(0, 4));
        int month = Integer.parseInt(string.substring(4, 6)) - 1;
        int date = Integer.parseInt(string.substring(6, 8));
        int hour = Integer.parseInt(string.substring(9, 11));

        int min = Integer.parseInt(string.substring(12, 14));
        int sec = Integer.parseInt(string.substring(15, 17));

        // Fields are taken as GMT whatever the default time zone is.
        GregorianCalendar g = new GregorianCalendar(TimeZone.getTimeZone("GMT"));
        g.set(year, month, date, hour, min, sec);
        // The calendar starts at the current instant and set(...) leaves its milliseconds alone,
        // so they are cleared to land on a whole second.
        g.set(GregorianCalendar.MILLISECOND, 0);
        return g.getTimeInMillis();
    }

    public static long multiply(long longVal, long secMS) {
        // Plain long product; overflow wraps without error.
        return longVal * secMS;
    }

    public static String joinSymbols(String s1, String s2) {
        // "X" and "Y" give "X@Y".
        return s1 + '@' + s2;
    }

    public static String symbolKey(Instrument2 instrument2) {
        // Same symbol@exchange form that buildChartSettings uses as the data key for non-combo
        // instruments.
        return joinSymbols(instrument2.getSymbol(), instrument2.getExchange());
    }

    public static String[] bidAskNames(TwsGraphSettings settings) {
        // Only the first contract is used; its symbol@exchange gets " Bid" and " Ask" appended.
        ChartContractData chartContractData = (ChartContractData) settings.getContractData().getContracts().get(0);
        String s = joinSymbols(chartContractData.getSymbol(), chartContractData.getExchange());
        return new String[] { s + " Bid", s + " Ask" };
    }

    public static String[] comboNames(String s, TwsGraphSettings twsGraphSettings) {
        // Each series name of the graph's source type is wrapped by comboName with the given leg,
        // into the same slot of a same-length array.
        String[] theindicators = twsGraphSettings.getSourceType().getSeriesNames(twsGraphSettings,
                twsGraphSettings.getDataKey());
        boolean flag = HmdsDataManager.debugFlag == 0;
        String[] retArr = new String[theindicators.length];
        int index = 0;
        while (index < theindicators.length) {
            retArr[index] = comboName(s, theindicators[index]);
            index++;
            if (!flag) {
                break;
            }
        }

        return retArr;
    }

    /**
     * The names of a combo graph's own series, from its graph type and data key.
     */
    public static String[] comboSeriesNames(TwsGraphSettings twsGraphSettings) {
        return twsGraphSettings.getSourceType().getSeriesNames(twsGraphSettings, twsGraphSettings.getDataKey());
    }

    public static String comboName(String leg1, String bid) {
        // Leg "X" and name "Close" give "_COMBO__X___Close".
        return COMBO_PREFIX + leg1 + "___" + bid;
    }

    public static String comboLeg(String s) {
        // Returns what follows the first "___", so "_COMBO__X___Close" gives "Close". A leg that
        // begins with an underscore or holds "___" moves the match earlier. With no "___" at all,
        // indexOf gives -1 and the result starts at index 2.
        return s.substring(s.indexOf("___") + 3, s.length());
    }

    public static boolean isCombo(String s) {
        return s.startsWith(COMBO_PREFIX);
    }

    public static int toInt(double mon) {
        // Rounds half up through Math.round, so 2.5 gives 3 and -2.5 gives -2. Results outside int
        // range wrap in the narrowing cast.
        return (int) roundToLong(mon);
    }

    public static long roundToLong(double monns) {
        return Math.round(monns);
    }

    public static DateTime getPreviousSunday() {
        final boolean flag = HmdsDataManager.debugFlag == 0;
        // Computed on the first call and then kept in the static field for the rest of the
        // process.
        if (flag && previousSunday == null) {
            // DAY_OF_WEEK is 1 for Sunday, so thisDay counts days since Sunday: 3 on a Wednesday,
            // 0 on a Sunday itself.
            final int thisDay = DateTime.calendar().get(Calendar.DAY_OF_WEEK) - 1;
            GregorianCalendar gc = new GregorianCalendar();
            gc.set(Calendar.YEAR, DateTime.calendar().get(Calendar.YEAR));
            // Steps back thisDay days within the year. A day-of-year below 1 early in January is
            // carried into the previous year by the lenient calendar.
            gc.set(Calendar.DAY_OF_YEAR, DateTime.calendar().get(Calendar.DAY_OF_YEAR) - thisDay);

            CalendarUtils.normalize(gc);

            previousSunday = new DateTime(gc.getTimeInMillis());
            AdjustmentSettings.logInfo(" previous sunday: " + previousSunday.toDisplay());
        }
        return previousSunday;
    }

    /**
     * Copies the instrument's identity and trading fields into one graph settings object. It wraps
     * that in chart settings with the period, date range and live flag. The graph is registered
     * under a key built from the final data key and source type.
     */
    public static TwsChartSettings buildChartSettings(Instrument2 instrument,
            GraphStyle mchartgraphsettings, TimePeriod chartperiod, GlobalSettings glsettings, boolean flag,
            DateTime startDate, DateTime endDate) {
        TwsGraphSettings twsgraphsettings = new TwsGraphSettings();
        twsgraphsettings.setContractId(instrument.getContractId());
        twsgraphsettings.setSymbol(instrument.getSymbol());
        twsgraphsettings.setExchange(instrument.getExchange());
        twsgraphsettings.setCurrency(instrument.getCurrency());
        twsgraphsettings.setSecType(instrument.getSecType());
        twsgraphsettings.setExpiry(instrument.getExpiry());
        twsgraphsettings.setDescription(instrument.getDescription(true));
        twsgraphsettings.setMultiplier(String.valueOf(instrument.getMultiplier()));
        // The non-combo data key is symbol@exchange; the combo branch below replaces it.
        twsgraphsettings.setDataKey(symbolKey(instrument));
        twsgraphsettings.setTitle(TwsChartSettings.createTitle(instrument, mchartgraphsettings));
        twsgraphsettings.setGraphStyle(mchartgraphsettings);
        twsgraphsettings.setGlobalSettings(glsettings);
        twsgraphsettings.setTradingClass(instrument.getTradingClass());
        twsgraphsettings.setVisible(true);
        twsgraphsettings.setPrimaryExchange(instrument.getPrimaryExchange());
        twsgraphsettings.setDataType(instrument.getDataType());
        twsgraphsettings.setUnderlyingId(instrument.getContractId());
        twsgraphsettings.setLocalSymbol(instrument.getLocalSymbol());
        twsgraphsettings.setTimeZone(instrument.getTimeZone());
        // Combo graphs also take the combo's quote, its type, bid and ask, the leg signature and
        // the instrument itself. They are keyed by description@exchange.
        if (twsgraphsettings.isCombo()) {
            ComboMatrixData combmatrixdata = instrument.getComboData();
            LastQuote lastquote = combmatrixdata.getQuote();
            twsgraphsettings.setComboDescription(lastquote + "");

            twsgraphsettings.setQuoteType(lastquote.getType());
            twsgraphsettings.setBid(lastquote.getBid());
            twsgraphsettings.setAsk(lastquote.getAsk());
            twsgraphsettings.setLegSignature(combmatrixdata.getLegs().getSignature());
            twsgraphsettings.setInstrument(instrument);
            twsgraphsettings.setDataKey(instrument.getDescription(true) + "@" + instrument.getExchange());
        }
        TwsChartSettings twschartsettings = new TwsChartSettings();
        // Built after the combo branch so the key reflects the data key finally chosen.
        GraphKey key = TwsGraphSettings.createKey(twsgraphsettings.getDataKey(),
                twsgraphsettings.getSourceType());
        twschartsettings.getGraphs().addGraph(key, twsgraphsettings);
        twschartsettings.setPeriod(chartperiod);
        twschartsettings.setStartDate(startDate);
        twschartsettings.setEndDate(endDate);
        twschartsettings.setLive(flag);
        return twschartsettings;
    }

    /**
     * Builds a bar label from its start time and end date. Bars shorter than DAY_MS, or whose
     * start and end AdjustmentSettings.sameDay treats as one day, show one date and a time range.
     * Longer bars show the end date, then month/day and time at each end. An invalid start time
     * logs a warning and yields null.
     */
    public static String formatRange(HighLowDataItem hldataitem, DateFormat dateformat,
            long bar) {
        boolean flag = HmdsDataManager.debugFlag == 0;
        long l = hldataitem.getStartMillis();
        boolean isTimeValid = AdjustmentSettings.isValidTime(l);
        if (flag && !isTimeValid) {
            AdjustmentSettings.logWarning("invalid start time");
            return null;
        }
        // Gives -1, 0 or 1 as bar is below, equal to or above one day; only the negative case is
        // tested.
        int compae = bar < solleza.ChartUtils.DAY_MS ? -1 : bar == solleza.ChartUtils.DAY_MS ? 0 : 1;
        boolean flag2 = compae < 0;
        // Intraday bars are dated by their start, longer ones by their end.
        String s = flag2 ? formatDate(new Date(l), dateformat) : formatDate(hldataitem.getEndDate(), dateformat);
        String s2 = formatDate(new Date(l), dateformat);
        // intraday bars, or bars within one day, show only the times
        boolean flag3 = flag2 || AdjustmentSettings.sameDay(s, s2);
        if (flag3) {
            s = s + " (" + formatTime(new Date(l), dateformat) + '-'
                    + formatTime(hldataitem.getEndDate(), dateformat) + ')';
            return s;
        }
        DateTime datetime = new DateTime(l);
        datetime.setTimeZone(dateformat.getTimeZone());
        DateTime datetime2 = new DateTime(hldataitem.getEndDate().getTime());
        datetime2.setTimeZone(dateformat.getTimeZone());
        s = s + " (" + formatMonthDay(datetime) + " " + formatTime(new Date(l), dateformat) + "-"
                + formatMonthDay(datetime2) + " " + formatTime(hldataitem.getEndDate(), dateformat) + ")";
        return s;
    }

    /**
     * Keeps the text before the first space of the formatted value. With no space, or one at index
     * 0, the result is empty.
     */
    private static String formatDate(Date date, DateFormat formatDate) {
        String s = formatDate.format(date);
        int offset = s.indexOf(" ");
        return offset > 0 ? s.substring(0, offset) : "";
    }

    /**
     * Keeps the trimmed text from the first space on; empty when there is no space past index 0.
     */
    private static String formatTime(Date date, DateFormat formatDate) {
        String s = formatDate.format(date);

        int offset = s.indexOf(" ");
        return offset > 0 ? s.substring(offset).trim() : "";
    }

    private static String formatMonthDay(DateTime datetime) {
        // Calendar.MONTH is zero-based, hence the +1; neither part is zero-padded.
        return "" + (datetime.get(Calendar.MONTH) + 1) + '/' + datetime.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Output has the form yyyyMMdd HH:mm:ss followed by the zone id.
     */
    public static String formatCalendar(GregorianCalendar gregoriancalendar) {
        int j = gregoriancalendar.get(Calendar.HOUR);
        int k = gregoriancalendar.get(Calendar.AM_PM);
        if (HmdsDataManager.debugFlag == 0) {
            // HOUR is the 12-hour field (0-11), so 12 is added for PM: 3 PM becomes 15.
            if (k == Calendar.PM) {
                j += 12;
            }

            // k is reused to hold the seconds once AM/PM has been applied.
            k = gregoriancalendar.get(Calendar.SECOND);
        }
        String second = pad2(k);
        String min = pad2(gregoriancalendar.get(Calendar.MINUTE));
        String hour = pad2(j);
        String day = pad2(gregoriancalendar.get(Calendar.DAY_OF_MONTH));
        String month = pad2(gregoriancalendar.get(Calendar.MONTH) + 1);
        String year = "" + new Integer(gregoriancalendar.get(Calendar.YEAR)) + month + day;
        String date = "" + hour + ":" + min + ":" + second;
        return year + " " + date + " " + gregoriancalendar.getTimeZone().getID();
    }

    private static String pad2(int i) {
        String s = String.valueOf(i);
        // Prefixes a zero below 10: 7 gives "07", while 12 stays "12".
        return i >= 10 ? s : "0" + s;
    }

}
