package jfix;

import java.util.ArrayList;
import java.util.List;

import feature.description.DescriptionSection;
import feature.description.ValueEntry;
import feature.market.MarketDisplay;
import talrenex.Contract;
import talrenex.Execution;
import jutils.AdjustmentSettings;
import trader.common.tag.Tags;

/**
 * The kind of a contract (security type, FIX tag 167) and the other fixed kinds that share its
 * constants. Each constant is one instance; its text, as sent in FIX, is toString. The security
 * types with their own describers are subclasses in this package; the rest are plain instances.
 *
 * The describers come in several names. Each name hands on to the next one of its kind, so a
 * subclass may override any of them and a call to an earlier name still reaches it.
 */
public class InstrumentType {

	private static final List VALUES = new ArrayList();

	private static final int DERIVATIVE_FLAG = 1;
	private static final int EXPIRY_FLAG = 2;
	private static final int STRIKE_FLAG = 4;
	private static final int OPTION_FLAG = 8;
	private static final int TRADABLE_FLAG = 16;
	private static final int LISTED_FLAG = 32;

	public static final InstrumentType STOCK = register(new StockType());
	public static final InstrumentType STK = STOCK;
	public static final InstrumentType OPTION = register(new InstrumentType("OPT", "Option", 4, DERIVATIVE_FLAG | EXPIRY_FLAG | STRIKE_FLAG | OPTION_FLAG | TRADABLE_FLAG | LISTED_FLAG));
	public static final InstrumentType OPT = OPTION;
	public static final InstrumentType FUTURE = register(new InstrumentType("FUT", "Future", 5, DERIVATIVE_FLAG | EXPIRY_FLAG | TRADABLE_FLAG | LISTED_FLAG));
	public static final InstrumentType FUT = FUTURE;
	public static final InstrumentType FUTURES = FUTURE;
	public static final InstrumentType FUTURE_OPTION = register(new FutureOptionType(null));
	public static final InstrumentType FUTURES_OPTION = FUTURE_OPTION;
	public static final InstrumentType INDEX = register(new IndexType());
	public static final InstrumentType STOCK_INDEX = INDEX;
	public static final InstrumentType INDEX_OPTION = register(new InstrumentType("IOPT", "Index Option", 6, DERIVATIVE_FLAG | EXPIRY_FLAG | STRIKE_FLAG | OPTION_FLAG | TRADABLE_FLAG | LISTED_FLAG));
	public static final InstrumentType COMBO = register(new ComboType());
	public static final InstrumentType BAG = COMBO;
	public static final InstrumentType MULTI_LEG = COMBO;
	public static final InstrumentType SPREAD = COMBO;
	public static final InstrumentType CASH = register(new InstrumentType("CASH", "Forex", 9, TRADABLE_FLAG));
	public static final InstrumentType FOREX = CASH;
	public static final InstrumentType FX = CASH;
	public static final InstrumentType CURRENCY = CASH;
	public static final InstrumentType CURRENCY_RATE = CASH;
	public static final InstrumentType BOND = register(new BondType());
	public static final InstrumentType BILL = register(new BillStyle());
	public static final InstrumentType FIXED = register(new FixedStyle());
	public static final InstrumentType WARRANT = register(new WarrantDescriber(null));
	public static final InstrumentType FORWARD = register(new ForwardType());
	public static final InstrumentType CFD = register(new CfdStyle());
	public static final InstrumentType INT_COMBO = register(new IntComboType());
	public static final InstrumentType FUND = register(new InstrumentType("FUND", "Fund", 10, TRADABLE_FLAG));
	public static final InstrumentType MUTUAL_FUND = FUND;
	public static final InstrumentType SLB = register(new InstrumentType("SLB", "Stock Loan", 11, TRADABLE_FLAG));
	public static final InstrumentType NEWS = register(new InstrumentType("NEWS", "News", 12, 0));
	public static final InstrumentType INTEREST_RATE = register(new InstrumentType("IR", "Interest Rate", 13, 0));
	public static final InstrumentType STRATEGY = register(new InstrumentType("STRAT", "Strategy", 14, DERIVATIVE_FLAG | OPTION_FLAG | TRADABLE_FLAG));
	public static final InstrumentType ANY = new Wildcard();
	public static final InstrumentType ALL = ANY;

