package standin;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

/**
 * STAND-IN trading server (not the real one): the orders of each account, worked against the
 * price path. A new order (35=D: 11 the client's id, 1 account, 6008 conid, 54 side, 38 size, 40
 * type, 44 limit, 99 stop, 59 time in force, 100 destination) is checked (a known contract that
 * can be traded, a size above 0, the prices its type needs; a failed check is rejected with 39=8
 * and the reason in 58), acknowledged (39=0) and then filled: a buy at the ask and a sell at the
 * bid when it is marketable, a resting limit at its price once the path crosses it, a stop once
 * the path reaches it (a trailing stop, 40=T, its trailing amount in 99: a stop that follows the market by that amount, never back). A fill takes at most five trade sizes of the instrument a second, so that
 * a large order fills in parts (39=1, then 2). A replace (35=G) changes the side (of an order not
 * yet filled), size, type, prices and time in force of a working order (39=5); a cancel (35=F) ends it (39=4). Every answer is an
 * execution report (35=8) under the client's id of the latest request; a working order whose
 * connection closed is reported (150=I) to its user's next session. An order marked as a
 * what-if probe (6567=1) is checked and answered with its margin (6092 initial, 6093
 * maintenance), the account's equity with loan (6094) and its commission (6378), and is not
 * placed. The fills are kept per account in the server's Fills. An attached order (6602 its
 * parent's client id) rests until its parent has filled, and is cancelled with it; once one child
 * of a parent fills, its other working children are cancelled (a bracket's stop and profit taker).
 * A short sale (side 5) from a third party (6910=2) needs the location of its shares (6911).
 * A conditional order (6105 its conditions, as an alert's) rests until they hold on the price path
 * (watched as Alerts watches them); with 6108=1 it works until then and is cancelled once they hold.
 * A volatility order (40=V, on an option) is a limit order at the option's Black-Scholes value at
 * its volatility (6760 in percent, 6761=1 daily) on the underlying's path, priced again every
 * second when it follows the underlying (6765=1); with a delta-neutral order type (6763) each of
 * its fills books the underlying's shares that offset the options' delta, at the underlying's price. A scale order (6403 the first component's
 * size, 6445 each later one's, 6405 the price step) works one component at a time: the first at
 * its limit, each later one, once the one before has filled, a step further from the market.
 * A combination order names no contract but its legs (555 their count, then per leg 602 conid,
 * 624 side, 623 ratio): it is priced at the sum of ratio x leg price, sold legs taken off, filled
 * at that combined price, and each fill books every leg (its side flipped when the order sells).
 */
public class Orders implements Handler {
    /** The tag that marks a what-if probe and its answer. */
    private static final int PROBE = 6567;
    /** The tag that names an attached order's parent by its client id. */
    private static final int PARENT = 6602;
    /** The equity each account starts with, in its instruments' currency. */
    private static final double START_EQUITY = 1000000;

    private final TradingServer server;
    /** The orders of every account, by the client's id of the order (its base, without the modification count) */
    private final Map<String, Kept> orders = new LinkedHashMap<String, Kept>();
    private int nextOrderId = (int) (System.currentTimeMillis() / 1000 % 1000000) * 100;
    private int nextExecId = (int) (System.currentTimeMillis() / 1000 % 0x1000000);

    /** One order as the server keeps it. */
    private static class Kept {
        String user;
        String account;
        /** The client's id of the latest request on the order, with its modification count */
        String clientId;
        String orderId;
        Instrument instrument;
        char side;
        int quantity;
        char type;
        double limit;
        double stop;
        String tif;
        String destination;
        int filled;
        double filledValue;
        char status = '0';
        /** A stop order whose stop the path has reached */
        boolean triggered;
        /** A short sale's type (6910) and the location of its shares (6911) */
        String shortType;
        String location;
        /** The parent's client id (its base) of an attached order; null for others */
        String parent;
        /** The conditions of a conditional order until they hold; null for others */
        String conditions[];
        long start;
        double startPrices[];
        /** A conditional order that is cancelled, not worked, once its conditions hold */
        boolean cancelWhenMet;
        /** A volatility order's yearly volatility (a fraction), and whether its price follows the underlying */
        double volatility;
        boolean follow;
        /** A scale order's first and later component sizes and its price step; 0 for others */
        int scaleFirst, scaleNext;
        double scaleStep;
        /** A trailing stop's (40=T) trailing amount (its 99), which its stop follows the market by */
        double trail;
        /** A volatility order's delta-neutral order type (6763); 0 for none */
        char hedge;
        /** An advisor's order for a group of accounts (6595): its fills are allocated over the group's accounts */
        String group;
        /** Its profile (6596), the clearing account (440) and firm (439) it names, repeated in its reports */
        String profile, clearingAccount, clearingFirm;
        /** An algo order's algo (847) and the values of its parameters (848); null for others */
        String algo;
        Map<String, String> algoParams;
        /** A combination's legs; null for an order of one contract */
        List<Leg> legs;
        /** A lending order's type (6606: 0 a position, 1 a reprice) and the lot it names (6591); null for others */
        String lending, lot;
        /** A cross's type (549: 1 a solicited cross, 2 a facilitation), the other side's quantity (6412) and the part the firm takes (6417, percent); null, 0 and NaN for others */
        String cross;
        int crossQuantity;
        double facilitation = Double.NaN;
        ClientSession session;

