/*
 * Stands in for the server context when the loaded bridge provides none. It reports itself
 * unavailable, its getters return null, and its setters discard their arguments. Code that reaches
 * it through ServerContext.getInstance gets null from these getters, so isAvailable is the way to
 * tell it apart from a loaded context.
 */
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

import jutils.LockHandle;
import jutils.thread.ScheduledTask;

import scanner.ScannerRegistry;

import trader.alert.data.AlertRepository;

class NullServerContext implements ServerContext {
    @Override
    public boolean isAvailable() {
        // This false result is what separates this empty context from a loaded one.
        return false;
    }

    @Override
    public LockHandle getLock() {
        return null;
    }

    @Override
    public AppContext getClient() {
        return null;
    }

    @Override
    public IeHotkeyHandler getRssFeed() {
        return null;
    }

    @Override
    public ScannerRegistry getScanner() {
        return null;
    }

    @Override
    public OrderEventHandler getOrderListener() {
        return null;
    }

    @Override
    public HashMap getPositionsMap() {
        return null;
    }

    @Override
    public TradeDaysManager getTrades() {
        return null;
    }

    @Override
    public CompanyRatios getRatios() {
        return null;
    }

    @Override
    public AccountContext getExecution() {
        return null;
    }

    @Override
    public Map getSettings() {
        return null;
    }

    @Override
    public HashMap getOrdersMap() {
        return null;
    }

    /**
     * The client is not stored, so getClient still returns null afterwards.
     */
    public void setClient(AppContext ac) {
    }

    public BigInteger getSequence() {
        return null;
    }

    public void setSequence(BigInteger seq) {
    }

    /**
     * No task is created: the runnable is never run and the caller receives null.
     */
    public ScheduledTask schedule(Runnable r, int delay, boolean repeat, int repeat_period) {
        return null;
    }

    public Object getServerHandle() {
        return null;
    }

    public String getLabel() {
        return "";
    }

    public TimeSalesData getTimeSales() {
        return null;
    }
    
    public AlertRepository getAlertData(){
        return null;
    }
    
}
