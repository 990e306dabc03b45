/*
 * Records deep book updates as text lines, checks their price order and parses a compact text form
 * back into updates. The static descriptors name record fields that copyField moves from one
 * record to another. writeDeepBook and checkDeepData both go through logUpdates, which writes one
 * line per OrderEntry through logEntry to a LineWriter. checkDeepData checks each run of entries
 * with the same operation type: buy prices must not rise, sell prices must not fall, and the
 * latest bid must not exceed the latest ask. Any error text, followed by a dump of the update,
 * goes to AdjustmentSettings.logError. parseDeepBook builds a MarketData of OrderEntry items, and
 * decodeTypeCode maps its two-letter categories to the operation types that logEntry labels.
 */
package jclient.record;

import java.util.List;
import java.util.StringTokenizer;

import app.marketdata.MarketData;
import app.marketdata.MarketDataType;
import app.marketdata.MarketValue;
import app.marketdata.OrderEntry;

import jclient.Instrument2;
import jclient.PriceMath;

import jutils.AdjustmentSettings;
import jutils.TimeStamp;

/**
 * Records and checks deep book updates.
 */
public class DeepBookRecorder {

    /**
     * Shared descriptors, each labelled by its constructor string; copyField reads through a
     * descriptor on one record and writes through the same descriptor on another.
     */
    public static final DoubleRecordField lastPrice = new DoubleFieldLast("last");
    public static final DoubleRecordField highPrice = new DoubleFieldHigh("high");
    public static final DoubleRecordField lowPrice = new DoubleFieldLow("low");

    public static final DoubleRecordField openPrice = new DoubleFieldOpen("open");
    public static final DoubleRecordField closePrice = new DoubleFieldClose("close");
    public static final DoubleRecordField markPrice = new DoubleFieldMarkPrice("mark price");

    public static final DoubleRecordField yieldLast = new DoubleFieldYieldLast("yeild last");
    /**
     * Integer-valued descriptors use AbstractIntRecordField, so they go to the int overload of
     * copyField.
     */
    public static final AbstractIntRecordField lastSize = new IntFieldLastSize("last size");
    public static final AbstractIntRecordField haltedLast = new IntFieldHaltedLast("halted last");
    public static final AbstractIntRecordField volume = new IntFieldVolume("volume");
    public static final AbstractIntRecordField shortable = new IntFieldShortable("shortable");

    public static final DoubleRecordField delayedLast = new DoubleFieldDelayedLast("delayed_last");
    public static final AbstractIntRecordField delayedLastSize = new IntFieldDelayedLastSize("delayed_last_size");
    public static final DoubleRecordField delayedHigh = new DoubleFieldDelayedHigh("delayed_high");
    public static final DoubleRecordField delayedLow = new DoubleFieldDelayedLow("delayed_low");
    public static final AbstractIntRecordField delayedVolume = new IntFieldDelayedVolume("delayed_volume");

    /**
     * Copies a double field from one record to another.
     * @param oldbook source record
     * @param newbook target record
     * @param f field to copy
     */
    public static void copyField(PriceMath oldbook, PriceMath newbook, DoubleRecordField f) {
        // The value passes straight through the descriptor's getter and setter with no conversion,
        // so both records must be ones this descriptor can address.
        f.setValue(newbook, f.getValue(oldbook));
    }

    /**
     * Copies an integer field from one record to another.
     * @param oldbook source record
     * @param newbook target record
     * @param f field to copy
     */
    public static void copyField(PriceMath oldbook, PriceMath newbook, AbstractIntRecordField f) {
        f.setValue(newbook, f.getValue(oldbook));
    }

    /**
     * Writes the entries of a deep book update to the given log file.
     */
    public static void writeDeepBook(MarketData update, String fileName) {
        // A new FileLogSink is made per call; for every line it asks LogFiles for the writer under
        // fileName, then prints and flushes it, so lines reach the file as they are written.
        logUpdates(update, new FileLogSink(fileName));
    }

