/*
 * Contract lookup message and its decoded answer in one class. The short constructors make a query
 * from an upper-cased symbol, a quantity and a type, which encode sends after field 6040 set to 5,
 * with 6320 and 6469 both set to 1. The decoding constructor fills the fields from a reply, splits
 * five ';' lists into marked and plain parts, and stores the type codes that the is* and hasType
 * checks search. getName and getAltName let a non-empty fullName win over the separately settable
 * names.
 */
package jfix;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.StringTokenizer;

import jclient.AppContext;
import jutils.AdjustmentSettings;

public class ContractSpec extends CustomMessage{
	public static final String EXP_SUFFIX = "/EXP";
	/**
	 * Holds, as strings, most of the tags the decoding constructor reads; 6008 (conid) is not in
	 * it, while 6004, 6657 and 6658 are but are not read in this class.
	 */
	public static final Set SKIP_CODES = new HashSet(Arrays.asList( new String[] {
		"55", "6457", "306", "310", "6445", "6453", "6454", "6503", "6443",
		"6444", "6004", "55", "6078", "6070", "6071", "6072",
		"6073", "6074", "6451", "6587", "6588", "6589", "6655", "6654", "6657", "6658", "6653",
		"15", "6632", "6633", "6634", "6635" }));
	
	private final String symbol;
	private int conid;
	private int quantity;
	private String currency;
	private String exchange;
	private InstrumentType secType;
	private String primaryExchange;
	private String tradingClass;
	private String routing;
	private boolean subtype;
	private String longName;
	private String category;
	/**
	 * Starts empty, so objects from the short constructors answer false to every is* check.
	 */
	private String typeCodes = "";
	private String excludedText;
	private String secIdText;
	private String extraText;
	private String validText;
	private String paramText;
	private String excluded;
	private String secId;
	private String extra;
	private String valid;
	private String param;
	private String nativeSymbol;
	/**
	 * Hotkey passed with the decoded reply; null for the short constructors, in which case
	 * isEnabled is false.
	 */
	private ChartTraderHotkey state;
	private String name;
	private String tickerName;
	private String ruleSet;
	private String scale;
	private String altName;
	private String tickRef;
	private String minQty;
	private String maxQty;
	private String minPrice;
	private String maxPrice;
	private String subCategory;
	private String fullName;
	

	public String getSymbol() {
		return symbol;
	}

	public int getQuantity() {
		return quantity;
	}

	public String getCurrency() {
		return currency;
	}

	public String getExchange() {
		return exchange;
	}

	public InstrumentType getSecType() {
		return secType;
	}

	public String getPrimaryExchange() {
		return primaryExchange;
	}

	public String getTradingClass() {
		return tradingClass;
	}

	public String getRouting() {
		return routing;
	}

	public boolean hasSubtype() {
		return subtype;
	}

	public String getLongName() {
		return longName;
	}

	public String getCategory() {
		return category;
	}
	
	/**
	 * Each pick* returns the /EXP-marked entries (marker removed) when its flag is true, else the
	 * unmarked ones; both stay null unless the decoding constructor ran.
	 */
	public String pickExcluded(boolean isFullExcluded) {
		return isFullExcluded ? excluded : excludedText;
	}

	public String pickSecId(boolean isFullSecId) {
		return isFullSecId ? secId : secIdText;
	}
	
	public String pickExtra(boolean isFullExtra) {
		return isFullExtra ? extra : extraText;
	}
	
	public String pickValid(boolean isFullValid) {
		return isFullValid ? valid : validText;
	}

	public String pickParam(boolean isFullParam) {
		return isFullParam ? param : paramText;
	}

	public String getNativeSymbol() {
		return nativeSymbol;
	}

	public String getTickerName() {
		return tickerName;
	}

	public String getRuleSet() {
		return ruleSet;
	}

	public String getScale() {
		return scale;
	}

	/**
	 * A non-empty fullName wins over name, so after decoding setName changes nothing that getName
	 * returns while fullName is set.
	 */
	public String getName() {
		return AdjustmentSettings.isNotEmpty(fullName) ? fullName : name;
	}

	public String getAltName() {
		return AdjustmentSettings.isNotEmpty(fullName) ? fullName : altName;
	}

	public String getTickRef() {
		return tickRef;
	}
	
	public String getSubCategory() {
		return subCategory;
	}
	
	public String getFullName() {
		return fullName;
	}
	
	public int getConid() {
		return conid;
	}

	/**
	 * The contracts this answer stands for: the contract itself.
	 */
	public ContractReply getDetails() {
		return new ContractReply(symbol, new ContractSpec[] { this });
	}

