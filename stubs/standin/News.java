package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimeZone;
import java.util.TimerTask;

/**
 * STAND-IN trading server (not the real one): bulletins. The option bulletins=FILE names a file of
 * bulletins, one a line: TYPE;EXCHANGE;TEXT, or the text alone for a bulletin of type 1 (blank
 * lines and lines starting with # are skipped). TYPE is the client's field 61: 1 a bulletin, 6 or 7
 * a popup, 2 or 3 contracts (EXCHANGE/SYMBOL,...) marked dead or alive. The file is read again
 * every second: each signed-in client gets every line of it once, those there when it signed in
 * and those added later, in order, each as a 35=B with its line number as its id (6143).
 * The top news of a contract (generic tick 247, which MarketData streams) tells of its moves on
 * the price path in each of the last three whole hours.
 */
public class News implements Handler {
    /** How many of the file's bulletins a connection was sent, and when it was first seen signed in */
    private static final String STATE = "news";
    private static final long POLL_MILLIS = 1000;
    /** Bulletins wait this long after the sign-in, until the client has taken over its session */
    private static final long SETTLE_MILLIS = 3000;
    private static final long HOUR_MILLIS = 3600000L;

    private final TradingServer server;
    private final File file;

    public News(TradingServer server) {
        this.server = server;
        String name = server.getOption("bulletins", null);
        file = name == null ? null : new File(name);
        if (file == null) {
            return;
        }
        Timer timer = new Timer("standin-news", true);
        timer.schedule(new TimerTask() {
            public void run() {
                deliver();
            }
        }, POLL_MILLIS, POLL_MILLIS);
    }

    /** The client sends no requests of this kind: bulletins only go out. */
    public boolean handle(ClientSession session, Message message) {
        return false;
    }

    private void deliver() {
        List<Message> bulletins;
        try {
            bulletins = read();
        } catch (IOException e) {
            server.log("bulletins not read from " + file + ": " + e.getMessage());
            return;
        }
        long now = System.currentTimeMillis();
        for (ClientSession session : server.getSessions()) {
            if (session.getUser() == null || session.getState(Logon.SIGNED_IN_AT) == null) {
                continue; // not signed in, or a market data farm's connection
            }
            long state[] = (long[]) session.getState(STATE);
            if (state == null) {
                state = new long[] {0, now};
                session.setState(STATE, state);
            }
            while (now - state[1] >= SETTLE_MILLIS && state[0] < bulletins.size()) {
                if (!session.send(bulletins.get((int) state[0]))) {
                    break;
                }
                state[0]++;
            }
        }
    }

    /**
     * The top news of the instrument at the time as the generic tick 247 carries it: UTF-8 text,
     * one headline a line, oldest first, each time;title;link (the time in milliseconds, no link).
     */
    static byte[] topNews(Instrument instrument, PricePath path, long now) {
        StringBuilder text = new StringBuilder();
        long hour = now - now % HOUR_MILLIS;
        for (long end = hour - 2 * HOUR_MILLIS; end <= hour; end += HOUR_MILLIS) {
            double from = path.price(instrument, end - HOUR_MILLIS);
            double to = path.price(instrument, end);
            double change = from == 0 ? 0 : 100 * (to - from) / from;
            text.append(end).append(';').append(String.format(Locale.US, "%s %s %.2f%% to %s in the hour to %tR UTC",
                    instrument.getSymbol(), change < 0 ? "falls" : "rises", Math.abs(change),
                    BigDecimal.valueOf(PricePath.round(instrument, to)).toPlainString(), utc(end))).append(";\n");
        }
        return text.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static Calendar utc(long millis) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"), Locale.US);
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    /** The bulletins of the file, in order; their id (6143) is the number of their line. */
    private List<Message> read() throws IOException {
        List<Message> bulletins = new ArrayList<Message>();
        BufferedReader in = new BufferedReader(new FileReader(file));
        try {
            String line;
            for (int number = 1; (line = in.readLine()) != null; number++) {
                if (line.trim().length() == 0 || line.startsWith("#")) {
                    continue;
                }
                String parts[] = line.split(";", 3);
                Message bulletin = new Message("B");
                if (parts.length == 3) {
                    bulletin.add(61, parts[0].trim()).add(148, parts[2]).add(207, parts[1].trim());
                } else {
                    bulletin.add(61, "1").add(148, line).add(207, "");
                }
                bulletins.add(bulletin.add(6143, number));
            }
        } finally {
            in.close();
        }
        return bulletins;
    }
}
