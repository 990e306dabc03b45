/*
 * Fetches, caches and applies dividend and interest-rate data for option-model orders, keyed by
 * order id. requestDividends starts an asynchronous chain: the resolver resolves the underlying
 * and calls UnderlyingCallback, which calls queryDividends, and DividendsCallback then stores the
 * package in the shared cache and reports completion through finishQuery. refreshDividends and
 * applyDividends later read that cache and write formatted dividend and rate strings into the
 * order attributes. The static helpers give those callbacks access to the private query, finish
 * and cache members.
 */
package optionmodel.order;

import norrivio.Attributes;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import feature.dividends.Dividend;
import feature.dividends.DividendList;
import feature.dividends.DividendPackage;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.Order;
import jclient.UnderlyingResolver;

import syvivio.OrderTypes;

import jutils.AdjustmentSettings;
import jutils.DateUtils;

import optionmodel.ContractKey;
import optionmodel.InterestRates;
import optionmodel.OptionModelRegistry;

import trader.order.OrderProcessingCallback;

/**
 * this class does all the dirty work with dividends,
 * such as querying underlying and its dividends
 */
public class DividendCache {
    /**
     * sends all necessary requests to get dividends for the given order
     *
     * @param o  order to process
     * @param ic resolver used to query the underlying
     * @param cb callback that utilizes the query
     * @return <code>true</code> if the dividends are not cached yet,
     * <code>false</code> if processing can continue
     */
    public boolean requestDividends(Order o, UnderlyingResolver ic, OrderProcessingCallback cb) {
        // A miss starts the underlying-then-dividends query chain; a hit skips it.
        DividendPackage dividends = (DividendPackage) cache.get(o.getOrderId());
        if (dividends == null)
            queryUnderlying(o, ic, cb);
        // Looked up again because the callbacks may already have filled the cache if the resolver
        // answered synchronously. A true result means the caller must wait for cb instead of
        // continuing.
        dividends = (DividendPackage) cache.get(o.getOrderId());
        return (dividends == null);
    }

    public void refreshDividends(Order o) {
        // Only option-model orders that have a contract and enabled settings are refreshed, and
        // they use the order's own attributes. applyDividends does not check the enabled flag.
        if (o.getContract() == null || !o.getSettings().isEnabled()
                || o.getOrderType() != OrderTypes.OPTION_MODEL)
            return;
        DividendPackage dividends = (DividendPackage) cache.get(o.getOrderId());
        setDividendAttribute(o, o.getAttributes(), dividends);
        setInterestRateAttribute(o, o.getAttributes());
    }

    public void removeDividends(Order o) {
        // The key is boxed as a Long here, while the other lookups pass the raw order id.
        cache.remove(new Long(o.getOrderId()));
    }

    /**
     * applies dividends and interest rate to the specified attributes
     *
     * @param o    order
     * @param attr non-null {@link Attributes} object
     * @param h    {@link DividendsAndRatesHandler} handler, may be <code>null</code>
     */
    public void applyDividends(Order o, Attributes attr, DividendsAndRatesHandler h) {
        // When h is non-null, it is registered with this order's package only if the cache holds
        // one.
        if (o.getContract() == null
                || o.getOrderType() != OrderTypes.OPTION_MODEL)
            return;
        DividendPackage dividends = (DividendPackage) cache.get(o.getOrderId());
        setDividendAttribute(o, attr, dividends);
        setInterestRateAttribute(o, attr);
        if (h == null)
            return;
        // With no cached package the handler is still registered with the registry, so it follows
        // rate changes but not dividend changes.
        if (dividends != null)
            dividends.register(h);
        OptionModelRegistry.getInstance().register(h);
    }

    public void storeDividend(Order o, DividendsAndRatesHandler action) {
        if (action == null)
            return;
        if (o.getOrderType() != OrderTypes.OPTION_MODEL)
            return;
        // The action is stored with this order's package only if the cache holds one.
        DividendPackage dividends = (DividendPackage) cache.get(o.getOrderId());
        if (dividends != null)
            dividends.store(action);
        // The registry store runs whether or not a package is cached.
        OptionModelRegistry.getInstance().store(action);
    }

