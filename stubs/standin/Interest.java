package standin;

/**
 * STAND-IN trading server (not the real one): the interest rate of a currency. A rate request
 * (35=c 320=Interest, 15 the currency) is answered with 35=U 6040=90 320=Interest 6118
 * {@code rate=R;}: the yearly rate (a fraction) that the price path carries futures and values
 * options at, for a currency that an instrument of the reference data trades in; any other
 * currency answers {@code error=unknown currency;}.
 */
public class Interest implements Handler {
    private static final int MAP_ANSWER = 90;

    private final TradingServer server;

    public Interest(TradingServer server) {
        this.server = server;
    }

    public boolean handle(ClientSession session, Message message) {
        if (!"c".equals(message.getType()) || !"Interest".equals(message.get(320))) {
            return false;
        }
        String answer = "error=unknown currency;";
        for (Instrument instrument : server.getInstruments().getAll()) {
            if (instrument.getCurrency().equalsIgnoreCase(message.get(15))) {
                answer = "rate=" + PricePath.RATE + ";";
            }
        }
        session.send(new Message("U").add(6040, MAP_ANSWER).add(320, "Interest").add(6118, answer));
        return true;
    }
}
