package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * STAND-IN trading server (not the real one): the account data of each account, computed from its
 * fills (Fills) and the price path. A client asks for it with 35=U 6040=6 (6095 the accounts,
 * separated by commas; none: all the user's accounts; All: those and their total, the balances and
 * values of all added up, under the account All of type MULTIPLE) and gets, for each account, its positions
 * (6040=8, one a contract held or traded), its balances per currency and in total (BASE) (6040=7) and its values
 * (6040=6: account type and code, net liquidation, cash, margin, buying power ...). While the
 * connection lasts the server sends them again every 3 seconds, as the prices move.
 */
public class Accounts implements Handler {
    public static final int VALUES = 6;
    public static final int CURRENCY = 7;
    public static final int POSITION = 8;
    /** A what-if of portfolio margining: an account's margin now and with it (see margin). */
    public static final int MARGIN = 74;
    /** The move of every price (up and down) that the portfolio margin of an account covers. */
    static final double SCAN = 0.15;
    /** The cash each account starts with. */
    static final double START_CASH = 1000000;
    /** The accounts of the user together (an advisor's All). */
    static final String ALL = "All";

    private final TradingServer server;

    /** The position of an account in one contract, as its fills made it. */
    static class Position {
        Instrument instrument;
        double quantity;
        double averageCost;
        double realized;
        double commissions;
    }

    public Accounts(TradingServer server) {
        this.server = server;
        Timer timer = new Timer("standin-accounts", true);
        timer.schedule(new TimerTask() {
            public void run() {
                for (ClientSession session : Accounts.this.server.getSessions()) {
                    Object accounts = session.getState("accounts");
                    if (accounts != null) {
                        send(session, (List<?>) accounts, false);
                    }
                }
            }
        }, 3000, 3000);
    }

    public boolean handle(ClientSession session, Message message) {
        if (!"U".equals(message.getType()) || message.getInt(6040, 0) != VALUES && message.getInt(6040, 0) != MARGIN) {
            return false;
        }
        // a connection that did not sign in (a test's session) sees the accounts that have fills
        List<String> mine = session.getUser() == null ? server.getFills().getAccounts() : server.getAccounts(session.getUser());
        if (message.getInt(6040, 0) == MARGIN) {
            session.send(margin(message.get(1), mine.contains(message.get(1))));
            return true;
        }
        List<String> accounts = new ArrayList<String>();
        String asked = message.get(6095);
        for (String account : asked == null || asked.length() == 0 || ALL.equals(asked) ? mine : Arrays.asList(asked.split(","))) {
            if (mine.contains(account.trim())) {
                accounts.add(account.trim());
            }
        }
        if (ALL.equals(asked)) {
            accounts.add(ALL);
        }
        session.setState("accounts", accounts);
        send(session, accounts, true);
        return true;
    }

    private void send(ClientSession session, List<?> accounts, boolean full) {
        long now = System.currentTimeMillis();
        // the total of the accounts (All asked for): the sums of each currency of every account added up
        Map<String, double[]> total = new TreeMap<String, double[]>();
        for (Object account : accounts) {
            if (ALL.equals(account)) {
                continue;
            }
            Map<Integer, Position> positions = positions((String) account);
            for (Position position : positions.values()) {
                session.send(position((String) account, position, now));
            }
            double[] sums = sums((String) account, positions, now, null);
            // a currency held (a CASH pair against USD) is a balance in that currency, at the pair's rate
            for (Position position : positions.values()) {
                if ("CASH".equals(position.instrument.getSecType()) && "USD".equals(position.instrument.getCurrency())) {
                    String held = round(position.quantity);
                    session.send(new Message("U").add(6040, CURRENCY).add(8001, position.instrument.getSymbol()).add(15, position.instrument.getSymbol())
                            .add(6099, held).add(9809, held).add(9808, held).add(9807, server.getPricePath().price(position.instrument, now))
                            .add(8004, account).add(6066, now / 1000));
                }
            }
            // the balances of each currency that contracts are traded in (USD and the contracts' own:
            // the stand-in counts them at par), and the total in the base currency (BASE)
            Set<String> currencies = new TreeSet<String>(Collections.singleton("USD"));
            for (Position position : positions.values()) {
                if (!"CASH".equals(position.instrument.getSecType())) {
                    currencies.add(position.instrument.getCurrency());
                }
            }
            currencies.add("BASE");
            for (String currency : currencies) {
                double[] in = "BASE".equals(currency) ? sums : sums((String) account, positions, now, currency);
                session.send(balance((String) account, currency, in, now));
                double[] added = total.containsKey(currency) ? total.get(currency) : new double[in.length];
                for (int i = 0; i < in.length; i++) {
                    added[i] += in[i];
                }
                total.put(currency, added);
            }
            session.send(values((String) account, "INDIVIDUAL", sums, full));
        }
        if (accounts.contains(ALL)) {
            for (Map.Entry<String, double[]> currency : total.entrySet()) {
                session.send(balance(ALL, currency.getKey(), currency.getValue(), now));
            }
            session.send(values(ALL, "MULTIPLE", total.containsKey("BASE") ? total.get("BASE") : new double[10], full));
        }
    }