        boolean isWorking() {
            return status == '0' || status == '1' || status == '5';
        }

        int getLeaves() {
            return isWorking() ? quantity - filled : 0;
        }
    }

    /** One leg of a combination order: its contract, side (1 buy, 2 sell) and ratio. */
    private static class Leg {
        Instrument instrument;
        char side;
        int ratio;
    }

    public Orders(TradingServer server) {
        this.server = server;
        Timer timer = new Timer("standin-orders", true);
        timer.schedule(new TimerTask() {
            public void run() {
                work(System.currentTimeMillis());
            }
        }, 1000, 1000);
    }

    public boolean handle(ClientSession session, Message message) {
        String type = message.getType();
        if ("D".equals(type)) {
            place(session, message, System.currentTimeMillis());
        } else if ("G".equals(type)) {
            replace(session, message, System.currentTimeMillis());
        } else if ("F".equals(type)) {
            cancel(session, message);
        } else {
            return false;
        }
        return true;
    }

    private synchronized void place(ClientSession session, Message message, long now) {
        Kept order = new Kept();
        order.user = session.getUser();
        order.session = session;
        order.clientId = message.get(11);
        order.orderId = String.valueOf(++nextOrderId);
        // an order that names no account is booked in the user's default account (the first of the logon answer)
        List<String> accounts = server.getAccounts(order.user);
        order.account = message.get(1) != null ? message.get(1) : !accounts.isEmpty() ? accounts.get(0) : order.user != null ? order.user : "";
        int conid = message.getInt(6008, 0);
        order.instrument = server.getInstruments().get(conid);
        if (order.instrument == null && conid == 0 && message.get(55) != null) {
            List<Instrument> found = server.getInstruments().find(message.get(55), "STK");
            order.instrument = found.isEmpty() ? null : found.get(0);
        }
        order.legs = legs(message);
        if (order.legs != null) {
            order.instrument = combination(order.legs, message);
        }
        order.side = first(message.get(54));
        order.destination = message.get(100);
        order.parent = base(message.get(PARENT));
        order.group = message.get(6595);
        order.profile = message.get(6596);
        order.clearingAccount = message.get(440);
        order.clearingFirm = message.get(439);
        order.shortType = message.get(6910);
        order.location = message.get(6911);
        setTerms(order, message);
        order.lending = message.get(6606);
        order.cross = message.get(549);
        order.crossQuantity = message.getInt(6412, 0);
        order.facilitation = message.getDouble(6417, Double.NaN);
        order.lot = message.get(6591);
        String reason = check(order);
        if (reason == null && order.lending != null) {
            reason = server.getLending().check(order.account, order.instrument, order.lending, order.lot, order.side, order.quantity, order.limit);
        }
        if (order.algo != null) {
            order.start = now;
            reason = reason != null ? reason : algos().check(order.algo, order.algoParams, order.instrument);
        }
        Kept parent = order.parent == null ? null : orders.get(order.parent);
        if (reason == null && order.parent != null && (parent == null || !same(parent.user, order.user))) {
            reason = "The parent order is not known";
        }
        if (message.get(6105) != null && message.get(6105).length() > 0) {
            order.conditions = message.get(6105).split(";");
            order.cancelWhenMet = "1".equals(message.get(6108));
            order.start = now;
            order.startPrices = alerts().startPrices(order.conditions, now);
            reason = reason != null ? reason : alerts().check(order.conditions);
        }
        if (reason != null) {
            order.status = '8';
        }
        if (message.get(PROBE) != null) {
            session.send(reason != null ? report(order, '8', reason).add(PROBE, 1) : whatIf(order, now));
            return;
        }
        if (reason != null) {
            session.send(report(order, '8', reason));
            return;
        }
        if (order.type == 'V') {
            order.limit = server.getPricePath().optionValue(order.instrument, order.volatility, now);
        }
        orders.put(base(order.clientId), order);
        session.send(report(order, '0', null));
        fill(order, now);
    }

