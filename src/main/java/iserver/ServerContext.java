package iserver;

import feature.company.ratios.CompanyRatios;
import feature.rss.IeHotkeyHandler;
import feature.timesales.TimeSalesData;

import jalrotor.trades.TradeDaysManager;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;

import jclient.AppContext;

import talrenex.AccountContext;

import scanner.ScannerRegistry;

import trader.alert.data.AlertRepository;

public interface ServerContext extends ServerServices {
    /**
     * The context of the loaded server implementation, or one that is unavailable and holds
     * nothing when none is loaded.
     */
    public static ServerContext getInstance() {
        ServerServices bridge = ServerBridgeFactory.getBridge();
        // When the bridge offers only the basic services, each call builds a new empty context, so
        // two calls do not return the same object.
        return bridge instanceof ServerContext ? (ServerContext) bridge : new NullServerContext();
    }

    public AppContext getClient();

    public void setClient(AppContext client);

    public IeHotkeyHandler getRssFeed();

    public ScannerRegistry getScanner();

    /** The same as getScanner. */
    public default ScannerRegistry getScannerRegistry() {
        return getScanner();
    }

    public CompanyRatios getRatios();

    public OrderEventHandler getOrderListener();

    public HashMap getPositionsMap();

    public HashMap getOrdersMap();

    public TradeDaysManager getTrades();

    /** The same as getTrades. */
    public default TradeDaysManager getTradeDaysManager() {
        return getTrades();
    }

    public AccountContext getExecution();

    public Map getSettings();

    public BigInteger getSequence();

    public void setSequence(BigInteger seq);

    public String getLabel();
    
    public TimeSalesData getTimeSales();

    public AlertRepository getAlertData();

}