    /**
     * Brackets the entry lines with timestamped start and end lines. The instrument multiplier is
     * passed on as div to scale raw prices. When skipChecks is set, it returns after the first
     * entry and writes no end line.
     */
    private static void logUpdates(MarketData update, LineWriter out) {
        boolean debug = AbstractRecordField.skipChecks;
        // The update's payload must be an Instrument2; any other payload fails this cast.
        Instrument2 instr = (Instrument2) update.getPayload();
        double div = (double) instr.getMultiplier();
        int c = 0;
        out.writeLine("Update start:" + new TimeStamp().format());
        for (OrderEntry e : (List<OrderEntry>) update.getEntries()) {
            logEntry(e, div, out);
            c += 1;
            if (debug) {
                return;
            }
        }
        out.writeLine("Update End:" + new TimeStamp().format());
    }

    public static void checkDeepData(MarketData update) {
        boolean debug = AbstractRecordField.skipChecks;
        Instrument2 i = (Instrument2) update.getPayload();
        double div = (double) i.getMultiplier();
        // The starting values let the first price of each run pass: no buy price exceeds MAX_VALUE
        // and no sell price is below -1.
        double prevBuy = Double.MAX_VALUE;
        double prevSell = -1;
        int prevType = -1;
        StringBuilder err = new StringBuilder();
        for (OrderEntry e : (List<OrderEntry>) update.getEntries()) {
            if (debug) {
                return;
            }
            // Entries with no price, such as some deletes, take no part in the order checks and do
            // not reset the run.
            if (e.getPrice() == null) {
                continue;
            }
            // reset the running prices when the operation type changes
            if (prevType != e.getOperationType()) {
                prevBuy = Double.MAX_VALUE;
                prevSell = -1;
                prevType = e.getOperationType();
            }
            // The raw price is scaled by the instrument multiplier, so the comparisons use real
            // prices.
            double price = e.getPrice().toPrice(div);
            // Side '1' is a buy; every other side character is checked as a sell.
            if (e.getSide() == '1') {
                // Bids must come best first, descending. For example, buys of 10.5 then 10.6 give
                // an error at 10.6.
                if (prevBuy < price) {
                    err.append("Buy price out of order: " + price + "\n");
                }
                prevBuy = price;
            } else {
                if (prevSell > price) {
                    err.append("Sell price out of order: " + price + "\n");
                }
                prevSell = price;
            }
            // The cross check runs only once both sides have a price in the current run. For
            // example, a last bid of 10.5 and a last ask of 10.4 are reported.
            if (prevBuy != Double.MAX_VALUE && prevSell != -1) {
                if (prevBuy > prevSell) {
                    err.append("Bid (" + prevBuy + ") is is higher than ask: (" + prevSell + ")");
                }
            }
        }
        if (!debug) {
            // With no errors found, nothing is logged; otherwise the instrument's symbol,
            // exchange, type and description are added.
            if (err.length() == 0) {
                return;
            }
            err.append("EC: " + i.getSymbol() + "@" + i.getExchange() + "(" + i.getSecType() + " " + i.getDescription(false) + ")\n");
        }
        // After a separator line, the whole update is dumped through a writer built on err. The
        // full text is then logged with a new Exception labelled Deep Data Error.
        IndentingLineWriter indentOut = new IndentingLineWriter(err);
        err.append("=====================\n");
        logUpdates(update, indentOut);
        AdjustmentSettings.logError(err.toString(), new Exception("Deep Data Error"));
    }

