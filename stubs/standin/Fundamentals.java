package standin;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.zip.DeflaterOutputStream;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * STAND-IN trading server (not the real one): the fundamentals of a contract. A queued request
 * (35=W, its XML in 6118) with the root {@code <TrServer.Request>} names its id, its kind and the contract
 * id; the answer is a 35=W with the id (320) and an XML text (6118):
 * <ul>
 * <li>CompanyDetails: {@code <CompanyDetails>} with the company's name (longName, descr) from the
 * reference data; none for a contract the server does not know.</li>
 * <li>Estimates: {@code <Estimates>} with the earnings per share of a stock, from its price path:
 * the prior year's earnings are the price at the start of this year over a price/earnings ratio of
 * the stock and year (12 to 30), growing each year by a rate of the stock and year (-5% to 20%,
 * sent as a fraction: growth); the book value is a part of that price (bookValue, priorYear,
 * currentYear, followingYear). None for other contracts.</li>
 * </ul>
 * Other kinds are left to the other handlers. The market data farm sends a stock's ratios, from
 * the same figures, as the fundamentals generic tick (see ratios).
 */
public class Fundamentals implements Handler {
    private final TradingServer server;

    public Fundamentals(TradingServer server) {
        this.server = server;
    }

    public boolean handle(ClientSession session, Message message) {
        Element request = "W".equals(message.getType()) && message.get(6118) != null ? Scanner.parse(message.get(6118)) : null;
        if (request == null || !request.getTagName().endsWith("Request")) {
            return false;
        }
        String kind = text(request, "kind");
        if (!"CompanyDetails".equals(kind) && !"Estimates".equals(kind)) {
            return false;
        }
        String id = text(request, "id");
        Instrument instrument = server.getInstruments().get(Integer.parseInt(text(request, "conid").trim()));
        StringBuilder xml = new StringBuilder("<").append(kind).append('>');
        if (instrument != null && "CompanyDetails".equals(kind)) {
            Scanner.element(xml, "longName", instrument.getName());
            Scanner.element(xml, "descr", instrument.getName());
        } else if (instrument != null && "STK".equals(instrument.getSecType())) {
            long now = System.currentTimeMillis();
            double[] earnings = earnings(instrument, server.getPricePath(), now);
            Scanner.element(xml, "bookValue", String.valueOf(earnings[3]));
            Scanner.element(xml, "priorYear", String.valueOf(earnings[0]));
            Scanner.element(xml, "currentYear", String.valueOf(earnings[1]));
            Scanner.element(xml, "followingYear", String.valueOf(earnings[1] * (1 + earnings[2])));
            Scanner.element(xml, "growth", String.valueOf(earnings[2]));
        }
        session.send(new Message("W").add(320, id).add(6118, xml.append("</").append(kind).append('>').toString()));
        return true;
    }

    /**
     * The prior year's and this year's earnings per share of the stock at the time, the yearly
     * growth rate (a fraction) and the book value per share, each rounded to the cent (the rate to
     * a tenth of a percent).
     */
    static double[] earnings(Instrument instrument, PricePath path, long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        int year = c.get(Calendar.YEAR);
        c.set(year, Calendar.JANUARY, 1, 0, 0, 0);
        double price = path.price(instrument, c.getTimeInMillis());
        double prior = price / (12 + 18 * PricePath.unit(instrument.getConid(), year - 1));
        double growth = Math.round(-50 + 250 * PricePath.unit(instrument.getConid(), year)) / 1000.0;
        double book = price * (0.1 + 0.4 * PricePath.unit(instrument.getConid() * 7L, year));
        return new double[] { cents(prior), cents(prior * (1 + growth)), growth, cents(book) };
    }

    /**
     * The fundamentals generic tick (258) of a stock at the time: an 8 byte header (the time, ms)
     * and the zlib compressed text of its ratios, {@code NAME=value} pairs separated by ';' (market
     * cap in millions, price/earnings of this year, this year's earnings, book value and price/book
     * per share); the text is empty for other contracts.
     */
    static byte[] ratios(Instrument instrument, PricePath path, long now) {
        StringBuilder text = new StringBuilder();
        if ("STK".equals(instrument.getSecType())) {
            double price = path.price(instrument, now);
            double[] earnings = earnings(instrument, path, now);
            text.append("MarketCap=").append(Math.round(price * instrument.getDouble("shares", 0)))
                    .append(";PE=").append(cents(price / earnings[1])).append(";EPS=").append(earnings[1])
                    .append(";BookValue=").append(earnings[3]).append(";PriceToBook=").append(cents(price / earnings[3]));
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            new DataOutputStream(bytes).writeLong(now);
            DeflaterOutputStream zip = new DeflaterOutputStream(bytes);
            zip.write(text.toString().getBytes("UTF-8"));
            zip.close();
        } catch (IOException e) {
            return null;
        }
        return bytes.toByteArray();
    }

    private static double cents(double value) {
        return Math.round(value * 100) / 100.0;
    }

    private static String text(Element parent, String tag) {
        NodeList nodes = parent == null ? null : parent.getElementsByTagName(tag);
        return nodes == null || nodes.getLength() == 0 ? "" : nodes.item(0).getTextContent().trim();
    }
}
