package brabeto;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jalrotor.AccountType2;

import jclient.ContractKey;
import jclient.Instrument2;
import jclient.PriceMath;

import portfolio.PortfolioChangeEvent;

import ia.var.PricingModel;

import riskenv.ia.PortfolioIf;

/**
 * The positions of one portfolio, keyed by contract id in the order they were added. Portfolio
 * listeners get a PortfolioChangeEvent for each added or changed position; change listeners get a
 * plain ChangeEvent whenever the portfolio changes at all.
 */
public abstract class PortfolioBase implements PortfolioIf, PricingModel, PortfolioItem {

    /** Most decimals a position quantity is looked at with. */
    private static final int MAX_DECIMALS = 8;

    private final AccountType2 accountType;
    private final Map positions = new LinkedHashMap();
    private final List portfolioListeners = new ArrayList();
    private final List changeListeners = new ArrayList();

    protected PortfolioBase(AccountType2 accountType) {
        this.accountType = accountType;
    }

    /**
     * @return true for a portfolio of a real account, false for a virtual one
     */
    public abstract boolean isReal();

    public AccountType2 getAccountType() {
        return accountType;
    }

    public String getName() {
        return String.valueOf(accountType);
    }

    /**
     * Called when the contract of a position is known (or failed to load); tells the listeners
     * that the position is adjusted.
     */
    static void positionResolved(PortfolioBase portfolio, ExpandRequest position) {
        portfolio.firePortfolioChanged(new PortfolioChangeEvent(portfolio, PortfolioChangeEvent.ADJUSTED, position));
    }

    /**
     * Adds the position, or replaces the one of the same contract, and tells the listeners.
     */
    public void addPosition(ExpandRequest position) {
        synchronized (positions) {
            positions.put(new Integer(position.getConid()), position);
        }
        firePortfolioChanged(new PortfolioChangeEvent(this, PortfolioChangeEvent.ADDED, position));
        // the contract of a real position is asked for (in a session): the instrument then knows its portfolio
        jclient.AppContext session = jclient.AppContext.getInstance();
        if (isReal() && position.getInstrument() == null && position.getConid() != 0 && session.connection != null && session.isConnected()) {
            session.getSecDefProcessor().requestDetails(position.getConid(), position.getInstrumentType(),
                    new PositionCallback(this, position));
        }
    }

    /**
     * Tells the listeners that the quantity of the position changed.
     */
    public void positionChanged(ExpandRequest position) {
        firePortfolioChanged(new PortfolioChangeEvent(this, PortfolioChangeEvent.QUANTITY_CHANGED, position));
    }

    /**
     * Puts the position in place of the one of the same contract and tells the listeners; a
     * position not held yet is added.
     */
    public void updatePosition(ExpandRequest position) {
        if (!containsContract(position.getConid())) {
            addPosition(position);
            return;
        }
        synchronized (positions) {
            positions.put(new Integer(position.getConid()), position);
        }
        positionChanged(position);
    }

    /**
     * The price of the instrument changed: the position of its contract takes the new market price and value
     * (and the instrument, if it had none yet) and the listeners are told. A contract without a
     * position here is left alone.
     */
    public void refresh(Instrument2 instrument, ContractKey key) {
        ExpandRequest position = getPosition(key.getId());
        if (position == null) {
            return;
        }
        if (position.getInstrument() == null) {
            position.setContractDetails(instrument);
        }
        double price = instrument.getPrice();
        if (ExpandRequest.isValid(price)) {
            position.setMarketPrice(price);
            // valued as BrabeToModel.getPositionValue values it: price times quantity times multiplier
            position.setMarketValue(price * position.getQuantity() * instrument.getMultiplier());
        }
        positionChanged(position);
    }

    /**
     * @return 0 when both sizes are the same, else a nonzero code
     */
    protected int compareSizes(double d1, double d2) {
        return d1 == d2 ? 0 : 3;
    }

    public ExpandRequest getPosition(int conid) {
        synchronized (positions) {
            return (ExpandRequest) positions.get(new Integer(conid));
        }
    }

    public ExpandRequest get(int conid) {
        return getPosition(conid);
    }

    public ExpandRequest getEntry(int conid) {
        return getPosition(conid);
    }

