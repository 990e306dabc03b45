package standin;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TimeZone;
import java.util.TreeMap;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * STAND-IN trading server (not the real one): the historical data of charts. The client sends its
 * queries as 35=W messages, each query's XML (a {@code <Query>}) in a 6118 field. A time-series
 * query is answered with the bars of its instrument (open, high, low, close, volume, trade count,
 * average price), one for each bar size step of the asked range (its time length, up to its end
 * time or now) in which the instrument trades, within the regular trading hours only when the
 * query asks so, all computed from the price path. A query that ends now stays live: its current
 * bar (and the one before, once a new bar began) is sent again every few seconds, until the same
 * chart queries that graph again. A histogram query is answered with the volume traded at each
 * price of the range. Each answer is a 35=W message with a {@code <ResultSet>} under the query's
 * id in 6118; a query for an instrument the server does not know, or for more bars than it serves,
 * is answered with a {@code <QueryError>} under that id instead.
 * <p>
 * The data of a stock's options (a contract with no options in the reference data gets error 162):
 * OptionImpliedVolatility, the implied volatility of its options as the market data's generic tick
 * 106 gives it (MarketData.impliedVolatility), at the bar's start and end; OptionVolume, the
 * contracts traded in its options during the bar; OptionOpenInterest, the open interest of its
 * options on the bar's trading day (at its start and at its end): half the contracts traded in
 * them in the contract's five sessions before that day.
 */
public class Charts implements Handler {
    /** The live queries of a connection, by chart, instrument and data */
    private static final String STATE = "charts";
    private static final long UPDATE_MILLIS = 5000;
    private static final long MINUTE = 60000;
    private static final long DAY = 86400000;
    /** The most bars one answer holds */
    private static final int MAX_BARS = 10000;
    /** The most price samples a histogram adds up */
    private static final int MAX_SAMPLES = 20000;
    /** The data of a contract's options that a query may ask for */
    private static final List<String> OPTION_DATA = Arrays.asList("OptionImpliedVolatility", "OptionVolume", "OptionOpenInterest");
    private static final String UNKNOWN_CONTRACT = "No security definition has been found for the request";

    private final TradingServer server;

    /** Where and when an instrument trades: the exchange's zone, and the minutes of the day its sessions open and close. */
    private static class Hours {
        final ZoneId zone;
        final int open;
        final int close;
        final int rthOpen;
        final int rthClose;

        Hours(String zone, int open, int close, int rthOpen, int rthClose) {
            this.zone = ZoneId.of(zone);
            this.open = open;
            this.close = close;
            this.rthOpen = rthOpen;
            this.rthClose = rthClose;
        }
    }

    /** One query as the client sent it, with what the server made of it. */
    private static class Asked {
        String id;
        Instrument instrument;
        String type;
        String data;
        boolean rth;
        long step;
        long start;
        long end;
        boolean live;
        /** The contract's options, for the option data */
        List<Instrument> options;
        /** The open interest of the options, by trading day */
        Map<LocalDate, Long> openInterest = new HashMap<LocalDate, Long>();
    }

    public Charts(TradingServer server) {
        this.server = server;
        Timer timer = new Timer("standin-charts", true);
        timer.schedule(new TimerTask() {
            public void run() {
                update(System.currentTimeMillis());
            }
        }, UPDATE_MILLIS, UPDATE_MILLIS);
    }

    public boolean handle(ClientSession session, Message message) {
        if (!"W".equals(message.getType())) {
            return false;
        }
        List<Element> queries = new ArrayList<Element>();
        for (String xml : message.getAll(6118)) {
            Element element = Scanner.parse(xml);
            if (element != null && "Query".equals(element.getTagName())) {
                queries.add(element);
            }
        }
        if (queries.isEmpty()) {
            return false;
        }
        long now = System.currentTimeMillis();
        for (Element query : queries) {
            answer(session, query, now);
        }
        return true;
    }

