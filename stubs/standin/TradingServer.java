package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * STAND-IN trading server (not the real one, which these machines lack): a small program that
 * lets the client sign in and work on this machine. It listens on the loopback address only and
 * computes each answer from its own state: its users, its reference data (instruments.txt), a
 * price path per instrument (PricePath) and what the clients sent it.
 *
 * <pre>java -cp target/classes standin.TradingServer PORT USERS_FILE [name=value ...]</pre>
 *
 * USERS_FILE holds name=password lines. Options: instruments=FILE (default
 * stubs/standin/instruments.txt), trace=true (prints every message in and out), http=PORT (its
 * web side: downloads, uploads, web pages, see WebServer). Each kind of
 * answer has its own Handler, registered in the constructor.
 */
public class TradingServer {
    private final ServerSocket serverSocket;
    private final Map<String, String> users = new LinkedHashMap<String, String>();
    private final Properties options;
    private final Instruments instruments;
    private final PricePath pricePath;
    private final Fills fills = new Fills();
    private final Lending lending = new Lending();
    private final List<Handler> handlers = new ArrayList<Handler>();
    private final List<ClientSession> sessions = new ArrayList<ClientSession>();
    private final boolean trace;
    private volatile boolean running = true;

    public TradingServer(int port, File usersFile, Properties options) throws IOException {
        this.options = options;
        this.trace = Boolean.parseBoolean(options.getProperty("trace"));
        readUsers(usersFile);
        instruments = new Instruments(new File(options.getProperty("instruments", "stubs/standin/instruments.txt")));
        pricePath = new PricePath(instruments);
        handlers.add(new Logon(this));
        handlers.add(new Scanner(this));
        handlers.add(new Alerts(this));
        handlers.add(new News(this));
        handlers.add(new Funds(this));
        handlers.add(new Algos(this));
        handlers.add(new Dividends(this));
        handlers.add(new Interest(this));
        handlers.add(new Contracts(this));
        handlers.add(new MarketData(this));
        handlers.add(new Orders(this));
        handlers.add(new Quotes(this));
        handlers.add(new Advisor());
        handlers.add(new Accounts(this));
        handlers.add(new Trades(this));
        handlers.add(new Oats(this));
        handlers.add(new Blotter(this));
        handlers.add(new Charts(this));
        handlers.add(new Fundamentals(this));
        handlers.add(new WebServer(this));
        serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
    }

    public static void main(String args[]) throws IOException {
        if (args.length < 2) {
            System.err.println("usage: java standin.TradingServer PORT USERS_FILE [name=value ...]");
            System.exit(1);
        }
        Properties options = new Properties();
        for (int i = 2; i < args.length; i++) {
            int eq = args[i].indexOf('=');
            if (eq > 0) {
                options.setProperty(args[i].substring(0, eq), args[i].substring(eq + 1));
            }
        }
        TradingServer server = new TradingServer(Integer.parseInt(args[0]), new File(args[1]), options);
        server.log("listening on " + server.serverSocket.getLocalSocketAddress() + ", "
                + server.users.size() + " users, " + server.instruments.size() + " instruments");
        server.serve();
    }

    /** Starts a server on a thread of its own (port 0: a free port); for tests. */
    public static TradingServer start(int port, File usersFile, Properties options) throws IOException {
        final TradingServer server = new TradingServer(port, usersFile, options);
        Thread thread = new Thread(new Runnable() {
            public void run() {
                server.serve();
            }
        }, "standin-server");
        thread.setDaemon(true);
        thread.start();
        return server;
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    public String getOption(String name, String otherwise) {
        return options.getProperty(name, otherwise);
    }

    /**
     * The accounts of the user: user n of the user file (in its order, from 1) trades in account
     * U&lt;n&gt;001, and every second user also in U&lt;n&gt;002. Empty for a user the server does not know.
     */
    public List<String> getAccounts(String user) {
        List<String> accounts = new ArrayList<String>();
        int n = new ArrayList<String>(users.keySet()).indexOf(user) + 1;
        if (n > 0) {
            accounts.add("U" + n + "001");
            if (n % 2 == 0) {
                accounts.add("U" + n + "002");
            }
        }
        return accounts;
    }

    /** The password of the user, or null for a user the server does not know. */
    public String getPassword(String user) {
        return users.get(user);
    }

    public Instruments getInstruments() {
        return instruments;
    }

    public PricePath getPricePath() {
        return pricePath;
    }

    /** The fills of every account, as the order handler made them. */
    public Fills getFills() {
        return fills;
    }

    /** The lending lots of every account, as the order handler booked them. */
    public Lending getLending() {
        return lending;
    }

    public List<Handler> getHandlers() {
        return handlers;
    }

    /** The connections open now. */
    public synchronized List<ClientSession> getSessions() {
        return new ArrayList<ClientSession>(sessions);
    }

    synchronized void remove(ClientSession session) {
        sessions.remove(session);
    }

    public void serve() {
        Thread pulse = new Thread(new Runnable() {
            public void run() {
                while (running) {
                    try {
                        Thread.sleep(10000);
                    } catch (InterruptedException e) {
                        return;
                    }
                    for (ClientSession session : getSessions()) {
                        session.heartbeat();
                    }
                }
            }
        }, "standin-heartbeat");
        pulse.setDaemon(true);
        pulse.start();
        while (running) {
            try {
                Socket socket = serverSocket.accept();
                socket.setTcpNoDelay(true);
                ClientSession session = new ClientSession(this, socket);
                synchronized (this) {
                    sessions.add(session);
                }
                log("connection from port " + socket.getPort());
                Thread reader = new Thread(session, "standin-client-" + socket.getPort());
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                if (running) {
                    log("accept failed: " + e);
                }
            }
        }
    }

    public void close() {
        running = false;
        try {
            serverSocket.close();
        } catch (IOException e) {
            // closed already
        }
        for (ClientSession session : getSessions()) {
            session.close();
        }
    }

    private void readUsers(File file) throws IOException {
        BufferedReader in = new BufferedReader(new FileReader(file));
        try {
            String line;
            while ((line = in.readLine()) != null) {
                int eq = line.indexOf('=');
                if (eq > 0 && !line.startsWith("#")) {
                    users.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
                }
            }
        } finally {
            in.close();
        }
    }

    public void log(String text) {
        System.out.println("[standin] " + text);
    }

    void trace(String direction, ClientSession session, String text) {
        if (trace) {
            log(direction + " " + session + " " + text.replace(Message.SOH, '|'));
        }
    }
}
