package standin;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * STAND-IN trading server (not the real one): contract definitions, from the reference data.
 * <ul>
 * <li>A security definition request (35=c) with a symbol (55, with 167 or 310 type, 207 exchange,
 * 15 currency, 200 expiry, 202 strike, 201 right when given) or with contract ids (6008, each
 * with its exchange in 6004 or 207) is answered by a 35=d under its id (320): 323=4 and the
 * contracts that match, or 323=6 and none. The type DEFAULT asks for the symbol's own contracts
 * (not its derivatives; its derivatives where it has nothing else). A request with neither symbol
 * nor contract id nor name is refused with a 35=j (45 its id, 58 the reason). Each contract names
 * its market rule (6031), and the rules follow the contracts (6019 their count, then per rule its
 * id and its price increment from zero up: 6022=1, 6023 low, 6024 numerator, 6025 denominator;
 * then per option its conid (6008) and its strike as its price (6496)).
 * Each contract also has its time zone (6569) and its weekly trading sessions (6971).</li>
 * <li>A company search (35=c with a name in 6058 and no symbol) is answered by a 35=d under its id
 * with the instruments whose name or symbol holds the text, each started by its conid.</li>
 * <li>A symbol lookup (35=U 6040=5, 55 symbol) is answered by a 35=U 6040=5 with the symbol asked
 * for and, per underlying of that symbol, its conid (6008) and fields (55, 310, 306, 15, 6445,
 * 6454) with the types that trade on it in 6070; none for an unknown symbol.</li>
 * </ul>
 */
public class Contracts implements Handler {
    private final TradingServer server;

    public Contracts(TradingServer server) {
        this.server = server;
    }

    public boolean handle(ClientSession session, Message message) {
        if ("U".equals(message.getType()) && message.getInt(6040, 0) == 5) {
            session.send(lookup(message.get(55)));
            return true;
        }
        if (!"c".equals(message.getType())) {
            return false;
        }
        String id = message.get(320);
        List<Instrument> found;
        if (message.get(55) != null) {
            found = bySymbol(message);
        } else if (message.get(6008) != null) {
            found = new ArrayList<Instrument>();
            for (String conid : message.getAll(6008)) {
                Instrument instrument = server.getInstruments().get(Integer.parseInt(conid.trim()));
                if (instrument != null) {
                    found.add(instrument);
                }
            }
        } else if (message.get(6058) != null) {
            session.send(companies(id, message.get(6058)));
            return true;
        } else {
            session.send(new Message("j").add(45, id).add(58, "No symbol or contract id in the request"));
            return true;
        }
        Message answer = new Message("d").add(320, id).add(323, found.isEmpty() ? 6 : 4).add(146, found.size());
        List<String> ticks = new ArrayList<String>();
        for (Instrument instrument : found) {
            describe(answer, instrument);
            String tick = BigDecimal.valueOf(instrument.getTick()).stripTrailingZeros().toPlainString();
            if (!ticks.contains(tick)) {
                ticks.add(tick);
            }
            answer.add(6031, ruleId(instrument));
        }
        if (!ticks.isEmpty()) {
            // the market rules: one price increment (numerator/denominator) from zero up per tick size
            answer.add(6019, ticks.size());
            for (String tick : ticks) {
                BigDecimal step = new BigDecimal(tick);
                answer.add(6031, ruleId(step.doubleValue())).add(6020, 1).add(6021, 0).add(6022, 1).add(6023, 0)
                        .add(6024, step.unscaledValue()).add(6025, BigDecimal.TEN.pow(Math.max(step.scale(), 0)));
            }
            // per option its conid and its price, the strike a combination leg shows
            for (Instrument instrument : found) {
                if (instrument.getRight() != null && instrument.get("strike") != null) {
                    answer.add(6008, instrument.getConid()).add(6496, instrument.get("strike"));
                }
            }
        }
        session.send(answer);
        return true;
    }

    /** The id of the market rule of the contract: the same for every contract of its tick size. */
    static int ruleId(Instrument instrument) {
        return ruleId(instrument.getTick());
    }

    private static int ruleId(double tick) {
        return (int) Math.round(tick * 100000);
    }

    private List<Instrument> bySymbol(Message request) {
        String type = request.get(167) != null ? request.get(167) : request.get(310);
        boolean byDefault = "DEFAULT".equalsIgnoreCase(type);
        List<Instrument> found = new ArrayList<Instrument>();
        for (Instrument instrument : server.getInstruments().find(request.get(55), byDefault ? null : type)) {
            if (matches(instrument, request)) {
                found.add(instrument);
            }
        }
        if (byDefault) {
            List<Instrument> own = new ArrayList<Instrument>();
            for (Instrument instrument : found) {
                if (instrument.getUnderlying() == 0) {
                    own.add(instrument);
                }
            }
            return own.isEmpty() ? found : own;
        }
        return found;
    }