	public static final InstrumentType NONE = plain("NONE", "None");
	public static final InstrumentType UNKNOWN = plain("UNKNOWN", "Unknown");
	public static final InstrumentType DEFAULT = plain("DEFAULT", "Default");
	public static final InstrumentType ROOT = plain("ROOT", "Root");
	public static final InstrumentType OTHER = plain("OTHER", "Other");
	public static final InstrumentType MISCELLANEOUS = plain("MISC", "Miscellaneous");
	public static final InstrumentType CUSTOM = plain("CUSTOM", "Custom");
	public static final InstrumentType COMPOSITE = plain("COMPOSITE", "Composite");
	public static final InstrumentType PAGE = plain("PAGE", "Page");
	public static final InstrumentType CHECKED = plain("CHECKED", "Checked");
	public static final InstrumentType PRIMARY = plain("PRIMARY", "Primary");
	public static final InstrumentType SECONDARY = plain("SECONDARY", "Secondary");
	public static final InstrumentType TERTIARY = plain("TERTIARY", "Tertiary");
	public static final InstrumentType SUPPLEMENTARY = plain("SUPPLEMENTARY", "Supplementary");
	public static final InstrumentType GROUP = plain("GROUP", "Group");
	public static final InstrumentType SPECIAL = plain("SPECIAL", "Special");
	public static final InstrumentType BASIC = plain("BASIC", "Basic");
	public static final InstrumentType ADVANCED = plain("ADVANCED", "Advanced");
	public static final InstrumentType INITIAL = plain("INITIAL", "Initial");
	public static final InstrumentType SUBMITTED = plain("SUBMITTED", "Submitted");
	public static final InstrumentType ACKNOWLEDGED = plain("ACKNOWLEDGED", "Acknowledged");
	public static final InstrumentType COMPLETED = plain("COMPLETED", "Completed");
	public static final InstrumentType TERMINAL = plain("TERMINAL", "Terminal");
	public static final InstrumentType DEFERRED = plain("DEFERRED", "Deferred");
	public static final InstrumentType UNFILTERED = plain("UNFILTERED", "Unfiltered");
	public static final InstrumentType UNRESTRICTED = plain("UNRESTRICTED", "Unrestricted");
	public static final InstrumentType DATED = plain("DATED", "Dated");
	public static final InstrumentType DERIVATIVE = plain("DERIVATIVE", "Derivative");
	public static final InstrumentType SECONDARY_DERIVATIVE = plain("SECONDARY_DERIVATIVE", "Secondary Derivative");
	public static final InstrumentType UNDERLYING = plain("UNDERLYING", "Underlying");
	public static final InstrumentType SECONDARY_UNDERLYING = plain("SECONDARY_UNDERLYING", "Secondary Underlying");
	public static final InstrumentType LINKED = plain("LINKED", "Linked");
	public static final InstrumentType SELF_DESCRIBED = plain("SELF_DESCRIBED", "Self Described");
	public static final InstrumentType DESCRIPTION_ONLY = plain("DESCRIPTION_ONLY", "Description Only");
	public static final InstrumentType REQUEST_TYPE = plain("REQUEST_TYPE", "Request");
	public static final InstrumentType PANEL_TYPE = plain("PANEL_TYPE", "Panel");
	public static final InstrumentType MONETARY_VALUE_TYPE = plain("MONETARY_VALUE", "Monetary Value");
	public static final InstrumentType FRACTIONAL = plain("FRACTIONAL", "Fractional");
	public static final InstrumentType NOT_TRADABLE = plain("NOT_TRADABLE", "Not Tradable");
	public static final InstrumentType SUPPORTED = plain("SUPPORTED", "Supported");
	public static final InstrumentType UNSUPPORTED = plain("UNSUPPORTED", "Unsupported");
	public static final InstrumentType UNSUPPORTED_LEG = plain("UNSUPPORTED_LEG", "Unsupported Leg");
	public static final InstrumentType VISIBLE_SUPPORTED = plain("VISIBLE_SUPPORTED", "Visible Supported");
	public static final InstrumentType POST_ONLY_SUPPORTED = plain("POST_ONLY_SUPPORTED", "Post Only Supported");
	public static final InstrumentType MULTI_EXCHANGE = plain("MULTI_EXCHANGE", "Multi Exchange");
	public static final InstrumentType US_LISTED = plain("US_LISTED", "US Listed");
	public static final InstrumentType LISTED = plain("LISTED", "Listed");
	public static final InstrumentType OTC = plain("OTC", "OTC");
	public static final InstrumentType FOREIGN = plain("FOREIGN", "Foreign");
	public static final InstrumentType UNSIZED = plain("UNSIZED", "Unsized");
	public static final InstrumentType STOCK_LIKE = plain("STOCK_LIKE", "Stock Like");
	public static final InstrumentType SHARE_LIKE = plain("SHARE_LIKE", "Share Like");
	public static final InstrumentType SHORT_SALE_ELIGIBLE = plain("SHORT_SALE_ELIGIBLE", "Short Sale Eligible");
	public static final InstrumentType SMART_ROUTING = plain("SMART_ROUTING", "Smart Routing");
	public static final InstrumentType SMART_EXCLUDED = plain("SMART_EXCLUDED", "Smart Excluded");
	public static final InstrumentType PLAIN_POSITION = plain("PLAIN_POSITION", "Plain Position");
	public static final InstrumentType NON_CLOSABLE = plain("NON_CLOSABLE", "Non Closable");
	public static final InstrumentType NO_VOLUME_DATA = plain("NO_VOLUME_DATA", "No Volume Data");
	public static final InstrumentType NO_VALUE = plain("NO_VALUE", "No Value");
	public static final InstrumentType LIMITED_DATA = plain("LIMITED_DATA", "Limited Data");
	public static final InstrumentType FIXED_DATA = plain("FIXED_DATA", "Fixed Data");
	public static final InstrumentType MIDPOINT = plain("MIDPOINT", "Midpoint");
	public static final InstrumentType INVERSE = plain("INVERSE", "Inverse");
	public static final InstrumentType EXTENDED_AUCTION = plain("EXTENDED_AUCTION", "Extended Auction");

