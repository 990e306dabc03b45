package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * STAND-IN trading server (not the real one): the order management system's tickets for the desk,
 * the blotter users (the option blotter=, comma separated, by default desk1), whose logon answer
 * lists the feature FORCEBLOTTER. The option tickets=FILE names a file of what the order management
 * system asks of the desk, one a line, read again every second, each line taken once:
 * BUY;SYMBOL;QUANTITY;PRICE or SELL;... makes a ticket (a limit order of a stock) whose id is the
 * number of its line, MODIFY;ID;QUANTITY;PRICE gives the ticket new terms, CANCEL;ID cancels it (a
 * quantity and a price above 0; other lines are logged and passed over). Each signed-in blotter
 * user is sent every ticket message once, in order, as 35=U 6040=73 (11 and 41 the ticket's id, 39
 * 0 new, 5 replaced or 4 cancelled, 1 the user's first account, 48 the contract, 55, 167, 54, 40=2,
 * 14 filled (0), 38 the quantity and 151 what is left of it, 44 the price). A desk that refuses a
 * modification (35=9: 1 account, 11 the ticket) leaves the ticket at its terms before it; an
 * execution report of the desk (35=8, 11 the ticket) is recorded against the ticket.
 */
public class Blotter implements Handler {
    public static final String FEATURE = "FORCEBLOTTER";
    public static final int TICKET = 73;
    private static final String STATE = "blotter";
    private static final long SETTLE_MILLIS = 3000;

    private final TradingServer server;
    private final File file;
    /** The tickets by id: their terms now, and those before the last modification. */
    private final Map<String, Message[]> tickets = new HashMap<String, Message[]>();
    /** Every ticket message made, in order; each blotter connection is sent them from its count on. */
    private final List<Message> made = new ArrayList<Message>();
    /** The shares that the desks reported executed, by ticket id. */
    private final Map<String, Integer> reported = new HashMap<String, Integer>();
    private int linesTaken;

    public Blotter(TradingServer server) {
        this.server = server;
        String name = server.getOption("tickets", null);
        file = name == null ? null : new File(name);
        if (file == null) {
            return;
        }
        new Timer("standin-blotter", true).schedule(new TimerTask() {
            public void run() {
                take();
                deliver();
            }
        }, 1000, 1000);
    }

    /** Whether the user works the tickets of the order management system. */
    public static boolean isBlotterUser(TradingServer server, String user) {
        return Arrays.asList(server.getOption("blotter", "desk1").split(",")).contains(user);
    }

    public synchronized boolean handle(ClientSession session, Message message) {
        if (!("9".equals(message.getType()) || "8".equals(message.getType())) || !isBlotterUser(server, session.getUser())) {
            return false;
        }
        if ("8".equals(message.getType())) {
            report(session, message);
            return true;
        }
        Message[] ticket = tickets.get(message.get(11));
        if (ticket != null && ticket[1] != null) {
            ticket[0] = ticket[1];
            ticket[1] = null;
            server.log("ticket " + message.get(11) + ": modification refused by " + session.getUser() + ", kept at "
                    + ticket[0].get(38) + " @ " + ticket[0].get(44));
        }
        return true;
    }

    /**
     * An execution report of the desk (35=8: 11 the ticket, 32 the shares, 31 the price, 6004 the
     * desk's order, 60 the side, 19 the exchange, 6079 the fills): its shares are added to those
     * reported for its ticket; one for no ticket of this server is passed over with a log line.
     */
    private void report(ClientSession session, Message message) {
        Message[] ticket = tickets.get(message.get(11));
        if (ticket == null) {
            server.log("execution report of " + session.getUser() + " for no ticket: " + message.get(11));
            return;
        }
        Integer before = reported.get(message.get(11));
        int shares = (before == null ? 0 : before) + message.getInt(32, 0);
        reported.put(message.get(11), shares);
        server.log("ticket " + message.get(11) + ": execution reported by " + session.getUser() + ", " + message.get(32)
                + " @ " + message.get(31) + " on " + message.get(19) + " (order " + message.get(6004) + "), "
                + shares + " of " + ticket[0].get(38) + " reported");
    }