    private synchronized void replace(ClientSession session, Message message, long now) {
        Kept order = find(session, message);
        if (order == null) {
            return;
        }
        if (!order.isWorking()) {
            session.send(report(order, order.status, "The order is no longer working"));
            return;
        }
        Kept changed = new Kept();
        changed.instrument = order.instrument;
        changed.legs = order.legs;
        changed.user = order.user;
        changed.side = message.get(54) != null ? first(message.get(54)) : order.side;
        setTerms(changed, message);
        String reason = check(changed);
        if (reason == null && changed.algo != null) {
            reason = algos().check(changed.algo, changed.algoParams, changed.instrument);
        }
        if (reason == null && changed.quantity <= order.filled) {
            reason = "The size is not above the filled size " + order.filled;
        }
        if (reason == null && changed.side != order.side && order.filled > 0) {
            reason = "A partly filled order cannot be turned to another side";
        }
        if (reason != null) {
            session.send(report(order, order.status, reason));
            return;
        }
        setTerms(order, message);
        if (order.type == 'V') {
            order.limit = server.getPricePath().optionValue(order.instrument, order.volatility, now);
        }
        order.side = changed.side;
        order.triggered = false;
        order.status = order.filled > 0 ? '1' : '5';
        session.send(report(order, '5', null));
        fill(order, now);
    }

    private synchronized void cancel(ClientSession session, Message message) {
        Kept order = find(session, message);
        if (order == null) {
            return;
        }
        if (!order.isWorking()) {
            session.send(report(order, order.status, "The order is no longer working"));
            return;
        }
        end(order);
    }

    /** Cancels the working order and, with it, its working children. */
    private void end(Kept order) {
        order.status = '4';
        deliver(order, report(order, '4', null));
        for (Kept child : new ArrayList<Kept>(orders.values())) {
            if (order.clientId != null && base(order.clientId).equals(child.parent) && child.isWorking()) {
                end(child);
            }
        }
    }

    /**
     * The kept order that the request names by the client's id, which then is the order's latest;
     * a request on an order the server does not know is rejected.
     */
    private Kept find(ClientSession session, Message message) {
        String clientId = message.get(11);
        Kept order = clientId == null ? null : orders.get(base(clientId));
        if (order == null || !same(order.user, session.getUser())) {
            Kept unknown = new Kept();
            unknown.clientId = clientId;
            unknown.orderId = message.get(37);
            unknown.side = first(message.get(54));
            unknown.quantity = message.getInt(38, 0);
            unknown.status = '8';
            session.send(report(unknown, '8', "The order is not known"));
            return null;
        }
        order.clientId = clientId;
        order.session = session;
        return order;
    }

    /** The size, type, prices and time in force of the request (none: the order keeps its time in force). */
    private static void setTerms(Kept order, Message message) {
        order.quantity = message.getInt(38, 0);
        order.type = first(message.get(40));
        order.limit = message.getDouble(44, Double.NaN);
        order.stop = message.getDouble(99, Double.NaN);
        if (order.type == 'T') {
            // a trailing stop's 99 is its trailing amount; its stop is set once it works
            order.trail = order.stop;
            order.stop = Double.NaN;
        }
        if (message.get(59) != null) {
            order.tif = message.get(59);
        }
        order.volatility = message.getDouble(6760, 0) / 100 * ("1".equals(message.get(6761)) ? Math.sqrt(252) : 1);
        order.follow = "1".equals(message.get(6765));
        order.hedge = first(message.get(6763));
        if (message.get(847) != null) {
            order.algo = message.get(847);
            order.algoParams = Algos.params(message.get(848));
        }
        if (message.get(6403) != null) {
            order.scaleFirst = message.getInt(6403, 0);
            order.scaleNext = message.getInt(6445, order.scaleFirst);
            order.scaleStep = message.getDouble(6405, 0);
        }
    }