	// read back from the settings file, where readResolve finds the constant of the code
	private String code;
	private final String name;
	private final int rank;
	private final int flags;

	/**
	 * For the subclasses, which give their code by toString and their names by the getters they
	 * override.
	 */
	protected InstrumentType() {
		this(null, null, 0, -1);
	}

	protected InstrumentType(String code, String name, int rank, int flags) {
		this.code = code;
		this.name = name;
		this.rank = rank;
		this.flags = flags;
	}

	private static InstrumentType register(InstrumentType type) {
		VALUES.add(type);
		return type;
	}

	/**
	 * A kind that is not a security type: it is never tradable and is not listed by all().
	 */
	private static InstrumentType plain(String code, String name) {
		return new InstrumentType(code, name, 100, 0);
	}

	// ------------------------------------------------------------------ lookup

	/**
	 * The security types, in the order they are shown.
	 */
	public static InstrumentType[] all() {
		return (InstrumentType[]) VALUES.toArray(new InstrumentType[VALUES.size()]);
	}

	public static InstrumentType[] getAll() {
		return all();
	}

	public static InstrumentType defaultType() {
		return STOCK;
	}

	/**
	 * Finds the type by its FIX text, ignoring case. An empty or unknown text gives null when
	 * nullIfUnknown is set, else UNKNOWN.
	 */
	public static InstrumentType parse(String text, boolean nullIfUnknown) {
		InstrumentType type = find(text);
		if (type == null && !nullIfUnknown) {
			return UNKNOWN;
		}
		return type;
	}