    private synchronized void take() {
        List<String> lines = new ArrayList<String>();
        try {
            BufferedReader in = new BufferedReader(new FileReader(file));
            try {
                for (String line; (line = in.readLine()) != null;) {
                    lines.add(line);
                }
            } finally {
                in.close();
            }
        } catch (IOException e) {
            server.log("tickets not read from " + file + ": " + e.getMessage());
            return;
        }
        for (; linesTaken < lines.size(); linesTaken++) {
            String[] parts = lines.get(linesTaken).trim().split(";");
            String action = parts[0].toUpperCase();
            Message[] ticket = parts.length > 1 ? tickets.get(parts[1]) : null;
            if ((action.equals("BUY") || action.equals("SELL")) && parts.length == 4 && isTerms(parts)) {
                List<Instrument> found = server.getInstruments().find(parts[1], "STK");
                if (found.isEmpty()) {
                    server.log("ticket line " + (linesTaken + 1) + ": no stock " + parts[1]);
                    continue;
                }
                Instrument stock = found.get(0);
                String id = String.valueOf(linesTaken + 1);
                ticket = new Message[] {terms(new Message("U").add(6040, TICKET).add(11, id).add(41, id).add(39, 0)
                        .add(48, stock.getConid()).add(55, stock.getSymbol()).add(167, "STK")
                        .add(54, action.equals("BUY") ? 1 : 2).add(40, 2).add(14, 0), 0, parts[2], parts[3]), null};
                tickets.put(id, ticket);
                made.add(ticket[0]);
            } else if (action.equals("MODIFY") && ticket != null && parts.length == 4 && isTerms(parts)) {
                ticket[1] = ticket[0];
                ticket[0] = terms(ticket[0], 5, parts[2], parts[3]);
                made.add(ticket[0]);
            } else if (action.equals("CANCEL") && ticket != null) {
                made.add(terms(ticket[0], 4, ticket[0].get(38), ticket[0].get(44)));
                tickets.remove(parts[1]);
            } else if (parts[0].length() > 0) {
                server.log("ticket line " + (linesTaken + 1) + " not understood: " + lines.get(linesTaken));
            }
        }
    }

    /** Whether the line's quantity is a whole number of shares above 0 and its price a number above 0. */
    private static boolean isTerms(String[] parts) {
        try {
            return Integer.parseInt(parts[2].trim()) > 0 && Double.parseDouble(parts[3].trim()) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** The ticket's message with the status, the quantity (38, and what is left of it, 151) and the price. */
    private static Message terms(Message ticket, int status, String quantity, String price) {
        Message copy = new Message("U");
        for (int i = 0; i < ticket.size(); i++) {
            int tag = ticket.tagAt(i);
            if (tag != 35 && tag != 38 && tag != 151 && tag != 44) {
                copy.add(tag, tag == 39 ? String.valueOf(status) : ticket.valueAt(i));
            }
        }
        return copy.add(38, quantity).add(151, quantity).add(44, price);
    }

    private synchronized void deliver() {
        long now = System.currentTimeMillis();
        for (ClientSession session : server.getSessions()) {
            Long signedIn = (Long) session.getState(Logon.SIGNED_IN_AT);
            if (signedIn == null || now - signedIn < SETTLE_MILLIS || !isBlotterUser(server, session.getUser())) {
                continue;
            }
            int[] sent = (int[]) session.getState(STATE);
            if (sent == null) {
                session.setState(STATE, sent = new int[1]);
            }
            List<String> accounts = server.getAccounts(session.getUser());
            for (; sent[0] < made.size(); sent[0]++) {
                Message ticket = made.get(sent[0]);
                Message message = new Message("U");
                for (int i = 0; i < ticket.size(); i++) {
                    if (ticket.tagAt(i) != 35) {
                        message.add(ticket.tagAt(i), ticket.valueAt(i));
                    }
                }
                if (!session.send(message.add(1, accounts.isEmpty() ? "" : accounts.get(0)))) {
                    break;
                }
            }
        }
    }
}