    /**
     * The legs of a combination order (555, then 602 conid, 624 side, 623 ratio for each), null
     * for an order without legs; a leg of an unknown contract has no instrument.
     */
    private List<Leg> legs(Message message) {
        List<Leg> legs = new ArrayList<Leg>();
        for (int i = 0; i < message.size(); i++) {
            int tag = message.tagAt(i);
            if (tag == 602) {
                Leg leg = new Leg();
                leg.instrument = server.getInstruments().get(Integer.parseInt(message.valueAt(i).trim()));
                leg.side = '1';
                leg.ratio = 1;
                legs.add(leg);
            } else if (tag == 624 && !legs.isEmpty()) {
                legs.get(legs.size() - 1).side = first(message.valueAt(i));
            } else if (tag == 623 && !legs.isEmpty()) {
                legs.get(legs.size() - 1).ratio = (int) Double.parseDouble(message.valueAt(i).trim());
            }
        }
        return legs.isEmpty() ? null : legs;
    }

    /**
     * The contract a combination order trades: a BAG of the symbol sent (else its first leg's), in
     * the currency and at the tick of its first leg; null when a leg's contract is unknown.
     */
    private static Instrument combination(List<Leg> legs, Message message) {
        Map<String, String> fields = new LinkedHashMap<String, String>();
        for (Leg leg : legs) {
            if (leg.instrument == null) {
                return null;
            }
        }
        Instrument first = legs.get(0).instrument;
        fields.put("conid", "0");
        fields.put("symbol", message.get(55) != null && message.get(55).length() > 0 ? message.get(55) : first.getSymbol());
        fields.put("secType", "BAG");
        fields.put("currency", first.getCurrency());
        fields.put("tick", String.valueOf(first.getTick()));
        return new Instrument(fields);
    }

    /** The price of the order's contract now; a combination's is the sum of ratio x leg price, sold legs taken off. */
    private double price(Kept order, long now) {
        if (order.legs == null) {
            return server.getPricePath().price(order.instrument, now);
        }
        double price = 0;
        for (Leg leg : order.legs) {
            price += (leg.side == '2' ? -leg.ratio : leg.ratio) * server.getPricePath().price(leg.instrument, now);
        }
        return PricePath.round(order.instrument, price);
    }

    /** Half the spread of the order's contract now; a combination's is the sum of its legs' halves times their ratios. */
    private double halfSpread(Kept order, long now) {
        if (order.legs == null) {
            return server.getPricePath().halfSpread(order.instrument, now);
        }
        double half = 0;
        for (Leg leg : order.legs) {
            half += leg.ratio * server.getPricePath().halfSpread(leg.instrument, now);
        }
        return half;
    }

    /** Why the server does not take the order; null when it does. */
    private static String check(Kept order) {
        if (order.instrument == null) {
            return "No security definition has been found for the request";
        }
        if ("IND".equals(order.instrument.getSecType())) {
            return "An index cannot be traded";
        }
        if (order.quantity <= 0) {
            return "The order size must be greater than 0";
        }
        if (order.side != '1' && order.side != '2' && order.side != '5') {
            return "Unknown side " + order.side;
        }
        if (order.side == '5' && "2".equals(order.shortType) && (order.location == null || order.location.length() == 0)) {
            return "A short sale from a third party needs the location of the shares";
        }
        // a combination's limit may be 0 or below (its sold legs worth more than its bought ones)
        if ((order.type == '2' || order.type == '4' || order.type == 'X') && !(order.limit > 0) && (order.legs == null || Double.isNaN(order.limit))) {
            return "The limit price is missing";
        }
        if ((order.type == '3' || order.type == '4') && Double.isNaN(order.stop)) {
            return "The stop price is missing";
        }
        if (order.type == 'T' && !(order.trail > 0)) {
            return "The trailing amount is missing";
        }
        if (order.type == 'V' && (!"OPT".equals(order.instrument.getSecType()) || order.instrument.getUnderlying() == 0)) {
            return "A volatility order is for options only";
        }
        if (order.type == 'V' && !(order.volatility > 0)) {
            return "The volatility must be greater than 0";
        }
        if (order.cross != null && (order.crossQuantity < 0 || order.crossQuantity > order.quantity)) {
            return "The other side's quantity of a cross is above the order's size";
        }
        if (order.cross != null && (order.facilitation < 0 || order.facilitation > 100)) {
            return "The facilitation percentage is not from 0 to 100";
        }
        if (order.scaleFirst > 0 && (order.type != '2' || (order.quantity > order.scaleFirst && !(order.scaleStep > 0)))) {
            return "A scale order needs a limit price and a price increment";
        }
        return null;
    }

