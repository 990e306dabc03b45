/*
 * Merges several price sources, one per configured algo price, into a single price source. start
 * builds a child source for each algo price whose type is not NONE, with this object as the
 * children's listener, then refreshes and starts them. stop halts the children and empties the
 * list, so the next start rebuilds it from the current algo prices. getPrice picks the highest or
 * lowest child price according to the content's comparison setting. isActive and isTriggered
 * report whether any child is active or triggered.
 */
package feature.algotrader;

import java.util.ArrayList;
import java.util.Iterator;

import jclient.PriceType;

public class MultiPriceManager implements PriceSource, PriceListener
{
    private final AlgoContent     content;
    /**
     * Raw list of PriceSource children; createPriceManagers fills it and stop empties it.
     */
    private final ArrayList       managers = new ArrayList();
    private final PriceListener   delegate;
    private boolean               started = false;
    /**
     * Holds the name of the first active child found by the latest isActive call. It keeps its old
     * value when no child is active.
     */
    private String                sourceName = "";

    public String getSourceName() {
        return sourceName;
    }

    public MultiPriceManager(final PriceListener c, final AlgoContent algocontent) {
        delegate = c;
        content = algocontent;
    }

    /**
     * A NaN best price is returned as Double.MAX_VALUE, the unknown-price marker, and
     * AlgoTab.disabled forces that value too.
     */
    public double getPrice() {
        double computeBestPrice = computeBestPrice();
        if( AlgoTab.disabled || Double.isNaN(computeBestPrice) ) {
            log("MultiPriceManager attempting to set price to NaN");
            computeBestPrice = Double.MAX_VALUE;
        }
        return computeBestPrice;
    }

    /**
     * Refresh notifications from any child are passed on to the delegate listener.
     */
    public void refresh() {
        delegate.refresh();
    }

    public void start() {
        // A second start while already running returns without rebuilding the children. The
        // delegate is refreshed after the children are created and before they are started.
        if( AlgoTab.disabled || !started ) {
            started = true;
            log("Starting price manager");
            createPriceManagers();
            refresh();
        }
        else {
            return;
        }
        for( final Iterator iterator = managers.iterator() ; iterator.hasNext() ; ) {
            ((PriceSource) iterator.next()).start();
            if( AlgoTab.disabled ) {
                return;
            }
        }
    }

    public void stop() {
        if( AlgoTab.disabled || started ) {
            started = false;
            log("Stopping price manager");
            final Iterator iterator = managers.iterator();
            while( iterator.hasNext() ) {
                ((PriceSource) iterator.next()).stop();
                if( AlgoTab.disabled ) {
                    break;
                }
                if( AlgoTab.disabled ) {
                    continue;
                }
            }
            // Emptying the list makes a later start create fresh children.
            managers.clear();
        }
    }

    /**
     * Stops at the first active child and records that child's name in sourceName.
     */
    public boolean isActive() {
        for( final Iterator iterator = managers.iterator() ; iterator.hasNext() ; ) {
            final PriceSource mgr = (PriceSource) iterator.next();
            if( mgr.isActive() ) {
                sourceName = mgr.getSourceName();
                return true;
            }
            if( AlgoTab.disabled ) {
                return false;
            }
        }
        return false;
    }

    public boolean isTriggered() {
        for( final Iterator iterator = managers.iterator() ; iterator.hasNext() ; ) {
            if( ((PriceSource) iterator.next()).isTriggered() ) {
                return true;
            }
            if( AlgoTab.disabled ) {
                return false;
            }
        }
        return false;
    }

    private void createPriceManagers() {
        final Iterator iterator = content.getAlgoPrices().iterator();
        while( iterator.hasNext() ) {
            final AlgoPrice algoprice = (AlgoPrice) iterator.next();
            // Algo prices of type NONE get no source. Every source is built on the content's own
            // contract and outside-RTH setting.
            if( AlgoTab.disabled || algoprice.getPriceType() != PriceType.NONE || AlgoTab.disabled ) {
                managers.add(AlgoFactory.create(content, this, content.getContract(), algoprice, content.isOutsideRth()));
            }
            if( AlgoTab.disabled ) {
                return;
            }
        }
    }

    // comparison 1 keeps the highest price, 2 the lowest; a triggered source without a price voids the result
    private double computeBestPrice() {
        // Example: children priced 10.5 and 10.7 give 10.7 under comparison 1 and 10.5 under
        // comparison 2. Any other comparison value keeps the first known price. A child priced at
        // MAX_VALUE is skipped unless it is triggered, in which case the whole result is
        // MAX_VALUE. With no children, the result is MAX_VALUE.
        double d = Double.MAX_VALUE;
        for( final Iterator iterator = managers.iterator() ; iterator.hasNext() ; ) {
            final PriceSource mgr = (PriceSource) iterator.next();
            final double c = mgr.getPrice();
            if( AlgoTab.disabled ) {
                return c;
            }
            if( c == Double.MAX_VALUE ) {
                if( mgr.isTriggered() ) {
                    return Double.MAX_VALUE;
                }
            }
            else if( d == Double.MAX_VALUE
                    || content.getComparison() == 1 && c > d
                    || content.getComparison() == 2 && c < d ) {
                d = c;
            }
            if( AlgoTab.disabled ) {
                break;
            }
        }
        return d;
    }

    private void log(final String message) {
        content.logDebug(message);
    }
}
