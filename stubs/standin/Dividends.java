package standin;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * STAND-IN trading server (not the real one): the dividends of a contract from its reference data.
 * A dividend request (35=c 320=Dividends, 6008 conid) is answered with 35=U 6040=90 320=Dividends
 * 6118 the contract's dividends of the coming year, {@code yyyyMMdd=label/amount;…}: a stock with
 * {@code dividend=} (its quarterly amount) pays it four times a year, its first ex-date of a year on
 * the {@code exDate=} (MMdd) of its reference data and each next one three months later, labelled
 * Q1–Q4; an option or a future answers for its underlying. A contract without dividends answers
 * empty, an unknown one {@code error=unknown contract;}.
 */
public class Dividends implements Handler {
    private static final int MAP_ANSWER = 90;

    private final TradingServer server;

    public Dividends(TradingServer server) {
        this.server = server;
    }

    public boolean handle(ClientSession session, Message message) {
        if (!"c".equals(message.getType()) || !"Dividends".equals(message.get(320))) {
            return false;
        }
        Instrument instrument = server.getInstruments().get(message.getInt(6008, 0));
        if (instrument != null && instrument.getUnderlying() != 0) {
            instrument = server.getInstruments().get(instrument.getUnderlying());
        }
        String answer = instrument == null ? "error=unknown contract;" : schedule(instrument, System.currentTimeMillis());
        session.send(new Message("U").add(6040, MAP_ANSWER).add(320, "Dividends").add(6118, answer));
        return true;
    }

    /** The dividends of the instrument whose ex-dates fall in the year from the time on. */
    static String schedule(Instrument instrument, long now) {
        double amount = instrument.getDouble("dividend", 0);
        String exDate = instrument.get("exDate");
        StringBuilder text = new StringBuilder();
        if (amount <= 0 || exDate == null) {
            return "";
        }
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(now);
        Calendar end = (Calendar) today.clone();
        end.add(Calendar.YEAR, 1);
        Calendar day = Calendar.getInstance();
        day.clear();
        day.set(today.get(Calendar.YEAR) - 1, Integer.parseInt(exDate.substring(0, 2)) - 1, Integer.parseInt(exDate.substring(2, 4)));
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        for (int quarter = 0; !day.after(end); quarter = (quarter + 1) % 4, day.add(Calendar.MONTH, 3)) {
            if (!day.before(today)) {
                text.append(format.format(day.getTime())).append("=Q").append(quarter + 1).append('/').append(amount).append(';');
            }
        }
        return text.toString();
    }
}
