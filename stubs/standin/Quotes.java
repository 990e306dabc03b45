package standin;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * STAND-IN trading server (not the real one): requests for quote. A request (35=R: 11 the client's
 * id, 1 account, 6008 conid, 54 side, 38 size) of a contract that can be traded, for a size above
 * 0, is accepted for bidding (35=8 39=D under the client's id) and answered with a quote (35=S: 131
 * the request's client id, 6008 and 55 the contract, 132 bid and 133 ask at the middle of the price
 * path now less and plus its half spread, 134 and 135 the size asked); any other request is
 * refused (39=8, the reason in 58).
 */
public class Quotes implements Handler {
    private final TradingServer server;
    private int nextId = (int) (System.currentTimeMillis() / 1000 % 1000000) * 100;

    public Quotes(TradingServer server) {
        this.server = server;
    }

    public boolean handle(ClientSession session, Message message) {
        if (!"R".equals(message.getType())) {
            return false;
        }
        Instrument instrument = server.getInstruments().get(message.getInt(6008, 0));
        int size = message.getInt(38, 0);
        String reason = instrument == null ? "No security definition has been found for the request"
                : "IND".equals(instrument.getSecType()) ? "An index cannot be traded"
                : size <= 0 ? "The order size must be greater than 0" : null;
        List<String> accounts = server.getAccounts(session.getUser());
        String account = message.get(1) != null ? message.get(1) : accounts.isEmpty() ? null : accounts.get(0);
        Message report = new Message("8").add(11, message.get(11)).add(37, String.valueOf(++nextId)).add(20, 0)
                .add(150, reason == null ? 'D' : '8').add(39, reason == null ? 'D' : '8').add(1, account)
                .add(54, message.get(54)).add(38, size).add(14, 0).add(151, 0);
        if (instrument != null) {
            report.add(48, instrument.getConid()).add(55, instrument.getSymbol()).add(167, instrument.getSecType())
                    .add(15, instrument.getCurrency());
        }
        session.send(report.add(58, reason));
        if (reason == null) {
            long now = System.currentTimeMillis();
            double mid = server.getPricePath().price(instrument, now);
            double half = server.getPricePath().halfSpread(instrument, now);
            session.send(new Message("S").add(131, message.get(11)).add(6008, instrument.getConid())
                    .add(55, instrument.getSymbol()).add(132, text(PricePath.round(instrument, mid - half)))
                    .add(133, text(PricePath.round(instrument, mid + half))).add(134, size).add(135, size));
        }
        return true;
    }

    private static String text(double price) {
        return BigDecimal.valueOf(price).setScale(6, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }
}