    /** Every second: the working orders whose prices the path reaches are filled. */
    private synchronized void work(long now) {
        for (Kept order : new ArrayList<Kept>(orders.values())) {
            if (order.isWorking()) {
                resume(order, now);
                fill(order, now);
            }
        }
    }

    /**
     * A working order whose connection is closed goes, with its status (an order status report,
     * 150=I), to the connection its user signed in on since, once that has settled.
     */
    private void resume(Kept order, long now) {
        if (order.session == null || !order.session.isClosed()) {
            return;
        }
        for (ClientSession session : server.getSessions()) {
            Long signedIn = (Long) session.getState(Logon.SIGNED_IN_AT);
            if (!session.isClosed() && same(order.user, session.getUser()) && signedIn != null && now - signedIn > 3000) {
                order.session = session;
                deliver(order, report(order, 'I', null));
                return;
            }
        }
    }

    /**
     * Fills what the market takes of the order now: a stop once the path reached it, then a
     * market order or a marketable limit at the quote, a resting limit that the path crossed at
     * its limit; at most five trade sizes of the instrument each time.
     */
    private void fill(Kept order, long now) {
        if (order.lending != null) {
            lend(order, now);
            return;
        }
        Kept parent = order.parent == null ? null : orders.get(order.parent);
        if (parent != null && parent.status != '2') {
            if (!parent.isWorking()) {
                end(order);
            }
            return;
        }
        if (order.conditions != null) {
            boolean met = alerts().met(order.conditions, order.start, order.startPrices, now) != null;
            if (met && order.cancelWhenMet) {
                end(order);
                return;
            }
            if (!met && !order.cancelWhenMet) {
                return;
            }
            order.conditions = met ? null : order.conditions;
        }
        PricePath path = server.getPricePath();
        Instrument instrument = order.instrument;
        if (order.type == 'V' && order.follow) {
            order.limit = path.optionValue(instrument, order.volatility, now);
        }
        double price = price(order, now);
        double half = halfSpread(order, now);
        double bid = order.legs != null ? PricePath.round(instrument, price - half) : Math.max(PricePath.round(instrument, price - half), instrument.getTick());
        double ask = PricePath.round(instrument, price + half);
        boolean buy = order.side == '1';
        if (order.type == 'T') {
            // the stop trails the market by the trailing amount, and never moves back
            double trailed = buy ? price + order.trail : price - order.trail;
            order.stop = Double.isNaN(order.stop) ? trailed : buy ? Math.min(order.stop, trailed) : Math.max(order.stop, trailed);
        }
        boolean hasStop = order.type == '3' || order.type == '4' || order.type == 'T';
        if (hasStop && !order.triggered) {
            if (buy ? price < order.stop : price > order.stop) {
                return;
            }
            order.triggered = true;
        }
        double quote = buy ? ask : bid;
        double limit = order.limit;
        int end = order.quantity;
        if (order.scaleFirst > 0) {
            // the component the fills have reached, and its price: a step further from the market each
            int level = 0;
            end = Math.min(order.scaleFirst, order.quantity);
            while (order.filled >= end && end < order.quantity) {
                level++;
                end = Math.min(end + (order.scaleNext > 0 ? order.scaleNext : order.scaleFirst), order.quantity);
            }
            limit = PricePath.round(instrument, order.limit + (buy ? -level : level) * order.scaleStep);
        }
        double at;
        if (order.type == '1' || order.type == '3' || Double.isNaN(limit)) {
            at = quote;
        } else if (buy ? limit >= ask : limit <= bid) {
            at = quote;
        } else if (buy ? limit >= price : limit <= price) {
            at = limit;
        } else {
            return;
        }
        int shares = Math.min(end - order.filled, 5 * path.tradeSize(instrument, now));
        if (order.algo != null) {
            // an algo order fills in slices over time, as its parameters say
            shares = Math.min(shares, algos().slice(order.algo, order.algoParams, order.quantity, order.filled, order.start, now, 5 * path.tradeSize(instrument, now)));
            if (shares <= 0) {
                return;
            }
            at = at == quote && Algos.atMidpoint(order.algoParams) ? PricePath.round(instrument, price) : at;
        }
        order.filled += shares;
        order.filledValue += shares * at;
        order.status = order.filled < order.quantity ? '1' : '2';
        String execId = String.format("%08x.01", ++nextExecId);
        double commission = commission(instrument, shares, at);
        for (int i = 0; order.legs != null && i < order.legs.size(); i++) {
            // a combination's commission: its legs', each for ratio x shares
            Leg leg = order.legs.get(i);
            commission = (i == 0 ? 0 : commission) + commission(leg.instrument, shares * leg.ratio, path.price(leg.instrument, now));
        }
        // a group's order ("All": the user's accounts): each fill in equal parts over the group's accounts, the rest to the first of them
        List<String> accounts = order.group == null ? new ArrayList<String>() : "All".equals(order.group)
                ? new ArrayList<String>(server.getAccounts(order.user)) : advisor().groupAccounts(order.user, order.group);
        // a profile's order: each of its accounts its part of all filled so far, in proportion to the profile's amounts
        Map<String, Double> amounts = order.profile == null ? new LinkedHashMap<String, Double>() : advisor().profileAmounts(order.user, order.profile);
        double total = 0;
        for (double amount : amounts.values()) {
            total += amount;
        }
        if (total > 0) {
            accounts = new ArrayList<String>(amounts.keySet());
        }
        if (accounts.isEmpty()) {
            accounts.add(order.account);
        }
        int[] parts = new int[accounts.size()];
        int rest = shares;
        for (int i = 0; i < parts.length; i++) {
            double amount = total > 0 ? amounts.get(accounts.get(i)) / total : 0;
            parts[i] = total > 0 ? (int) (order.filled * amount) - (int) ((order.filled - shares) * amount) : shares / parts.length;
            rest -= parts[i];
        }
        parts[0] += rest;
        for (int i = 0; i < accounts.size(); i++) {
            int part = parts[i];
            if (part > 0 && order.legs != null) {
                bookLegs(order, accounts.get(i), execId, part, at, commission * part / shares, now);
            } else if (part > 0) {
                server.getFills().add(new Fills.Fill(accounts.get(i), execId, base(order.clientId), order.orderId, instrument,
                        order.side, part, at, commission * part / shares, now));
            }
        }
        // 6242: what the fill realized in its accounts (Accounts); 6564=Y: its final report (no fill is corrected here)
        double realized = 0;
        for (String account : accounts) {
            for (Map.Entry<Fills.Fill, Double> made : Accounts.realized(server.getFills().get(account)).entrySet()) {
                realized += execId.equals(made.getKey().execId) ? made.getValue() : 0;
            }
        }
        deliver(order, report(order, 'F', null).add(17, execId).add(32, shares).add(31, text(instrument, at))
                .add(12, round2(commission)).add(6242, Accounts.round(realized)).add(6564, "Y"));
        if (order.type == 'V' && order.hedge != 0) {
            hedge(order, shares, now);
        }
        for (Kept sibling : new ArrayList<Kept>(orders.values())) {
            if (order.parent != null && order.parent.equals(sibling.parent) && sibling != order && sibling.isWorking()) {
                end(sibling);
            }
        }
    }

