/*
 * Maps string keys to ShortSaleSetting entries, each holding a share limit and a tally of shares
 * used by open short-sale orders, and answers whether a new order slot fits under its limit.
 * initialize drops expired entries and then registers an inner OrderObserver with the app's order
 * manager; from then on, order events adjust the used-share tally through updateOrderSize. The
 * observer remembers, per order id, the quantity it last counted, so repeated updates of one order
 * add only the difference. The map's public lookups lock the map, while the observer's methods
 * lock the observer.
 */
package belvalio;

import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

import jclient.AppContext;
import jclient.Order;
import jclient.OrderListener;
import jclient.ShortSaleSlot;

import jfix.AccountList;
import jfix.InstrumentType;

import jutils.AdjustmentSettings;

import mivalia.DontObfuscate;
import mivalia.MapOfXmlables;

/*******************************************************************************
 * Short sale settings by key, together with a tally of the order quantities counted
 * against them, used to decide whether a sell order can be flagged as a short sale.
 * Implements MapOfXmlables so the settings can be saved using the settings save method.
 */
public class ShortSaleSettingsMap extends HashMap implements DontObfuscate, MapOfXmlables
{
    /**
     * Reported by getValueClasses so the settings save method knows which value class it may read
     * and write.
     */
    final private static Class[] ALL_SUPPORTED_CLASSES = {
        ShortSaleSetting.class
        };

    // Watches orders as they are created/updated and keeps the tally up to date
    final private transient OrderListener m_orderWatcher = new OrderObserver();

    public Class getKeyClass()
    {
        return String.class;
    }

    public Class[] getValueClasses()
    {
        return ALL_SUPPORTED_CLASSES;
    }

    /***************************************************************************
     * Removes the expired settings and starts watching the orders.
     */
    public void initialize() {
        // cleanup the expired short sale settings
        String[] keys = (String[]) keySet().toArray( new String[0]);

        // Iterates over a copied key array, so removing entries inside the loop does not disturb
        // the key set being walked.
        for( int i = 0; i < keys.length; i++)
        {
            ShortSaleSetting shortSaleSetting = getSetting( keys[ i]);
            if ( shortSaleSetting.isExpired()) {
                remove(keys[i]);
            }
        }

        // The listener is added only after the cleanup, so expired entries are never tallied.
        AppContext.getInstance().getOrderManager().addOrderListener( m_orderWatcher);
    }

    synchronized public void removeSetting( ShortSaleSlot shortSaleSlot)
    {
        remove( shortSaleSlot.getKey());
    }

    synchronized public void updateSetting( ShortSaleSlot shortSaleSlot, int abovePrice)
    {
        // For an unknown key this is the NULL sentinel, and its expiration is what the new setting
        // takes.
        ShortSaleSetting currentSetting = getSetting( shortSaleSlot.getKey());
        ShortSaleSetting newSetting = new ShortSaleSetting( (ShortSaleSlot) shortSaleSlot.clone());
        newSetting.setLimit( abovePrice);
        newSetting.setExpiration( currentSetting.getExpiration());
        // Only a real existing setting passes on its tally, so changing the limit keeps shares
        // already counted: with 300 used and a new limit of 1000, 700 remain.
        if ( currentSetting != ShortSaleSetting.NULL) {
            newSetting.setUsedShares( currentSetting.getUsedShares());
        }
        put( shortSaleSlot.getKey(), newSetting);
    }

    /**
     * Never returns null: a null id or a missing key gives the NULL sentinel, which callers test
     * for with ==.
     */
    synchronized public ShortSaleSetting getSetting( String p_orderId)
    {
        if (p_orderId == null)
        {
            return ShortSaleSetting.NULL;
        }

        ShortSaleSetting shortSaleSetting = (ShortSaleSetting) get( p_orderId);

        if (shortSaleSetting == null)
        {
            return ShortSaleSetting.NULL;
        }

        return shortSaleSetting;
    }

    synchronized public boolean isShortSaleAllowed( ShortSaleSlot shortSaleSlot)
    {
        ShortSaleSetting shortSaleSetting = getSetting( shortSaleSlot.getKey());

        if (shortSaleSetting == ShortSaleSetting.NULL)
        {
            return false;
        }

        // Example: limit 1000 and 600 used leaves 400; a slot of 500 is refused, while a slot of
        // exactly 400 passes because the test is a strict less-than.
        int allowedShares = shortSaleSetting.getLimit() - shortSaleSetting.getUsedShares();

        if (allowedShares < shortSaleSlot.getQuantity())
        {
            return false;
        }

        // On success the caller's slot is changed as well: it takes the borrow source, rate and
        // status of the stored slot.
        shortSaleSlot.setBorrowSource( shortSaleSetting.getSlot().getBorrowSource());
        shortSaleSlot.setBorrowRate( shortSaleSetting.getSlot().getBorrowRate());
        shortSaleSlot.setBorrowStatus( shortSaleSetting.getSlot().getBorrowStatus());

        return true;
    }