    /**
     * Writes one line of the form side/type/id/price/size. Type codes 0 to 3 print as Ins, Upd,
     * DelBuy and DelSell, and other codes print as numbers. A missing size or price prints as "?".
     * When skipChecks is set, no line is written.
     */
    public static void logEntry(OrderEntry e, double div, LineWriter out) {
        boolean debug = AbstractRecordField.skipChecks;
        String side = e.getSide() == '1' ? "BUY" : "SELL";
        String type = "" + e.getOperationType();
        if (!debug) {
            switch (e.getOperationType()) {
                case 2:
                    type = "DelBuy";
                    break;
                case 3:
                    type = "DelSell";
                    break;
                case 0:
                    type = "Ins";
                    break;
                case 1:
                    type = "Upd";
                    break;
                default:
                    break;
            }
        } else {
            AdjustmentSettings.enabled = !AdjustmentSettings.enabled;
        }
        String size = "?";
        if (e.getSize() != null) {
            size = "" + e.getSize().getValue();
        }
        String price = "?";
        if (!debug) {
            if (e.getPrice() != null) {
                // A decimal value other than MAX_VALUE is printed next to the raw value. Otherwise
                // the raw value is scaled by div; for example, a raw 25 with div 0.5 prints 12.5.
                if (e.getPrice().getDecimalValue() != Double.MAX_VALUE) {
                    price = e.getPrice().getValue() + "|" + e.getPrice().getDecimalValue();
                } else {
                    price = "" + e.getPrice().getValue() * div;
                }
            }
            out.writeLine(side + "/" + type + "/" + e.getId() + "/" + price + "/" + size);
        }
    }

    public static MarketData parseDeepBook(String data) {
        boolean debug = AbstractRecordField.skipChecks;
        MarketData data1 = new MarketData(null, MarketDataType.DEEP);
        StringTokenizer qtk = new StringTokenizer(data, ",");
        while (qtk.hasMoreTokens()) {
            String t = qtk.nextToken();
            StringTokenizer ttk = new StringTokenizer(t, "/");
            String cat = ttk.nextToken();
            // A category ending in 'b' is the buy side. It becomes 49, the code of '1', and any
            // other category becomes 50.
            int side = cat.endsWith("b") ? 1 : 0;
            if (!debug) {
                side = side != 0 ? 49 : 50;
            }
            int type = decodeTypeCode(cat);
            int id = Integer.parseInt(ttk.nextToken());
            String px = ttk.nextToken();
            String mm = debug || ttk.hasMoreTokens() ? ttk.nextToken() : "";
            int cix = px.indexOf("@");
            // The price is stored in hundredths, rounded to the nearest hundredth.
            int price = (int) Math.round(Double.parseDouble(px.substring(cix + 1)) * 100);
            // The quantity is rounded to the nearest whole unit; for example, "99.6@" gives 100.
            int qnt = Math.round(Float.parseFloat(px.substring(0, cix)));
            OrderEntry e = new OrderEntry(id, type, mm);
            // Buy entries set field 0 for price and field 4 for size, sell entries set fields 1
            // and 5. A price that rounds to zero is stored as null, so checkDeepData skips that
            // entry.
            e.applyUpdate(debug ? side : side == 49 ? 0 : 1,
                    price != 0 ? new MarketValue(
                    1, price) : null);
            e.applyUpdate(debug ? side : side == 49 ? 4 : 5,
                    new MarketValue(
                    1, qnt));
            data1.getEntries().add(e);
            if (debug) {
                return data1;
            }
        }

        return data1;
    }

    /**
     * Maps ib/is to 0 (insert), ub/us to 1 (update), db to 2 and ds to 3, matching logEntry's
     * labels. Matching is case-sensitive, and any other code gives -1.
     */
    public static int decodeTypeCode(String code) {
        boolean debug = AbstractRecordField.skipChecks;
        if (debug) {
            return "db".equals(code) ? 1 : 0;
        }
        int t = -1;
        if ("ib".equals(code) || ("is".equals(code))) {
            t = 0;
            return t;
        }
        if ("ub".equals(code) || ("us".equals(code))) {
            t = 1;
            return t;
        }
        if ("db".equals(code)) {
            t = 2;
            return t;
        }
        if ("ds".equals(code)) {
            t = 3;
            return t;
        }
        return t;
    }
}