    /** The instrument has the exchange, currency, expiry (an empty one names none), strike and right the request names. */
    private static boolean matches(Instrument instrument, Message request) {
        String exchange = request.get(207);
        if (exchange != null && !exchange.equalsIgnoreCase(instrument.getExchange())
                && !exchange.equalsIgnoreCase(instrument.get("primary", ""))) {
            return false;
        }
        String currency = request.get(15);
        if (currency != null && currency.length() > 0 && !currency.equalsIgnoreCase(instrument.getCurrency())) {
            return false;
        }
        String expiry = request.get(200);
        if (expiry != null && expiry.length() > 0 && (instrument.getExpiry() == null || !instrument.getExpiry().startsWith(expiry))) {
            return false;
        }
        if (request.get(202) != null && Math.abs(request.getDouble(202, 0) - instrument.getStrike()) > 1e-6) {
            return false;
        }
        String right = request.get(201);
        // a right only counts for the contracts that have one (options)
        return right == null || instrument.get("right", "").length() == 0 || right.regionMatches(true, 0, instrument.get("right", ""), 0, 1);
    }

    /** Adds the contract's fields, started by its symbol. */
    static void describe(Message answer, Instrument instrument) {
        answer.add(55, instrument.getSymbol()).add(167, instrument.getSecType());
        if (instrument.getExpiry() != null) {
            answer.add(200, instrument.getExpiry().substring(0, 6)).add(541, instrument.getExpiry());
        }
        answer.add(201, instrument.getRight());
        if (instrument.get("strike") != null) {
            answer.add(202, instrument.get("strike"));
        }
        answer.add(207, instrument.getExchange()).add(6008, instrument.getConid()).add(15, instrument.getCurrency())
                .add(6035, instrument.get("localSymbol", instrument.getSymbol())).add(6058, description(instrument))
                .add(231, instrument.get("multiplier")).add(6411, instrument.get("primary"));
        if ("STK".equals(instrument.getSecType())) {
            answer.add(6075, instrument.getName());
        }
        answer.add(6569, instrument.get("zone", "America/New_York")).add(6971, hours(instrument));
    }

    /** The name of the contract; a derivative's also names its expiry, strike and right. */
    static String description(Instrument instrument) {
        if (instrument.getExpiry() == null) {
            return instrument.getName();
        }
        return instrument.getSymbol() + " " + instrument.getExpiry()
                + (instrument.getRight() == null ? " " + instrument.getSecType() : " " + instrument.get("strike") + " " + instrument.getRight());
    }

    /**
     * The weekly trading sessions of the contract: Monday to Friday (the weekdays of the week of
     * 2000-01-03) in its reference data's hours, else by its type: currencies all day, futures
     * all day but an hour from 17:00, the rest 09:30 to 16:00.
     */
    static String hours(Instrument instrument) {
        String type = instrument.getSecType();
        String day = instrument.get("hours", "CASH".equals(type) ? "0000-2359" : "FUT".equals(type) ? "0000-1700,1800-2359" : "0930-1600");
        StringBuilder week = new StringBuilder();
        for (int date = 20000103; date <= 20000107; date++) {
            week.append(week.length() == 0 ? "" : ";").append(date).append(':').append(day);
        }
        return week.toString();
    }

    private Message companies(String id, String text) {
        Message answer = new Message("d").add(320, id);
        String wanted = text.trim().toUpperCase();
        for (Instrument instrument : server.getInstruments().getAll()) {
            if (instrument.getUnderlying() == 0 && wanted.length() > 0
                    && (instrument.getName().toUpperCase().contains(wanted) || instrument.getSymbol().equalsIgnoreCase(wanted))) {
                answer.add(6008, instrument.getConid()).add(55, instrument.getSymbol()).add(167, instrument.getSecType())
                        .add(207, instrument.getExchange()).add(15, instrument.getCurrency()).add(6058, instrument.getName());
            }
        }
        return answer;
    }

    private Message lookup(String symbol) {
        Message answer = new Message("U").add(6040, 5).add(55, symbol);
        List<Instrument> found = symbol == null ? new ArrayList<Instrument>() : server.getInstruments().find(symbol, null);
        StringBuilder types = new StringBuilder();
        for (Instrument instrument : found) {
            if (types.indexOf(instrument.getSecType()) < 0) {
                types.append(types.length() == 0 ? "" : ";").append(instrument.getSecType());
            }
        }
        boolean listed = false;
        for (Instrument instrument : found) {
            // one entry per underlying (a stock loan is one of its stock's types); a symbol that only derivatives carry (a future) gets one of them
            if ((instrument.getUnderlying() == 0 && !"SLB".equals(instrument.getSecType())) || (!listed && instrument == found.get(found.size() - 1))) {
                answer.add(6008, instrument.getConid()).add(55, instrument.getSymbol()).add(310, instrument.getSecType())
                        .add(306, instrument.getExchange()).add(15, instrument.getCurrency()).add(6445, instrument.get("primary"))
                        .add(6454, instrument.getName()).add(6070, types);
                listed = true;
            }
        }
        return answer;
    }
}