    private void setDividendAttribute(Order o,
                                      Attributes attr, DividendPackage dividends) {
        // The value stays null when the package is missing or invalid, so those cases clear the
        // attribute if it holds anything.
        String dividendExpiries = null;
        // Despite its name, the flag means "new value equals the current attribute"; the attribute
        // is written only when it is false.
        boolean manual;
        if (dividends == null)
            manual = AdjustmentSettings.equal(dividendExpiries,
                    attr.getDividends());
        else if (dividends.isValid()) {
            dividendExpiries =
                    formatDividendExpiries(o.getContract().getExpiry(),
                            dividends.getDividends());
            manual = AdjustmentSettings.isEmpty(dividendExpiries);
            // An empty formatted list is stored as the literal "empty", which tells "no dividends
            // in range" apart from the null of "no data".
            if (manual)
                dividendExpiries = "empty";
            manual = AdjustmentSettings.equal(dividendExpiries,
                    attr.getDividends());
        } else {
            manual = AdjustmentSettings.equal(dividendExpiries,
                    attr.getDividends());
        }
        // update the attribute only when the value changed
        if (!manual)
            attr.setDividends(dividendExpiries);
    }

    private String formatDividendExpiries(String expiry,
                                          DividendList depos) {
        if (AdjustmentSettings.isEmpty(expiry))
            return (null);
        if (depos == null || depos.size() == 0)
            return (null);
        // optExpiry holds the current date, not the option expiry; expiring holds the contract
        // expiry.
        ContractKey optExpiry, expiring;
        try {
            optExpiry = new ContractKey(DateUtils.getCurrentDate());
            expiring = new ContractKey(expiry);
        } catch (ParseException e) {
            AdjustmentSettings.log("Unable to parse expiry:" + expiry);
            return (null);
        }
        StringBuilder builder = new StringBuilder();
        // skip dividends before the current date or after the expiry
        for (int i = 0; i < depos.size(); i++) {
            Dividend dividend = depos.get(i);
            // Both bounds are inclusive: a dividend dated today or on the expiry day is kept.
            if (dividend.getExpiry().isBefore(optExpiry)
                    || dividend.getExpiry().isAfter(expiring))
                continue;
            appendDividend(builder, dividend);
        }
        // The result may be an empty string when no dividend falls in range; the caller then turns
        // it into "empty".
        return (builder.toString());
    }

    /**
     * appends another dividend to String buffer
     *
     * @param builder  up to this moment concatenated entries
     * @param dividend {@link Dividend} another dividend
     */
    private void appendDividend(StringBuilder builder,
                                Dividend dividend) {
        // The comma goes before every entry except the first, giving for example
        // "L1/0.5,L2/0.25/note".
        if (builder.length() > 0)
            builder.append(",");
        builder.append(dividend.getLabel());
        builder.append("/");
        builder.append(dividend.getAmount());
        // The note and its slash are appended only when the note is non-empty.
        if (!AdjustmentSettings.isNotEmpty(dividend.getNote()))
            return;
        builder.append("/");
        builder.append(dividend.getNote());
    }

    private void setInterestRateAttribute(Order o,
                                          Attributes attr) {
        String currencyId = o.getContract().getCurrency();
        // With no currency the interest-rate attribute is left untouched.
        if (!AdjustmentSettings.isNotEmpty(currencyId))
            return;

        boolean flatRate = OptionModelRegistry.getInstance()
                .isFlatRate(currencyId);

        InterestRates interestRates;

        if (flatRate) {
            interestRates = OptionModelRegistry.getInstance()
                    .getFlatRates(currencyId);
        } else {
            interestRates = OptionModelRegistry.getInstance()
                    .getTermRates(currencyId);
        }

        // Missing rates are only logged, and the existing attribute stays as it was.
        if (interestRates == null || interestRates.size() == 0) {
            AdjustmentSettings.log("No interest rates for:" + currencyId);
            return;
        }

        double shock = OptionModelRegistry.getInstance()
                .getShock(currencyId);

        // Double.MAX_VALUE from the registry is treated as "no shock", meaning zero.
        if (shock == Double.MAX_VALUE)
            shock = 0.0;

        // Flat rates are always written. Term rates are written only when a non-zero shock
        // applies, so unshocked term rates leave the attribute unchanged.
        if (flatRate)
            setRateAttribute(o, attr, interestRates, shock);
        else if (shock != 0.0) {
            setRateAttribute(o, attr, interestRates, shock);
        }
    }