    /**
     * A lending order is done at once, at its rate (Lending): a fill that opens its lot (named after
     * the fill) or takes the lot it names back to none, or a reprice, no shares, answered as accepted
     * (6606=2). The reports name the lot (6591, and 6592 the reference) and give its rate in 31.
     */
    private void lend(Kept order, long now) {
        boolean reprice = "1".equals(order.lending);
        String execId = String.format("%08x.01", ++nextExecId);
        String lot = order.lot != null ? order.lot : execId;
        double rate = server.getLending().book(order.account, order.instrument, order.lending, lot,
                order.side == '1' ? order.quantity : -order.quantity, order.limit);
        order.filled = order.quantity;
        order.filledValue = order.quantity * rate;
        order.status = '2';
        Message report = report(order, 'F', null).add(6606, reprice ? 2 : 0).add(6591, lot).add(6592, lot).add(31, rate);
        if (!reprice) {
            server.getFills().add(new Fills.Fill(order.account, execId, base(order.clientId), order.orderId, order.instrument,
                    order.side, order.quantity, rate, 0, now));
            report.add(17, execId).add(32, order.quantity).add(12, "0.00");
        }
        deliver(order, report);
    }

    /**
     * A volatility order's delta-neutral order: for the options just filled, the underlying at its
     * price, as many shares as their delta (at the order's volatility) on the side that offsets it.
     */
    private void hedge(Kept order, int shares, long now) {
        Instrument option = order.instrument;
        Instrument underlying = server.getInstruments().get(option.getUnderlying());
        PricePath path = server.getPricePath();
        double price = path.price(underlying, now);
        double delta = GreekPortfolio.option("C".equals(option.getRight()), price, option.getStrike(),
                Math.max(PricePath.yearsTo(option.getExpiry(), now), 1.0 / 365), order.volatility)[0];
        int size = (int) Math.round(Math.abs(delta) * shares * option.getMultiplier());
        if (size > 0) {
            char side = (order.side == '1') == (delta > 0) ? '2' : '1';
            server.getFills().add(new Fills.Fill(order.account, String.format("%08x.01", ++nextExecId), base(order.clientId),
                    order.orderId, underlying, side, size, price, commission(underlying, size, price), now));
        }
    }

