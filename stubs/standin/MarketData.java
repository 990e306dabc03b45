package standin;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * STAND-IN trading server (not the real one): the market data farm. A connection signs in to the
 * farm with a 35=A that names the farm (6150) and the user (553), and is answered by a 35=A with
 * the farm's name. Market data requests (35=V) name, per entry, the request id (262), the
 * contract id (6008), the exchange (207) and the kind (264: 0 or 3 the deep book, else the top of
 * the book); 263 says what to do: 1 subscribe, 2 cancel, 3 one snapshot. An unknown contract, or
 * one whose reference data says marketData=no, is refused by a 35=Y with the id and the reason
 * (58). The top of the book is sent at once and then every second as a 35=X under the request's
 * id: bid and ask with their sizes around the price path, the last trade with its size, time and
 * exchange (275: a market center for a contract routed SMART, else its exchange),
 * the day's open, high, low and volume, and the close of the day before (an index has no bid or
 * ask); a stock with a stock loan (secType SLB, of its symbol), and the stock loan, also the fee rate
 * of borrowing the shares (269=F), the stock loan's price now, in percent. The deep book is sent as five levels a side, each new (279=0) with its position (290) and
 * market maker (275); from the second time on the levels sent before are deleted (279=2) first.
 * A generic tick (264 of 100 and more) is sent every second as its binary form in base 64 (96):
 * 106, the implied volatility of a contract's options, 162, the index future premium, 247, the top
 * news (see News), 256, the greek portfolio of the user's positions in the contract (see
 * GreekPortfolio), and 258, the fundamentals (see Fundamentals); the other kinds get no answer.
 */
public class MarketData implements Handler {
    /** The name of the farm, as the logon answer names it */
    public static final String FARM = "mdfarm";
    /** The subscriptions of a connection, by request id */
    private static final String STATE = "marketdata";
    private static final int LEVELS = 5;
    private static final String MAKERS[] = {"NYSE", "ARCA", "NSDQ", "BATS", "EDGX", "IEX"};

    private final TradingServer server;

    /** One subscription: the contract, its kind (264), whether it is the deep book, whether levels were sent. */
    private static class Subscription {
        final Instrument instrument;
        final int kind;
        final boolean deep;
        boolean started;
        /** The price texts and sizes of the levels sent last, by side and position */
        final String[][] levelPrices = new String[2][LEVELS];
        final int[][] levelSizes = new int[2][LEVELS];

        /** A combination's legs (602 contract, 624 side, 623 ratio), by leg; null for a single contract */
        List<String[]> legs;
        /** The user of the connection, whose positions the greek portfolio holds */
        String user;

        Subscription(Instrument instrument, int kind) {
            this.instrument = instrument;
            this.kind = kind;
            this.deep = kind == 0 || kind == 3;
        }
    }

    public MarketData(TradingServer server) {
        this.server = server;
        Timer timer = new Timer("standin-marketdata", true);
        timer.schedule(new TimerTask() {
            public void run() {
                update();
            }
        }, 1000, 1000);
    }

    public boolean handle(ClientSession session, Message message) {
        if ("A".equals(message.getType()) && message.get(6150) != null) {
            session.setUser(message.get(553));
            session.send(new Message("A").add(6150, message.get(6150)));
            return true;
        }
        if (!"V".equals(message.getType())) {
            return false;
        }
        int action = message.getInt(263, 1);
        for (int i = 0; i < message.size(); i++) {
            if (message.tagAt(i) != 262) {
                continue;
            }
            String id = message.valueAt(i);
            int conid = 0;
            int kind = 1;
            List<String[]> legs = new ArrayList<String[]>();
            for (int j = i + 1; j < message.size() && message.tagAt(j) != 262; j++) {
                if (message.tagAt(j) == 602) {
                    legs.add(new String[] {message.valueAt(j).trim(), "1", "1"});
                } else if (!legs.isEmpty() && (message.tagAt(j) == 624 || message.tagAt(j) == 623)) {
                    legs.get(legs.size() - 1)[message.tagAt(j) == 624 ? 1 : 2] = message.valueAt(j).trim();
                } else if (message.tagAt(j) == 6008) {
                    conid = Integer.parseInt(message.valueAt(j).trim());
                } else if (message.tagAt(j) == 264) {
                    kind = Integer.parseInt(message.valueAt(j).trim());
                }
            }
            request(session, action, id, legs.isEmpty() ? conid : Integer.parseInt(legs.get(0)[0]), kind, legs.isEmpty() ? null : legs);
        }
        return true;
    }

