/*
 * Holds one set of order defaults for an instrument type and, optionally, a symbol: sizes,
 * offsets, order and ticket types, side, time in force, value checks, algo settings, an attached
 * order and an attribute set. The three-argument constructor seeds sizes by type string.
 * upgradeVersion brings a stored instance up to VERSION by filling null members and running the
 * steps that each older version number needs. Size and value checks are derived on read: an empty
 * check string falls back to a multiple of the default size, and a null total value falls back to
 * a fixed amount converted into the requested currency. setSecType and setSymbol drop the cached
 * key, so getDefaultKey rebuilds it.
 */
package belvalio;

import feature.configure.order.attached.AttachedOrderHelper;

import jalrotor.CurrencyPosition;

import norrivio.Attributes;
import norrivio.attribs.ReferencePriceType;
import norrivio.attribs.TouchedTrigger;
import norrivio.attribs.VolatilityType;
import norrivio.attribs.WorkThisOrder;

import app.marketdata.SecTypeUtils;

import jclient.AppContext;
import jclient.InvalidValueException;

import jfix.FixCommissionPolicy;
import jfix.OCAType;
import jfix.OffsetUnitsType;
import jfix.AccountCurrencyConverter;
import jfix.InstrumentType;

import syvivio.OrderTypes;

import jutils.ToolbarSettings;

import mivalia.DontObfuscate;

public final class OrderDefault implements DontObfuscate {
	
	private static final String ST_OPT = "OPT";
	private static final String ST_CASH = "CASH";

	/**
	 * Multiplier that turns the default size into a size check when none is stored: a default size
	 * of 100 gives a check of 500.
	 */
	private static final int SIZE_PRECAUTION_MULTIPLIER = 5;
	/**
	 * Size check used when the default size is 0 or Integer.MAX_VALUE, where five times the size
	 * would be 0 or would overflow int.
	 */
	private static final int EMPTY_SIZE_CHECK = 500;
	/**
	 * Total value used when none is stored; it is in USD, and defaultTotalValueIn converts it.
	 */
	private static final double DEFAULT_TOTAL_VALUE = 100000;

	/**
	 * upgradeVersion compares m_version with the numbers below this and then sets m_version to it.
	 */
	private static final int VERSION = 11;
	/**
	 * Read by upgradeVersion to choose which upgrade steps run. copy keeps the source's number,
	 * but copyFor starts at VERSION.
	 */
	private int m_version;

	private String m_secType;
	private String m_symbol;
	/**
	 * The protected constructor leaves this null. The public constructors set it, and
	 * upgradeVersion builds it from the instrument type when it is missing.
	 */
	private Attributes m_attribs;
	
	private boolean m_useClosePositionSizeFirst;
	private boolean m_useCumulativeSizeForMarketDepth;
    private boolean m_preferSmart;
    
	private String m_percentCheck;
	/**
	 * Held as text; getSizeCheckValue parses it, and an empty value means the check is derived
	 * from the default size.
	 */
	private String m_sizeCheck;
	private boolean m_strategy;
	private boolean m_active;
	private int m_defSize;
	private int m_sizeInc;
	private int m_rfqSize;
	private double m_stopOffset;
	private double m_trailingOffset;
	private double m_relativeOffset;
	private double m_stopLimitOffset;
	/**
	 * Stored as the int value of an OffsetUnitsType; setting null stores 0.
	 */
	private int m_stopLimitOffsetUnit;
	private String m_orderType;
	private String m_ticketOrderType;
	private int m_orderOrigin;
	/**
	 * Stored as an OrderTypes id, or null for no side; getSideType converts it back.
	 */
	private String m_sideType;
	private boolean m_quantityOption;
	private String m_timeInForce;
	private int m_numOfTicks;
	/**
	 * Null means the default amount. upgradeVersion turns a stored 0 into null for versions before
	 * 11.
	 */
	private Double m_totalValue;
	/**
	 * Filled on first read by getTotalValueCurrency; both total values are held in this currency.
	 */
	private String m_totalValueCurrency;
	private boolean m_useDefaultAmt;
	private double m_defaultAmt;
	private OCAType m_ocaType;
	/**
	 * Null stands for IPriceFormatter.DEFAULT; the getter substitutes it, and the setter and
	 * upgradeVersion store a default formatter as null.
	 */
	private IPriceFormatter m_priceTextFormatRule;
	
