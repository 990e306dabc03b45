package nia;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.contract.ContractInfo;
import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.interest.InterestRates;
import com.ib.jolt.ref.price.ContractPrice;
import com.ib.jolt.ref.time.Expiry;
import com.ib.jolt.util.LogWriter;

import com.ib.nia.refstore.RefData;
import com.ib.nia.refstore.RefStore;

import feature.dividends.Dividend;
import feature.dividends.DividendData;

import feature.xmlalgo.MapListener;

import jclient.AppContext;
import jclient.Instrument2;

import jmarketrules.MarketRules;

import optionmodel.OptionModelRegistry;

import var.ScanResult;

/**
 * Feeds the client's contract data into Nia's ref store: contracts, interest rates, dividends and
 * prices. Its handlers (ContractUpdateHandler, InterestHandler, DividendHandler, PriceTickHandler)
 * call back into it with what they receive.
 */
public class ContractDataService {

	private static final int BID = 0;
	private static final int ASK = 1;
	private static final int LAST = 2;
	private static final int CLOSE = 3;

	private static ContractDataService instance;

	private final RefStore refStore;
	/** Dividends received, by request id. */
	private final Map dividends = new HashMap();
	/** The change listener of each received dividend, by request id. */
	private final Map dividendListeners = new HashMap();
	/** Contracts whose first prices have not arrived yet. */
	private final Set awaitingFirstPrice = new HashSet();
	/** Bid, ask, last and close of each contract as last received, NaN where none came. */
	private final Map prices = new HashMap();
	/** The dividends applied to each contract, per kind of reference data. */
	private final Map appliedDividends = new HashMap();

	public ContractDataService( RefStore refStore) {
		this.refStore = refStore;
	}

	/** The session's service, with a ref store of its own. */
	public static synchronized ContractDataService getInstance() {
		if( instance == null)
			instance = new ContractDataService( new RefStore());
		return instance;
	}

	static RefStore getRefStore( ContractDataService service) {
		return service.refStore;
	}

	static Map getDividends( ContractDataService service) {
		return service.dividends;
	}

	static Map getDividendListeners( ContractDataService service) {
		return service.dividendListeners;
	}

	static Set getAwaitingFirstPrice( ContractDataService service) {
		return service.awaitingFirstPrice;
	}

	static long getTimestamp( ContractDataService service) {
		return System.currentTimeMillis();
	}

	static boolean isValidPrice( ContractDataService service, double price) {
		return ContractPrice.isPriceValid( price);
	}

	/** The contract's reference data; the multiplier is that of its market rules, 1 without. */
	static ContractInfo createContractInfo( ContractDataService service, Instrument2 inst) {
		MarketRules rules = inst.getMarketRules();
		int multiplier = rules == null ? 1 : rules.getMultiplier();
		String secType = inst.getSecType() == null ? null : inst.getSecType().toString();
		return new ContractInfo( new ContractID( inst.getConid()), inst.getSymbol(), secType,
				inst.getExchange(), inst.getCurrency(), multiplier);
	}

	/**
	 * The rates of the text, one rate that holds from today on.
	 *
	 * @return null when the text is no number
	 */
	InterestRates parseInterest( Currency currency, String text) {
		if( text == null || text.trim().length() == 0)
			return null;
		double rate;
		try {
			rate = Double.parseDouble( text.trim());
		}
		catch( NumberFormatException e) {
			return null;
		}
		if( Double.isNaN( rate) || Double.isInfinite( rate))
			return null;
		InterestRates rates = new InterestRates( currency);
		rates.setRate( new Expiry( new Date()), Double.valueOf( rate));
		return rates;
	}

	/**
	 * Asks the server for the interest rate of the currency (35=c 320=Interest 15); an
	 * InterestHandler keeps the answer in the ref store, unreadable or missing as the currency's
	 * empty rates, and the rate kept becomes the currency's flat rate in the option models.
	 */
	public void requestInterest( final Currency currency) {
		final InterestHandler handler = new InterestHandler( this, currency, RefData.DEFAULT);
		jfix.BaseRequest request = new jfix.BaseRequest( "Interest") {
			public void writeFields( StringBuffer sb) {
				appendTag( sb, 320, getText());
				appendTag( sb, 15, currency.getCode());
			}
		};
		MapListener answer = new MapListener() {
			public void onMap( Map values) {
				handler.handle( (String) values.get( "rate"), AppContext.getInstance());
				applyInterest( currency);
			}
		};
		if( !AppContext.getInstance().getRequests().send( request, answer))
			answer.onMap( new HashMap());
	}

