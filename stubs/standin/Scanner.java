package standin;

import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * STAND-IN trading server (not the real one): the market scanner. The client sends its scanner
 * requests as 35=W messages, each request's XML in 6118 (its root element names the kind). The
 * parameter request is answered under its id (320) with the scan parameters, built from the
 * reference data: one instrument per security type, its exchanges as locations, the scan codes and
 * the filters. A subscription is answered with the ranking of the reference instruments of its
 * instrument and locations that pass its filters, by its scan code on the price path, at most its
 * row count, and again every few seconds while it is not suspended; a desubscription ends it.
 * The portfolio enhancer's scan (instrument EFP, scan code PORTFOLIO_ENHANCER) ranks the futures on
 * the stocks the user holds, by the value held.
 */
public class Scanner implements Handler {
    /** The subscriptions of a connection, by id */
    private static final String STATE = "scanner";
    private static final long UPDATE_MILLIS = 5000;
    /** The scan codes: display name, and the security types they scan */
    private static final String SCAN_TYPES[][] = {
        {"TOP_PERC_GAIN", "Top % Gainers", "STK,IND,FUT,OPT,CASH,BOND"},
        {"TOP_PERC_LOSE", "Top % Losers", "STK,IND,FUT,OPT,CASH,BOND"},
        {"MOST_ACTIVE", "Most Active", "STK,FUT,OPT"},
        {"HIGH_PRICE", "Highest Price", "STK,IND,FUT,OPT,CASH,BOND"},
        {"PORTFOLIO_ENHANCER", "Relevant EFPs", "EFP"},
    };
    /**
     * The code the client's penny option scan subscribes with (it lists no such type): options
     * ranked by their price as a yield on their underlying's price
     */
    private static final String SYNTHETIC_CODE = "HIGH_SYNTH_BID_REV_NAT_YIELD";
    /**
     * The filters: id, the field it tests, its label, the security types it is offered for; a
     * range takes field+"Above" and field+"Below"
     */
    private static final String FILTERS[][] = {
        {"priceRange", "price", "Price", "STK,IND,FUT,OPT,CASH,BOND"},
        {"changeRange", "changePerc", "Change %", "STK,IND,FUT,OPT,CASH,BOND"},
        {"volumeRange", "volume", "Volume", "STK,FUT,OPT"},
        {"marketCapRange", "marketCap", "Market cap ($M)", "STK"},
        {"couponRange", "coupon", "Coupon %", "BOND"},
    };

    /** The names of the security types as the instrument list shows them */
    private static final String TYPE_NAMES[][] = {
        {"STK", "Stocks"}, {"IND", "Indices"}, {"FUT", "Futures"}, {"OPT", "Options"}, {"CASH", "Forex"}, {"BOND", "Bonds"}, {"BILL", "Bills"}, {"FUND", "Funds"},
    };

    private final TradingServer server;

    public Scanner(TradingServer server) {
        this.server = server;
        Timer timer = new Timer("standin-scanner", true);
        timer.schedule(new TimerTask() {
            public void run() {
                update();
            }
        }, UPDATE_MILLIS, UPDATE_MILLIS);
    }

