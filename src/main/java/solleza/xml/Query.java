/*
 * Carries the parameters of a chart data request: contract, exchange, instrument type, time range,
 * step and source as string fields, plus transient display and runtime values such as time zone,
 * limits, parsed millisecond bounds and data source. Identity is the id alone, which equals,
 * hashCode and getIdentifier all use. getConnectionType picks the long-range or standard
 * connection from the step and time length. copy goes through the copy constructor, and render
 * hands the query to a renderer.
 */
package solleza.xml;

import solleza.data.TimeLengthUnit;
import solleza.settings.BaseGraphSetting;
import solleza.settings.Filter;
import solleza.settings.SettingsRegistry;

import java.util.Date;
import java.util.List;
import java.util.Vector;

import jconnection.service.ConnectionType;

import jfix.InstrumentType;

import rallero.IMktDataRecipient.DataSource;

import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

import jutils.AdjustmentSettings;

import mivalia.DontObfuscate;

public class Query implements QueryRequest, DontObfuscate {
    public static final String SOURCE_UNIT_SECOND = "S";
    public static final String UNIT_MINUTE = "min";
    public static final String UNIT_HOUR = "h";
    public static final String UNIT_DAY = "d";
    public static final String UNIT_WEEK = "W";
    public static final String UNIT_MONTH = "m";
    public static final String UNIT_YEAR = "y";
    public static final String BAR_5_SECS = "5 secs";
    private static final String YES = "yes";
    private static final String NO = "no";

    /**
     * Seven days of 86400 seconds, 604800 in all.
     */
    public static final long SECONDS_PER_WEEK = 60 * 60 * 24 * 7;
    public static final long SECONDS_PER_MINUTE = 60;

    public static final String SOURCE_API = "API";
    public static final String SOURCE_ALGO_TRADER = "AlgoTrader";
    public static final String SOURCE_FTGUI = "FTGUI";
    private String m_id;
    private String m_approx;
    private String m_approxStep;
    private String m_useRTH;
    private String m_contractID;
    private String m_exchange;
    private String m_listingExchange;
    /**
     * Kept as the instrument type's string form; setSecType writes it and getSecType turns it back
     * with InstrumentType.fromString.
     */
    private String m_secType;
    private String m_currency;
    /**
     * setExpired stores "yes" or "no"; isExpired counts anything else, including null, as not
     * expired.
     */
    private String m_expired;
    private String m_type;
    private String m_data;
    private String m_startTime;
    private String m_endTime;
    private String m_refresh;
    private String m_timeLength;
    private String m_step;
    private String m_source;
    private String m_liveContractID;

    private transient String extra;
    private transient int limit;

    private transient BaseGraphSetting chartSettings;

    private transient String timeZone;
    private transient String displayName;
    private transient String alias;
    private transient int depth;
    private boolean m_needTotalValue;
    
    private boolean m_wholeDays;

    private transient long startMillis;
    private transient long endMillis;
    private transient DataSource dataSource;


    public String getId() {
        return m_id;
    }

    public String getApprox() {
        return m_approx;
    }

    public String getApproxStep() {
        return m_approxStep;
    }

    public String getUseRTH() {
        return m_useRTH;
    }

    public String getContractId() {
        return m_contractID;
    }

    public String getExchange() {
        return m_exchange;
    }