    /**
     * Books a combination's fill as a fill of each leg: ratio x shares, the leg's side flipped when
     * the order sells, each leg at its price now but the first, which takes what makes the legs
     * add up to the combined price; the commission goes with the first leg.
     */
    private void bookLegs(Kept order, String account, String execId, int shares, double at, double commission, long now) {
        boolean sell = order.side != '1';
        double rest = at;
        double[] prices = new double[order.legs.size()];
        for (int i = 1; i < prices.length; i++) {
            Leg leg = order.legs.get(i);
            prices[i] = server.getPricePath().price(leg.instrument, now);
            rest -= (leg.side == '2' ? -leg.ratio : leg.ratio) * prices[i];
        }
        Leg first = order.legs.get(0);
        prices[0] = rest / (first.side == '2' ? -first.ratio : first.ratio);
        for (int i = 0; i < prices.length; i++) {
            Leg leg = order.legs.get(i);
            char side = (leg.side == '2') != sell ? '2' : '1';
            server.getFills().add(new Fills.Fill(account, execId, base(order.clientId), order.orderId, leg.instrument,
                    side, shares * leg.ratio, prices[i], i == 0 ? commission : 0, now));
        }
    }

    /** The answer to a what-if probe: what the order would take of the account, and what the account has. */
    private Message whatIf(Kept order, long now) {
        Instrument instrument = order.instrument;
        double price = !Double.isNaN(order.limit) ? order.limit : price(order, now);
        double value = Math.abs(order.quantity * price * instrument.getMultiplier());
        double[] rates = marginRates(instrument, order.side == '1');
        return report(order, '0', null).add(PROBE, 1).add(6092, round2(value * rates[0]))
                .add(6093, round2(value * rates[1])).add(6094, round2(equity(order.account, now)))
                .add(6378, round2(commission(instrument, order.quantity, price)));
    }

    /**
     * The initial and maintenance margin of a position's value: half and a quarter for stocks and
     * bonds, the premium for a bought option and a fifth of the underlying's value for a sold one
     * (given here as a part of the premium's value: three times it), a tenth and eight hundredths
     * for futures, three and two hundredths for currencies.
     */
    static double[] marginRates(Instrument instrument, boolean buy) {
        String type = instrument.getSecType();
        if ("OPT".equals(type)) {
            return buy ? new double[] {1, 1} : new double[] {3, 2.5};
        }
        if ("FUT".equals(type)) {
            return new double[] {0.1, 0.08};
        }
        if ("CASH".equals(type)) {
            return new double[] {0.03, 0.02};
        }
        return new double[] {0.5, 0.25};
    }

