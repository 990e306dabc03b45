package com.ib.nia.refstore;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.contract.ContractInfo;
import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.interest.InterestRates;
import com.ib.jolt.ref.interest.InterestStructure;
import com.ib.jolt.ref.price.ContractPrice;
import com.ib.nia.control.ControlState;
import com.ib.nia.service.ServiceRegistry;

/**
 * The reference data Nia works with: contracts, interest rates and prices. Rates and prices are
 * kept apart by {@link RefData}; a custom value, which the user entered, takes the place of the
 * default one that the program received.
 */
public class RefStore {

    private final Map contracts = new HashMap();
    private final Map interest = new HashMap();
    private final PriceStore defaultPrices = new PriceStore();
    private final PriceStore customPrices = new PriceStore();

    /** The prices of one kind of reference data. */
    private static final class PriceStore implements PriceSource {
        private final Map prices = new HashMap();

        synchronized ContractPrice get(ContractID conid) {
            return (ContractPrice) prices.get(conid);
        }

        synchronized void put(ContractPrice price) {
            prices.put(price.getConid(), price);
        }

        public double getPrice(ContractID conid) {
            ContractPrice price = get(conid);
            return price == null ? Double.NaN : price.getPreferredPrice();
        }
    }

    public synchronized void updateContract(ContractInfo contract) {
        contracts.put(contract.getConid(), contract);
    }

    public synchronized ContractInfo getContract(ContractID conid) {
        return (ContractInfo) contracts.get(conid);
    }

    /**
     * @return true while the store holds no reference data of the contract
     */
    public synchronized boolean isUnavailable(ContractID conid) {
        return !contracts.containsKey(conid);
    }

    public synchronized void updateInterest(InterestRates rates, RefData ref) {
        interest.put(interestKey(rates.getCurrency(), ref), rates);
    }

    /**
     * @return the custom rates of the currency, else the default ones, else null
     */
    public synchronized InterestRates getInterest(Currency currency) {
        InterestRates custom = (InterestRates) interest.get(interestKey(currency, RefData.CUSTOM));
        return custom != null ? custom : (InterestRates) interest.get(interestKey(currency, RefData.DEFAULT));
    }

    /**
     * @return the rates of the currency by term, counted from Nia's day, or null when the store
     *         holds none
     */
    public InterestStructure getInterestStructure(Currency currency) {
        InterestRates rates = getInterest(currency);
        if (rates == null) {
            return null;
        }
        Calendar today = Calendar.getInstance();
        today.setTime(ControlState.getInstance().getDate());
        return new InterestStructure(rates, today);
    }

    private static String interestKey(Currency currency, RefData ref) {
        return ref.name() + ":" + currency.getCode();
    }

    /**
     * Stores the price under its kind of reference data and publishes the contract's price as it
     * now stands to the price listeners.
     */
    public void updatePrice(ContractPrice price, RefData ref) {
        (ref == RefData.CUSTOM ? customPrices : defaultPrices).put(price);
        ContractPrice current = getPrice(price.getConid());
        if (current != null) {
            ServiceRegistry.getInstance().publishPrice(current);
        }
    }

    /**
     * @return the custom price of the contract, else the default one, else null
     */
    public ContractPrice getPrice(ContractID conid) {
        ContractPrice custom = customPrices.get(conid);
        return custom != null ? custom : defaultPrices.get(conid);
    }

    /**
     * @return the prices the contract's price is read from: the custom ones when they hold it
     */
    public PriceSource getPriceSource(ContractID conid) {
        return customPrices.get(conid) != null ? customPrices : defaultPrices;
    }
}