    public boolean handle(ClientSession session, Message message) {
        if (!"W".equals(message.getType()) || message.get(6118) == null) {
            return false;
        }
        Element request = parse(message.get(6118));
        if (request == null) {
            return false;
        }
        String kind = request.getTagName();
        String id = text(request, "id");
        Map<String, Element> scans = scans(session);
        if ("ParameterRequestCallback".equals(kind)) {
            session.send(new Message("W").add(320, id).add(6118, parameters()));
        } else if ("ScanSubscription".equals(kind)) {
            request.setAttribute("active", "true");
            request.setAttribute("user", session.getUser() == null ? "" : session.getUser());
            synchronized (scans) {
                scans.put(id, request);
            }
            session.send(answer(request));
        } else if ("ScanSuspendRequest".equals(kind) || "ScanResumeRequest".equals(kind)) {
            synchronized (scans) {
                Element scan = scans.get(id);
                if (scan != null) {
                    scan.setAttribute("active", String.valueOf("ScanResumeRequest".equals(kind)));
                }
            }
        } else if ("ScanDesubscription".equals(kind)) {
            synchronized (scans) {
                scans.remove(id);
            }
        } else {
            return false;
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Element> scans(ClientSession session) {
        synchronized (session) {
            Map<String, Element> scans = (Map<String, Element>) session.getState(STATE);
            if (scans == null) {
                scans = new LinkedHashMap<String, Element>();
                session.setState(STATE, scans);
            }
            return scans;
        }
    }

    /** Each active subscription of each connection gets its ranking again. */
    private void update() {
        for (ClientSession session : server.getSessions()) {
            Map<String, Element> scans = scans(session);
            List<Element> active = new ArrayList<Element>();
            synchronized (scans) {
                for (Element scan : scans.values()) {
                    if ("true".equals(scan.getAttribute("active"))) {
                        active.add(scan);
                    }
                }
            }
            for (Element scan : active) {
                session.send(answer(scan));
            }
        }
    }

    /** The scan response to the subscription now: its ranked contracts, or the error of an unknown scan code. */
    Message answer(Element scan) {
        StringBuilder xml = new StringBuilder("<ScanResponse>");
        element(xml, "id", text(scan, "id"));
        element(xml, "scanTime", new SimpleDateFormat("yyyyMMdd HH:mm:ss").format(new Date()));
        String code = text(scan, "scanCode");
        if (scanType(code) == null && !SYNTHETIC_CODE.equals(code)) {
            element(xml, "errorText", "Unknown scan code " + code);
        } else {
            xml.append("<contracts>");
            List<Instrument> ranked = rank(scan, System.currentTimeMillis());
            for (int i = 0; i < ranked.size(); i++) {
                Instrument instrument = ranked.get(i);
                xml.append("<Contract>");
                element(xml, "conid", String.valueOf(instrument.getConid()));
                element(xml, "index", String.valueOf(i));
                element(xml, "name", instrument.getSymbol());
                element(xml, "exchange", instrument.getExchange());
                element(xml, "currency", instrument.getCurrency());
                element(xml, "localSymbol", instrument.get("localSymbol", instrument.getSymbol()));
                element(xml, "description", instrument.toString());
                xml.append("</Contract>");
            }
            xml.append("</contracts>");
        }
        xml.append("</ScanResponse>");
        return new Message("W").add(6118, xml);
    }

    /** The instruments of the subscription's instrument and locations that pass its filters, best first. */
    List<Instrument> rank(Element scan, final long now) {
        String secType = text(scan, "instrument");
        Set<String> locations = split(text(scan, "locations"));
        Map<String, String> filter = filter(scan);
        final String code = text(scan, "scanCode");
        if ("PORTFOLIO_ENHANCER".equals(code)) {
            return relevantEfps(scan.getAttribute("user"), now);
        }
        List<Instrument> found = new ArrayList<Instrument>();
        for (Instrument instrument : server.getInstruments().getAll()) {
            if (instrument.getSecType().equals(secType)
                    && (locations.isEmpty() || locations.contains(location(instrument)))
                    && passes(instrument, filter, now)) {
                found.add(instrument);
            }
        }
        Collections.sort(found, new Comparator<Instrument>() {
            public int compare(Instrument a, Instrument b) {
                return Double.compare(score(b, code, now), score(a, code, now));
            }
        });
        int max = Integer.parseInt(text(scan, "maxItems", "50"));
        return found.size() > max ? found.subList(0, max) : found;
    }

    /**
     * The portfolio enhancer's EFPs: the futures on the stocks held in the user's accounts (a
     * connection without a user: the accounts with fills), that of the largest holding by value first.
     */
    private List<Instrument> relevantEfps(String user, long now) {
        List<String> accounts = user == null || user.isEmpty() ? server.getFills().getAccounts() : server.getAccounts(user);
        final Map<Integer, Double> held = new LinkedHashMap<Integer, Double>();
        for (String account : accounts) {
            for (Fills.Fill fill : server.getFills().get(account)) {
                if ("STK".equals(fill.instrument.getSecType())) {
                    Double shares = held.get(fill.instrument.getConid());
                    held.put(fill.instrument.getConid(), (shares == null ? 0 : shares) + fill.getSignedShares());
                }
            }
        }
        final Map<Instrument, Double> values = new LinkedHashMap<Instrument, Double>();
        for (Instrument future : server.getInstruments().getAll()) {
            Double shares = held.get(future.getUnderlying());
            if ("FUT".equals(future.getSecType()) && shares != null && shares != 0) {
                values.put(future, Math.abs(shares) * server.getPricePath().price(server.getInstruments().get(future.getUnderlying()), now));
            }
        }
        List<Instrument> found = new ArrayList<Instrument>(values.keySet());
        Collections.sort(found, new Comparator<Instrument>() {
            public int compare(Instrument a, Instrument b) {
                return Double.compare(values.get(b), values.get(a));
            }
        });
        return found;
    }

    /** The higher the score, the higher the instrument ranks under the scan code. */
    private double score(Instrument instrument, String code, long now) {
        if ("TOP_PERC_LOSE".equals(code)) {
            return -value(instrument, "changePerc", now);
        }
        if ("MOST_ACTIVE".equals(code)) {
            return value(instrument, "volume", now);
        }
        if ("HIGH_PRICE".equals(code)) {
            return value(instrument, "price", now);
        }
        if (SYNTHETIC_CODE.equals(code)) {
            Instrument underlying = server.getInstruments().get(instrument.getUnderlying());
            return underlying == null ? Double.NaN : value(instrument, "price", now) / value(underlying, "price", now);
        }
        return value(instrument, "changePerc", now);
    }

    /** Each filter value: field+"Above" is a lower bound, field+"Below" an upper one; an instrument without the field fails. */
    private boolean passes(Instrument instrument, Map<String, String> filter, long now) {
        for (Map.Entry<String, String> entry : filter.entrySet()) {
            String name = entry.getKey();
            boolean above = name.endsWith("Above");
            if (!above && !name.endsWith("Below") || entry.getValue().trim().length() == 0) {
                continue;
            }
            double value = value(instrument, name.substring(0, name.length() - 5), now);
            double bound = Double.parseDouble(entry.getValue().trim());
            if (Double.isNaN(value) || (above ? value < bound : value > bound)) {
                return false;
            }
        }
        return true;
    }

    /** The instrument's value of the field now; NaN where it has none. */
    private double value(Instrument instrument, String field, long now) {
        PricePath path = server.getPricePath();
        long dayStart = dayStart(now);
        if ("price".equals(field)) {
            return path.price(instrument, now);
        }
        if ("changePerc".equals(field)) {
            double open = path.price(instrument, dayStart);
            return 100 * (path.price(instrument, now) - open) / open;
        }
        if ("volume".equals(field)) {
            return "IND".equals(instrument.getSecType()) ? Double.NaN : path.volume(instrument, dayStart, now);
        }
        if ("marketCap".equals(field)) {
            return path.price(instrument, now) * instrument.getDouble("shares", Double.NaN);
        }
        return instrument.getDouble(field, Double.NaN);
    }

    private static long dayStart(long now) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(now);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** Where a scan finds the instrument: the primary exchange of a stock, else its exchange. */
    private static String location(Instrument instrument) {
        return instrument.get("primary", instrument.getExchange());
    }

    private static String[] scanType(String code) {
        for (String type[] : SCAN_TYPES) {
            if (type[0].equals(code)) {
                return type;
            }
        }
        return null;
    }

    /** The scan parameters: an instrument per security type of the reference data, its locations, scan types and filters. */
    String parameters() {
        Map<String, Set<String>> locations = new LinkedHashMap<String, Set<String>>();
        for (Instrument instrument : server.getInstruments().getAll()) {
            String type = instrument.getSecType();
            if (!locations.containsKey(type)) {
                locations.put(type, new LinkedHashSet<String>());
            }
            locations.get(type).add(location(instrument));
        }
        StringBuilder xml = new StringBuilder("<ScanParameterResponse><instrumentList>");
        for (String type : locations.keySet()) {
            xml.append("<Instrument>");
            String name = type;
            for (String typeName[] : TYPE_NAMES) {
                name = typeName[0].equals(type) ? typeName[1] : name;
            }
            element(xml, "name", name);
            element(xml, "type", type);
            StringBuilder filterIds = new StringBuilder();
            for (String filter[] : FILTERS) {
                if (split(filter[3]).contains(type)) {
                    filterIds.append(filterIds.length() > 0 ? "," : "").append(filter[0]);
                }
            }
            element(xml, "filters", filterIds.toString());
            element(xml, "showRoot", "true");
            xml.append("</Instrument>");
        }
        // the EFPs that the portfolio enhancer scans: the futures on the stocks held
        xml.append("<Instrument>");
        element(xml, "name", "EFPs");
        element(xml, "type", "EFP");
        element(xml, "filters", "");
        xml.append("</Instrument>");
        xml.append("</instrumentList><locationTree>");
        for (Map.Entry<String, Set<String>> entry : locations.entrySet()) {
            for (String location : entry.getValue()) {
                xml.append("<Location>");
                element(xml, "displayName", location);
                element(xml, "abbreviation", location);
                element(xml, "locationCode", entry.getKey() + "." + location);
                element(xml, "groups", entry.getKey());
                element(xml, "selectedByDefault", "true");
                xml.append("</Location>");
            }
        }
        xml.append("</locationTree><scanTypeList>");
        for (String type[] : SCAN_TYPES) {
            xml.append("<ScanType>");
            element(xml, "displayName", type[1]);
            element(xml, "scanCode", type[0]);
            element(xml, "instruments", type[2]);
            xml.append("</ScanType>");
        }
        xml.append("</scanTypeList><filterList>");
        for (String filter[] : FILTERS) {
            xml.append("<RangeFilter>");
            element(xml, "id", filter[0]);
            xml.append("<DoubleField varName=\"min\">");
            element(xml, "code", filter[1] + "Above");
            element(xml, "displayName", filter[2] + " above");
            xml.append("</DoubleField><DoubleField varName=\"max\">");
            element(xml, "code", filter[1] + "Below");
            element(xml, "displayName", filter[2] + " below");
            xml.append("</DoubleField></RangeFilter>");
        }
        return xml.append("</filterList></ScanParameterResponse>").toString();
    }

    /** Appends the element with its text, escaped (the other handlers' XML answers write theirs with it). */
    static void element(StringBuilder xml, String tag, String text) {
        xml.append('<').append(tag).append('>')
                .append(text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"))
                .append("</").append(tag).append('>');
    }

    /** The document element of the XML text, or null where it does not parse (the other handlers read with it). */
    static Element parse(String xml) {
        try {
            return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new InputSource(new StringReader(xml))).getDocumentElement();
        } catch (Exception e) {
            return null;
        }
    }

    private static String text(Element parent, String tag) {
        return text(parent, tag, "");
    }

    /** The text of the first child element of the tag, or of the one whose varName is the tag. */
    private static String text(Element parent, String tag, String otherwise) {
        Element child = child(parent, tag);
        return child == null ? otherwise : child.getTextContent().trim();
    }

    private static Element child(Element parent, String tag) {
        NodeList nodes = parent.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            Node node = nodes.item(i);
            if (node instanceof Element && (tag.equals(((Element) node).getTagName())
                    || tag.equals(((Element) node).getAttribute("varName")))) {
                return (Element) node;
            }
        }
        return null;
    }

    /** The subscription's filter: the name and value pairs of its map. */
    private static Map<String, String> filter(Element scan) {
        Map<String, String> filter = new LinkedHashMap<String, String>();
        Element element = child(scan, "filter");
        Element values = element == null ? null : child(element, "values");
        if (values != null) {
            List<String> texts = new ArrayList<String>();
            NodeList nodes = values.getChildNodes();
            for (int i = 0; i < nodes.getLength(); i++) {
                if (nodes.item(i) instanceof Element) {
                    texts.add(nodes.item(i).getTextContent());
                }
            }
            for (int i = 0; i + 1 < texts.size(); i += 2) {
                filter.put(texts.get(i), texts.get(i + 1));
            }
        }
        return filter;
    }

    private static Set<String> split(String list) {
        Set<String> items = new LinkedHashSet<String>();
        for (String item : list.split("[,;]")) {
            if (item.trim().length() > 0) {
                items.add(item.trim());
            }
        }
        return items;
    }
}
