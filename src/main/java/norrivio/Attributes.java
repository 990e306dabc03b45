package norrivio;

import java.io.Serializable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import jfix.FixCommissionPolicy;
import jfix.FixCrossType;
import jfix.FixOpenClose;
import jfix.FixOptionAccount;
import jfix.FixTriggerMethod;
import jfix.Instrument2;
import jfix.InstrumentType;
import jfix.RefPriceType;
import jfix.TrailingKey;
import jfix.VolType;

import norrivio.attribs.AllowPreOpenForRth;
import norrivio.attribs.AwayDestination;
import norrivio.attribs.BasisPoints;
import norrivio.attribs.Clearing;
import norrivio.attribs.ClearingAccount;
import norrivio.attribs.ClearingAttrib;
import norrivio.attribs.CommissionPolicy;
import norrivio.attribs.ContinuousUpdate;
import norrivio.attribs.CrossOpenClose;
import norrivio.attribs.CrossOptionAccount;
import norrivio.attribs.CrossQuantity;
import norrivio.attribs.CrossSettlingAccount;
import norrivio.attribs.CrossSettlingFirm;
import norrivio.attribs.CrossType;
import norrivio.attribs.DeltaNeutralAuxPrice;
import norrivio.attribs.DeltaNeutralOrderType;
import norrivio.attribs.FacilitationPct;
import norrivio.attribs.HedgeConid;
import norrivio.attribs.IgnoreOpeningAuctionForRth;
import norrivio.attribs.OrderRef;
import norrivio.attribs.OutsideRth;
import norrivio.attribs.ReferencePriceType;
import norrivio.attribs.TouchedTrigger;
import norrivio.attribs.TradingToolId;
import norrivio.attribs.TrailingKeyAttrib;
import norrivio.attribs.TriggerMethod;
import norrivio.attribs.Volatility;
import norrivio.attribs.VolatilityType;
import norrivio.attribs.WorkThisOrder;
import norrivio.attribs.blotter.OmsContainer;
import norrivio.attribs.history.CompletedEventType;
import norrivio.attribs.history.CompletedOrderType;
import norrivio.attribs.scale.ScaleIncrement;
import norrivio.attribs.scale.ScaleInitialComponentSize;
import norrivio.attribs.scale.ScaleMaxQty;
import norrivio.attribs.scale.ScaleProfitOffset;
import norrivio.attribs.scale.ScaleSubsequentComponentSize;
import norrivio.attribs.slb.SLBOrderTypeEnum;
import norrivio.attribs.volatility.RefFuturesConid;

import syvivio.OrderTypes;

/**
 * The attribute values of one order or order template. A value is kept under the class of its
 * attribute (or, for a plain value such as a time stamp, under the value's own class); values
 * without an attribute class are kept under a name. Unset numbers read as Integer.MAX_VALUE and
 * Double.MAX_VALUE, unset flags as false.
 */