	private AttachedOrderData m_attachedOrder;
	
    /**
     * Cache built lazily by getDefaultKey; it is transient and neither copy method carries it
     * over.
     */
    private transient NamedDefaultKey m_defaultKey;
    
    // Algo
    private AlgoExchangeSettings m_algoExchangeSettings;
    private String m_algoSizeCheck;
    /**
     * Null means ten times the converted total value, as convertAlgoTotalValue computes it.
     */
    private Double m_algoTotalValue;
    private boolean m_useRemainingTicketSize;

    
	public Attributes getAttribs() {
		return m_attribs;
	}

	public Attributes getAttributes() {
		return getAttribs();
	}

	/** The default order size; the same as getDefSize. */
	public int getDefaultSize() {
		return getDefSize();
	}

	/** Whether the close-position size is used first; the same as isUseClosePositionSizeFirst. */
	public boolean isClosePositionSize() {
		return isUseClosePositionSizeFirst();
	}

	/** Whether orders are sized by a cash amount, the default amount, instead of a share count. */
	public boolean isCashQuantity() {
		return isUseDefaultAmt();
	}

	/** The cash amount that sizes orders when isCashQuantity holds. */
	public double getCashQuantity() {
		return getDefaultAmt();
	}
	
    public String getSecType() {
        return m_secType;
    }

    public String getSymbol() {
        return m_symbol;
    }

    public String getPercentCheck() {
        return m_percentCheck;
    }

    public String getSizeCheck() {
        return m_sizeCheck;
    }

    public int getDefSize() {
        return m_defSize;
    }

    public int getSizeInc() {
        return m_sizeInc;
    }

    public int getRfqSize() {
        return m_rfqSize;
    }

    public boolean isStrategy() {
        return m_strategy;
    }

    public boolean isActive() {
    	return m_active;
    }
    
    public double getStopOffset() {
        return m_stopOffset;
    }

    public double getStopOffsetAlias() {
        return m_stopOffset;
    }

    public double getTrailingOffset() {
        return m_trailingOffset;
    }

    public double getRelativeOffset() {
        return m_relativeOffset;
    }

    public String getOrderType() {
        return m_orderType;
    }
    
    public String getTicketOrderType() {
        return m_ticketOrderType;
    }
    
    public int getOrderOrigin() {
        return m_orderOrigin;
    }

    public String getTimeInForce() {
        return m_timeInForce;
    }

    public int getNumOfTicks() {
        return m_numOfTicks;
    }

    public Double getTotalValue() {
        return m_totalValue;
    }

    public boolean isUseDefaultAmt() {
        return m_useDefaultAmt;
    }

    public double getDefaultAmt() {
        return m_defaultAmt;
    }
	
	public OCAType getOcaType() {
		return m_ocaType;
	}
	
	public AttachedOrderData getAttachedOrder() {
		return m_attachedOrder;
	}

	/**
	 * Attached orders are off for an order type that does not support them.
	 */
	public boolean isAttachedOrderDisabled() {
		return !getOrderTypeEnum().supportsAttachedOrders();
	}

	public double getStopLimitOffset() {
		return m_stopLimitOffset;
	}
	
	public IPriceFormatter getPriceTextFormatRule() {
		// A null field reads as the default formatter, so callers never see null.
		return m_priceTextFormatRule == null ? IPriceFormatter.DEFAULT : m_priceTextFormatRule;
	}

    public boolean isUseClosePositionSizeFirst() {
        return m_useClosePositionSizeFirst;
    }
    
    public boolean isUseCumulativeSizeForMarketDepth() {
        return m_useCumulativeSizeForMarketDepth;
    }
    
    public boolean isPreferSmart() {
        return m_preferSmart;
    }
    
	public OffsetUnitsType getStopLimitOffsetUnit() {
		// Converts the stored int back; a unit that was set to null was stored as 0.
		return OffsetUnitsType.valueOf( m_stopLimitOffsetUnit );
	}
	
	public AlgoExchangeSettings getAlgoExchangeSettings() {
        return m_algoExchangeSettings;
    }
	