    /**
     * The commission of a trade: half a cent a share (at least 1, at most 1% of the value) for
     * stocks, 0.85 a contract for futures and options, 0.002% of the value (at least 2) for
     * currencies, 0.1% of the value (at least 5) for bonds.
     */
    private static double commission(Instrument instrument, int shares, double price) {
        String type = instrument.getSecType();
        double value = Math.abs(shares * price * instrument.getMultiplier());
        if ("FUT".equals(type) || "OPT".equals(type)) {
            return 0.85 * shares;
        }
        if ("CASH".equals(type)) {
            return Math.max(2, value * 0.00002);
        }
        if ("BOND".equals(type)) {
            return Math.max(5, value * 0.001);
        }
        return Math.min(Math.max(1, 0.005 * shares), value * 0.01);
    }

    /** The account's equity now: what it started with, plus what its fills gained on the path since, less their commissions. */
    private double equity(String account, long now) {
        double equity = START_EQUITY;
        for (Fills.Fill fill : server.getFills().get(account)) {
            double move = server.getPricePath().price(fill.instrument, now) - fill.price;
            equity += fill.getSignedShares() * move * fill.instrument.getMultiplier() - fill.commission;
        }
        return equity;
    }

    private Advisor advisor() {
        for (Handler handler : server.getHandlers()) {
            if (handler instanceof Advisor) {
                return (Advisor) handler;
            }
        }
        return null;
    }

    private Algos algos() {
        for (Handler handler : server.getHandlers()) {
            if (handler instanceof Algos) {
                return (Algos) handler;
            }
        }
        return null;
    }

    private Alerts alerts() {
        for (Handler handler : server.getHandlers()) {
            if (handler instanceof Alerts) {
                return (Alerts) handler;
            }
        }
        return null;
    }

    /** The execution report of the order as it stands, of the execution type. */
    private Message report(Kept order, char execType, String reason) {
        Message report = new Message("8").add(11, order.clientId).add(37, order.orderId).add(20, 0)
                .add(150, execType).add(39, order.status).add(1, order.account);
        Instrument instrument = order.instrument;
        if (instrument != null) {
            // 6568 the position's path in the risk tree, account/conid
            report.add(48, order.legs != null ? null : instrument.getConid()).add(6568, order.legs != null ? null : order.account + "/" + instrument.getConid()).add(55, instrument.getSymbol()).add(167, instrument.getSecType())
                    .add(15, instrument.getCurrency()).add(100, order.destination != null ? order.destination : instrument.getExchange());
        }
        report.add(54, order.side).add(38, order.quantity).add(40, order.type == 0 ? null : order.type);
        if (order.limit > 0 || order.legs != null && !Double.isNaN(order.limit)) {
            report.add(44, text(instrument, order.limit));
        }
        if (!Double.isNaN(order.stop) && order.stop != 0) {
            report.add(99, text(instrument, order.stop));
        }
        report.add(59, order.tif).add(14, order.filled).add(151, order.getLeaves()).add(PARENT, order.parent)
                .add(6910, order.shortType).add(6911, order.location);
        if (order.scaleFirst > 0) {
            report.add(6403, order.scaleFirst).add(6445, order.scaleNext).add(6405, order.scaleStep);
        }
        report.add(847, order.algo).add(6595, order.group).add(6596, order.profile).add(440, order.clearingAccount).add(439, order.clearingFirm);
        if (order.filled > 0) {
            report.add(6, BigDecimal.valueOf(order.filledValue / order.filled).setScale(6, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString());
        }
        SimpleDateFormat time = new SimpleDateFormat("yyyyMMdd-HH:mm:ss");
        time.setTimeZone(TimeZone.getTimeZone("GMT"));
        return report.add(60, time.format(new Date())).add(58, reason);
    }

    /**
     * Sends the report to the connection the order was last asked from; once that connection is
     * closed the fills are only kept (Fills).
     */
    private void deliver(Kept order, Message report) {
        order.session.send(report);
    }

    /** The client's id without the modification count ("k3x.12/2" is "k3x.12"). */
    private static String base(String clientId) {
        int slash = clientId == null ? -1 : clientId.lastIndexOf('/');
        return slash > 0 ? clientId.substring(0, slash) : clientId;
    }

    private static char first(String text) {
        return text == null || text.length() == 0 ? 0 : text.charAt(0);
    }

    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    private static String round2(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** The price rounded to the instrument's tick, written with the tick's decimals. */
    static String text(Instrument instrument, double price) {
        if (instrument == null) {
            return String.valueOf(price);
        }
        int scale = Math.max(BigDecimal.valueOf(instrument.getTick()).scale(), 0);
        return BigDecimal.valueOf(PricePath.round(instrument, price)).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

}