	public static InstrumentType parse(String text) {
		return parse(text, false);
	}

	public static InstrumentType fromString(String text) {
		return parse(text, false);
	}

	public static InstrumentType fromString(String text, boolean nullIfUnknown) {
		return parse(text, nullIfUnknown);
	}

	/**
	 * Null when the code names no type.
	 */
	public static InstrumentType fromCode(String code) {
		return parse(code, true);
	}

	/**
	 * Matches the shown name first, then the FIX text.
	 */
	public static InstrumentType fromName(String name) {
		if (name != null) {
			InstrumentType[] types = all();
			for (int i = 0; i < types.length; i++) {
				if (name.equalsIgnoreCase(types[i].getName())) {
					return types[i];
				}
			}
		}
		return parse(name, false);
	}

	private static InstrumentType find(String text) {
		if (text == null) {
			return null;
		}
		String t = text.trim();
		if (t.length() == 0) {
			return null;
		}
		InstrumentType[] types = all();
		for (int i = 0; i < types.length; i++) {
			if (t.equalsIgnoreCase(types[i].toString())) {
				return types[i];
			}
		}
		if (t.equals(ANY.toString())) {
			return ANY;
		}
		// the order defaults kept for special contracts name their type by this text
		if (t.equalsIgnoreCase(SPECIAL.toString())) {
			return SPECIAL;
		}
		return null;
	}

	/**
	 * The shown name of the type that the definition names, or the name itself when it names no
	 * type.
	 */
	public static String describe(elrelin.Contract definition) {
		String typeName = definition.getTypeName();
		InstrumentType type = fromCode(typeName);
		return type == null ? typeName : type.getName();
	}

	/**
	 * Combinations keep their own contract info per key.
	 */
	public static boolean isSpecial(InstrumentType type) {
		return type != null && (type.isCombination() || type == SPECIAL);
	}

	/**
	 * Only derivatives name a contract month beside their symbol.
	 */
	public static boolean supportsContract(InstrumentType type) {
		return type != null && type.isDerivative();
	}

	// ------------------------------------------------------------------ names and order

	@Override
	public String toString() {
		return code;
	}

	/**
	 * A type read back from the settings file is the constant of its code (itself when none has it).
	 */
	public Object readResolve() {
		InstrumentType type = fromCode(toString());
		return type != null ? type : this;
	}

	public String fixCode() {
		return toString();
	}

	public int getCode() {
		return rank;
	}

	public int getId() {
		return getCode();
	}

	public int getCodeLength() {
		return toString() == null ? 0 : toString().length();
	}

	public String getName() {
		return getDisplayName();
	}

	public String getDisplayName() {
		return getLongName();
	}

	/**
	 * The shown name for a contract of this type; plural lists are named the same.
	 */
	public String getDisplayName(Object contract, boolean plural) {
		return getDisplayName();
	}

	public String getLongName() {
		return name != null ? name : toString();
	}

	public String getShortName() {
		return toString();
	}

	public String getLabel() {
		return getTagLabel();
	}

	public String getTagLabel() {
		return getTagName();
	}

	public String getTagName() {
		return getDescription();
	}

	/**
	 * Makes the market displays of contracts of this kind: the market data as it comes.
	 */
	public DisplayFactory getDisplayFactory() {
		return MARKET_DISPLAY;
	}

	private static final DisplayFactory MARKET_DISPLAY = MarketDisplay::new;

	public String getTypeTag() {
		return getTagName();
	}

	public String getDescription() {
		return getName();
	}

	public int getRank() {
		return getPriority();
	}

	public int getPriority() {
		return getOrder();
	}

	public int getOrder() {
		return getSortOrder();
	}

	public int getSortOrder() {
		return getGroup();
	}

	public int getGroup() {
		return rank;
	}

	public int getColor() {
		return 0;
	}