	public String getAlgoSizeCheck() {
        return m_algoSizeCheck;
    }
	
	public Double getAlgoTotalValue() {
        return m_algoTotalValue;
    }

	public boolean isUseRemainingTicketSize() {
        return m_useRemainingTicketSize;
    }

   
    public void setSecType(String st) {
        m_secType = st;
        // Clears the cached key so that getDefaultKey builds a new one from the changed object;
        // setSymbol does the same.
        m_defaultKey = null;
    }

    public void setSymbol(String symbol) {
        m_symbol = symbol;
        m_defaultKey = null;
    }
    
    public void setUseClosePositionSizeFirst(boolean b) {
        m_useClosePositionSizeFirst = b;
    }
    
    public void setUseCumulativeSizeForMarketDepth(boolean useCumulativeSizeForMDM) {
        m_useCumulativeSizeForMarketDepth = useCumulativeSizeForMDM;
    }
    
    public void setUseDefaultAmt(boolean b) {
        m_useDefaultAmt = b;
    }

    public void setPercentCheck(String s) {
        m_percentCheck = s;
    }

    public void setSizeCheck(String s) {
        m_sizeCheck = s;
    }
    
    public void setDefSize(int i) {
        m_defSize = i;
    }

    public void setStrategy(boolean strategy) {
        m_strategy = strategy;
    }
    
    public void setActive( boolean active) {
    	m_active = active;
    }

    public void setSizeInc(int sizeInc) {
        m_sizeInc = sizeInc;
    }

    public void setRfqSize(int rfqSize) {
        m_rfqSize = rfqSize;
    }

    public void setStopOffset(double offset) {
        m_stopOffset = offset;
    }

    public void setTrailingOffset(double offset) {
        m_trailingOffset = offset;
    }

    public void setRelativeOffset(double offset) {
        m_relativeOffset = offset;
    }

    public void setOrderType(String orderType) {
        m_orderType = orderType;
    }
    
    public void setTicketOrderType(String orderType) {
        m_ticketOrderType = orderType;
    }

    public void setOrderOrigin(int orderOrigin) {
        m_orderOrigin = orderOrigin;
    }

    /** Same as getOrderOrigin: the origin number that the order panel selects. */
    public int getOrigin() {
        return m_orderOrigin;
    }

    /** Same as setOrderOrigin. */
    public void setOrigin(int origin) {
        m_orderOrigin = origin;
    }

    /** Same as getSecType: the instrument type the defaults are for. */
    public String getInstrumentType() {
        return m_secType;
    }

    /** @return the code of the default order type */
    public String getOrderTypeCode() {
        // Goes through getOrderTypeEnum, so an unknown stored id yields the code of LIMIT.
        return getOrderTypeEnum().getCode();
    }

    /** @return the default side, null when none is stored */
    public OrderTypes getSideType() {
        return m_sideType == null ? null : OrderTypes.fromId(m_sideType);
    }

    public void setSideType(OrderTypes sideType) {
        m_sideType = sideType == null ? null : sideType.getId();
    }

    /** @return the code of the default side, "" when none is stored */
    public String getSideTypeCode() {
        OrderTypes side = getSideType();
        return side == null ? "" : side.getCode();
    }

    /** @return true when the quantity field of the defaults is checked */
    public boolean isQuantityOption() {
        return m_quantityOption;
    }

    public void setQuantityOption(boolean quantityOption) {
        m_quantityOption = quantityOption;
    }

    public void setTimeInForce(String tif) {
        m_timeInForce = tif;
    }

    public void setNumOfTicks(int ncount) {
        m_numOfTicks = ncount;
    }

    public void setTotalValue(Double totalValue) {
        m_totalValue = totalValue;
    }

    public void setTotalValueCurrency(String currency) {
        m_totalValueCurrency = currency;
    }

    public void setDefaultAmt(double defaultAmt) {
        m_defaultAmt = defaultAmt;
    }

    public void setOcaType(OCAType ocaType) {
        m_ocaType = ocaType;
    }

    public void setPriceTextFormatRule(IPriceFormatter priceFormatter) {
        // A formatter that reports itself as default is stored as null, the same state the getter
        // maps back to the default. The argument must not be null, since isDefault is called on
        // it.
        m_priceTextFormatRule = priceFormatter.isDefault() ? null : priceFormatter;
    }