    private void answer(ClientSession session, Element query, long now) {
        Asked asked = new Asked();
        asked.id = text(query, "id");
        try {
            asked.instrument = server.getInstruments().get(Integer.parseInt(text(query, "contractID")));
        } catch (NumberFormatException e) {
            asked.instrument = null;
        }
        if (asked.instrument == null) {
            session.send(error(asked.id, 200, UNKNOWN_CONTRACT));
            return;
        }
        asked.type = text(query, "type");
        asked.data = text(query, "data");
        String rth = text(query, "useRTH");
        asked.rth = "true".equalsIgnoreCase(rth) || "yes".equalsIgnoreCase(rth) || "1".equals(rth);
        String endTime = text(query, "endTime");
        asked.live = endTime.length() == 0;
        asked.end = asked.live ? now : Math.min(now, parseTime(endTime));
        asked.start = asked.end - length(text(query, "timeLength"));
        asked.step = step(text(query, "step"));
        if ("HistogramData".equals(asked.type) && asked.step == 0) {
            session.send(new Message("W").add(6118, histogram(asked)));
            return;
        }
        String kind = asked.data.length() == 0 ? "Trades" : asked.data;
        boolean optionData = OPTION_DATA.contains(kind);
        if (optionData) {
            asked.options = new ArrayList<Instrument>();
            for (Instrument option : server.getInstruments().getAll()) {
                if (option.getUnderlying() == asked.instrument.getConid() && "OPT".equals(option.getSecType())) {
                    asked.options.add(option);
                }
            }
        }
        if (!"Trades".equals(kind) && !"Midpoint".equals(kind) && !"Bid".equals(kind) && !"Ask".equals(kind)
                && !"HistVol".equals(kind) && !(optionData && !asked.options.isEmpty())) {
            session.send(error(asked.id, 162, "No " + kind + " data for " + asked.instrument.getSymbol()));
            return;
        }
        if (asked.step <= 0) {
            asked.step = Math.max(MINUTE, (asked.end - asked.start) / 500 / MINUTE * MINUTE);
        }
        if ((asked.end - asked.start) / asked.step > MAX_BARS) {
            session.send(error(asked.id, 162, "Historical data request for more than " + MAX_BARS
                    + " bars: choose a shorter period or a longer bar size"));
            return;
        }
        session.send(new Message("W").add(6118, resultSet(asked.id, bars(asked, asked.start, asked.end), true, true)));
        if (asked.live) {
            Map<String, Asked> live = live(session);
            synchronized (live) {
                live.put(streamKey(asked), asked);
            }
        }
    }