public class Attributes implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * No values: the attributes of an order default that sets nothing.
	 */
	public static final Attributes DEFAULT = new Attributes();

	/**
	 * The attributes of a cross order, reset together when an order stops being a cross.
	 */
	public static final Attribute[] CROSS_ATTRIBUTES = { CrossType.INSTANCE, CrossQuantity.INSTANCE,
			CrossOpenClose.INSTANCE, CrossOptionAccount.INSTANCE, CrossSettlingAccount.INSTANCE,
			CrossSettlingFirm.INSTANCE, FacilitationPct.INSTANCE };

	private static final String PRICE = "price";
	private static final String AUX_PRICE = "auxPrice";
	private static final String LIMIT_PRICE = "limitPrice";
	private static final String HEDGE_PRICE = "hedgePrice";
	private static final String MONETARY_VALUE = "monetaryValue";
	private static final String CASH_QTY = "cashQty";
	private static final String DISPLAY_SIZE = "displaySize";
	private static final String CROSS_ID = "crossId";
	private static final String CROSS_MIN_QUANTITY = "crossMinQuantity";
	private static final String ID = "id";
	private static final String TRADING_TOOL = "tradingTool";
	private static final String DIVIDENDS = "dividends";
	private static final String INTEREST_RATES = "interestRates";
	private static final String OUTSIDE_RTH_OVERRIDE = "outsideRthOverride";
	private static final String MANUAL_ENTRY = "manualEntry";
	private static final String BLOTTER_ORDER = "blotterOrder";
	private static final String LEGACY_OPTION = "legacyOption";
	private static final String DIRECT = "direct";
	private static final String WORKING_ORDER = "workingOrder";
	private static final String ACCOUNT = "account";
	private static final String ACCOUNT_TYPE = "accountType";
	private static final String ALLOCATION = "allocation";
	private static final String DIRECTION = "direction";
	private static final String ORDER_TYPE = "orderType";
	private static final String KEY = "key";
	private static final String GROUP_ID = "groupId";
	private static final String EXTENDED_TAG = "extendedTag";
	private static final String EFP_MODE = "efpMode";
	private static final String LIVE = "live";
	private static final String LOCKED = "locked";
	private static final String HEDGE_CHILD = "hedgeChild";
	private static final String MAX_SLIPPAGE = "maxSlippage";
	private static final String SMART_ROUTING = "smartRouting";
	private static final String SOURCE = "source";

	private Map m_values = new LinkedHashMap();
	private InstrumentType m_secType;
	private boolean m_modified;

	public Attributes() {
	}

	/**
	 * Empty attributes for orders on contracts of the type.
	 */
	public static Attributes forType(InstrumentType type) {
		Attributes attributes = new Attributes();
		attributes.m_secType = type;
		return attributes;
	}

	public static Attributes forSecType(InstrumentType type) {
		return forType(type);
	}

	public InstrumentType getSecType() {
		return m_secType;
	}

	// ---------------------------------------------------------------- values by key

	public Object get(Object key) {
		return m_values.get(key);
	}

	public void set(Object key, Object value) {
		if (value == null) {
			m_values.remove(key);
		} else {
			m_values.put(key, value);
		}
		m_modified = true;
	}

	public boolean has(Object key) {
		return m_values.containsKey(key);
	}

	public boolean isSet(Object key) {
		return has(key);
	}

	/**
	 * True when the key of the algo exchange the order goes to is set.
	 */
	public boolean isSet() {
		return isSet(KEY);
	}

	public void remove(Object key) {
		if (m_values.remove(key) != null) {
			m_modified = true;
		}
	}

	/**
	 * Removes the attribute's value; given an attribute instance, its class is the key.
	 */
	public void remove(Attribute attribute) {
		remove(attribute.getClass());
	}

	/**
	 * Puts the attribute back to its default value, or unsets it when it has none.
	 */
	public void resetValue(Attribute attribute) {
		set(attribute.getClass(), attribute.getDefaultValue());
	}

	public void reset(Attribute attribute) {
		resetValue(attribute);
	}

	/**
	 * Keeps a plain value, such as a time stamp, under its own class; given an attribute, sets it to
	 * its default value.
	 */
	public void add(Object value) {
		if (value instanceof Attribute) {
			resetValue((Attribute) value);
		} else {
			set(value.getClass(), value);
		}
	}

	public void clear() {
		m_values.clear();
		m_modified = true;
	}

	public int size() {
		return m_values.size();
	}

	public boolean isEmpty() {
		return m_values.isEmpty();
	}

	public Iterator iterator() {
		return m_values.keySet().iterator();
	}

	public void putAll(Attributes other) {
		m_values.putAll(other.m_values);
		m_modified = true;
	}

	public void copyFrom(Attributes other) {
		m_values.clear();
		m_values.putAll(other.m_values);
		m_secType = other.m_secType;
		m_modified = true;
	}

	public Attributes copy() {
		Attributes copy = new Attributes();
		copy.copyFrom(this);
		copy.m_modified = false;
		return copy;
	}

	/**
	 * True when a value changed since the last applyChanges.
	 */
	public boolean isModified() {
		return m_modified;
	}

	public void applyChanges() {
		m_modified = false;
	}

	public boolean getBoolean(Object key) {
		Object value = get(key);
		return value != null && ((Boolean) value).booleanValue();
	}

	public void setBoolean(Object key, boolean value) {
		set(key, Boolean.valueOf(value));
	}

	public int getInt(Object key) {
		Object value = get(key);
		return value == null ? Integer.MAX_VALUE : ((Number) value).intValue();
	}

	public void setInt(Object key, int value) {
		set(key, Integer.valueOf(value));
	}

	public double getDouble(Object key) {
		Object value = get(key);
		return value == null ? Double.MAX_VALUE : ((Number) value).doubleValue();
	}

	public void setDouble(Object key, double value) {
		set(key, Double.valueOf(value));
	}

	public String getString(Object key) {
		Object value = get(key);
		return value == null ? null : value.toString();
	}

	public void setValue(Object key, int value) {
		setInt(key, value);
	}

	public void setValue(Object key, double value) {
		setDouble(key, value);
	}

	// ---------------------------------------------------------------- prices and sizes

	public double getPrice() {
		return getDouble(PRICE);
	}

	public void setPrice(double price) {
		setDouble(PRICE, price);
	}

	public double getAuxPrice() {
		return getDouble(AUX_PRICE);
	}

	public void setAuxPrice(double price) {
		setDouble(AUX_PRICE, price);
	}

	public double getLimitPrice() {
		return getDouble(LIMIT_PRICE);
	}

	public void setLimitPrice(double price) {
		setDouble(LIMIT_PRICE, price);
	}

	public double getHedgePrice() {
		return getDouble(HEDGE_PRICE);
	}

	public void setHedgePrice(double price) {
		setDouble(HEDGE_PRICE, price);
	}

	public double getMonetaryValue() {
		return getDouble(MONETARY_VALUE);
	}

	public void setMonetaryValue(double value) {
		setDouble(MONETARY_VALUE, value);
	}

	public double getCashQty() {
		return getDouble(CASH_QTY);
	}

	public void setCashQty(double qty) {
		setDouble(CASH_QTY, qty);
	}

	public int getDisplaySize() {
		return getInt(DISPLAY_SIZE);
	}

	public void setDisplaySize(int size) {
		setInt(DISPLAY_SIZE, size);
	}

	public double getTouchedTriggerValue() {
		return getDouble(TouchedTrigger.class);
	}

	public void setTouchedTriggerValue(double value) {
		setDouble(TouchedTrigger.class, value);
	}

	public String getAwayDestination() {
		return getString(AwayDestination.class);
	}

	public void setAwayDestination(String destination) {
		set(AwayDestination.class, destination);
	}

	/**
	 * The stock borrow and lend kind of the order, null for other orders.
	 */
	public SLBOrderTypeEnum getSlbOrderType() {
		return (SLBOrderTypeEnum) get(SLBOrderTypeEnum.class);
	}

	public void setSlbOrderType(SLBOrderTypeEnum type) {
		set(SLBOrderTypeEnum.class, type);
	}

	/**
	 * The stock borrow and lend direction of the order, beside its kind; null for other orders.
	 */
	public Object getDirection() {
		return get(DIRECTION);
	}

	// ---------------------------------------------------------------- values shown in order columns; null when unset

	private Double boxed(Object key) {
		double value = getDouble(key);
		return value == Double.MAX_VALUE ? null : Double.valueOf(value);
	}

	private Integer boxedInt(Object key) {
		int value = getInt(key);
		return value == Integer.MAX_VALUE ? null : Integer.valueOf(value);
	}

	public Double getBasisPoints() {
		return boxed(BasisPoints.class);
	}

	public Double getScaleIncrement() {
		return boxed(ScaleIncrement.class);
	}

	public Double getScaleProfitOffset() {
		return boxed(ScaleProfitOffset.class);
	}

	public Integer getScaleInitComponentSize() {
		return boxedInt(ScaleInitialComponentSize.class);
	}

	public Integer getScaleSubsequentComponentSize() {
		return boxedInt(ScaleSubsequentComponentSize.class);
	}

	public Double getHedgeAuxPrice() {
		return boxed(DeltaNeutralAuxPrice.class);
	}

	public FixOptionAccount getCrossOptionAccount() {
		return getOptionAccount();
	}

	public FixOpenClose getCrossOpenClose() {
		return getOpenClose();
	}

	public String getCrossSettlingAccount() {
		return getSettlingAccount();
	}

	public String getCrossSettlingFirm() {
		return getSettlingFirm();
	}

	public CompletedEventType getCompletedEventType() {
		return (CompletedEventType) get(CompletedOrderType.class);
	}

	public String getOrderRef() {
		return getString(OrderRef.class);
	}

	public void setOrderRef(String ref) {
		set(OrderRef.class, ref);
	}

	// ---------------------------------------------------------------- order details shown in columns

	/**
	 * The time, in milliseconds, at which the order is cancelled by itself; 0 for none.
	 */
	public long getAutoExpireTime() {
		Object value = get("autoExpireTime");
		return value == null ? 0L : ((Long) value).longValue();
	}

	public void setAutoExpireTime(long value) {
		set("autoExpireTime", value == 0L ? null : Long.valueOf(value));
	}

	/**
	 * When the order was completed, as reported.
	 */
	public String getCompletedTime() {
		return getString("completedTime");
	}

	public void setCompletedTime(String value) {
		set("completedTime", value);
	}

	/**
	 * The date a good-till-date order expires, as entered.
	 */
	public String getExpireDate() {
		return getString("expireDate");
	}

	public void setExpireDate(String value) {
		set("expireDate", value);
	}

	/**
	 * The time a good-till-date order expires, as entered.
	 */
	public String getExpireTime() {
		return getString("expireTime");
	}

	public void setExpireTime(String value) {
		set("expireTime", value);
	}

	/**
	 * The time before which the order is not active, as entered.
	 */
	public String getGoodAfterTime() {
		return getString("goodAfterTime");
	}

	public void setGoodAfterTime(String value) {
		set("goodAfterTime", value);
	}

	public Double getDiscretionaryAmount() {
		return boxed("discretionaryAmount");
	}

	public void setDiscretionaryAmount(double value) {
		setDouble("discretionaryAmount", value);
	}

	public Double getPercentOffset() {
		return boxed("percentOffset");
	}

	public void setPercentOffset(double value) {
		setDouble("percentOffset", value);
	}

	public Double getPercentChange() {
		return boxed("percentChange");
	}

	public void setPercentChange(double value) {
		setDouble("percentChange", value);
	}

	public Double getQuantityValue() {
		return boxed("quantityValue");
	}

	public void setQuantityValue(double value) {
		setDouble("quantityValue", value);
	}

	public Integer getMinQuantity() {
		return boxedInt("minQuantity");
	}

	public void setMinQuantity(int value) {
		setInt("minQuantity", value);
	}

	public String getFaMethod() {
		return getString("faMethod");
	}

	public void setFaMethod(String value) {
		set("faMethod", value);
	}

	public String getLocalSymbol() {
		return getString("localSymbol");
	}

	public void setLocalSymbol(String value) {
		set("localSymbol", value);
	}

	public String getLocateId() {
		return getString("locateId");
	}

	public void setLocateId(String value) {
		set("locateId", value);
	}

	public String getOcaGroup() {
		return getString("ocaGroup");
	}

	public void setOcaGroup(String value) {
		set("ocaGroup", value);
	}

	public String getRoutedOrderId() {
		return getString("routedOrderId");
	}

	public void setRoutedOrderId(String value) {
		set("routedOrderId", value);
	}

	public String getRoutingStrategy() {
		return getString("routingStrategy");
	}

	public void setRoutingStrategy(String value) {
		set("routingStrategy", value);
	}

	public String getSlbLotId() {
		return getString("slbLotId");
	}

	public void setSlbLotId(String value) {
		set("slbLotId", value);
	}

	public String getSoftDollarTier() {
		return getString("softDollarTier");
	}

	public void setSoftDollarTier(String value) {
		set("softDollarTier", value);
	}

	public String getSolicitation() {
		return getString("solicitation");
	}

	public void setSolicitation(String value) {
		set("solicitation", value);
	}

	/**
	 * The origin of the order (customer or firm), as its message code; 0 when unset.
	 */
	public char getOriginCode() {
		Object value = get("originCode");
		return value == null ? 0 : ((Character) value).charValue();
	}

	public void setOriginCode(char value) {
		set("originCode", value == 0 ? null : Character.valueOf(value));
	}

	public boolean isAddLiquidity() {
		return getBoolean("addLiquidity");
	}

	public void setAddLiquidity(boolean value) {
		setBoolean("addLiquidity", value);
	}

	public boolean isAllOrNone() {
		return getBoolean("allOrNone");
	}

	public void setAllOrNone(boolean value) {
		setBoolean("allOrNone", value);
	}

	public boolean isBlockOrder() {
		return getBoolean("blockOrder");
	}

	public void setBlockOrder(boolean value) {
		setBoolean("blockOrder", value);
	}

	public boolean isConsiderCost() {
		return getBoolean("considerCost");
	}

	public void setConsiderCost(boolean value) {
		setBoolean("considerCost", value);
	}

	public boolean isFavorPriceImprovements() {
		return getBoolean("favorPriceImprovements");
	}

	public void setFavorPriceImprovements(boolean value) {
		setBoolean("favorPriceImprovements", value);
	}

	public boolean isHidePennies() {
		return getBoolean("hidePennies");
	}

	public void setHidePennies(boolean value) {
		setBoolean("hidePennies", value);
	}

	public boolean isLargeShareholder() {
		return getBoolean("largeShareholder");
	}

	public void setLargeShareholder(boolean value) {
		setBoolean("largeShareholder", value);
	}

	public boolean isNonGuaranteed() {
		return getBoolean("nonGuaranteed");
	}

	public void setNonGuaranteed(boolean value) {
		setBoolean("nonGuaranteed", value);
	}

	public boolean isNysePriority() {
		return getBoolean("nysePriority");
	}

	public void setNysePriority(boolean value) {
		setBoolean("nysePriority", value);
	}

	public boolean isPriorityCustomer() {
		return getBoolean("priorityCustomer");
	}

	public void setPriorityCustomer(boolean value) {
		setBoolean("priorityCustomer", value);
	}

	public boolean isSweepToFill() {
		return getBoolean("sweepToFill");
	}

	public void setSweepToFill(boolean value) {
		setBoolean("sweepToFill", value);
	}

	// ---------------------------------------------------------------- order defaults

	/**
	 * The routing of the order defaults; DEFAULT when unset.
	 */
	public Instrument2 getRouting() {
		Object value = get("routing");
		return value == null ? Instrument2.DEFAULT : (Instrument2) value;
	}

	public void setRouting(Instrument2 routing) {
		set("routing", routing);
	}

	public String getCurrency() {
		return getString("currency");
	}

	public void setCurrency(String currency) {
		set("currency", currency);
	}

	public boolean isVisibleOption() {
		return getBoolean("visibleOption");
	}

	public void setVisibleOption(boolean value) {
		setBoolean("visibleOption", value);
	}

	public boolean isMainOption() {
		return getBoolean("mainOption");
	}

	public void setMainOption(boolean value) {
		setBoolean("mainOption", value);
	}

	public boolean isNettingOption() {
		return getBoolean("nettingOption");
	}

	public void setNettingOption(boolean value) {
		setBoolean("nettingOption", value);
	}

	public boolean isStopOption() {
		return getBoolean("stopOption");
	}

	public void setStopOption(boolean value) {
		setBoolean("stopOption", value);
	}

	public boolean isHiddenOption() {
		return getBoolean("hiddenOption");
	}

	public void setHiddenOption(boolean value) {
		setBoolean("hiddenOption", value);
	}

	public boolean isZeroOption() {
		return getBoolean("zeroOption");
	}

	public void setZeroOption(boolean value) {
		setBoolean("zeroOption", value);
	}

	public boolean isAccountOption() {
		return getBoolean("accountOption");
	}

	public void setAccountOption(boolean value) {
		setBoolean("accountOption", value);
	}

	public boolean isContractOption() {
		return getBoolean("contractOption");
	}

	public void setContractOption(boolean value) {
		setBoolean("contractOption", value);
	}

	public boolean isPostOnly() {
		return getBoolean("postOnly");
	}

	public void setPostOnly(boolean value) {
		setBoolean("postOnly", value);
	}

	public RefPriceType getReferencePriceType() {
		return getRefPriceType();
	}

	// ---------------------------------------------------------------- account

	public String getAccount() {
		return getString(ACCOUNT);
	}

	public void setAccount(String account) {
		set(ACCOUNT, account);
	}

	/**
	 * The kind of the order's account, as its message code.
	 */
	public String getAccountType() {
		return getString(ACCOUNT_TYPE);
	}

	public void setAccountType(String type) {
		set(ACCOUNT_TYPE, type);
	}

	/**
	 * The allocation that the order's shares are given out to the accounts by, kept next to the
	 * account; null when unset.
	 */
	public String getAllocation() {
		return getString(ALLOCATION);
	}

	public void setAllocation(String allocation) {
		set(ALLOCATION, allocation);
	}

	public String getClearingAccount() {
		return getString(ClearingAccount.class);
	}

	/**
	 * Keeps the clearing account and moves the clearing to the firm.
	 */
	public void setClearingFirm(String firm) {
		setClearing(Clearing.create(getClearing().getAccount(), firm));
	}

	// ---------------------------------------------------------------- clearing

	/**
	 * ClearingAttrib.UNSET when no clearing is set.
	 */
	public Clearing getClearing() {
		Object value = get(ClearingAttrib.class);
		return value == null ? ClearingAttrib.UNSET : (Clearing) value;
	}

	public void setClearing(Clearing clearing) {
		set(ClearingAttrib.class, clearing);
	}

	public String getClearingFirm() {
		return getClearing().getFirm();
	}

	// ---------------------------------------------------------------- trading hours

	public boolean getOutsideRth() {
		return getBoolean(OutsideRth.class);
	}

	public void setOutsideRth(boolean outsideRth) {
		setBoolean(OutsideRth.class, outsideRth);
	}

	/**
	 * True when the user set outside regular hours himself, so the contract's default does not
	 * replace it.
	 */
	public boolean getOutsideRthOverride() {
		return getBoolean(OUTSIDE_RTH_OVERRIDE);
	}

	public void setOutsideRthOverride(boolean override) {
		setBoolean(OUTSIDE_RTH_OVERRIDE, override);
	}

	public boolean getAllowPreOpenForRth() {
		return getBoolean(AllowPreOpenForRth.class);
	}

	public boolean getIgnoreOpeningAuctionForRth() {
		return getBoolean(IgnoreOpeningAuctionForRth.class);
	}

	public boolean isIgnoreOpeningAuction() {
		return getIgnoreOpeningAuctionForRth();
	}

	public void setIgnoreOpeningAuction(boolean ignore) {
		setBoolean(IgnoreOpeningAuctionForRth.class, ignore);
	}

	// ---------------------------------------------------------------- order kinds

	/**
	 * True for a scale order: one with an initial component size or a price increment.
	 */
	public boolean isScale() {
		return getInt(ScaleInitialComponentSize.class) != Integer.MAX_VALUE
				|| getDouble(ScaleIncrement.class) != Double.MAX_VALUE;
	}

	/**
	 * True when a scale order also gives the size of the components after the first.
	 */
	public boolean hasSubsequentComponents() {
		return getInt(ScaleSubsequentComponentSize.class) != Integer.MAX_VALUE;
	}

	public int getInitialComponentSize() {
		return getInt(ScaleInitialComponentSize.class);
	}

	/**
	 * The size of all components of a scale order together: its maximum order quantity.
	 */
	public int getTotalComponentSize() {
		return getInt(ScaleMaxQty.class);
	}

	public boolean isDirect() {
		return getBoolean(DIRECT);
	}

	public void setDirect(boolean direct) {
		setBoolean(DIRECT, direct);
	}

	public boolean isWorkingOrder() {
		return getBoolean(WORKING_ORDER) || getBoolean(WorkThisOrder.class);
	}

	public void setWorkThisOrder(boolean work) {
		setBoolean(WorkThisOrder.class, work);
	}

	public boolean isManualEntry() {
		return getBoolean(MANUAL_ENTRY);
	}

	public void setManualEntry(boolean manual) {
		setBoolean(MANUAL_ENTRY, manual);
	}

	public boolean isBlotterOrder() {
		return getBoolean(BLOTTER_ORDER);
	}

	public void setBlotterOrder(boolean blotter) {
		setBoolean(BLOTTER_ORDER, blotter);
	}

	public String getId() {
		return getString(ID);
	}

	public void setId(String id) {
		set(ID, id);
	}

	public String getTradingTool() {
		return getString(TRADING_TOOL);
	}

	public void setTradingTool(String tool) {
		set(TRADING_TOOL, tool);
	}

	/**
	 * The id of the trading tool that made the order, kept under its class (see add);
	 * TradingToolId.DEFAULT where none was set.
	 */
	public long getTradingToolId() {
		Object id = get(TradingToolId.class);
		return id == null ? TradingToolId.DEFAULT : ((TradingToolId) id).getId();
	}

	/**
	 * The order type that clearing checks, null when unset.
	 */
	public OrderTypes getOrderType() {
		return (OrderTypes) get(ORDER_TYPE);
	}

	public void setOrderType(OrderTypes type) {
		set(ORDER_TYPE, type);
	}

	/**
	 * The key of the algo exchange the order goes to.
	 */
	public String getKey() {
		return getString(KEY);
	}

	/**
	 * The id of the group of blotter tickets the order belongs to.
	 */
	public String getGroupId() {
		return getString(GROUP_ID);
	}

	/**
	 * The value of tag 6506 sent with a blotter ticket.
	 */
	public String getExtendedTag() {
		return getString(EXTENDED_TAG);
	}

	/**
	 * The efp switch of the order: a Boolean, a number or a text, read with
	 * AdjustmentSettings.isEnabled.
	 */
	public Object getEfpMode() {
		return get(EFP_MODE);
	}

	public boolean isLive() {
		return getBoolean(LIVE);
	}

	public boolean isLocked() {
		return getBoolean(LOCKED);
	}

	/**
	 * True for an order that a delta hedger created to hedge its parent.
	 */
	public boolean isHedgeChild() {
		return getBoolean(HEDGE_CHILD);
	}

	public void setMaxSlippage(int slippage) {
		setInt(MAX_SLIPPAGE, slippage);
	}

	public void setSmartRouting(boolean smart) {
		setBoolean(SMART_ROUTING, smart);
	}

	/**
	 * What an order from the order management system is kept as.
	 */
	public void setContainer(OmsContainer container) {
		set(OmsContainer.class, container);
	}

	/**
	 * The order management system an order came in from.
	 */
	public void setSource(String source) {
		set(SOURCE, source);
	}

	public TrailingKey getTrailingKey() {
		return (TrailingKey) get(TrailingKeyAttrib.class);
	}

	public void setTrailingKey(TrailingKey key) {
		set(TrailingKeyAttrib.class, key);
	}

	/** The trigger method set, else the attribute's default. */
	public FixTriggerMethod getTriggerMethod() {
		return has(TriggerMethod.class) ? (FixTriggerMethod) get(TriggerMethod.class) : FixTriggerMethod.DEFAULT;
	}

	public void setTriggerMethod(FixTriggerMethod method) {
		set(TriggerMethod.class, method);
	}

	public FixCommissionPolicy getCommissionPolicy() {
		return (FixCommissionPolicy) get(CommissionPolicy.class);
	}

	public void setCommissionPolicy(FixCommissionPolicy policy) {
		set(CommissionPolicy.class, policy);
	}

	/**
	 * Marks attributes read from settings saved before option orders had attributes of their own.
	 */
	public boolean isLegacyOption() {
		return getBoolean(LEGACY_OPTION);
	}

	public void setLegacyOption(boolean legacy) {
		setBoolean(LEGACY_OPTION, legacy);
	}

	/**
	 * Brings values saved by older versions up to date: the volatility type and reference price
	 * type of old defaults are dropped, so the current defaults apply.
	 */
	public void upgradeLegacy() {
		if (isLegacyOption()) {
			remove(VolatilityType.class);
			remove(ReferencePriceType.class);
			setLegacyOption(false);
		}
	}

	// ---------------------------------------------------------------- cross orders

	public String getCrossId() {
		return getString(CROSS_ID);
	}

	public void setCrossId(String id) {
		set(CROSS_ID, id);
	}

	/**
	 * NONE when unset.
	 */
	public FixCrossType getCrossType() {
		Object value = get(CrossType.class);
		return value == null ? FixCrossType.NONE : (FixCrossType) value;
	}

	public void setCrossType(FixCrossType type) {
		set(CrossType.class, type);
	}

	public int getCrossQuantity() {
		return getInt(CrossQuantity.class);
	}

	public void setCrossQuantity(int quantity) {
		setInt(CrossQuantity.class, quantity);
	}

	public int getCrossMinQuantity() {
		return getInt(CROSS_MIN_QUANTITY);
	}

	public void setCrossMinQuantity(int quantity) {
		setInt(CROSS_MIN_QUANTITY, quantity);
	}

	public FixOpenClose getOpenClose() {
		return (FixOpenClose) get(CrossOpenClose.class);
	}

	public void setOpenClose(FixOpenClose openClose) {
		set(CrossOpenClose.class, openClose);
	}

	/**
	 * Sets the open/close flag from its message code.
	 */
	public void setOpenClose(char code) {
		set(CrossOpenClose.class, FixOpenClose.fromCode(String.valueOf(code)));
	}

	public FixOptionAccount getOptionAccount() {
		return (FixOptionAccount) get(CrossOptionAccount.class);
	}

	public void setOptionAccount(FixOptionAccount account) {
		set(CrossOptionAccount.class, account);
	}

	public String getSettlingAccount() {
		return getString(CrossSettlingAccount.class);
	}

	public void setSettlingAccount(String account) {
		set(CrossSettlingAccount.class, account);
	}

	public String getSettlingFirm() {
		return getString(CrossSettlingFirm.class);
	}

	public void setSettlingFirm(String firm) {
		set(CrossSettlingFirm.class, firm);
	}

	public double getFacilitationPct() {
		return getDouble(FacilitationPct.class);
	}

	// ---------------------------------------------------------------- volatility orders

	public double getVolatility() {
		return getDouble(Volatility.class);
	}

	public void setVolatility(double volatility) {
		setDouble(Volatility.class, volatility);
	}

	public VolType getVolType() {
		return (VolType) get(VolatilityType.class);
	}

	public VolType getVolatilityType() {
		return getVolType();
	}

	public void setVolType(VolType type) {
		set(VolatilityType.class, type);
	}

	public RefPriceType getRefPriceType() {
		return (RefPriceType) get(ReferencePriceType.class);
	}

	public void setRefPriceType(RefPriceType type) {
		set(ReferencePriceType.class, type);
	}

	public OrderTypes getDeltaNeutralOrderType() {
		return (OrderTypes) get(DeltaNeutralOrderType.class);
	}

	public OrderTypes getHedgeOrderType() {
		return getDeltaNeutralOrderType();
	}

	public void setDeltaNeutralOrderType(OrderTypes type) {
		set(DeltaNeutralOrderType.class, type);
	}

	public double getDeltaNeutralAuxPrice() {
		return getDouble(DeltaNeutralAuxPrice.class);
	}

	public int getHedgeConid() {
		return getInt(HedgeConid.class);
	}

	public void setHedgeConid(int conid) {
		setInt(HedgeConid.class, conid);
	}

	public int getRefFuturesConid() {
		return getInt(RefFuturesConid.class);
	}

	public void setRefFuturesConid(int conid) {
		setInt(RefFuturesConid.class, conid);
	}

	/**
	 * Keeps the price of a volatility order updated as the underlying moves.
	 */
	public boolean isContinuousUpdate() {
		return getBoolean(ContinuousUpdate.class);
	}

	public void setContinuousUpdate(boolean update) {
		setBoolean(ContinuousUpdate.class, update);
	}

	public String getDividends() {
		return getString(DIVIDENDS);
	}

	public void setDividends(String dividends) {
		set(DIVIDENDS, dividends);
	}

	public String getInterestRates() {
		return getString(INTEREST_RATES);
	}

	public void setInterestRates(String rates) {
		set(INTEREST_RATES, rates);
	}

	@Override
	public String toString() {
		return "Attributes" + m_values;
	}
}