	public void setStopLimitOffset(double stopLimitOffset) {
		m_stopLimitOffset = stopLimitOffset;
	}
	
	public void setStopLimitOffsetUnit(OffsetUnitsType val) {
		// Null is stored as 0, which getStopLimitOffsetUnit passes to OffsetUnitsType.valueOf.
		m_stopLimitOffsetUnit = ( val == null ? 0 : val.value() ); 
	}
	
	public void setPreferSmart(boolean preferSmart) {
		m_preferSmart = preferSmart;
	}
    
    public void setAlgoExchangeSettings(AlgoExchangeSettings algoExchangeSettings) {
        m_algoExchangeSettings = algoExchangeSettings;
    }
    
    public void setAlgoSizeCheck(String algoSizeCheck) {
        m_algoSizeCheck = algoSizeCheck;
    }
    
    public void setAlgoTotalValue(Double algoTotalValue) {
        m_algoTotalValue = algoTotalValue;
    }
    
    public void setUseRemainingTicketSize(boolean useRemainingTicketSize) {
        m_useRemainingTicketSize = useRemainingTicketSize;
    }

	private AppContext getSettingsClient() {
	    return AppContext.getInstance();
	}
	
	/**
	 * Seeds the values shared by every instrument type. The type, symbol and attributes stay null
	 * here, and the three-argument constructor then overrides the sizes and, for some types, the
	 * order type or tick count.
	 */
	protected OrderDefault() {
	    m_version = VERSION;
	    m_useClosePositionSizeFirst = false;
	    m_useCumulativeSizeForMarketDepth = true;
	    m_preferSmart = false;
        
        m_percentCheck = "3";
        m_stopOffset = 1.0;
        m_trailingOffset = 1.0;
        m_relativeOffset = 0.01;
        m_stopLimitOffset = 3.0;
        m_stopLimitOffsetUnit = OffsetUnitsType.TICKS.value();
        // Both are ids for OrderTypes.fromId; getOrderTypeEnum maps an undefined id to LIMIT and
        // getTicketOrderTypeEnum maps one to MARKET.
        m_orderType = "2";
        m_ticketOrderType = "1";
        m_orderOrigin = 7;
        m_timeInForce = "DAY";
        m_useDefaultAmt = false;
        
        m_ocaType = OCAType.defaultType;
        m_attachedOrder = new AttachedOrderData();
        m_algoExchangeSettings = new AlgoExchangeSettings();
	}
	
	public OrderDefault(InstrumentType st) {
	    // Uses the enum's string form as the type, with no symbol and the attribute set that
	    // Attributes.forSecType gives for that type.
	    this( st.toString(), null, Attributes.forSecType( st ) );
	}

    /**
     * Inits default order for specific security
     */
    public OrderDefault(String secType, String smbl, Attributes attribs) {
        this();
        m_secType = secType;
        m_symbol = smbl;
        m_attribs = attribs;
        
        // Combos and CASH get size 0, and this is the only branch that sets the size increment, to
        // 1000. With size 0, getDefaultSizeCheck returns EMPTY_SIZE_CHECK, 500.
        if (SecTypeUtils.isCombo(secType) || ST_CASH.equals(secType)) // No defaults for combos and CASH
        {
            m_defSize = 0;
            m_rfqSize = 0;
            m_sizeInc = 1000;
        }
        else if ("STK".equals(secType)) {
            m_defSize = 100;
            m_rfqSize = 1000;
        }
        else if (InstrumentType.STOCK_LIKE.toString().equals(secType)) {
            m_defSize = 100;
            m_rfqSize = 1000;
        }
        else if (InstrumentType.SHARE_LIKE.toString().equals(secType)) {
            m_defSize = 100;
            m_rfqSize = 1000;
        }
        else if (InstrumentType.SPECIAL.toString().equals(secType)) {
            m_defSize = 100;
            m_rfqSize = 0;
            m_orderType = OrderTypes.MARKET.getId();
        }
        else if (ST_OPT.equals(secType)) {
            m_defSize = 1;
            m_rfqSize = 100;
            m_numOfTicks = 20;
        }
        else{
            m_defSize = 1;
            m_rfqSize = 100;
        }
    }
	
