package jutils;

import java.util.Date;

/** The clock of the trading session: server time, and the session day as yyyyMMdd. */
public class SessionClock {

    private static final SessionClock INSTANCE = new SessionClock();

    public static SessionClock getInstance() {
        return INSTANCE;
    }

    public long currentTimeMillis() {
        return ServerTime.currentTimeMillis();
    }

    public Date now() {
        return ServerTime.now();
    }

    public String today() {
        return DateFormats.format(now(), DateFormats.DATE_PATTERN);
    }
}