    /**
     * @return the position whose key or symbol is the given code, or null
     */
    public ExpandRequest getEntry(String code) {
        if (code == null) {
            return null;
        }
        synchronized (positions) {
            for (Iterator it = positions.values().iterator(); it.hasNext();) {
                ExpandRequest p = (ExpandRequest) it.next();
                if (code.equals(p.getKey()) || code.equals(p.getSymbol())) {
                    return p;
                }
            }
        }
        return null;
    }

    /**
     * @return the position at the given row, in the order the positions were added; null out of
     *         range
     */
    public ExpandRequest getRow(int index) {
        synchronized (positions) {
            if (index < 0 || index >= positions.size()) {
                return null;
            }
            return (ExpandRequest) new ArrayList(positions.values()).get(index);
        }
    }

    /**
     * The cost basis of the portfolio's position in the contract; Double.MAX_VALUE when the
     * portfolio holds none.
     */
    public double getCostBasis(Instrument2 contract) {
        ExpandRequest position = contract == null ? null : getPosition(contract.getConid());
        return position == null ? Double.MAX_VALUE : position.getCostBasis();
    }

    /**
     * The market price of the portfolio's position in the contract of the price data;
     * Double.MAX_VALUE when the portfolio holds none.
     */
    public double getMarketPrice(PriceMath prices) {
        Instrument2 contract = prices == null ? null : prices.getInstrument();
        ExpandRequest position = contract == null ? null : getPosition(contract.getConid());
        return position == null ? Double.MAX_VALUE : position.getMarketPrice();
    }

    public boolean hasPosition(int conid) {
        ExpandRequest position = getPosition(conid);
        return position != null && position.hasPosition();
    }

    public double getPrice(Integer conid) {
        ExpandRequest position = getPosition(conid.intValue());
        return position == null ? 0.0 : position.getPrice();
    }

    public boolean containsContract(int conid) {
        synchronized (positions) {
            return positions.containsKey(new Integer(conid));
        }
    }

    public int size() {
        synchronized (positions) {
            return positions.size();
        }
    }

    /**
     * @return an iterator over a copy of the positions, safe against changes while iterating
     */
    public Iterator positions() {
        synchronized (positions) {
            return new ArrayList(positions.values()).iterator();
        }
    }

    public Iterator rowIterator() {
        return positions();
    }

    /**
     * @return true when some position has a quantity that needs at least minDecimals decimals
     */
    public boolean supportsDecimals(int minDecimals) {
        for (Iterator it = positions(); it.hasNext();) {
            if (decimalsOf(((ExpandRequest) it.next()).getPosition()) >= minDecimals) {
                return true;
            }
        }
        return false;
    }

    private static int decimalsOf(double value) {
        double scaled = Math.abs(value);
        int decimals = 0;
        while (decimals < MAX_DECIMALS && !ExpandRequest.isZero(scaled - Math.rint(scaled))) {
            scaled *= 10;
            decimals++;
        }
        return decimals;
    }

    public void addPortfolioListener(ChangeListener listener) {
        synchronized (portfolioListeners) {
            if (!portfolioListeners.contains(listener)) {
                portfolioListeners.add(listener);
            }
        }
    }

    public void removePortfolioListener(ChangeListener listener) {
        synchronized (portfolioListeners) {
            portfolioListeners.remove(listener);
        }
    }

    public void addChangeListener(ChangeListener listener) {
        synchronized (changeListeners) {
            if (!changeListeners.contains(listener)) {
                changeListeners.add(listener);
            }
        }
    }

    public void removeChangeListener(ChangeListener listener) {
        synchronized (changeListeners) {
            changeListeners.remove(listener);
        }
    }

    protected void firePortfolioChanged(PortfolioChangeEvent event) {
        Object[] listeners;
        synchronized (portfolioListeners) {
            listeners = portfolioListeners.toArray();
        }
        for (int i = 0; i < listeners.length; i++) {
            ((ChangeListener) listeners[i]).stateChanged(event);
        }
        fireChanged();
    }

    protected void fireChanged() {
        Object[] listeners;
        synchronized (changeListeners) {
            listeners = changeListeners.toArray();
        }
        ChangeEvent event = new ChangeEvent(this);
        for (int i = 0; i < listeners.length; i++) {
            ((ChangeListener) listeners[i]).stateChanged(event);
        }
    }
}