	/**
	 * Builds defaults for another symbol of the same type. The attributes are copied into a new
	 * set, the constructor seeds type-based values, and then checks, sizes, offsets, order and
	 * ticket types, side, time in force and algo values are taken from src. Fields not assigned
	 * here, such as the active and strategy flags, OCA type, attached order, default amount, price
	 * formatter and remaining-size flag, keep the constructor's values.
	 */
	public static OrderDefault copyFor(OrderDefault src, String newSymbol) {
	    Attributes attribs = new Attributes();
        attribs.copyFrom( src.getAttribs() );
        
        OrderDefault trg = new OrderDefault(src.getSecType(), newSymbol, attribs);
        trg.m_useClosePositionSizeFirst = src.m_useClosePositionSizeFirst;
        trg.m_useCumulativeSizeForMarketDepth = src.m_useCumulativeSizeForMarketDepth;
        trg.m_preferSmart = src.m_preferSmart;
        
        trg.m_percentCheck = src.m_percentCheck;
        trg.m_sizeCheck = src.m_sizeCheck;
        trg.m_numOfTicks = src.m_numOfTicks;
        trg.m_totalValue = src.m_totalValue;
        trg.m_totalValueCurrency = src.m_totalValueCurrency;
        
        trg.m_defSize = src.m_defSize;
        trg.m_sizeInc = src.m_sizeInc;
        trg.m_rfqSize = src.m_rfqSize;
        
        trg.m_stopOffset = src.m_stopOffset;
        trg.m_stopLimitOffset = src.m_stopLimitOffset;
        trg.m_stopLimitOffsetUnit = src.m_stopLimitOffsetUnit;
        trg.m_trailingOffset = src.m_trailingOffset;
        trg.m_relativeOffset = src.m_relativeOffset;
        trg.m_orderType = src.m_orderType;
        
        trg.m_ticketOrderType = src.m_ticketOrderType;
        trg.m_orderOrigin = src.m_orderOrigin;
        trg.m_sideType = src.m_sideType;
        trg.m_quantityOption = src.m_quantityOption;
        trg.m_timeInForce = src.m_timeInForce;
        
        // Copies into the settings object the constructor created for trg, so trg does not hold
        // src's instance.
        trg.m_algoExchangeSettings.copyFrom( src.m_algoExchangeSettings );
        trg.m_algoSizeCheck = src.m_algoSizeCheck;
        trg.m_algoTotalValue = src.m_algoTotalValue;
        
        return trg;
	}