    /** The balances of the account in the currency (BASE: in total) from its sums. */
    private static Message balance(String account, String currency, double[] in, long now) {
        return new Message("U").add(6040, CURRENCY).add(8001, currency).add(15, currency).add(6099, round(in[0]))
                .add(9809, round(in[0])).add(9810, round(in[1])).add(9818, round(in[2])).add(9819, 0)
                .add(9820, round(in[3])).add(9808, round(in[4])).add(6483, round(in[5]))
                .add(6242, round(in[6])).add(9807, 1).add(8004, account).add(6066, now / 1000);
    }

    /** The values of the account from its sums; the full answer with its type and code (what-if margining for a single account). */
    private static Message values(String account, String type, double[] sums, boolean full) {
        Message values = new Message("U").add(6040, VALUES).add(6529, account);
        if (full) {
            values.add(8001, "AccountType").add(8004, type).add(8001, "AccountCode").add(8004, account);
            if (!ALL.equals(account)) {
                values.add(8001, "WhatIfPMEnabled").add(8004, "true");
            }
        }
        double available = sums[4] - sums[7];
        String[][] pairs = {{"NetLiquidation", round(sums[4])}, {"TotalCashValue", round(sums[0])},
            {"EquityWithLoanValue", round(sums[4])}, {"GrossPositionValue", round(sums[9])},
            {"InitMarginReq", round(sums[7])}, {"MaintMarginReq", round(sums[8])},
            {"AvailableFunds", round(available)}, {"ExcessLiquidity", round(sums[4] - sums[8])},
            {"BuyingPower", round(Math.max(0, available) * 4)}, {"UnrealizedPnL", round(sums[5])},
            {"RealizedPnL", round(sums[6])}};
        for (String[] pair : pairs) {
            values.add(8001, pair[0]).add(15, "USD").add(8004, pair[1]);
        }
        return values;
    }

    /**
     * The what-if of portfolio margining (35=U 6040=74, 1 the account): the account's margin now
     * (6392, its maintenance margin) and its excess liquidity (6393), and with portfolio margining
     * (6394, 6395): the largest loss of its positions together when every price moves SCAN up or
     * down (an option valued again at its underlying's move), so that positions that hedge each
     * other need less. An account not of the user or with no positions gets a warning (6361).
     */
    private Message margin(String account, boolean mine) {
        Message answer = new Message("U").add(6040, MARGIN).add(1, account).add(15, "USD");
        Map<Integer, Position> positions = mine ? positions(account) : new LinkedHashMap<Integer, Position>();
        if (!mine || positions.isEmpty()) {
            return answer.add(6361, mine ? "Account " + account + " holds no positions to margin" : "Unknown account " + account);
        }
        long now = System.currentTimeMillis();
        double[] sums = sums(account, positions, now, null);
        double[] change = new double[2];
        for (Position position : positions.values()) {
            Instrument instrument = position.instrument;
            double price = server.getPricePath().price(instrument, now);
            Instrument underlying = server.getInstruments().get(instrument.getUnderlying());
            for (int i = 0; i < 2; i++) {
                double move = i == 0 ? 1 - SCAN : 1 + SCAN;
                double moved = price * move;
                if ("OPT".equals(instrument.getSecType()) && underlying != null) {
                    moved = PricePath.blackScholes("C".equals(instrument.getRight()), server.getPricePath().price(underlying, now) * move,
                            instrument.getStrike(), Math.max(PricePath.yearsTo(instrument.getExpiry(), now), 1.0 / 365),
                            instrument.getDouble("vol", underlying.getDouble("vol", 0.25)));
                }
                change[i] += position.quantity * (moved - price) * instrument.getMultiplier();
            }
        }
        double pm = Math.max(0, -Math.min(change[0], change[1]));
        return answer.add(6392, round(sums[8])).add(6393, round(sums[4] - sums[8])).add(6394, round(pm)).add(6395, round(sums[4] - pm));
    }

    /** The positions of the account by conid: each fill adds to or takes from its contract's, at average cost. */
    Map<Integer, Position> positions(String account) {
        Map<Integer, Position> positions = new LinkedHashMap<Integer, Position>();
        for (Fills.Fill fill : server.getFills().get(account)) {
            book(positions, fill);
        }
        return positions;
    }

    /**
     * The realized P&amp;L that each of the fills (an account's, oldest first) made, as the positions
     * count it: what it closed of its position at its price less the average cost, less its commission.
     */
    static Map<Fills.Fill, Double> realized(List<Fills.Fill> fills) {
        Map<Integer, Position> positions = new LinkedHashMap<Integer, Position>();
        Map<Fills.Fill, Double> made = new IdentityHashMap<Fills.Fill, Double>();
        for (Fills.Fill fill : fills) {
            made.put(fill, book(positions, fill));
        }
        return made;
    }