    private final class OrderObserver implements OrderListener
    {
        // recorded quantities and observed orders by order id
        final private HashMap m_orderSizeMap = new HashMap();
        /**
         * Keeps each observed Order by id so onDone can detach m_observer from it later.
         */
        final private HashMap m_orderMap = new HashMap();
        private final Observer m_observer;

        private OrderObserver()
        {
            // Forwards updates carrying an Order to the tally logic; any other argument is logged
            // and ignored.
            m_observer = new Observer(){
                @Override
                public void update( Observable p_observable, Object p_anObject)
                {
                    if ( p_anObject instanceof Order)
                    {
                        updateOrderSize( (Order) p_anObject);
                        return;
                    }

                    AdjustmentSettings.logError( "short sale update called with invalid class " + p_anObject);
                }
            };
        }

        /**
         * Forgets the recorded quantities and detaches from every tracked order, but leaves the
         * used-share tallies in the settings unchanged.
         */
        synchronized public void onDone()
        {
            m_orderSizeMap.clear();

            // stop observing the tracked orders
            Object[] orderIds = m_orderMap.keySet().toArray();

            for( int i = 0; i < orderIds.length; i++)
            {
                Order order = (Order) m_orderMap.get( orderIds[ i]);
                order.removeOrderObserver( m_observer);
            }

            m_orderMap.clear();
        }

        public void onChangeWithFlag(Order order, boolean fromSnapshot) {
            // in case we are listening to t-account orders
            if ( AccountList.isTAccount( order.getAccount())) {
                return;
            }

            // After this, later changes to the order reach updateOrderSize through m_observer as
            // well.
            order.addOrderObserver( m_observer);

            updateOrderSize(order);
        }

        synchronized private void updateOrderSize( Order p_order)
        {
            try {
                // Both maps are keyed by the order id boxed as a Long.
                Long longOrderId = new Long( p_order.getOrderId());

                if ( !m_orderMap.containsKey( longOrderId)) {
                    m_orderMap.put( longOrderId, p_order);
                }

                Integer recordedSize = (Integer) m_orderSizeMap.get( longOrderId);
                int recordedQuantity = recordedSize == null ? 0 : recordedSize;

                ShortSaleSlot slot = p_order.getShortSaleSlot();
                // An order without a short-sale slot resolves to the NULL sentinel.
                ShortSaleSetting shortSaleSetting = getSetting( slot == null ? null : slot.getKey());

                // only short sales of this instrument type that are neither finished nor
                // pending a cancel are counted
                boolean notCounted = p_order.getContract().getType() != InstrumentType.SHORT_SALE_ELIGIBLE
                        || p_order.getSide() != Order.SELL_SHORT
                        || p_order.isFinished()
                        || p_order.isCancelPending();

                // Adds only the difference from the last recorded quantity. Example: an order of
                // 100 adds 100 and records 100; amended to 150 it adds 50; once finished, the
                // branch below subtracts 150 and drops the record.
                if ( !notCounted) {
                    // add the order quantity to the current tally
                    shortSaleSetting.setUsedShares( shortSaleSetting.getUsedShares() + p_order.getQuantity() - recordedQuantity);

                    // The record is written only when the order is new or its quantity changed.
                    if ( recordedSize == null || recordedQuantity != p_order.getQuantity()) {
                        m_orderSizeMap.put( longOrderId, new Integer( p_order.getQuantity()));
                    }

                    return;
                }

                // An order that was never counted has nothing to subtract.
                if ( recordedQuantity != 0) {
                    // the order no longer counts, so its recorded quantity leaves the tally
                    shortSaleSetting.setUsedShares( shortSaleSetting.getUsedShares() - recordedQuantity);
                    m_orderSizeMap.remove( longOrderId);
                }
            }
            catch( Exception p_e) {
                // Any exception is logged and swallowed, so an order event never propagates an
                // error to its caller.
                AdjustmentSettings.logException( p_e);
            }
        }

        /**
         * Drops both the recorded quantity and the tracked order for this id, so a later update of
         * the same order is counted again from zero.
         */
        synchronized public void onChange(Order p_order)
        {
            Long orderId = new Long( p_order.getOrderId());
            m_orderSizeMap.remove( orderId);
            m_orderMap.remove( orderId);
        }
    }
}