	/**
	 * Repairs a stored instance in place. Null members are filled first, then version-gated steps
	 * run, then normalising steps that run on every call, and m_version is set to VERSION last.
	 */
	public void upgradeVersion() {
	    
	    // For types whose type string serves as the symbol, an empty symbol becomes the type
	    // string; setSymbol also drops the cached key.
	    if ( SecTypeUtils.usesSecTypeAsSymbol( getSecType() )) {
            if ( ToolbarSettings.isEmpty( getSymbol() ) ) {
                setSymbol( getSecType() );
            }
        }
        if ( ToolbarSettings.isNotEmpty( m_symbol ) ) {
            if (!m_strategy) {
                // a symbol that is not all upper case is treated as a strategy
                String smbl = m_symbol.toUpperCase();
                // For example, a stored symbol "MyStrat" differs from "MYSTRAT" and sets the flag,
                // while "ABC" leaves it as it was. This step never clears the flag.
                if (!ToolbarSettings.areEqual( m_symbol, smbl ))
                {
                    m_strategy = true;
                }
            }
        }
	    
	    if ( m_ocaType == null ) {
	        m_ocaType = OCAType.defaultType;
	    }
	    
	    // Replaces the attached order when it is missing, or when it is enabled but the order type
	    // cannot carry one. An unknown order-type id counts as LIMIT in this check.
	    if ( m_attachedOrder == null || ( !getOrderTypeEnum().supportsAttachedOrders() && m_attachedOrder.isEnabled() ) ) {
	        m_attachedOrder = new AttachedOrderData();
	    }
	    
	    // Must come before the version steps below, which all call methods on m_attribs.
	    if (m_attribs == null) {
	        m_attribs = Attributes.forSecType(InstrumentType.fromString(m_secType));
	    }
	    
	    // Uses the same rule as setPriceTextFormatRule: a default formatter is kept as null.
	    if ( m_priceTextFormatRule != null && m_priceTextFormatRule.isDefault() ) {
	    	m_priceTextFormatRule = null;
	    }
	    	
	    // Must exist before applySecType is called on it at the end.
	    if (m_algoExchangeSettings == null) {
	        m_algoExchangeSettings = new AlgoExchangeSettings();
	    }
	    
	    // The version steps add up: an instance at version 1 runs every block below, while one at
	    // version 7 runs only the version 8 and 11 blocks.
	    if ( m_version < 2 ) {
	        m_attribs.remove( ReferencePriceType.class );
	        m_attribs.remove( VolatilityType.class );
	    }
	    if ( m_version < 5 ) {
	        m_attribs.upgradeLegacy();
	    }
	    if ( m_version < 7 ) {
	        m_attribs.setLegacyOption(true);
	    }
	    
        if ( m_version < 8 ) {
            // The work-this-order attribute is cleared only when that feature reports itself
            // enabled.
            if ( WorkThisOrder.INSTANCE.isEnabled() ) {
                m_attribs.setWorkThisOrder( false );
            }
        }
        
        if ( m_version < 11 ) {
            // A stored 0 becomes null, so that the convert methods fall back to the default
            // amounts. The null test comes first because the comparison unboxes the Double.
            if ( m_totalValue != null && m_totalValue == 0 ) {
                m_totalValue = null;
            }
            if ( m_algoTotalValue != null && m_algoTotalValue == 0 ) {
                m_algoTotalValue = null;
            }
        }
        
        // Runs on every call, whatever the version: a missing or OBSOLETE commission policy
        // becomes DEFAULT.
        if ( m_attribs.getCommissionPolicy() == null ) {
            m_attribs.setCommissionPolicy( FixCommissionPolicy.DEFAULT );
        }
        else if ( m_attribs.getCommissionPolicy() == FixCommissionPolicy.OBSOLETE ) {
            m_attribs.setCommissionPolicy( FixCommissionPolicy.DEFAULT );
        }
        
        // Gives the touched trigger a value of 1.0 only when the attribute set does not hold one.
        if ( !m_attribs.has( TouchedTrigger.INSTANCE ) ) {
            m_attribs.setTouchedTriggerValue(1.0);
        }
        // An empty ticket order type is reset to "1", the constructor's id.
        if ( ToolbarSettings.isEmpty( m_ticketOrderType ) ) {
            m_ticketOrderType = "1";
        }
        
	    // Runs after the attached order may have been replaced above, so it always acts on a
	    // non-null object.
	    m_attachedOrder.upgrade();
	    
	    m_algoExchangeSettings.applySecType( getSecTypeEnum() );

	    // Set last, so a second call skips every version-gated block and runs only the unversioned
	    // steps.
	    m_version = VERSION;
	}

    public NamedDefaultKey getDefaultKey() {
        // Built once and reused until setSecType or setSymbol clears it.
        if (m_defaultKey == null) {
            m_defaultKey = new NamedDefaultKey(this);
        }
        return m_defaultKey;
    }
	
    public OrderTypes getOrderTypeEnum() {
    	OrderTypes val = OrderTypes.fromId( m_orderType );
    	// An undefined id reads as LIMIT, so callers always get a usable type.
    	return ( OrderTypes.isUndefined( val ) ? OrderTypes.LIMIT : val );
    }
    
    public OrderTypes getTicketOrderTypeEnum() {
        OrderTypes val = OrderTypes.fromId( m_ticketOrderType );
        // The ticket type falls back to MARKET rather than LIMIT.
        return ( OrderTypes.isUndefined( val ) ? OrderTypes.MARKET : val );
    }
    
    public void setOrderTypeEnum(OrderTypes ot) {
        m_orderType = ot.getId();
    }
    
    public void setTicketOrderTypeEnum(OrderTypes ot) {
        m_ticketOrderType = ot.getId();
    }
    
    public void setOrderTypeByCode(String code) {
        m_orderType = OrderTypes.fromCode( code ).getId();
    }
    
