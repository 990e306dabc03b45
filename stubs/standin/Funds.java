package standin;

/**
 * STAND-IN trading server (not the real one): the lists of treasuries and mutual funds. A security
 * definition request (35=c) with an empty symbol (55) and the type (167) BILL or FUND asks for every
 * contract of that type in the reference data, in its currency (15) when given and, for funds, of
 * the fund family in 6540 when given. It is answered by a 35=d under its id (320) as
 * {@link Contracts} answers, each fund also naming its family (6177).
 */
public class Funds implements Handler {
    private final TradingServer server;

    public Funds(TradingServer server) {
        this.server = server;
    }

    public boolean handle(ClientSession session, Message message) {
        String type = message.get(167);
        if (!"c".equals(message.getType()) || !"".equals(message.get(55)) || !("BILL".equals(type) || "FUND".equals(type))) {
            return false;
        }
        String currency = message.get(15);
        String family = message.get(6540);
        Message answer = new Message("d").add(320, message.get(320));
        int count = 0;
        Message contracts = new Message();
        for (Instrument instrument : server.getInstruments().getAll()) {
            if (type.equals(instrument.getSecType()) && (currency == null || currency.equalsIgnoreCase(instrument.getCurrency()))
                    && (family == null || family.equals(instrument.get("family", "").replace('_', ' ')))) {
                Contracts.describe(contracts, instrument);
                if (instrument.get("family") != null) {
                    contracts.add(6177, instrument.get("family").replace('_', ' '));
                }
                count++;
            }
        }
        answer.add(323, count == 0 ? 6 : 4).add(146, count);
        for (int i = 0; i < contracts.size(); i++) {
            answer.add(contracts.tagAt(i), contracts.valueAt(i));
        }
        session.send(answer);
        return true;
    }
}