	/**
	 * Negative when this type is shown before the other one.
	 */
	public int compareOrder(InstrumentType other) {
		return getRank() - other.getRank();
	}

	public int compareRank(InstrumentType other) {
		return compareOrder(other);
	}

	public int compareTo(InstrumentType other) {
		return compareOrder(other);
	}

	// ------------------------------------------------------------------ properties

	private boolean is(InstrumentType type) {
		String text = toString();
		return text != null && text.equals(type.toString());
	}

	/**
	 * The subclasses give no flags; theirs follow from their FIX text.
	 */
	private int flags() {
		if (flags != -1) {
			return flags;
		}
		String text = toString();
		if ("FOP".equals(text)) {
			return DERIVATIVE_FLAG | EXPIRY_FLAG | STRIKE_FLAG | OPTION_FLAG | TRADABLE_FLAG | LISTED_FLAG;
		}
		if ("WAR".equals(text)) {
			return DERIVATIVE_FLAG | EXPIRY_FLAG | STRIKE_FLAG | TRADABLE_FLAG | LISTED_FLAG;
		}
		if ("FWD".equals(text)) {
			return DERIVATIVE_FLAG | EXPIRY_FLAG | TRADABLE_FLAG;
		}
		if ("BOND".equals(text) || "BILL".equals(text) || "FIXED".equals(text)) {
			return EXPIRY_FLAG | TRADABLE_FLAG;
		}
		if ("IND".equals(text)) {
			return LISTED_FLAG;
		}
		if ("*".equals(text)) {
			return 0;
		}
		return TRADABLE_FLAG | LISTED_FLAG;
	}

	private boolean has(int flag) {
		return (flags() & flag) != 0;
	}

	public boolean isDerivative() {
		return has(DERIVATIVE_FLAG);
	}

	public boolean isOption() {
		return has(OPTION_FLAG);
	}

	public boolean isOptions() {
		return isOption();
	}

	public boolean isFutures() {
		return is(FUTURE);
	}

	public boolean isStock() {
		return is(STOCK);
	}

	public boolean isIndex() {
		return is(INDEX);
	}

	public boolean isForward() {
		return false;
	}

	public boolean isFixedStyle() {
		return false;
	}

	public boolean isIntCombo() {
		return false;
	}

	public boolean isCombination() {
		return is(COMBO) || isIntCombo();
	}

	public boolean isTradable() {
		return has(TRADABLE_FLAG);
	}

	public boolean isTradeable() {
		return isTradable();
	}

	/**
	 * A position of the type can be rebalanced to a percent of the account: a tradable type that
	 * does not expire and is neither a combination nor a currency.
	 */
	public boolean isRebalanceable() {
		return isTradable() && !has(EXPIRY_FLAG) && !isCombination() && !is(CASH);
	}

	public boolean isTradableType() {
		return isTradeable();
	}

	public boolean isEnabled() {
		return isTradable();
	}

	/**
	 * Types that are not tradable cannot be picked in an order profile.
	 */
	public boolean isLocked() {
		return !isEnabled();
	}

	public boolean isDated() {
		return hasExpiry();
	}

	public boolean isComposite() {
		return this == COMPOSITE;
	}

	/**
	 * Not a derivative and not a combination.
	 */
	public boolean isSimple() {
		return !isDerivative() && !isCombination();
	}

	public boolean isSupported() {
		return isTradable();
	}

	/**
	 * A contract's type also equals its role in the risk hierarchy (brabeto.BrabeToModel): see role.
	 */
	@Override
	public boolean equals(Object other) {
		return this == other || other instanceof InstrumentType
				&& (other == role() || this == ((InstrumentType) other).role());
	}

	@Override
	public int hashCode() {
		InstrumentType r = role();
		return System.identityHashCode(r != null ? r : this);
	}