    public InstrumentType getSecTypeEnum() {
        // Both the SecTypeUtils combo test and the literal COMBO string map to COMBO; every other
        // string goes to fromString.
        if ( SecTypeUtils.isCombo( m_secType ) || InstrumentType.COMBO.toString().equals( m_secType ) ) {
            return InstrumentType.COMBO;
        }
        return InstrumentType.fromString( m_secType, false );
    }
    
    public boolean isSpecialSecType() {
    	return getSecTypeEnum() == InstrumentType.SPECIAL;
    }
    
    public int getSizeCheckValue() {
        // For example, an empty check with default size 100 gives 500, and "250" gives 250. A
        // non-numeric string makes Integer.parseInt throw NumberFormatException.
        return ToolbarSettings.isEmpty( m_sizeCheck ) ? getDefaultSizeCheck() : Integer.parseInt(m_sizeCheck);
    }
    
    public int getAlgoSizeCheckValue() {
        // An empty algo check is ten times the size check, such as 5000 when the default size is
        // 100.
        return ToolbarSettings.isEmpty( m_algoSizeCheck ) ? getSizeCheckValue() * 10 : Integer.parseInt( m_algoSizeCheck );
    }
    
    public int getDefaultSizeCheck() {
    	return resolveSizeLimit( m_defSize );
    }

    public static int resolveSizeLimit(int defSize) {
        // For example, 0 and Integer.MAX_VALUE give 500, 1 gives 5, and 100 gives 500.
        return ( defSize == 0 || defSize == Integer.MAX_VALUE ) ? EMPTY_SIZE_CHECK : ( SIZE_PRECAUTION_MULTIPLIER * defSize );
    }

    public String getTotalValueCurrency() {
        // On first read, takes the account's base currency, or "USD" when there is no base
        // position, and stores it. Later reads reuse the stored value even if the base currency
        // changes.
        if (m_totalValueCurrency == null) {
            CurrencyPosition cp = AppContext.getInstance().getAccountData().getBaseCurrencyPosition();
            m_totalValueCurrency = ( cp == null ? "USD" : cp.getCurrency() );
        }
        return m_totalValueCurrency;
    }

    public double convertTotalValue(String toCurrency) throws InvalidValueException {
        // With no stored value, the fixed default is converted straight from USD into the target,
        // and the stored currency is not used.
        if ( m_totalValue == null ) {
            return defaultTotalValueIn(toCurrency);
        }
        return AccountCurrencyConverter.getInstance().convert(getTotalValueCurrency(), m_totalValue, toCurrency);
    }

    public Double convertAlgoTotalValue(String toCurrency) throws InvalidValueException {
        if ( m_algoTotalValue == null ) {
            // With no algo value, the result is ten times the total value: if the default converts
            // to 100000, this returns 1000000.
            return convertTotalValue(toCurrency) * 10;
        }
        // The algo value is held in the same currency as the total value, so both convert from
        // getTotalValueCurrency.
        return AccountCurrencyConverter.getInstance().convert(getTotalValueCurrency(), m_algoTotalValue, toCurrency);
    }

    public double getDefaultTotalValue() throws InvalidValueException {
        return defaultTotalValueIn( getTotalValueCurrency() );
    }

    public static double defaultTotalValueIn(String currency) throws InvalidValueException {
        // Rounds down to whole units: a converted 92345.67 becomes 92345.0.
        double val = AccountCurrencyConverter.getInstance().convert("USD", DEFAULT_TOTAL_VALUE, currency);
        return Math.floor(val);
    }