    private void setRateAttribute(Order o, Attributes attr,
                                  InterestRates interestRates, double shock) {
        String ratesString =
                formatRates(
                        o.getContract().getExpiry(), interestRates, shock);
        boolean manual = AdjustmentSettings.isEmpty(
                ratesString);
        // An empty result becomes the literal "empty"; the attribute is then written only if it
        // differs.
        if (manual)
            ratesString = "empty";
        manual = AdjustmentSettings.equal(ratesString,
                attr.getInterestRates());
        if (!manual)
            attr.setInterestRates(ratesString);
    }

    private String formatRates(String expiration,
                               InterestRates interestRates, double increase) {
        if (AdjustmentSettings.isEmpty(expiration))
            return (null);
        if (interestRates == null || interestRates.size() == 0)
            return (null);
        ContractKey expiry, expiring;
        try {
            // Here expiry holds the current date and expiring holds the contract expiry.
            expiry = new ContractKey(DateUtils.getCurrentDate());
            expiring = new ContractKey(expiration);
        } catch (ParseException e) {
            AdjustmentSettings.log("Unable to parse expiry:" + expiration);
            return (null);
        }

        Dividend atTheMoney = null;
        List yieldCurve = new ArrayList();

        for (int i = 0; i < interestRates.size(); i++) {
            Dividend next =
                    (Dividend) interestRates.get(i);
            // Every rate dated before today overwrites atTheMoney, so the last such rate in list
            // order is the one kept.
            boolean inRange = next.getExpiry().isBefore(expiry);
            if (inRange)
                atTheMoney = next;
            else {
                // Rates from today through the contract expiry, both inclusive, go into the curve
                // in list order. Later rates are dropped.
                inRange = next.getExpiry().isAfter(expiring);
                if (!inRange)
                    yieldCurve.add(next);
            }
        }
        // the last term before the current date goes first
        StringBuilder ratesString = new StringBuilder();

        // Example: before-today rates A and B, in-range rate C and a later rate D give "B/…,C/…".
        if (atTheMoney != null)
            appendRate(ratesString, atTheMoney, increase);

        for (Iterator iter = yieldCurve.iterator(); iter.hasNext(); ) {
            Dividend next =
                    (Dividend) iter.next();
            appendRate(ratesString, next, increase);
        }
        return (ratesString.toString());
    }

    private void appendRate(StringBuilder builder,
                            Dividend rate,
                            double increase) {
        if (builder.length() > 0)
            builder.append(",");
        builder.append(rate.getLabel());
        builder.append("/");
        // getRate receives the shock. The six-decimal pattern turns 0.0525 into "0.052500", using
        // the default locale's decimal separator.
        builder.append(priceFormat.format(rate.getRate(increase)));
    }

    private void queryUnderlying(Order o, UnderlyingResolver ic,
                                 OrderProcessingCallback cb) {
        // Runs asynchronously. UnderlyingCallback either continues with queryDividends or ends the
        // chain through finishQuery.
        ic.resolveUnderlying(new UnderlyingCallback(this, o, cb, ic));
    }

    private void queryDividends(Order o,
                                Instrument2 ic,
                                OrderProcessingCallback cb) {
        // The dividends are requested for the resolved underlying's conid and security type, not
        // for the order's own contract.
        getClient().getDividendService().requestDividends(ic.getConid(),
                ic.getSecType(),
                new DividendsCallback(this, o,
                        cb, ic));
    }

    private void finishQuery(Order o, OrderProcessingCallback cb) {
        // COMPLETED is reported after both success and failure, so order processing goes on even
        // without dividends.
        cb.onProcessed(o, OrderProcessingCallback.COMPLETED);
    }


    private AppContext getClient() {
        return (AppContext.getInstance());
    }

    static void queryDividendsFor(DividendCache handler, Order o,
                                  Instrument2 ic, OrderProcessingCallback cb) {
        handler.queryDividends(o, ic, cb);
    }

    static void finishQueryFor(DividendCache handler, Order o,
                               OrderProcessingCallback cb) {
        handler.finishQuery(o, cb);
    }

    /**
     * Returns the live map itself, so the callbacks write straight into this cache.
     */
    static Map getCache(DividendCache handler) {
        return handler.cache;
    }

    /**
     * maps order id to its dividends
     */
    private final Map cache = new HashMap();

    /**
     * Shared by all instances for rate formatting, with six fixed decimal places.
     */
    private final static NumberFormat priceFormat =
            new DecimalFormat("####0.000000");
}