	/**
	 * A future option is a secondary derivative (an option on a derivative), any other derivative
	 * (an option, a future, a warrant) a derivative, a stock, an index or a currency an underlying,
	 * and another single tradable (a stock loan, a bond, a fund) a secondary underlying.
	 */
	private InstrumentType role() {
		if (is(FUTURE_OPTION)) {
			return SECONDARY_DERIVATIVE;
		}
		if (isDerivative()) {
			return DERIVATIVE;
		}
		if (isStock() || isIndex() || is(CASH)) {
			return UNDERLYING;
		}
		return isTradable() && !isCombination() ? SECONDARY_UNDERLYING : null;
	}

	/**
	 * Tradable types that the smart router takes; forex and funds are routed directly.
	 */
	public boolean isSmartType() {
		return isTradable() && !is(CASH) && !is(FUND);
	}

	public boolean allowsShortSale() {
		return isStock();
	}

	/**
	 * Stocks and bonds are traded when issued.
	 */
	public boolean supportsWhenIssued() {
		return isStock() || isFixedStyle() || is(BOND);
	}

	public boolean hasDescription() {
		return hasLongName();
	}

	public boolean hasExpiry() {
		return has(EXPIRY_FLAG) || isDerivative();
	}

	public boolean hasStrike() {
		return has(STRIKE_FLAG) || isOption();
	}

	/**
	 * Stocks, indexes and futures have option chains.
	 */
	public boolean hasOptions() {
		return isStock() || isIndex() || isFutures();
	}

	/**
	 * Options and futures are shown by their symbol; the other types carry a long name.
	 */
	public boolean hasLongName() {
		return !isDerivative() && isTradable() && !isCombination();
	}

	public boolean hasLongSymbol() {
		return isDerivative() || isFixedStyle() || is(BOND);
	}

	public boolean isPaired() {
		return isOption();
	}

	public boolean isPriced() {
		return hasStrike();
	}

	public boolean isAlgoSupported() {
		return isTradable() && !is(FUND) && !is(SLB);
	}

	public boolean supportsAlgos() {
		return isAlgoSupported();
	}

	public boolean supportsMultiplier() {
		return isDerivative();
	}

	public boolean usesLabel() {
		return isDerivative() || isCombination();
	}

	/**
	 * Forex prices are shown with the market's own number format.
	 */
	public boolean usesMarketFormat() {
		return is(CASH);
	}

	/**
	 * A menu of types that group other contracts lists an "all" entry.
	 */
	public boolean needsAllItem() {
		return isCombination() || isDerivative();
	}

	public boolean skipsTitleSuffix() {
		return isCombination() || !isTradable();
	}

	// ------------------------------------------------------------------ contract info describers

	public String describe(ContractInfo2 info, boolean omitSymbol, boolean omitDetail) {
		return describeContract(info, omitSymbol, omitDetail);
	}

	public String describeContract(ContractInfo2 info, boolean omitSymbol, boolean omitDetail) {
		return describeTrade(info, omitSymbol, omitDetail);
	}

	public String describeTrade(ContractInfo2 info, boolean omitSymbol, boolean omitDetail) {
		if (info instanceof InstrumentInfo) {
			return getDescription((InstrumentInfo) info, omitSymbol, omitDetail);
		}
		return describeInfo(info, omitSymbol);
	}

	public String getDescription(InstrumentInfo info, boolean omitSymbol, boolean omitDetail) {
		return describeInfo(info, omitSymbol);
	}

	/**
	 * The symbol unless omitted, then the name of the type.
	 */
	private String describeInfo(ContractInfo2 info, boolean omitSymbol) {
		StringBuffer sb = new StringBuffer();
		if (!omitSymbol && AdjustmentSettings.isNotEmpty(info.getSymbol())) {
			sb.append(info.getSymbol()).append(' ');
		}
		sb.append(getInstrumentText(info, omitSymbol, false));
		return sb.toString().trim();
	}

	/**
	 * The local symbol, or the name of the type when there is none.
	 */
	public String getInstrumentText(ContractInfo2 info, boolean omitSymbol, boolean omitDetail) {
		String local = info.getLocalSymbol();
		return AdjustmentSettings.isNotEmpty(local) && !local.equals(info.getSymbol()) ? local : getName();
	}