    public OrderDefault copy() {
        // Starts from the protected constructor, so the algo settings object is new and receives
        // copyFrom below. The attributes come from their own copy(), and the attached order goes
        // through AttachedOrderHelper. The OCA type and price formatter are assigned as shared
        // references, and the cached key is left null.
        OrderDefault copy = new OrderDefault();
        copy.m_attachedOrder = new AttachedOrderData();
        AttachedOrderHelper.copyAttachedOrder(m_attachedOrder, copy.m_attachedOrder);
        copy.m_attribs = this.m_attribs.copy();
        copy.m_defSize = m_defSize;
        copy.m_defaultAmt = m_defaultAmt;
        copy.m_numOfTicks = m_numOfTicks;
        copy.m_ocaType = m_ocaType;
        copy.m_orderOrigin = m_orderOrigin;
        copy.m_sideType = m_sideType;
        copy.m_quantityOption = m_quantityOption;
        copy.m_orderType = m_orderType;
        copy.m_ticketOrderType = m_ticketOrderType;
        copy.m_useRemainingTicketSize = m_useRemainingTicketSize;
        copy.m_percentCheck = m_percentCheck;
        copy.m_priceTextFormatRule = m_priceTextFormatRule;
        copy.m_relativeOffset = m_relativeOffset;
        copy.m_rfqSize = m_rfqSize;
        copy.m_secType = m_secType;
        copy.m_sizeCheck = m_sizeCheck;
        copy.m_sizeInc = m_sizeInc;
        copy.m_stopLimitOffset = m_stopLimitOffset;
        copy.m_stopLimitOffsetUnit = m_stopLimitOffsetUnit;
        copy.m_stopOffset = m_stopOffset;
        copy.m_strategy = m_strategy;
        copy.m_active = m_active;
        copy.m_symbol = m_symbol;
        copy.m_timeInForce = m_timeInForce;
        copy.m_totalValue = m_totalValue;
        copy.m_totalValueCurrency = m_totalValueCurrency;
        copy.m_trailingOffset = m_trailingOffset;
        copy.m_useClosePositionSizeFirst = m_useClosePositionSizeFirst;
        copy.m_useCumulativeSizeForMarketDepth = m_useCumulativeSizeForMarketDepth;
        copy.m_preferSmart = m_preferSmart;
        copy.m_useDefaultAmt = m_useDefaultAmt;
        // Keeps the source's version rather than VERSION, so upgradeVersion on the copy runs the
        // same steps it would run on the source.
        copy.m_version = m_version;
        copy.m_algoExchangeSettings.copyFrom( m_algoExchangeSettings );
        copy.m_algoSizeCheck = m_algoSizeCheck;
        copy.m_algoTotalValue = m_algoTotalValue;
        return copy;
    }

    @Override
    public String toString() {
        // Builds a one-line debug text of selected fields under short labels, ending with the
        // attributes' own text; m_attribs must be non-null here.
        StringBuffer sb = new StringBuffer();
        sb.append("sType:");
        sb.append(m_secType);
        sb.append(",smbl:");
        sb.append(m_symbol);
        sb.append(",usCls:");
        sb.append(m_useClosePositionSizeFirst);
        sb.append(",useCum:");
        sb.append(m_useCumulativeSizeForMarketDepth);
        sb.append(",pcnt:");
        sb.append(m_percentCheck);
        sb.append(",maxSize:");
        sb.append(m_sizeCheck);
        sb.append(",algoMaxSize:");
        sb.append(m_algoSizeCheck);
        sb.append(",def:");
        sb.append(String.valueOf(m_defSize));
        sb.append(",inc:");
        sb.append(String.valueOf(m_sizeInc));
        sb.append(",disSz:");
        sb.append(",rfqSz:");
        sb.append(m_rfqSize);
        sb.append(",sOst:");
        sb.append(String.valueOf(m_stopOffset));
        sb.append(",tOst:");
        sb.append(String.valueOf(m_trailingOffset));
        sb.append(",relOst:");
        sb.append(String.valueOf(m_relativeOffset));
        sb.append(",type:");
        sb.append(m_orderType);
        sb.append(",org:");
        sb.append(String.valueOf(m_orderOrigin));
        sb.append(",tif:");
        sb.append(m_timeInForce);
        sb.append(",percent:");
        sb.append(m_percentCheck);
        sb.append(",numTicks:");
        sb.append(m_numOfTicks);
        sb.append(",m_ocaType:");
        sb.append(m_ocaType);
        sb.append(",m_totalValue:");
        sb.append(m_totalValue);
        sb.append(",m_preferSmart:");
        sb.append(m_preferSmart);
        sb.append(",m_algoTotalValue:");
        sb.append(m_algoTotalValue);
        sb.append("  ");
        sb.append(m_attribs.toString());
        String result = sb.toString();
        
        return result;
    }
}