	/**
	 * The first rate the ref store holds for the currency is its flat rate from that day on, and
	 * the rate of every term of its option model; without a rate the models stay as they are.
	 */
	void applyInterest( Currency currency) {
		InterestRates rates = refStore.getInterest( currency);
		List expiries = rates == null ? null : rates.getExpiries();
		if( expiries == null || expiries.isEmpty())
			return;
		Expiry from = (Expiry) expiries.get( 0);
		double rate = rates.getRate( from).doubleValue();
		optionmodel.InterestRates flat = new optionmodel.InterestRates();
		flat.add( new Dividend( new DividendData( from.toYYYYMMDD(), from.toYYYYMMDD(), rate, "")));
		OptionModelRegistry.getInstance().setFlatRates( currency.getCode(), flat);
		OptionModelRegistry.getInstance().setRate( currency.getCode(), 0, rate);
	}

	/**
	 * Keeps the dividend data of the contract under the kind of reference data. Data whose ex-date
	 * is no yyyyMMdd date is logged and dropped.
	 */
	static void applyDividendData( ContractDataService service, DividendData data, Instrument2 contract, RefData ref) {
		ContractID conid = new ContractID( contract.getConid());
		Expiry exDate = parseExDate( data.getExDate());
		if( exDate == null) {
			LogWriter.Info( service, new Object[]{"dividend without ex-date", conid, data});
			return;
		}
		com.ib.jolt.ref.dividend.Dividend dividend = new com.ib.jolt.ref.dividend.Dividend( conid, exDate, data.getAmount());
		synchronized (service.appliedDividends) {
			service.appliedDividends.put( ref.name() + ":" + conid.getConid(), dividend);
		}
	}

	/**
	 * A dividend the user changed: a valid one is kept as custom data, an invalid one falls back
	 * to the default kind, as the dividend source of the contract was set.
	 */
	static void fireDividend( ContractDataService service, Dividend dividend, Instrument2 contract) {
		applyDividendData( service, dividend.getData(), contract, dividend.isValid() ? RefData.CUSTOM : RefData.DEFAULT);
	}

	private static Expiry parseExDate( String text) {
		if( text == null)
			return null;
		SimpleDateFormat format = new SimpleDateFormat( "yyyyMMdd");
		format.setLenient( false);
		try {
			return new Expiry( format.parse( text.trim()));
		}
		catch( ParseException e) {
			return null;
		}
	}

	static void updateLast( ContractDataService service, ContractID conid, String source, double last, long time) {
		service.update( conid, LAST, last, time);
	}

	static void updateClose( ContractDataService service, ContractID conid, String source, double close, long time) {
		service.update( conid, CLOSE, close, time);
	}

	static void updateBidAsk( ContractDataService service, ContractID conid, String source, double bid, double ask, long time) {
		ContractPrice price;
		synchronized (service.prices) {
			double[] values = service.valuesOf( conid);
			values[BID] = bid;
			values[ASK] = ask;
			price = toPrice( conid, values, time);
		}
		service.refStore.updatePrice( price, RefData.DEFAULT);
	}

	/**
	 * The contract's value that the price scan gives at the current underlying price, times the
	 * scan's multiplier, stands in for its last price while no valid last price has come.
	 */
	static void applyImpliedVolatility( ContractDataService service, ScanResult scan, ContractID conid) {
		if( scan.isValid())
			service.fillLast( conid, scan.getPrice() * scan.getMultiplier(), getTimestamp( service));
	}

	/**
	 * The underlying price the scan was taken at stands in for the underlying's last price while no
	 * valid last price of it has come. A scan without an underlying, or without a price, gives
	 * nothing.
	 */
	static void applyPriceScan( ContractDataService service, ScanResult scan) {
		double price = scan.getCurrentPrice();
		if( scan.isValid() && scan.hasUnderlying() && price != Double.MAX_VALUE)
			service.fillLast( new ContractID( scan.getUnderlyingConid()), price, getTimestamp( service));
	}

	private void fillLast( ContractID conid, double value, long time) {
		if( !ContractPrice.isPriceValid( value))
			return;
		ContractPrice price;
		synchronized (prices) {
			double[] values = valuesOf( conid);
			if( ContractPrice.isPriceValid( values[LAST]))
				return;
			values[LAST] = value;
			price = toPrice( conid, values, time);
		}
		refStore.updatePrice( price, RefData.DEFAULT);
	}

	private void update( ContractID conid, int field, double value, long time) {
		ContractPrice price;
		synchronized (prices) {
			double[] values = valuesOf( conid);
			values[field] = value;
			price = toPrice( conid, values, time);
		}
		refStore.updatePrice( price, RefData.DEFAULT);
	}

	private double[] valuesOf( ContractID conid) {
		double[] values = (double[]) prices.get( conid);
		if( values == null) {
			values = new double[]{Double.NaN, Double.NaN, Double.NaN, Double.NaN};
			prices.put( conid, values);
		}
		return values;
	}

	/** The close stands in for the last price while no valid last has come. */
	private static ContractPrice toPrice( ContractID conid, double[] values, long time) {
		double last = ContractPrice.isPriceValid( values[LAST]) ? values[LAST] : values[CLOSE];
		return new ContractPrice( conid, values[BID], values[ASK], last, time, ContractPrice.PreferPriceMethod.MID);
	}
}
