package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN trading server (not the real one): the reference data, read from the instruments file.
 * A derivative line with expiries (months ahead) stands for one instrument per expiry, and for an
 * option per expiry, strike and right; expiries are the third Friday of their month, counted from
 * the day the server starts.
 */
public class Instruments {
    private final List<Instrument> all = new ArrayList<Instrument>();
    private final Map<Integer, Instrument> byConid = new LinkedHashMap<Integer, Instrument>();

    public Instruments(File file) throws IOException {
        BufferedReader in = new BufferedReader(new FileReader(file));
        try {
            String line;
            while ((line = in.readLine()) != null) {
                line = line.trim();
                if (line.length() > 0 && !line.startsWith("#")) {
                    expand(parse(line));
                }
            }
        } finally {
            in.close();
        }
    }

    private static Map<String, String> parse(String line) {
        Map<String, String> fields = new LinkedHashMap<String, String>();
        for (String pair : line.split("\\s+")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return fields;
    }

    private void expand(Map<String, String> fields) {
        String expiries = fields.remove("expiries");
        if (expiries == null) {
            add(new Instrument(fields));
            return;
        }
        String strikes = fields.remove("strikes");
        int conid = Integer.parseInt(fields.get("conid"));
        for (String months : expiries.split(",")) {
            String expiry = thirdFriday(Integer.parseInt(months.trim()));
            if (strikes == null) {
                Instrument future = new Instrument(fields);
                future.set("conid", String.valueOf(conid++));
                future.set("expiry", expiry);
                add(future);
                continue;
            }
            for (String strike : strikes.split(",")) {
                for (String right : new String[] {"C", "P"}) {
                    Instrument option = new Instrument(fields);
                    option.set("conid", String.valueOf(conid++));
                    option.set("expiry", expiry);
                    option.set("strike", strike.trim());
                    option.set("right", right);
                    add(option);
                }
            }
        }
    }

    /** yyyyMMdd of the third Friday of the month that lies the given number of months ahead. */
    static String thirdFriday(int monthsAhead) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, monthsAhead);
        int fridays = 0;
        while (true) {
            if (c.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY && ++fridays == 3) {
                break;
            }
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return String.format("%04d%02d%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }

    private void add(Instrument instrument) {
        all.add(instrument);
        byConid.put(instrument.getConid(), instrument);
    }

    public int size() {
        return all.size();
    }

    public List<Instrument> getAll() {
        return all;
    }

    public Instrument get(int conid) {
        return byConid.get(conid);
    }

    /** The instruments of the symbol (any case), of the security type when one is given. */
    public List<Instrument> find(String symbol, String secType) {
        List<Instrument> found = new ArrayList<Instrument>();
        for (Instrument instrument : all) {
            if (instrument.getSymbol().equalsIgnoreCase(symbol)
                    && (secType == null || secType.length() == 0 || secType.equalsIgnoreCase(instrument.getSecType()))) {
                found.add(instrument);
            }
        }
        return found;
    }
}