	public ChartTraderHotkey getState() {
		return state;
	}
	
	public boolean isEnabled() {
		return state != null && !state.isDisabled();
	}
	
	public String getMinQty() {
		return minQty;
	}

	public String getMaxQty() {
		return maxQty;
	}

	public String getMinPrice() {
		return minPrice;
	}

	public String getMaxPrice() {
		return maxPrice;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setAltName(String altName) {
		this.altName = altName;
	}
	
	public void setTickRef(String tickRef) {
		this.tickRef = tickRef;
	}
	
	public void setTickerName(String tickerName) {
		this.tickerName = tickerName;
	}
	
	/**
	 * Only the decoding constructor fills typeCodes, state and the pick* fields; here typeCodes
	 * stays empty and the others stay null.
	 */
	public ContractSpec( String symbol ) {
		// A null symbol throws NullPointerException at toUpperCase.
		this.symbol = symbol.toUpperCase();
		quantity = 0;
	}
	
	public ContractSpec( String symbol, int quantity, InstrumentType secType) {
		this.symbol = symbol.toUpperCase();
		this.quantity = quantity;
		this.secType = secType;
	}
	
	
	public ContractSpec( FieldDecoder decoder, ChartTraderHotkey hotkey) {
		state = hotkey;
		conid = decoder.getInt( 6008 );
		quantity = decoder.getInt( 6457 );
		currency = decoder.getString( 15 );

		exchange = decoder.getString( 306 );
		secType = InstrumentType.fromString( decoder.getString( 310 ) );
		primaryExchange = AdjustmentSettings.notNull( decoder.getString( 6445 ));
		tradingClass = AdjustmentSettings.notNull( decoder.getString( 6453 ));
		longName = AdjustmentSettings.notNull( decoder.getString( 6454 ) );
		category = AdjustmentSettings.notNull( decoder.getString( 6503 ) );
		String exchangeGroup = AdjustmentSettings.notNull( decoder.getString( 6443 ));
		// Routing is whatever follows the first '/' of the exchange group: "X/Y" gives "Y",
		// "X/Y/Z" gives "Y/Z", and no slash gives "".
		routing = exchangeGroup.indexOf( "/") < 0
			? ""
			: exchangeGroup.substring( exchangeGroup.indexOf( "/") + 1); 
					
		// Here the final symbol is taken from field 55 as sent, not upper-cased as in the other
		// constructors, and then registered with SymbolRegistry.
		symbol = decoder.getString( 55 );
		SymbolRegistry.register( symbol );
		typeCodes = AdjustmentSettings.notNull( decoder.getString( 6070 ) );
		nativeSymbol = decoder.getString( 6078 );
		tickerName = AdjustmentSettings.notNull( decoder.getString( 6588 ) );
		ruleSet = AdjustmentSettings.notNull( decoder.getString( 6587 ) );
		scale = AdjustmentSettings.notNull( decoder.getString( 6589 ) );
		tickRef = AdjustmentSettings.notNull( decoder.getString( 6654 ) );
		
		subCategory = AdjustmentSettings.notNull( decoder.getString( 6655) );
		fullName = AdjustmentSettings.notNull( decoder.getString( 6653 ) );
		// The subtype flag is also set whenever fullName is non-empty, whatever field 6444 says.
		subtype = decoder.getBoolean( 6444 ) || AdjustmentSettings.isNotEmpty( fullName );
		
		// Both buffers are reused by each splitInto call, which clears them first, so each result
		// must be copied with toString before the next call.
		StringBuffer excludedBuf = new StringBuffer();
		StringBuffer buf = new StringBuffer();	
		
		splitInto( excludedBuf, buf, decoder.getString( 6071 ) );
		excludedText = buf.toString();
		excluded = excludedBuf.toString();
		splitInto( excludedBuf, buf, decoder.getString( 6072 ) );
		secIdText = buf.toString();
		secId = excludedBuf.toString();
		splitInto( excludedBuf, buf, decoder.getString( 6073 ) );
		extraText = buf.toString();
		extra = excludedBuf.toString();
		splitInto( excludedBuf, buf, decoder.getString( 6074 ) );
		validText = buf.toString();
		valid = excludedBuf.toString();
		splitInto( excludedBuf, buf, decoder.getString( 6451 ) );
		paramText = buf.toString();
		param = excludedBuf.toString();
		
		minQty = decoder.getString( 6632 );
		maxQty = decoder.getString( 6633 );
		minPrice = decoder.getString( 6634 );
		maxPrice = decoder.getString( 6635 );	
	}
	
	
	/**
	 * Whether the type trades on the contract: its code is one of the type codes.
	 */
	public boolean hasType(InstrumentType type) {
		// Matches whole ';' entries: "STK;OPT" accepts a type whose toString is "OPT" but not
		// "OP". The is* checks below look for a substring anywhere in typeCodes instead.
		return type != null && typeCodes != null && Arrays.asList(typeCodes.split(";")).contains(type.toString());
	}

	/**
	 * True when the code occurs anywhere in typeCodes; for example "STK;IND" makes both isStock
	 * and isIndex true.
	 */
	public boolean isIndex() {
		return typeCodes.indexOf( "IND") >= 0;
	}
	
	public boolean isStock() {
		return typeCodes.indexOf( "STK") >= 0;
	}
	
	
	public boolean isOption() {
		return typeCodes.indexOf( "OPT") >= 0;
	}

	public boolean isFuture() {
		return typeCodes.indexOf( "FUT") >= 0;
	}
	
	public boolean isFutureOption() {
		return typeCodes.indexOf( "FOP") >= 0; 
	}
	
	public boolean isWarrant() {
		return typeCodes.indexOf( "WAR") >= 0; 
	}

	public boolean isForward() {
		return typeCodes.indexOf( "FWD") >= 0; 
	}

	public boolean isCfd() {
		return typeCodes.indexOf( "CFD") >= 0; 
	}

	public boolean isSecLending() {
		return typeCodes.indexOf( "SLB") >= 0;
	}

	public boolean isCash() {
		return typeCodes.indexOf( "CASH") >= 0;
	}

	public boolean isFund() {
		return typeCodes.indexOf( "FUND") >= 0;
	}
	
	// Splits a ';' separated list: entries marked with /EXP go (without the marker) to excludedBuf, the rest to buf.
	private static void splitInto(StringBuffer excludedBuf, StringBuffer buf, String text) {
		if( excludedBuf.length() > 0) {
			excludedBuf.delete(0, excludedBuf.length());
		}
		if( buf.length() > 0) {
			buf.delete(0, buf.length());
		}
		
		// When isEmpty accepts text, both buffers stay empty and the caller stores "" for both
		// parts.
		if( !AdjustmentSettings.isEmpty(text) ) {
			// StringTokenizer skips empty entries, so "A;;B" yields "A;B".
			StringTokenizer tokenizer = new StringTokenizer( text, ";");
			while ( tokenizer.hasMoreTokens() ) {
				String tk = tokenizer.nextToken();
				// A marker counts only after the first character. For "A;B/EXP;C", buf ends as
				// "A;C" and excludedBuf as "B".
				StringBuffer currentBuf = tk.indexOf( EXP_SUFFIX ) > 0 ? excludedBuf : buf;
				if( currentBuf == excludedBuf ) {
					// replaceAll removes every "/EXP" in the entry; the pattern has no regex
					// metacharacters, so it matches literally.
					tk = tk.replaceAll("/EXP", "");				
				}
				// Separators go only between entries, never leading or trailing.
				if( currentBuf.length() > 0) {
					currentBuf.append(";");
				}						
				currentBuf.append(tk);
			}			
		}	
	}
	
	
	@Override
	public void encode(StringBuffer buf) {
		// Field 6040=5 comes first, then the symbol; the type is left out when null or NONE.
		appendIntTag(buf, 6040, 5);
		appendTag(buf, 55, symbol );
		if ( secType != null && secType != InstrumentType.NONE) {
			appendTag(buf, 310, secType.toString());
		}
		// Quantity goes out only when positive and the type is not UNSIZED; a null type with a
		// positive quantity still sends it.
		if (quantity > 0) {
			if ( secType != InstrumentType.UNSIZED) {
				appendIntTag(buf, 6457, quantity);
			}
		}
		appendIntTag(buf, 6320, 1);
		appendIntTag(buf, 6469, 1);
	}


	@Override
	public String toString() {
		return "symbol=" + symbol;
	}


	/**
	 * True when the reply carried a native symbol, or else when rootSymbol is in the application's
	 * symbol cache; a null rootSymbol skips the cache lookup.
	 */
	public boolean isKnownSymbol(String rootSymbol) {
		return AdjustmentSettings.isNotEmpty(nativeSymbol) 
			|| (rootSymbol != null
				&& AppContext.getInstance().getSymbolCache().contains( rootSymbol) );
	}


	/**
	 * Upper-cases the notNull result, so keys for the same symbol in any case compare equal.
	 */
	public static String toUpperKey(String symbol) {
		return AdjustmentSettings.notNull( symbol).toUpperCase();
	}
	
	
}