	public String underlyingText(ContractInfo2 info, boolean omitSymbol, boolean omitDetail) {
		String underlying = info.getUnderlyingSymbol();
		return AdjustmentSettings.isNotEmpty(underlying) ? underlying : AdjustmentSettings.notNull(info.getSymbol());
	}

	public String getSymbolText(ContractInfo2 info, boolean omitSymbol, boolean omitDetail) {
		String local = info.getLocalSymbol();
		return AdjustmentSettings.isNotEmpty(local) ? local : AdjustmentSettings.notNull(info.getSymbol());
	}

	public String getDisplayQuantity(ContractInfo2 info) {
		return null;
	}

	public String describe(talrenex.ContractInfo holding) {
		return describeHolding(holding);
	}

	/**
	 * The long name of a contract of a type that has one (see hasDescription): its description
	 * label, else its symbol label.
	 */
	public String describe(Labeled contract) {
		String name = contract.getLabelB();
		return AdjustmentSettings.isNotEmpty(name) ? name : contract.getLabelA();
	}

	public String describeHolding(talrenex.ContractInfo holding) {
		String local = holding.getLocalSymbol();
		return (AdjustmentSettings.isNotEmpty(local) ? local : holding.getSymbol()) + " " + getName();
	}

	// ------------------------------------------------------------------ description sections

	public DescriptionSection getDescriptionSection(ContractInfo2 info) {
		return buildDescription(info);
	}

	public DescriptionSection buildDescription(ContractInfo2 info) {
		return createDescription(info);
	}

	public DescriptionSection createDescription(ContractInfo2 info) {
		return getDescriptionFields(info);
	}

	public DescriptionSection getDescriptionFields(ContractInfo2 info) {
		if (info instanceof InstrumentInfo) {
			return buildDescription((InstrumentInfo) info);
		}
		DescriptionSection section = new DescriptionSection();
		section.addEntry(new ValueEntry(Tags.SYMBOL, info.getSymbol()));
		addCommonEntries(section, info);
		return section;
	}

	public DescriptionSection buildDescription(InstrumentInfo info) {
		DescriptionSection section = new DescriptionSection();
		section.addEntry(new ValueEntry(Tags.SYMBOL, info.getSymbol()));
		addCommonEntries(section, info);
		return section;
	}

	/**
	 * The entries every description ends with: exchange, currency, local symbol and conid.
	 */
	public static void addCommonEntries(DescriptionSection section, ContractInfo2 info) {
		section.addEntry(new ValueEntry(Tags.EXCHANGE, info.getExchange()));
		section.addEntry(new ValueEntry(Tags.CURRENCY, info.getCurrency()));
		section.addEntry(new ValueEntry(Tags.LOCAL_SYMBOL, info.getLocalSymbol()));
		section.addEntry(new ValueEntry(Tags.CONID, Integer.toString(info.getConid())));
	}

	public static void addCommonFields(DescriptionSection section, ContractInfo2 info) {
		addCommonEntries(section, info);
	}

	// ------------------------------------------------------------------ contract describers

	public String describe(Contract contract) {
		return describeContract(contract);
	}

	public String describeContract(Contract contract) {
		return describeOrder(contract);
	}

	public String describeOrder(Contract contract) {
		return getContractDescription(contract);
	}

	public String getContractDescription(Contract contract) {
		return getContractText(contract);
	}

	/**
	 * The symbol text of the contract, used alone or as the start of a longer text.
	 */
	public String getContractText(Contract contract) {
		return symbolText(contract);
	}

	public String symbolText(Contract contract) {
		String local = contract.getLocalSymbol();
		return AdjustmentSettings.isNotEmpty(local) ? local : AdjustmentSettings.notNull(contract.getSymbol());
	}