    /** The fill joins its contract's position; what it realized. */
    private static double book(Map<Integer, Position> positions, Fills.Fill fill) {
        Position position = positions.get(fill.instrument.getConid());
        if (position == null) {
            position = new Position();
            position.instrument = fill.instrument;
            positions.put(fill.instrument.getConid(), position);
        }
        double before = position.realized;
        double shares = fill.getSignedShares();
        if (position.quantity == 0 || Math.signum(shares) == Math.signum(position.quantity)) {
            position.averageCost = (position.averageCost * position.quantity + fill.price * shares) / (position.quantity + shares);
            position.quantity += shares;
        } else {
            double closed = Math.min(Math.abs(shares), Math.abs(position.quantity)) * Math.signum(position.quantity);
            position.realized += closed * (fill.price - position.averageCost) * fill.instrument.getMultiplier();
            position.quantity += shares;
            if (Math.signum(position.quantity) == Math.signum(shares)) {
                position.averageCost = fill.price;
            }
        }
        position.realized -= fill.commission;
        position.commissions += fill.commission;
        return position.realized - before;
    }

    /**
     * The account's sums: cash, stock, option and futures value, net liquidation, unrealized and
     * realized P&amp;L, initial and maintenance margin, gross position value. Futures move cash by
     * their P&amp;L only; the other contracts by what they cost. Of the contracts of one currency
     * (the start cash is in USD), or of all with none.
     */
    double[] sums(String account, Map<Integer, Position> positions, long now, String currency) {
        double[] sums = new double[10];
        sums[0] = currency == null || "USD".equals(currency) ? START_CASH : 0;
        for (Fills.Fill fill : server.getFills().get(account)) {
            if (currency != null && !currency.equals(fill.instrument.getCurrency())) {
                continue;
            }
            if (!"FUT".equals(fill.instrument.getSecType())) {
                sums[0] -= fill.getSignedShares() * fill.price * fill.instrument.getMultiplier();
            }
            sums[0] -= fill.commission;
        }
        for (Position position : positions.values()) {
            if (currency != null && !currency.equals(position.instrument.getCurrency())) {
                continue;
            }
            double price = server.getPricePath().price(position.instrument, now);
            double multiplier = position.instrument.getMultiplier();
            double value = position.quantity * price * multiplier;
            double unrealized = position.quantity * (price - position.averageCost) * multiplier;
            String type = position.instrument.getSecType();
            if ("FUT".equals(type)) {
                sums[3] += unrealized + position.realized + position.commissions;
                sums[0] += position.realized + position.commissions;
                sums[4] += unrealized;
            } else {
                sums["OPT".equals(type) ? 2 : 1] += value;
                sums[4] += value;
            }
            sums[5] += unrealized;
            sums[6] += position.realized;
            double[] rates = Orders.marginRates(position.instrument, position.quantity > 0);
            sums[7] += Math.abs(value) * rates[0];
            sums[8] += Math.abs(value) * rates[1];
            sums[9] += Math.abs(value);
        }
        sums[4] += sums[0];
        return sums;
    }

    private Message position(String account, Position position, long now) {
        Instrument instrument = position.instrument;
        double price = server.getPricePath().price(instrument, now);
        double multiplier = instrument.getMultiplier();
        // a stock loan's cost is the rate of its lots, each weighted by its size (a reprice changes it)
        List<Lending.Lot> lots = server.getLending().get(account, instrument.getConid());
        double shares = 0, rates = 0;
        for (Lending.Lot lot : lots) {
            shares += Math.abs(lot.size);
            rates += Math.abs(lot.size) * lot.rate;
        }
        if (shares > 0) {
            position.averageCost = rates / shares;
        }
        Message message = new Message("U").add(6040, POSITION).add(1, account).add(6008, instrument.getConid())
                .add(55, instrument.getSymbol()).add(167, instrument.getSecType()).add(207, instrument.getExchange())
                .add(15, instrument.getCurrency()).add(6064, round(position.quantity)).add(6065, price)
                .add(6099, round(position.quantity * price * multiplier)).add(6067, round(position.averageCost))
                .add(6483, round(position.quantity * (price - position.averageCost) * multiplier))
                .add(6242, round(position.realized));
        // a stock loan's lending lots (Lending): 6628 name, 6629 size, 6630 rate, 6645 flags
        for (Lending.Lot lot : lots) {
            message.add(6628, lot.name).add(6629, (long) lot.size).add(6630, lot.rate).add(6645, 0);
        }
        return message;
    }

    static String round(double value) {
        return String.valueOf(Math.round(value * 100) / 100.0);
    }
}