    private void request(ClientSession session, int action, String id, int conid, int kind, List<String[]> legs) {
        Map<String, Subscription> subscriptions = subscriptions(session);
        if (action == 2) {
            synchronized (subscriptions) {
                subscriptions.remove(id);
            }
            return;
        }
        Instrument instrument = server.getInstruments().get(conid);
        if (instrument == null || "no".equals(instrument.get("marketData"))) {
            String reason = instrument == null ? "Unknown contract " + conid
                    : "No market data permissions for " + instrument.get("primary", instrument.getExchange()) + " " + instrument.getSecType();
            session.send(new Message("Y").add(262, id).add(58, reason));
            return;
        }
        Subscription subscription = new Subscription(instrument, kind);
        subscription.legs = legs;
        subscription.user = session.getUser();
        Message first = update(id, subscription, System.currentTimeMillis());
        if (first != null) {
            session.send(first);
        }
        if (action == 1) {
            synchronized (subscriptions) {
                subscriptions.put(id, subscription);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Subscription> subscriptions(ClientSession session) {
        synchronized (session) {
            Map<String, Subscription> subscriptions = (Map<String, Subscription>) session.getState(STATE);
            if (subscriptions == null) {
                subscriptions = new LinkedHashMap<String, Subscription>();
                session.setState(STATE, subscriptions);
            }
            return subscriptions;
        }
    }

    private void update() {
        long now = System.currentTimeMillis();
        for (ClientSession session : server.getSessions()) {
            Map<String, Subscription> subscriptions = subscriptions(session);
            Map<String, Subscription> copy;
            synchronized (subscriptions) {
                copy = new LinkedHashMap<String, Subscription>(subscriptions);
            }
            for (Map.Entry<String, Subscription> entry : copy.entrySet()) {
                Message message = update(entry.getKey(), entry.getValue(), now);
                if (message != null) {
                    session.send(message);
                }
            }
        }
    }

    /** The data of the subscription at the time, under its id; null for a generic tick the contract has none of. */
    private Message update(String id, Subscription subscription, long now) {
        Instrument instrument = subscription.instrument;
        PricePath path = server.getPricePath();
        if (subscription.kind >= 100) {
            byte[] payload = subscription.kind == 256 ? GreekPortfolio.greeks(server, subscription.user, instrument, now)
                    : genericTick(subscription.kind, instrument, now);
            return payload == null ? null : new Message("X").add(262, id).add(96, Base64.getEncoder().encodeToString(payload));
        }
        double price = path.price(instrument, now);
        double half = path.halfSpread(instrument, now);
        if (subscription.legs != null) {
            // a combination: each leg's price times its ratio, added for a bought leg and taken off for a sold one
            price = 0;
            half = 0;
            for (String[] leg : subscription.legs) {
                Instrument legInstrument = server.getInstruments().get(Integer.parseInt(leg[0]));
                double ratio = Double.parseDouble(leg[2]);
                price += ("2".equals(leg[1]) ? -ratio : ratio) * (legInstrument == null ? 0 : path.price(legInstrument, now));
                half += ratio * (legInstrument == null ? 0 : path.halfSpread(legInstrument, now));
            }
            return new Message("X").add(262, id).add(269, 0).add(270, text(instrument, price - half)).add(271, 1)
                    .add(269, 1).add(270, text(instrument, price + half)).add(271, 1).add(269, 2).add(270, text(instrument, price)).add(271, 1);
        }
        int lot = "STK".equals(instrument.getSecType()) ? 100 : 1;
        Message answer = new Message("X").add(262, id);
        if (subscription.deep) {
            for (int side = 0; side < 2; side++) {
                // the levels sent before give way to the new ones, from the last position up
                for (int level = LEVELS - 1; subscription.started && level >= 0; level--) {
                    answer.add(269, side).add(279, 2).add(290, level).add(270, subscription.levelPrices[side][level])
                            .add(271, subscription.levelSizes[side][level]);
                }
                for (int level = 0; level < LEVELS; level++) {
                    double levelPrice = PricePath.round(instrument, price + (side == 0 ? -1 : 1) * (half + level * instrument.getTick()));
                    int size = lot * (1 + (int) (20 * PricePath.unit(instrument.getConid() * 31 + side * LEVELS + level, now / 1000)));
                    subscription.levelPrices[side][level] = text(instrument, levelPrice);
                    subscription.levelSizes[side][level] = size;
                    answer.add(269, side).add(279, 0).add(290, level).add(270, text(instrument, levelPrice)).add(271, size)
                            .add(275, MAKERS[(int) (MAKERS.length * PricePath.unit(level + side * 7, now / 3000))]);
                }
            }
            subscription.started = true;
            return answer;
        }
        long dayStart = dayStart(now);
        double[] day = path.bar(instrument, dayStart, now);
        if (!"IND".equals(instrument.getSecType())) {
            answer.add(269, 0).add(270, text(instrument, Math.max(0, price - half))).add(271, path.tradeSize(instrument, now - 500));
            answer.add(269, 1).add(270, text(instrument, price + half)).add(271, path.tradeSize(instrument, now + 500));
        }
        answer.add(269, 2).add(270, text(instrument, price)).add(271, path.tradeSize(instrument, now)).add(273, new SimpleDateFormat("HH:mm:ss").format(new Date(now)))
                .add(275, "SMART".equals(instrument.getExchange()) ? MAKERS[(int) (MAKERS.length * PricePath.unit(instrument.getConid(), now / 1000))] : instrument.getExchange());
        answer.add(269, 4).add(270, text(instrument, day[0]));
        answer.add(269, 5).add(270, text(instrument, path.price(instrument, dayStart - 1000)));
        answer.add(269, 7).add(270, text(instrument, Math.max(day[1], price)));
        answer.add(269, 8).add(270, text(instrument, Math.min(day[2], price)));
        answer.add(269, "B").add(271, path.volume(instrument, dayStart, now) / lot);
        // the fee rate of borrowing a stock: the price of its stock loan now (a stock without one is not lent)
        List<Instrument> loans = "SLB".equals(instrument.getSecType()) ? java.util.Collections.singletonList(instrument)
                : "STK".equals(instrument.getSecType()) ? server.getInstruments().find(instrument.getSymbol(), "SLB") : new ArrayList<Instrument>();
        if (!loans.isEmpty()) {
            answer.add(269, "F").add(270, text(loans.get(0), path.price(loans.get(0), now)));
        }
        return answer;
    }

    /**
     * The binary form of a generic tick: 162, the index future premium, is the points by which the
     * front future (of an index, or the future itself) trades above its underlying, as a double;
     * 106 the implied volatility of the contract's options, as a double: that of its call of the
     * nearest expiry whose strike is nearest its price, implied from the call's price now.
     */
    private byte[] genericTick(int kind, Instrument instrument, long now) {
        if (kind == 247) {
            return News.topNews(instrument, server.getPricePath(), now);
        }
        if (kind == 258) {
            return Fundamentals.ratios(instrument, server.getPricePath(), now);
        }
        if (kind == 106) {
            return impliedVolatility(instrument, now);
        }
        if (kind != 162) {
            return null;
        }
        Instrument future = "FUT".equals(instrument.getSecType()) ? instrument : null;
        for (Instrument other : server.getInstruments().getAll()) {
            if (future == null && other.getUnderlying() == instrument.getConid() && "FUT".equals(other.getSecType())) {
                future = other;
            }
        }
        Instrument underlying = future == null ? null : server.getInstruments().get(future.getUnderlying());
        if (underlying == null) {
            return null;
        }
        PricePath path = server.getPricePath();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            new DataOutputStream(bytes).writeDouble(path.price(future, now) - path.price(underlying, now));
        } catch (IOException e) {
            return null;
        }
        return bytes.toByteArray();
    }

    private byte[] impliedVolatility(Instrument underlying, long now) {
        double volatility = impliedVolatility(server, underlying, now);
        if (Double.isNaN(volatility)) {
            return null;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            new DataOutputStream(bytes).writeDouble(volatility);
        } catch (IOException e) {
            return null;
        }
        return bytes.toByteArray();
    }

    /** The implied volatility of the contract's options at the time (see genericTick), or NaN (the charts' OptionImpliedVolatility). */
    static double impliedVolatility(TradingServer server, Instrument underlying, long now) {
        PricePath path = server.getPricePath();
        double price = path.price(underlying, now);
        Instrument atTheMoney = null;
        for (Instrument option : server.getInstruments().getAll()) {
            if (option.getUnderlying() == underlying.getConid() && "C".equals(option.getRight()) && PricePath.yearsTo(option.getExpiry(), now) > 0
                    && (atTheMoney == null || option.getExpiry().compareTo(atTheMoney.getExpiry()) < 0
                    || option.getExpiry().equals(atTheMoney.getExpiry()) && Math.abs(option.getStrike() - price) < Math.abs(atTheMoney.getStrike() - price))) {
                atTheMoney = option;
            }
        }
        return atTheMoney == null ? Double.NaN : path.impliedVolatility(atTheMoney, path.price(atTheMoney, now), now);
    }

    /** The price rounded to the instrument's tick, written with the tick's decimals. */
    static String text(Instrument instrument, double price) {
        BigDecimal tick = BigDecimal.valueOf(instrument.getTick());
        return BigDecimal.valueOf(PricePath.round(instrument, price)).setScale(Math.max(tick.scale(), 0), BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /** Midnight of the day of the time. */
    static long dayStart(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