	/**
	 * The smallest price step of the contract as text, one unit of its last price decimal: a
	 * precision of 2 gives "0.01". Null when the contract names no precision.
	 */
	public String tickSize(Contract contract) {
		int precision = contract.getPrecision();
		if (precision <= 0) {
			return null;
		}
		return java.math.BigDecimal.ONE.scaleByPowerOfTen(-precision).toPlainString();
	}

	/**
	 * A definition contract: its symbol unless omitted, then expiry, strike and right where the
	 * type has them, then the name of the type.
	 */
	public String describe(elrelin.Contract definition, boolean omitSymbol) {
		StringBuffer sb = new StringBuffer();
		if (!omitSymbol && AdjustmentSettings.isNotEmpty(definition.getSymbol())) {
			sb.append(definition.getSymbol()).append(' ');
		}
		if (hasExpiry() && AdjustmentSettings.isNotEmpty(definition.getExpiry())) {
			sb.append(definition.getExpiry()).append(' ');
		}
		if (hasStrike() && definition.getStrike() != Float.MAX_VALUE) {
			sb.append(definition.getStrike()).append(' ');
			sb.append(CharUtil.formatRight(definition.getRight())).append(' ');
		}
		sb.append(getName());
		return sb.toString();
	}

	public String format(elrelin.Contract definition) {
		return describe(definition, true);
	}

	public String formatContract(elrelin.Contract definition) {
		return describe(definition, true);
	}

	public String displayText(elrelin.Contract definition) {
		return describe(definition, false);
	}

	/**
	 * The expiry of a dated contract; "" for others.
	 */
	public String formatExpiry(elrelin.Contract definition) {
		return hasExpiry() ? AdjustmentSettings.notNull(definition.getExpiry()) : "";
	}

	public String formatDate(elrelin.Contract definition) {
		return formatExpiry(definition);
	}

	/**
	 * Sorts by symbol, then expiry, then right.
	 */
	public String sortKey(FixSecurity security) {
		return AdjustmentSettings.notNull(security.getSymbol()) + "|" + AdjustmentSettings.notNull(security.getExpiry())
				+ "|" + security.getRight();
	}

	/**
	 * Fractional positions sort and show by symbol alone.
	 */
	public String fractionSortKey(elrelin.Contract definition) {
		return AdjustmentSettings.notNull(definition.getSymbol());
	}

	public String fractionDisplayText(elrelin.Contract definition) {
		return AdjustmentSettings.notNull(definition.getSymbol()) + " " + getName();
	}

	// ------------------------------------------------------------------ execution describers

	public String describe(Execution exec, boolean omitSymbol) {
		return describe(exec, omitSymbol, false);
	}

	public String describe(Execution exec, boolean omitSymbol, boolean omitDetail) {
		return describeContract(exec, omitSymbol, omitDetail);
	}

	public String describeContract(Execution exec, boolean omitSymbol, boolean omitDetail) {
		return describeExecution(exec, omitSymbol, omitDetail);
	}

	public String describeExecution(Execution exec, boolean omitSymbol, boolean omitDetail) {
		return describeRecord(exec, omitSymbol, omitDetail);
	}

	public String describeRecord(Execution exec, boolean omitSymbol, boolean omitDetail) {
		return getExecutionDescription(exec, omitSymbol, omitDetail);
	}

	public String getExecutionDescription(Execution exec, boolean omitSymbol, boolean omitDetail) {
		StringBuffer sb = new StringBuffer();
		if (!omitSymbol && AdjustmentSettings.isNotEmpty(exec.getSymbol())) {
			sb.append(exec.getSymbol()).append(' ');
		}
		sb.append(getExecutionText(exec));
		return sb.toString().trim();
	}

	public String getExecutionText(Execution exec) {
		return symbolText(exec);
	}

	public String getSymbolText(Execution exec) {
		return symbolText(exec);
	}

	public String symbolText(Execution exec) {
		String local = exec.getLocalSymbol();
		return AdjustmentSettings.isNotEmpty(local) ? local : AdjustmentSettings.notNull(exec.getSymbol());
	}
}