    /** A later query of the same chart for the same instrument and data takes the place of the earlier one. */
    private static String streamKey(Asked asked) {
        int colon = asked.id.indexOf(':');
        return (colon < 0 ? asked.id : asked.id.substring(0, colon)) + "|" + asked.instrument.getConid() + "|" + asked.data
                + "|" + asked.type;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Asked> live(ClientSession session) {
        synchronized (session) {
            Map<String, Asked> live = (Map<String, Asked>) session.getState(STATE);
            if (live == null) {
                live = new LinkedHashMap<String, Asked>();
                session.setState(STATE, live);
            }
            return live;
        }
    }

    /** Each live query of each connection gets its last two bars again, the current one up to now. */
    private void update(long now) {
        for (ClientSession session : server.getSessions()) {
            Map<String, Asked> live = live(session);
            List<Asked> queries;
            synchronized (live) {
                queries = new ArrayList<Asked>(live.values());
            }
            for (Asked asked : queries) {
                List<String> bars = bars(asked, now - Math.min(asked.step, 31 * DAY), now);
                if (!bars.isEmpty()) {
                    session.send(new Message("W").add(6118, resultSet(asked.id, bars, true, false)));
                }
            }
        }
    }

    /** The bars of the query from start to end (milliseconds), as Bar elements. */
    private List<String> bars(Asked asked, long start, long end) {
        List<String> bars = new ArrayList<String>();
        Hours hours = hours(asked.instrument);
        if (asked.step < DAY) {
            for (long s = start / asked.step * asked.step; s < end; s += asked.step) {
                long e = Math.min(s + asked.step, end);
                long[] open = openSpan(hours, asked.rth, s, e);
                if (open != null) {
                    bars.add(bar(asked, s, s + asked.step, open[0], Math.min(open[1], end)));
                }
            }
            return bars;
        }
        // Days, weeks and months: each trading day's session, grouped by week or month, stamped at midnight GMT.
        LocalDate first = tradingDay(hours, start);
        LocalDate last = tradingDay(hours, end - 1);
        LocalDate groupStart = null;
        long spanStart = 0;
        long spanEnd = 0;
        for (LocalDate day = first; !day.isAfter(last); day = day.plusDays(1)) {
            long[] session = session(hours, asked.rth, day);
            if (session == null || session[0] >= end) {
                continue;
            }
            LocalDate group = asked.step >= 28 * DAY ? day.withDayOfMonth(1)
                    : asked.step >= 7 * DAY ? day.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)) : day;
            if (groupStart != null && !group.equals(groupStart)) {
                bars.add(bar(asked, midnight(groupStart), midnight(next(groupStart, asked.step)), spanStart, spanEnd));
                groupStart = null;
            }
            if (groupStart == null) {
                groupStart = group;
                spanStart = session[0];
            }
            spanEnd = Math.min(session[1], end);
        }
        if (groupStart != null) {
            bars.add(bar(asked, midnight(groupStart), midnight(next(groupStart, asked.step)), spanStart, spanEnd));
        }
        return bars;
    }

    private static LocalDate next(LocalDate group, long step) {
        return step >= 28 * DAY ? group.plusMonths(1) : step >= 7 * DAY ? group.plusWeeks(1) : group.plusDays(1);
    }

    private static long midnight(LocalDate day) {
        return day.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
    }

    /**
     * One bar stamped from start to end, its prices and volume those of the path from tradeStart to
     * tradeEnd (the part of the bar in which the instrument trades).
     */
    private String bar(Asked asked, long start, long end, long tradeStart, long tradeEnd) {
        PricePath path = server.getPricePath();
        Instrument instrument = asked.instrument;
        double[] ohlc;
        long volume = 0;
        double wap;
        if ("HistVol".equals(asked.data) || "OptionImpliedVolatility".equals(asked.data) || "OptionOpenInterest".equals(asked.data)) {
            double from = value(asked, tradeStart);
            double to = value(asked, tradeEnd);
            ohlc = new double[] {from, Math.max(from, to), Math.min(from, to), to};
            wap = (from + to) / 2;
        } else if ("OptionVolume".equals(asked.data)) {
            for (Instrument option : asked.options) {
                volume += path.volume(option, tradeStart, tradeEnd);
            }
            ohlc = new double[] {volume, volume, volume, volume};
            wap = volume;
        } else {
            ohlc = path.bar(instrument, tradeStart, Math.max(tradeEnd, tradeStart + 1000));
            double shift = "Bid".equals(asked.data) ? -path.halfSpread(instrument, tradeEnd)
                    : "Ask".equals(asked.data) ? path.halfSpread(instrument, tradeEnd) : 0;
            for (int i = 0; i < ohlc.length; i++) {
                ohlc[i] = PricePath.round(instrument, ohlc[i] + shift);
            }
            volume = "Trades".equals(asked.data) || asked.data.length() == 0 ? path.volume(instrument, tradeStart, tradeEnd) : 0;
            wap = averagePrice(instrument, tradeStart, tradeEnd) + shift;
        }
        int lot = "STK".equals(instrument.getSecType()) && asked.options == null ? 100 : 1;
        long count = volume == 0 ? 0 : Math.max(1, Math.round(volume / (lot * 5.5)));
        int decimals = "HistVol".equals(asked.data) || "OptionImpliedVolatility".equals(asked.data) ? 4
                : asked.options != null ? 0 : decimals(instrument);
        return "<Bar><time>" + time(start) + "</time><endTime>" + time(end) + "</endTime><open>" + format(ohlc[0], decimals)
                + "</open><high>" + format(ohlc[1], decimals) + "</high><low>" + format(ohlc[2], decimals) + "</low><close>"
                + format(ohlc[3], decimals) + "</close><volume>" + volume + "</volume><count>" + count + "</count><weightedAvg>"
                + format(wap, decimals + 2) + "</weightedAvg></Bar>";
    }

    /** The decimals of the instrument's tick. */
    private static int decimals(Instrument instrument) {
        return Math.max(0, new BigDecimal(Double.toString(instrument.getTick())).stripTrailingZeros().scale());
    }

    private static String format(double value, int decimals) {
        return new BigDecimal(value).setScale(decimals, RoundingMode.HALF_UP).toPlainString();
    }

    /** The volume-weighted average price of the path from start to end, sampled at most 240 times. */
    private double averagePrice(Instrument instrument, long start, long end) {
        PricePath path = server.getPricePath();
        long step = Math.max(MINUTE, (end - start) / 240);
        double sum = 0;
        double weight = 0;
        for (long t = start; t < end; t += step) {
            long volume = path.minuteVolume(instrument, t);
            sum += path.price(instrument, t) * volume;
            weight += volume;
        }
        return weight == 0 ? path.price(instrument, start) : sum / weight;
    }

    /** The value at the time of the query's data: a historical or implied volatility, or an open interest. */
    private double value(Asked asked, long time) {
        if ("HistVol".equals(asked.data)) {
            return volatility(asked.instrument, time);
        }
        if ("OptionImpliedVolatility".equals(asked.data)) {
            return MarketData.impliedVolatility(server, asked.instrument, time);
        }
        Hours hours = hours(asked.instrument);
        LocalDate day = tradingDay(hours, time);
        Long interest = asked.openInterest.get(day);
        if (interest == null) {
            long traded = 0;
            int sessions = 0;
            for (LocalDate before = day.minusDays(1); sessions < 5; before = before.minusDays(1)) {
                long[] session = session(hours, false, before);
                if (session != null) {
                    sessions++;
                    for (Instrument option : asked.options) {
                        traded += server.getPricePath().volume(option, session[0], session[1]);
                    }
                }
            }
            interest = Long.valueOf(traded / 2);
            asked.openInterest.put(day, interest);
        }
        return interest.longValue();
    }

    /** The yearly volatility of the day-to-day moves of the path over the 20 days before the time. */
    private double volatility(Instrument instrument, long time) {
        PricePath path = server.getPricePath();
        double sum = 0;
        double sumSquares = 0;
        int n = 20;
        double later = path.price(instrument, time);
        for (int i = 1; i <= n; i++) {
            double earlier = path.price(instrument, time - i * DAY);
            double move = Math.log(later / earlier);
            sum += move;
            sumSquares += move * move;
            later = earlier;
        }
        double variance = (sumSquares - sum * sum / n) / (n - 1);
        return Math.round(Math.sqrt(Math.max(variance, 0) * 252) * 10000) / 10000.0;
    }

    /** The volume traded at each price of the query's range, as ticks between the range's open and close. */
    private String histogram(Asked asked) {
        PricePath path = server.getPricePath();
        Hours hours = hours(asked.instrument);
        long step = Math.max(MINUTE, (asked.end - asked.start) / MAX_SAMPLES / MINUTE * MINUTE);
        TreeMap<Double, Long> volumes = new TreeMap<Double, Long>();
        for (long t = asked.start / step * step; t < asked.end; t += step) {
            if (isOpen(hours, asked.rth, t)) {
                Double price = Double.valueOf(path.price(asked.instrument, t));
                Long volume = volumes.get(price);
                volumes.put(price, Long.valueOf((volume == null ? 0 : volume.longValue())
                        + path.minuteVolume(asked.instrument, t) * step / MINUTE));
            }
        }
        List<String> events = new ArrayList<String>();
        events.add("<Open><time>" + time(asked.start) + "</time></Open>");
        for (Map.Entry<Double, Long> e : volumes.entrySet()) {
            events.add("<Tick><time>" + time(asked.end) + "</time><price>" + format(e.getKey().doubleValue(),
                    decimals(asked.instrument)) + "</price><size>" + e.getValue()
                    + "</size></Tick>");
        }
        events.add("<Close><time>" + time(asked.end) + "</time></Close>");
        return resultSet(asked.id, events, true, true);
    }

    private static String resultSet(String key, List<String> events, boolean complete, boolean last) {
        StringBuilder sb = new StringBuilder("<ResultSet><key>").append(escape(key)).append("</key><complete>")
                .append(complete).append("</complete><last>").append(last).append("</last><events>");
        for (String event : events) {
            sb.append(event);
        }
        return sb.append("</events></ResultSet>").toString();
    }

    private static Message error(String id, int code, String text) {
        return new Message("W").add(6118, "<QueryError><id>" + escape(id) + "</id><code>" + code + "</code><message>"
                + escape(text) + "</message></QueryError>");
    }

    /** The exchange hours of the instrument's kind (minutes of the day; an open after the close starts the evening before). */
    private static Hours hours(Instrument instrument) {
        String type = instrument.getSecType();
        if ("FUT".equals(type)) {
            return new Hours("America/Chicago", 17 * 60, 16 * 60, 8 * 60 + 30, 15 * 60 + 15);
        }
        if ("CASH".equals(type)) {
            return new Hours("America/New_York", 17 * 60 + 15, 17 * 60, 17 * 60 + 15, 17 * 60);
        }
        if ("BOND".equals(type)) {
            return new Hours("America/New_York", 8 * 60, 17 * 60, 8 * 60, 17 * 60);
        }
        if ("LSE".equals(instrument.get("primary"))) {
            return new Hours("Europe/London", 8 * 60, 16 * 60 + 30, 8 * 60, 16 * 60 + 30);
        }
        if ("STK".equals(type)) {
            return new Hours("America/New_York", 4 * 60, 20 * 60, 9 * 60 + 30, 16 * 60);
        }
        return new Hours("America/New_York", 9 * 60 + 30, 16 * 60, 9 * 60 + 30, 16 * 60);
    }

    /** The trading day that the time belongs to: an evening session belongs to the next day. */
    private static LocalDate tradingDay(Hours hours, long time) {
        ZonedDateTime local = Instant.ofEpochMilli(time).atZone(hours.zone);
        int minute = local.getHour() * 60 + local.getMinute();
        return hours.open > hours.close && minute >= hours.open ? local.toLocalDate().plusDays(1) : local.toLocalDate();
    }

    /** The session of the trading day, as start and end (milliseconds); null on a weekend. */
    private static long[] session(Hours hours, boolean rth, LocalDate day) {
        if (day.getDayOfWeek() == DayOfWeek.SATURDAY || day.getDayOfWeek() == DayOfWeek.SUNDAY) {
            return null;
        }
        int open = rth ? hours.rthOpen : hours.open;
        int close = rth ? hours.rthClose : hours.close;
        ZonedDateTime midnight = day.atStartOfDay(hours.zone);
        ZonedDateTime start = (open > close ? midnight.minusDays(1) : midnight).plus(open, ChronoUnit.MINUTES);
        return new long[] {start.toInstant().toEpochMilli(), midnight.plus(close, ChronoUnit.MINUTES).toInstant().toEpochMilli()};
    }

    private static boolean isOpen(Hours hours, boolean rth, long time) {
        long[] session = session(hours, rth, tradingDay(hours, time));
        return session != null && time >= session[0] && time < session[1];
    }

    /** The part of start to end in which the instrument trades, or null; sessions change only on whole minutes. */
    private static long[] openSpan(Hours hours, boolean rth, long start, long end) {
        long from = -1;
        long to = -1;
        for (long t = start; t < end; t += Math.min(MINUTE, end - t)) {
            if (isOpen(hours, rth, t)) {
                if (from < 0) {
                    from = t;
                }
                to = Math.min(end, t - t % MINUTE + MINUTE);
            }
        }
        return from < 0 ? null : new long[] {from, to};
    }

    /** Milliseconds of a time length such as "1 D", "2 W", "3 M", "1 Y" or "3600 S". */
    private static long length(String text) {
        String parts[] = text.trim().split("\\s+");
        if (parts.length < 2) {
            return DAY;
        }
        long count = Long.parseLong(parts[0]);
        switch (Character.toUpperCase(parts[1].charAt(0))) {
            case 'S':
                return count * 1000;
            case 'W':
                return count * 7 * DAY;
            case 'M':
                return count * 30 * DAY;
            case 'Y':
                return count * 365 * DAY;
            default:
                return count * DAY;
        }
    }

    /** Milliseconds of a bar size such as "5 secs", "1 min", "15 mins", "1 hour", "1 day", "1 week", "1 month"; 0 for none. */
    private static long step(String text) {
        String parts[] = text.trim().split("\\s+");
        if (parts.length < 2) {
            return 0;
        }
        long count = Long.parseLong(parts[0]);
        String unit = parts[1].toLowerCase();
        if (unit.startsWith("sec")) {
            return count * 1000;
        } else if (unit.startsWith("min")) {
            return count * MINUTE;
        } else if (unit.startsWith("hour")) {
            return count * 60 * MINUTE;
        } else if (unit.startsWith("day")) {
            return count * DAY;
        } else if (unit.startsWith("week")) {
            return count * 7 * DAY;
        } else if (unit.startsWith("month")) {
            return count * 30 * DAY;
        }
        return 0;
    }

    /** yyyyMMdd-HH:mm:ss in GMT, as the client reads and writes times. */
    private static String time(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd-HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date(millis));
    }

    private static long parseTime(String text) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd-HH:mm:ss");
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            return format.parse(text).getTime();
        } catch (java.text.ParseException e) {
            return System.currentTimeMillis();
        }
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** The text of the first child element of the tag, or "". */
    private static String text(Element parent, String tag) {
        NodeList nodes = parent.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            Node node = nodes.item(i);
            if (node instanceof Element && tag.equals(((Element) node).getTagName())) {
                return node.getTextContent().trim();
            }
        }
        return "";
    }
}