    public String getListingExchange() {
        return m_listingExchange;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getAlias() {
        return alias;
    }


    public String getType() {
        return m_type;
    }

    public String getData() {
        return m_data;
    }


    public String getStartTime() {
        return m_startTime;
    }

    public String getEndTime() {
        return m_endTime;
    }

    public String getTimeLength() {
        return m_timeLength;
    }

    public String getStep() {
        return m_step;
    }

    public String getLiveContractId() {
        return m_liveContractID;
    }

    public String getSource() {
        return m_source;
    }

    public boolean isExpired() {
        return YES.equals(m_expired);
    }

    public String getRefresh() {
        return m_refresh;
    }

    public BaseGraphSetting getChartSettings() {
        return chartSettings;
    }

    public String getExtra() {
        return extra;
    }

    public boolean isNeedTotalValue() {
        return m_needTotalValue;
    }

    public int getLimit() {
        return limit;
    }

    public int getDepth() {
        return depth;
    }


    public boolean isWholeDays() {
        return m_wholeDays;
    }

    public long getEndMillis() {
        return endMillis;
    }

    public long getStartMillis() {
        return startMillis;
    }

    public DataSource getDataSource() {
        return dataSource;
    }

    public void setId(String id) {
        m_id = id;
    }

    public void setApprox(String approx) {
        m_approx = approx;
    }

    public void setApproxStep(String approxStep) {
        m_approxStep = approxStep;
    }

    public void setUseRTH(String useRTH) {
        m_useRTH = useRTH;
    }

    public void setContractId(String contractId) {
        m_contractID = contractId;
    }

    public void setExchange(String exchange) {
        m_exchange = exchange;
    }

    public void setListingExchange(String listingExchange) {
        m_listingExchange = listingExchange;
    }

    public void setTimeZone(String tz) {
        timeZone = tz;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public void setDisplayName(String messDisplayName) {
        displayName = messDisplayName;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setSecType(InstrumentType secType) {
        m_secType = secType.toString();
    }

    public void setCurrency(String currency) {
        this.m_currency = currency;
    }

    public void setType(String type) {
        this.m_type = type;
    }


    public void setData(String data) {
        this.m_data = data;
    }

    public void setStartTime(String startTime) {
        this.m_startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.m_endTime = endTime;
    }

    public void setTimeLength(String timeLength) {
        this.m_timeLength = timeLength;
    }

    public void setStep(String step) {
        this.m_step = step;
    }

    public void setLiveContractId(String liveContractID) {
        this.m_liveContractID = liveContractID;
    }

    public void setSource(String source) {
        this.m_source = source;
    }

    public void setExpired(boolean expired) {
        this.m_expired = expired ? YES : NO;
    }

    public void setRefresh(String refresh) {
        this.m_refresh = refresh;
    }

    public void setChartSettings(BaseGraphSetting chartSettings) {
        this.chartSettings = chartSettings;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setNeedTotalValue(boolean needTotalValue) {
        m_needTotalValue = needTotalValue;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }


    public void setWholeDays(boolean wholeDays) {
        this.m_wholeDays = wholeDays;
    }

    public void setStartMillis(long startMillis) {
        this.startMillis = startMillis;
    }

    public void setEndMillis(long endMillis) {
        this.endMillis = endMillis;
    }

    public void setDataSource(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    public String getIdentifier() {
        return m_id;
    }

    public InstrumentType getSecType() {
        return InstrumentType.fromString(m_secType);
    }

    public ConnectionType getConnectionType() {
        // The connection follows isLongRange, so changing the step or time length can move a query
        // from one connection to the other.
        return isLongRange() ? ConnectionType.LONG_RANGE : ConnectionType.STANDARD;
    }

    public String getCurrency() {
        return m_currency;
    }

    public Vector getExchangeVector() {
        Vector result = new Vector();
        result.add(m_exchange);
        return result;
    }

    public Query() {
        super();
    }

    /**
     * Copies every field except startMillis, endMillis and dataSource, which keep their defaults;
     * chartSettings refers to the same object as in the source.
     */
    public Query(Query src) {
        m_id = src.m_id;
        m_approx = src.m_approx;
        m_approxStep = src.m_approxStep;
        m_useRTH = src.m_useRTH;
        m_contractID = src.m_contractID;
        m_exchange = src.m_exchange;
        m_secType = src.m_secType;
        m_currency = src.m_currency;
        m_expired = src.m_expired;
        m_type = src.m_type;
        m_data = src.m_data;
        m_listingExchange = src.m_listingExchange;
        timeZone = src.timeZone;
        depth = src.depth;
        displayName = src.displayName;
        alias = src.alias;
        m_startTime = src.m_startTime;
        m_endTime = src.m_endTime;
        m_refresh = src.m_refresh;
        m_timeLength = src.m_timeLength;
        m_step = src.m_step;
        m_source = src.m_source;
        m_liveContractID = src.m_liveContractID;
        chartSettings = src.chartSettings;
        extra = src.extra;
        m_needTotalValue = src.m_needTotalValue;
        limit = src.limit;
        m_wholeDays = src.m_wholeDays;

        if (Event.TIME_PRECISE)
            AdjustmentSettings.toggleState = !AdjustmentSettings.toggleState;
    }

    /**
     * Calls back into the renderer with this query, so the renderer decides how the query is
     * drawn.
     */
    public void render(TwsGraphSettings graphSettings, TwsChartSettings chartSettings, Date date, Date date2, long millis, QueryType renderer) {
        renderer.render(graphSettings, chartSettings, date, date2, millis, this);
    }

    // daily or longer steps, or time lengths over 31 days
    private boolean isLongRange() {
        // Either lookup may yield null, and a null result counts as not long range.
        Filter step = SettingsRegistry.byName(m_step);
        TimeLengthUnit timeLong = TimeLengthUnit.fromTimeLength(m_timeLength);

        // 86400000 ms is one day and 2678400000 ms is 31 days: a one-day step qualifies, and so
        // does a 32-day length (2764800000 ms), but a length of exactly 31 days does not.
        return (step != null && step.getMillis() >= 86400000L) ||
                (timeLong != null && timeLong.toMillis(TimeLengthUnit.parseCount(m_timeLength)) > 2678400000L);
    }

    /**
     * Two queries are equal when their ids match, whatever their other fields; the receiver's id
     * must be non-null, because m_id.equals is called on it.
     */
    public boolean equals(Object obj) {
        return obj instanceof Query && m_id.equals(((Query)obj).m_id);
    }

    /**
     * A null id hashes to 0; otherwise the hash is the id's, which matches equals.
     */
    public int hashCode() {
        return m_id == null ? 0 : m_id.hashCode();
    }

    /**
     * The copy keeps the id, so it stays equal to the original.
     */
    public QueryRequest copy() {
        return new Query(this);
    }

    /**
     * The list holds only the exchange, as one element even when the exchange is null.
     */
    public List asList() {
        return getExchangeVector();
    }
}
