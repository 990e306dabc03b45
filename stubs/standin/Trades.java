package standin;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * STAND-IN trading server (not the real one): the trades (fills) of a day. A client asks with
 * 35=U 6040=72 (6536 from, 6537 to, GMT yyyyMMdd-HH:mm:ss, 6556 its label) and gets a 35=U
 * 6040=72 for each fill of its user's accounts (of any account for a connection that did not sign
 * in) done in that time, as the server's Fills keep them: 6556 the label, 11 the order's client
 * id, 37 the server's order id, 17 exec id, 1 account, 48 conid, 55, 167, 15, 100, 207, 54 side,
 * 32 shares, 31 price, 12 commission, 6242 its realized P&amp;L (Accounts), 60 time.
 */
public class Trades implements Handler {
    public static final int TRADES = 72;

    private final TradingServer server;

    public Trades(TradingServer server) {
        this.server = server;
    }

    public boolean handle(ClientSession session, Message message) throws java.io.IOException {
        if (!"U".equals(message.getType()) || message.getInt(6040, 0) != TRADES) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd-HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        long from = time(format, message.get(6536), 0);
        long to = time(format, message.get(6537), Long.MAX_VALUE);
        Iterable<String> accounts = session.getUser() == null ? server.getFills().getAccounts() : server.getAccounts(session.getUser());
        for (String account : accounts) {
            List<Fills.Fill> fills = server.getFills().get(account);
            Map<Fills.Fill, Double> realized = Accounts.realized(fills);
            for (Fills.Fill fill : fills) {
                if (fill.time < from || fill.time >= to) {
                    continue;
                }
                Instrument instrument = fill.instrument;
                session.send(new Message("U").add(6040, TRADES).add(6556, message.get(6556)).add(11, fill.clientId)
                        .add(37, fill.orderId).add(17, fill.execId).add(1, account).add(48, instrument.getConid())
                        .add(55, instrument.getSymbol()).add(167, instrument.getSecType()).add(15, instrument.getCurrency())
                        .add(100, "SMART").add(207, instrument.getExchange()).add(54, fill.side).add(32, fill.shares)
                        .add(31, Orders.text(instrument, fill.price)).add(12, Accounts.round(fill.commission)).add(6242, Accounts.round(realized.get(fill)))
                        .add(60, format.format(new Date(fill.time))).add(6564, "Y"));
            }
        }
        return true;
    }

    private static long time(SimpleDateFormat format, String text, long otherwise) {
        try {
            return text == null ? otherwise : format.parse(text).getTime();
        } catch (ParseException e) {
            return otherwise;
        }
    }
}
