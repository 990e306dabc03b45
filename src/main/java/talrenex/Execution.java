/*
 * Wraps one execution report as a row that the blotter, trade tables and clearing code read
 * through several interfaces. load copies the report's values from a Contract into fields. It also
 * resolves the contract details (order) by contract id and the order-level data (record) by order
 * id, and keeps the raw report fields for tag lookups. Getters read these three sources, with
 * Double.MAX_VALUE standing for "no price" throughout. Price and pending changes are announced by
 * posting RecordChangeTask or PriceSourceChangeTask to the core event queue, while notifyListeners
 * hands the row to each registered callback. The static flag, read on each call, sends many
 * methods down a shortened path.
 */
package talrenex;

import feature.clearing.ClearingMode;
import feature.clearing.ClearingOwner;
import feature.clearing.ClearingRules;
import feature.configure.ConfigureInfo;
import feature.softdollar.SoftDollarInfo;
import jalrotor.CurrencyPosition;
import norrivio.attribs.Clearing;
import norrivio.attribs.MonetaryValueShares;
import norrivio.attribs.holder.LimitPriceHolder;
import norrivio.attribs.slb.SLBOrderTypeEnum;
import norrivio.attribs.slb.SLBRepriceStatusEnum;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import jclient.AppContext;
import jalrorio.OrderOptions;
import jfix.CharUtil;
import jfix.ComboInfo;
import jfix.ComboKey;
import jfix.ExecTextCodes;
import jfix.FixCrossType;
import jfix.InstrumentType;
import jfix.OrderCodes;
import jfix.OrderId;
import jfix.PriceType;
import jfix.TrailingKey;
import syvivio.OrderTypes;
import jutils.DateTime;
import jutils.TimeOfDay;
import ji18n.Language;
import trader.common.PriceUtil;

public class Execution implements jfix.Labeled, MetricSource, Cloneable, jalrotor.trades.TradeRecordInfo, ExecutionRecord, ExecutionReport
{
  private static final String COMBO_NAME = "IECombo";

  /**
   * Stored in timeMillis when the transact time cannot be parsed, so getTransactTimeMillis parses
   * at most once; 0 means not yet computed.
   */
  private static final long UNSET = -1L;
  
  /**
   * Built with the private constructor and never loaded, so record and order are null and any
   * getter that delegates to them cannot be used on it.
   */
  final static Execution EMPTY = new Execution();

  /**
   * Shared RowFormatter instances, usable as the reporter argument of joinLegValues.
   */
  public static final RowFormatter FIRST_LEG = new FirstLegFormatter();

  public static final RowFormatter LAST_LEG = new LastLegFormatter();

  /**
   * Numeric order id that ExecRecord.of looks the record up by; load sets it only off the flag
   * path.
   */
  private Long orderIdValue;

  /**
   * Order-level values behind most getters; load leaves it unset on the flag path, and then those
   * getters cannot be used.
   */
  private ExecRecord record;

  private Integer conId;

  /**
   * Contract-level details from ContractInfo.getOrCreate keyed by the contract id.
   */
  private ContractInfo order;

  private boolean reversal;

  private boolean pending;

  private boolean last;

  private ConfigureInfo configure;

  /**
   * Double.MAX_VALUE while there is no price; set from priceSource in setPriceSource, or directly
   * by updatePrice without touching the source.
   */
  private volatile double price = Double.MAX_VALUE; // the current price
  
  private volatile PriceValue priceSource = PriceValue.EMPTY; // the source of the price

  /**
   * Double.MAX_VALUE means no override, and getEffectivePrice then falls back to basePrice.
   */
  private double overridePrice = Double.MAX_VALUE;

  /**
   * Double.MAX_VALUE means unset; setAuxPrice stores a null argument as that value.
   */
  private double auxPrice = Double.MAX_VALUE;

  /**
   * Null means no stop price; samePrice compares it as Double.MAX_VALUE but still tells null from
   * a set value.
   */
  private Double stopPrice;

  private ClearingMode clearingMode = ClearingMode.DEFAULT_INSTANCE;
 
  /**
   * True when the report's combined reference is blank; off the flag path also when the leg
   * reference is blank and the order is not legged.
   */
  private boolean combined;

  private boolean crossFlag;

  /**
   * True when the report's leg reference is blank.
   */
  private boolean legFlag;

  /**
   * True when the report gives an expiry time below Long.MAX_VALUE.
   */
  private boolean timed;
  
  /**
   * The report's account; the local variable of the same name in load only chooses the
   * configuration.
   */
  private String account;

  public OrderId orderId;

  /**
   * Fallback of getEffectivePrice while no override is set, and the value of getReferencePrice.
   */
  private double basePrice;

  private double value;

  private int lastShares;

  private String tradeCode;

  private String clearingCode;

  /**
   * Filled lazily by getTransactTimeMillis: 0 until computed, UNSET when the text does not parse.
   */
  private long timeMillis;

  private double avgPrice;

  /**
   * Raw transact time text, parsed by TimeOfDay on demand.
   */
  private String timeText;

  /**
   * -1 marks a combo parent; any other index on a combo marks a leg.
   */
  private int legIndex;

  /**
   * A count above zero makes isCombo true even without a combo key.
   */
  private int legCount;

  private double lastPrice;

  private double lastValue;

  private double cumValue;

  private String exchange;

  private String routeCode;

  private double commissionRaw;

  private String execId;

  private int posCount;

  private boolean simulated;

  private boolean cashSettled;

  private String liquidity;
  
  private String currency;
  
  private String comboDetail;

  private int exchangeRank;

  /**
   * Also shown by formatQuantity when the fill has no shares (Integer.MAX_VALUE shown as 0);
   * zeroed by clearSlbValues.
   */
  private int ratio;
  
  private double commission;

  private String timeRaw;

  private String slbReference;
  
  private SLBRepriceStatusEnum repriceStatus;
   
  private String execCode;

  /**
   * The old* fields hold the snapshot taken by saveOldValues and are zeroed by clearOldValues.
   */
  private int oldShares;

  private double oldPrice;

  private double oldAmount;

  private double oldValue;

  private ComboKey comboKey;

  private boolean mismatchWarned; // the combo key / leg count warning was logged once

  private boolean away;

  /**
   * Callbacks handed this row by notifyListeners; as a set, a callback added twice is held once.
   */
  private final Set listeners =
    Collections.synchronizedSet(new HashSet());

  // when set, several methods take a shortened path
  public static boolean flag;

  // when set, the formatters and trade tables of this package take a shortened path
  public static boolean flowFlag;

  /**
   * The fields of the last report loaded, for the values that only the report carries.
   */
  private jfix.FieldDecoder fields = new jfix.FieldDecoder();

  /**
   * Not set by load; only setClearingRules changes it.
   */
  private ClearingRules clearingRules;
  
  public boolean isReversal() {
	  return reversal;
  }
  
  public boolean isPending() {
	  return pending;
  }
  
  public boolean isLast() {
	  return last;
  }
  
  public ClearingMode getClearingMode() {
	  return clearingMode;
  }
    
  public int getOldShares() {
	  return oldShares;
  }
  
  public double getOldPrice() {
	  return oldPrice;
  }
  
  public boolean isTimed() {
	  return timed;
  }
  
  public double getOldAmount() {
	  return oldAmount;
  }
  
  public double getOldValue() {
	  return oldValue;
  }
  
  public double getPrice() {
	  return price;
  }
  
  public Double getStopPrice() {
	  return stopPrice;
  }
  
  public int getRatio() {
	  return ratio;
  }
  
  public double getCommission() {
	  return commission;
  }
  
  public String getTimeRaw() {
	  return timeRaw;
  }
  
  public String getSlbReference() {
	  return slbReference;
  }
  
  public SLBRepriceStatusEnum getRepriceStatus() {
	  return repriceStatus;
  }
  
  public boolean isAway() {
	  return away;
  }
  
  public boolean isLiquidation() {
	  // From here on, getters read either record (order-level) or order (contract-level); both
	  // need a completed non-flag load.
	  return record.isLiquidation();
  }
  
  public String getSubmitter() {
	  return record.getSubmitter();
  }
  
  public boolean isAdjusted() {
	  return record.isAdjusted();
  }

  public long getClientId() {
	  return record.getClientId();
  }
  
  public boolean isAllocation() {
	  return record.isAllocation();
  }
  
  public boolean isCorrection() {
	  return record.isCorrection();
  }
  
  public String getClearingName() {
	  // Assumes the record carries a clearing; getClearingInfo checks for null before calling it.
	  return record.getClearing().getName();
  }
  
  public Clearing getClearing() {
	  return record.getClearing();
  }
  
  public long getPermId() {
	  return record.getPermId();
  }
  
  public String getModelCode() {
	  return record.getModelCode();
  }
  
  public double getTradeValue() {
	  return record.getTradeValue();
  }
  
  public double getAmount() {
	  return record.getAmount();
  }
  
  public String getOrderRef() {
	  return record.getOrderRef();
  }
  
  public String getComboDetail() {
	  return comboDetail;
  }
  
  public String getOrderIdText() {
	  return record.getOrderIdText();
  }
  
  public String getAllocationGroup() {
	  return record.getAllocationGroup();
  }
  
  public String getAllocationProfile() {
	  return record.getAllocationProfile();
  }
  
  public FixCrossType getCrossType() {
	  return record.getCrossType();
  }
  
  public TrailingKey getTrailingKey() {
	  return record.getTrailingKey();
  }
  
  public String getEvRule() {
	  return record.getEvRule();
  }
  
  public String getTradeId() {
	  return record.getTradeId();
  }
  
  public char getSide() {
	  return record.getSide();
  }
  
  public String getOrderDescription() {
	  return record.getOrderDescription();
  }
  
  public int getExecTime() {
	  return record.getExecTime();
  }
  
  public String getContractCurrency() {
	  // The contract's currency, which can differ from getCurrency, the cleaned currency of the
	  // report.
	  return order.getCurrency();
  }
  
  public OrderTypes getOrderType() {
	  return record.getOrderType();
  }
    
  public String getFormattedExecId() {
	  // The formatted exec id is the key under which sumLegPrices and joinLegValues find the leg
	  // rows.
	  return Contract.format(getExecId(), false);
  }
  
  public boolean isAutoExercise() {
	  return record.isAutoExercise();
  }
  
  public String getOrigin() {
	  return record.getOrigin();
  }
  
  public String getParentRef() {
	  return record.getParentRef();
  }

  public int getAllocationCount() {
	  return record.getAllocationCount();
  }
  
  public boolean isExternal() {
	  return record.isExternal();
  }
  
  public double getPriceMagnifier() {
	  return record.getPriceMagnifier();
  }
  
  public OrderId getOrderId() {
	  return orderId;
  }
  
  public String getAlgoStrategy() {
	  return record.getAlgoStrategy();
  }
  
  public SoftDollarInfo getSoftDollar() {
	  return record.getSoftDollar();
  }
  
  public double getEvMultiplier() {
	  return record.getEvMultiplier();
  }
  
  public SLBOrderTypeEnum getSlbOrderType() {
	  return record.getSlbOrderType();
  }
    
  public float getMultiplier() {
	  return order.getMultiplier();
  }
  
  public char getRight() {
	  return order.getRight();
  }
  
  public String getSymbol() {
	  return order.getSymbol();
  }
  
  public InstrumentType getSecType() {
	  return order.getSecType();
  }
  
  public String getLocalSymbol() {
	  return order.getLocalSymbol();
  }
  
  public String getPrimaryExchange() {
	  return order.getPrimaryExchange();
  }
  
  public String getExpiry() {
	  return order.getExpiry();
  }
  
  public boolean isCashQuantity() {
	  return order.isCashQuantity();
  }
  
  public String getStrikeText() {
	  return order.getStrikeText();
  }
  
  public String getDescription() {
	  return order.getDescription();
  }
  
  public String getTradingClass() {
	  return order.getTradingClass();
  }
  
  public String getUnderlying() {
	  return order.getUnderlying();
  }
  
  public ContractInfo getContractInfo() {
	  return order;
  }
  
  public ComboKey getComboKey() {
	  return comboKey;
  }
  
  public double getValue() {
	  return value;
  }
  
  public String getCurrency() {
	  return currency;
  }
  
  public String getExecId() {
	  return execId;
  }
  
  public String getAccount() {
	  return account;
  }
  
  public double getCumValue() {
	  return cumValue;
  }
  
  public boolean isCross() {
	  return crossFlag;
  }
  
  public boolean hasLegFlag() {
	  return legFlag;
  }
  
  public boolean isCombined() {
	  return combined;
  }
  
  public String getTransactTime() {
	  return timeText;
  }
  
  public ConfigureInfo getConfiguration() {
	  return configure;
  }
  
  public String getExchange() {
	  return exchange;
  }
  
  public String getRouteCode() {
	  return routeCode;
  }
  
  public double getCommissionRaw() {
	  return commissionRaw;
  }
  
  public int getExchangeRank() {
	  return exchangeRank;
  }
  
  public int getPosCount() {
	  return posCount;
  }
  
  public int getLegIndex() {
	  return legIndex;
  }
  
  public boolean isSimulated() {
	  return simulated;
  }
  
  public int getLegCount() {
	  return legCount;
  }
  
  public double getAuxPrice() {
	  return auxPrice;
  }
  
  public boolean isCashSettled() {
	  return cashSettled;
  }
  
  public String getLiquidity() {
	  return liquidity;
  }
  
  public String getClearingCode() {
	  return clearingCode;
  }

  public String getTradeCode() {
	  return tradeCode;
  }
  
  public String getExecCode() {
	  return execCode;
  }
  
  public boolean hasNoShares() {
	  // Off the flag path, true exactly when lastShares is 0; on the flag path it tests the low
	  // bit of lastShares, so 3 gives true and 2 false.
	  return (0x1 & (flag ? (lastShares) : (lastShares == 0 ? 1 : 0))) != 0;
  }
  
  public boolean hasSlbReference() {
	  return slbReference != null;
  }
  
  public boolean isCancelled() {
	  return record.isCancelled();
  }
  
  public int getConId() {
	  return order.getConId();
  }
  
  public int getLastShares() {
	  return lastShares;
  }

  public double getLastPrice() {
	  return lastPrice;
  }

  public double getLastValue() {
	  return lastValue;
  }

  public double getAvgPrice() {
	  return avgPrice;
  }
  
  public int getSequence() {
	  return record.getSequence();
  }
    
  public String getListingExchange() {
	  return order.getListingExchange();
  }

  public String getCompanyName() {
	  return order.getCompanyName();
  }

  void setReversal(boolean reversal) {
    this.reversal = reversal;
  }

  void setClearingMode(ClearingMode clearingMode) {
    this.clearingMode = clearingMode;
  }

  public void setLastPrice(double lastPrice) {
    this.lastPrice = lastPrice;
  }

  public void setSlbReference(String slbReference) {
    this.slbReference = slbReference;
  }

  /**
   * Used only to build EMPTY.
   */
  private Execution() { }

  public Execution(Contract contract)
  {
    load(contract);
  }

  /**
   * Loads this object from a Contract.
   */
  public void load(Contract contract)
  {
    // Keeps the report's raw fields so that the tag getters further down read the most recently
    // loaded report.
    fields = contract.getFields();
	// Read once so that the whole load follows one path even if the static flag changes while it
	// runs.
	boolean localFlag = flag;

    timeText = contract.getTransactTime();

    last = contract.isLast();
    away = contract.isAway();

    conId = contract.getConId();

    // Contract details are looked up, or created on first sight, by contract id.
    order = ContractInfo.getOrCreate(conId, contract);
    
    // Starts as the report's description and ends up as the configuration text that configure is
    // built from; the account field itself is set from getAccount further down.
    String account = contract.getDescription();

    if (!localFlag)
    {
      // With a blank description, the contract info's description is consulted, and if that is
      // blank too, the report's description is copied onto the contract info.
      if (jutils.AdjustmentSettings.isBlank(account))
      {
        account = order.getDescription();
        if (jutils.AdjustmentSettings.isBlank(account))
          order.setDescription(contract.getDescription());
        orderIdValue = contract.getOrderId().getValue();
        record = ExecRecord.of(orderIdValue, contract);
        account = contract.getConfiguration();
      }
      else {
        orderIdValue = contract.getOrderId().getValue();
        record = ExecRecord.of(orderIdValue, contract);
        account = contract.getConfiguration();
      }
    }
    // Off the flag path the configuration text is cleaned, or becomes "" when the report has none;
    // on the flag path the description is used unchanged.
    if (!localFlag)
      account = account != null ? jutils.AdjustmentSettings.clean(contract.getConfiguration()) : "";
    configure = ConfigureInfo.of(account);
    timed = (contract.getDetails().getExpiryTime() < Long.MAX_VALUE);
    // Any cross type counts; off the flag path a leg cross type counts too.
    crossFlag = (contract.getDetails().getCrossType() != FixCrossType.NONE) || (!localFlag && (contract
      .getDetails().getLegCrossType() != FixCrossType.NONE));
    combined = localFlag ? jutils.AdjustmentSettings.isBlank(contract.getDetails().getCombinedRef())
      : (jutils.AdjustmentSettings.isBlank(contract.getDetails().getCombinedRef()) || (jutils.AdjustmentSettings
      .isBlank(contract.getDetails().getLegRef()) && !contract.getDetails().isLegged()));
    legFlag = jutils.AdjustmentSettings
      .isBlank(contract.getDetails().getLegRef());
    value = contract.getDetails().getValue();
    currency = jutils.AdjustmentSettings.clean(contract.getCurrency());

    lastShares = contract.getLastShares();
    orderId = contract.getOrderId();

    this.account = contract.getAccount();

    exchange = jutils.AdjustmentSettings.clean(contract.getExchange());
    routeCode = jutils.AdjustmentSettings.normalizeText(contract.getRouteCode());
    commissionRaw = contract.getCommissionRaw();
    ratio = contract.getDetails().getRatio();
    commission = contract.getDetails().getCommission();
    timeRaw = contract.getDetails().getTimeRaw();
    slbReference = contract.getDetails().getSlbReference();
    // The reprice status is an order field; on the flag path no record is loaded.
    repriceStatus = record == null ? null : record.getRepriceStatus();
    lastPrice = contract.getLastPrice();
    lastValue = contract.getLastValue();    
    basePrice = contract.getBasePrice();
    execId = contract.getExecId();
    posCount = contract.getPosCount();
    legIndex = contract.getLegIndex();
    simulated = contract.isSimulated();
    legCount = contract.getLegCount();
    // Off the flag path any nonzero value counts as cash settled; on the flag path only the low
    // bit does, so 2 is true off the flag path and false on it.
    cashSettled = ((localFlag ? contract.getCashSettled() : (contract.getCashSettled() != 0 ? 1 : 0)) & 1) != 0;
    liquidity = contract.getLiquidity();
    cumValue = contract.getCumValue();
    avgPrice = contract.getAvgPrice();
    clearingCode = contract.getClearingCode();
    tradeCode = contract.getTradeCode();
    exchangeRank = contract.getExchangeRank();
    comboKey = contract.getComboKey();
    // Must come after execId, routeCode, legIndex, legCount and comboKey are set, since
    // buildComboDetail calls isComboParent, which reads all of them.
    comboDetail = buildComboDetail(contract);
    execCode = contract.getExecCode();
  }

  public String getConIdText() {
	return String.valueOf(getConId());
  }

  public String getLastSharesText() {
	return "" + getLastShares();
  }
    
  public String getSideText() {
	  // Needs the record, for the SLB order type, as well as the contract info.
	  return OrderCodes.format(getSide(), 
			  getSecType().getCode(),
			  getSlbOrderType().fixValue(), getSlbReference());
  }

  public String getMultiplierText()
  { 
    // Off the flag path the multiplier is shown only for security types that support one, else as
    // an empty string.
    return flag ? Float.toString(getMultiplier()) : getSecType().supportsMultiplier() ? Float.toString(getMultiplier()) : "";
  }

  public String getRightText() {
	 String text = CharUtil.format(getRight());
	 
	 // The "???" text that CharUtil gives for a missing right is shown as an empty string off the
	 // flag path.
	 return flag ? text : (text.equalsIgnoreCase("???") ? "" : text);
  }
  
  public String getExecTimeText() {
	  String text = TimeOfDay.format(getExecTime());

	  // The "??:??" placeholder is likewise blanked off the flag path.
	  return flag ? text : (text.equalsIgnoreCase("??:??") ? "" : text);
  }

  public TimeOfDay getTransactTimeOfDay()
  {
    // May return null; getTransactTimeMillis checks for that case.
    return TimeOfDay.parse(timeText);
  }

  public String getTransactTimeText() {
	  return TimeOfDay.format(timeText);
  }

  public long getTransactTimeMillis() {
	  long time = flag ? timeMillis : timeMillis;
	  
	  if (flag)
		  return time;
	  
	  // Parses once and caches the result; an unparsable time is cached as UNSET (-1), so later
	  // calls skip parsing.
	  if (time == 0L) {
		  TimeOfDay timeOfDay = getTransactTimeOfDay();
		  timeMillis = timeOfDay == null ? UNSET : 
			  timeOfDay.getTimeInMillis();
	  }

	  return timeMillis;
  }

  public double getEffectivePrice() {
	  // Off the flag path the override wins when set; for example, override Double.MAX_VALUE and
	  // base 10.5 give 10.5.
	  return flag ? overridePrice : overridePrice == Double.MAX_VALUE ? basePrice : overridePrice;
  }

  public boolean isSlbTrade()
  {
    // Off the flag path, POSITION, REPRICE_ACCEPT and REPRICE_REJECT all count as SLB trades.
    return flag ? getSlbOrderType() == SLBOrderTypeEnum.POSITION
      : (getSlbOrderType() == SLBOrderTypeEnum.POSITION || getSlbOrderType() == SLBOrderTypeEnum.REPRICE_ACCEPT
      || getSlbOrderType() == SLBOrderTypeEnum.REPRICE_REJECT);
  }

  public boolean isSlbActionable()
  {
	if (flag)
	  return getSlbOrderType() == SLBOrderTypeEnum.POSITION && (getRatio() & 1) != 0;

	// True for a POSITION with a reference, for any REPRICE_REJECT, or for a POSITION with reprice
	// status NONE and ratio 0. On the flag path: a POSITION with an odd ratio.
	return (getSlbOrderType() == SLBOrderTypeEnum.POSITION
	  && jutils.AdjustmentSettings.hasValue(getSlbReference())) ? true : (getSlbOrderType() == SLBOrderTypeEnum.REPRICE_REJECT ? true : 
	      getSlbOrderType() == SLBOrderTypeEnum.POSITION
	      && getRepriceStatus() == SLBRepriceStatusEnum.NONE && getRatio() == 0);
  }

  public boolean isComboSymbol()
  {
	if (flag)
	  return jutils.AdjustmentSettings.hasValue(getSymbol());

	// Off the flag path it needs a combo key plus a symbol that has a value, matches the contract
	// currency, or is "IECombo".
	return getComboKey() != null && (jutils.AdjustmentSettings.hasValue(getSymbol()) || jutils.AdjustmentSettings
	  .sameText(getSymbol(), getContractCurrency()) || jutils.AdjustmentSettings.sameText("IECombo", getSymbol()));
  }

  private String getComboName() {
	// The options found under the combo key may be null; off the flag path the name then falls
	// back to "IECombo".
	OrderOptions options = AppContext.getCore().getCache().findOptions(getComboKey());
		
	return flag ? options.getName() : (options == null) ? "IECombo" : options.getName();
  }

  public String getDisplaySymbol() {
	return flag ? getSymbol() : (isComboSymbol() ? getComboName() : getSymbol());
  }

  public long getOrderIdValue()
  {
    // Off the flag path a missing order id reads as 0.
    return flag ? getOrderId().getValue() : getOrderId() == null ? 0L : getOrderId().getValue();
  }

  public void setPending(boolean pending) {
    // Fires a change event even when the value is unchanged.
    this.pending = pending;
    fireChanged();
  }

  public void setPriceSource(PriceValue priceSource, boolean changed) {
	  if (flag) {
		  if (priceSource.equals(this.priceSource)) {
			  price = this.priceSource.getValue();
			  this.priceSource = priceSource;
			  AppContext.getCore().getEvents().post(new PriceSourceChangeTask(this));
		  }
		  this.priceSource = priceSource;
		  price = this.priceSource.getValue();
	  }
	  else {
		  // Off the flag path nothing happens for an equal source. Without changed, the new source
		  // and its price are taken silently. With changed, price is taken from the outgoing
		  // source before the new source is stored, and a PriceSourceChangeTask is posted.
		  if (!(priceSource.equals(this.priceSource))) {
			  if (!changed) {
				  this.priceSource = priceSource;
				  price = this.priceSource.getValue();
			  }
			  else {
				  price = this.priceSource.getValue();
				  this.priceSource = priceSource;
				  AppContext.getCore().getEvents().post(new PriceSourceChangeTask(this));
			  }
		  }
	  }
  }
    
  public static String formatPrice(InstrumentType instrumentType, String symbol,
    double ticketPrice, double book,
    int precision) {
	  // Off the flag path the ticket price is used unless it is Double.MAX_VALUE, in which case
	  // book is formatted instead.
	  return flag ? formatPrice(ticketPrice, precision, instrumentType, symbol) : 
			  ticketPrice != Double.MAX_VALUE ? formatPrice(ticketPrice, precision, instrumentType, symbol) : 
		    formatPrice(book, precision, instrumentType, symbol);
  }

  public static String formatPrice(double price, int precision)
  {
    return formatPrice(price, precision, null, null);
  }

  public static String formatPrice(double price, int precision,
    InstrumentType instrumentType, String symbol)
  {
    // Formats with the core price format; for instrument types that use fractions the text is then
    // passed through PriceUtil.normalize.
    String text =
      AppContext.getCore().getPriceFormat().format(price, precision, instrumentType, symbol);
    if (LimitPriceHolder.usesFractions(instrumentType)) {
      text = PriceUtil.normalize(text);
    }

    return text;
  }

  public void saveOldValues()
  {
    // Snapshot of the current fill; amount and trade value come from the record.
    oldShares = getLastShares();
    oldPrice = getLastPrice();
    oldAmount = getAmount();
    oldValue = getTradeValue();
  }

  public void clearOldValues() {
    oldShares = 0;
    oldPrice = 0.0D;
    oldAmount = 0.0D;
    oldValue = 0.0D;
  }

  public String getOrderIdString() {
	  // Parses the record's order id text through OrderId and prints its numeric value.
	  return String.valueOf(new OrderId(getOrderIdText()).getValue());
  }

  public void setOverridePrice(double newPrice, boolean changed) {
	  // Equal prices do nothing; off the flag path a new price is stored, and a change event fires
	  // only when changed is true.
	  if (!(this.overridePrice == newPrice)) {
		  if (!flag)
			  this.overridePrice = newPrice;
		  if (flag || changed)
		  {
			  fireChanged();
		  }
	  }
  }

  public void setAuxPrice(Double v, boolean changed) {
	boolean localFlag = flag;
	// Fires only when the new value differs and changed is true. Since the stored aux price is
	// boxed and never null, a null argument counts as different from a stored Double.MAX_VALUE, is
	// stored as MAX_VALUE, and still fires with changed.
	boolean fire = samePrice(Double.valueOf(auxPrice), v);
	if (!localFlag)
	  fire = !fire;
	auxPrice = v == null ? Double.MAX_VALUE : v.doubleValue();

	if (!localFlag) {
	  if (!fire)
	    return;
	  fire = changed;
	}
	if (fire)
      fireChanged();
  }

  public void setStopPrice(Double v, boolean changed) {
	  boolean localFlag = flag;
	  // Same rule as setAuxPrice, but the nullable field keeps null as given.
	  boolean fire = samePrice(stopPrice, v);
	  if (!localFlag)
		  fire = !fire;

	  stopPrice = v;

	  if (!localFlag) {
		  if (!fire)
			  return;
		  fire = changed;
	  }

	  if (fire)
		  fireChanged();
  }

  // null counts as Double.MAX_VALUE; equal values match only if both are null or both are set
  private boolean samePrice(Double d1, Double d2) {
	  boolean localFlag = flag;
	  double d11 = (!localFlag && (d1 == null)) ? Double.MAX_VALUE : d1.doubleValue();

	  double d21 = (!localFlag && (d2 == null)) ? Double.MAX_VALUE : d2.doubleValue();

	  return (d11 == d21) && 
	    (localFlag || ((d1 == null) == (d2 == null)));
  }

  public void addListener(RecordSelectionCallback listener) {
    listeners.add(listener);
  }

  public void removeListener(RecordSelectionCallback listener) {
    listeners.remove(listener);
  }

  void fireChanged()
  {
    // Announces the change through the core event queue instead of calling the listeners directly.
    AppContext.getCore().getEvents().post(new RecordChangeTask(this));
  }

  void notifyListeners()
  {
	// Copies the set to an array first, so callbacks may add or remove listeners while the loop
	// runs.
	RecordSelectionCallback[] listeners = (RecordSelectionCallback[]) this.listeners.toArray(new RecordSelectionCallback[this.listeners.size()]);

	for (int i = 0; i < listeners.length; i++) {
      listeners[i].onRecordSelected(this);
      if (flag)
    	break;
    }
  }

  public double getCurrentPrice() {
	// Off the flag path a combo parent is priced as the sum of its legs rather than by its own
	// source.
	return ((!flag) && (isComboParent())) ? sumLegPrices() : this.priceSource.getValue();
  }

  public PriceValue getCurrentPriceSource() {
	// The leg sum is wrapped in a new PriceValue in the contract currency; other rows return their
	// stored source.
	return ((!flag) && (isComboParent())) ? new PriceValue(sumLegPrices(), getContractCurrency()) : this.priceSource;
  }

  // adds up the total cost of the rows that are not combo parents
  private double sumLegPrices()
  {
	boolean localFlag = flag;
    // Leg rows are filed under the formatted exec id with -1.
    ExecKeyPair keyPair = new ExecKeyPair(getFormattedExecId(), -1);
    ExecSortModel rowSortModel = AppContext.getCore().getCache().findExecs(keyPair);
    // Double.MAX_VALUE stays the result when there is no model, no rows, or no priced leg.
    double price = Double.MAX_VALUE;
    if (!(localFlag) && (rowSortModel == null))
      return price;
    ExecRowList rows = rowSortModel.getRows();
    if (!(localFlag)) {
      if (rows == null)
        return price;
      rows = rowSortModel.getRows();
    }

    for (int i = 0; i < rows.rowCount(); i++)
    {
      Position2 row = rows.getRow(i);
      boolean parent = row.getOrder().isComboParent();
      if (localFlag) {
        price = parent ? price + row.getTotalCost() : row.getTotalCost() + row.getTotalCost();
        break;
      }
      // Parents and unpriced rows are skipped, and the first priced row replaces the
      // Double.MAX_VALUE start; costs 100, unpriced and 50 give 150.
      if (!parent && (row.getTotalCost() != Double.MAX_VALUE))
        price = price == Double.MAX_VALUE ? row
          .getTotalCost() : price + row
          .getTotalCost();
    }

    return price;
  }

  public int getTrailingKeyId() {
	TrailingKey key = getTrailingKey();
	// Off the flag path, Integer.MAX_VALUE stands for no trailing key.
	return (!flag && key == null) ? Integer.MAX_VALUE : key.getId();
  }

  public boolean isPriceUpdateEnabled() {
	// Off the flag path, price updates are off for the last execution; otherwise the core option
	// decides.
	return flag ? last : (last ? false : AppContext.getCore()
	      .getOptions().isPriceUpdateEnabled());
  }

  public String describe(boolean longForm) {
	return getSecType().describe(this, longForm);
  }

  public static String formatQuantity(double price, Execution exec) {
	boolean localFlag = flag;

    if (localFlag)
      return jutils.AdjustmentSettings.formatInt(exec.isCashQuantity() ? 1 : 0);

    // Cash quantities: a side other than '1' (49) is always formatted, while side '1' shows an
    // empty string for a zero amount.
    if (exec.isCashQuantity())
    {
      if (exec.getSide() != 49)
        return MonetaryValueShares.format(price);

      if (jutils.AdjustmentSettings.isZero(price))
        return "";
      return MonetaryValueShares.format(price);
    }

    // Uses the market price formatter, with the price magnifier, when the security type uses
    // market format and quote settings are enabled.
    if (exec.getSecType().usesMarketFormat() && jclient.AppContext.getCore().getMarket().getQuoteSettings().isEnabled())
      return feature.market.PriceFormatter.format(jclient.AppContext.getCore().getMarket().getQuoteSettings(), price, exec.getPriceMagnifier(), true);

    if (exec.hasNoShares())
      return Integer.toString(exec.getRatio() == Integer.MAX_VALUE ? 0 : exec.getRatio());

    // The cast truncates, so 12.9 is formatted as 12.
    return jutils.AdjustmentSettings.formatInt((int) price);
  }

  public static final String joinLegValues(RowFormatter reporter, Execution exec)
  {
	boolean localFlag = flag;
    // Only a combo parent gets a row model; other rows, and parents without one, return null off
    // the flag path.
    ExecSortModel sortModel = exec.isComboParent() ? AppContext.getCore().getEvents().findExecs(new ExecKeyPair(exec.getFormattedExecId(), -1)) : null;
    Set accounts = new HashSet();
    if (!(localFlag) && (sortModel == null))
      return null;
    ExecRowList rows = sortModel.getRows();
    StringBuffer result = new StringBuffer("");

    // Each leg row is formatted by the reporter, and the HashSet drops repeated texts.
    for (int i = 0; (i < rows.rowCount()) && !(localFlag); i++)
    {
      Position2 row = rows.getRow(i);
      String text = reporter.format(row);
      accounts.add(text);
    }

    // Texts are joined with ", " in HashSet iteration order, which is not guaranteed to follow the
    // row order.
    for (Iterator i = accounts.iterator(); i.hasNext();) {
      String account = (String)i.next();
      if (localFlag)
        break;
      if (result.length() != 0)
        result.append(", ");
      result.append(account);
    }

    return result.toString();
  }

  public boolean isComboParent()
  {
	// Off the flag path a parent is a combo whose leg index is -1.
	return isCombo() ? (flag || (getLegIndex() == -1)) : false;
  }

  public boolean isComboLeg() {
	return isCombo() ? (flag || (getLegIndex() != -1)) : false;
  }

  public boolean isAllocated() {
	return isAllocation();
  }

  @Override
  public boolean equals(Object obj)
  {
	boolean localFlag = flag;

	if (localFlag)
	  return obj instanceof Execution;

	// Off the flag path, two executions are equal when their exec ids match through sameText.
	return (obj == this) || ((obj instanceof Execution) && (jutils.AdjustmentSettings.sameText(getExecId(), 
      ((Execution)obj).getExecId())));
  }

  @Override
  public int hashCode()
  {
	// Matches equals: all executions on the flag path, otherwise the exec id ignoring case.
	String id = getExecId();
	return (flag || id == null) ? 0 : id.toUpperCase(java.util.Locale.ROOT).toLowerCase(java.util.Locale.ROOT).hashCode();
  }

  boolean isAverageCost()
  {
	boolean localFlag = flag;

	// Off the flag path, an allocation or the route code "AVGCOST" marks average cost.
	return localFlag ? isAllocation() : (isAllocation() || getRouteCode().equals("AVGCOST"));
  }

  public Execution copy() {
    try {
      // Object.clone copies fields shallowly, so the copy shares the listeners set, record, order
      // and fields with the original; null is returned after logging if cloning fails.
      return (Execution)clone();
    } catch (CloneNotSupportedException e) {
      jutils.AdjustmentSettings.logError(e);
    }return null;
  }

  @Override
  public String toString()
  {
    // Needs a loaded record and order id.
    return "execId" + execId + "  orderId=" + getOrderId().getValue() + " conid=" + 
      getConId() + " side=" + 
      OrderCodes.format(getSide(), 
      getSecType().getCode(), record.getSlbOrderType().fixValue(), getSlbReference())
      + " lastShares=" + getLastShares() + " lastPrice=" + getLastPrice()
      + " oldShares=" + getOldShares() + " oldPrice=" + getOldPrice() + 
      " transactTime=" + getTransactTime();
  }

  public boolean isCombo() {
	  boolean localFlag = flag;
	  boolean hasKey = getComboKey() != null;
	  boolean hasLegs = legCount > 0;

	  if (localFlag)
		  return hasKey;

	  // A combo key without legs, or legs without a key, logs one warning per row unless the route
	  // is "AVGCOST"; either one still makes the row a combo.
	  if (hasKey != hasLegs && !getRouteCode().equals("AVGCOST") && !mismatchWarned) {
		  jutils.AdjustmentSettings.logWarning("Warning: exec " + getExecId() + " has combokey " + getComboKey() + " and legCount " + legCount);
		  mismatchWarned = true;
	  }

	  return hasKey || hasLegs;
  }

  private String buildComboDetail(Contract contract)
  {
    boolean localFlag = flag;
    boolean combo = contract.getContractType().isCombination();
    // Off the flag path a combination contract takes its text from the report's text code while
    // trade settings are disabled; otherwise only combo parents get a leg text.
    if (!localFlag) {
      if (combo && !AppContext.getCore().getTradeSettings().isEnabled())
        return jutils.AdjustmentSettings.clean(ExecTextCodes.lookup(contract.getDetails()
          .getTextCode()));
      combo = isComboParent();
    }
    return combo ? legTextCode(contract) : "";
  }

  private String legTextCode(Contract contract)
  {
    boolean localFlag = flag;
    int value = -1;

    // No legs off the flag path looks up -1, and so does an empty array.
    ComboLeg[] legs = contract.getComboLegs();
    if (!(localFlag) && (legs == null)) {
      return ExecTextCodes.lookup(value);
    }

    // one leg index when all legs agree, otherwise 3
    for (ComboLeg leg : legs) {
      if (localFlag) {
        break;
      }
      // Legs with indexes 1, 1 give 1; legs with 1, 2 give 3.
      value = value == -1 ? leg.getLegIndex()
        : (value != leg.getLegIndex()) ? 3 : value;
    }
    return ExecTextCodes.lookup(value);
  }

  public double getPriceInBase() {
	boolean localFlag = flag;
    // Off the flag path, currency instruments pass the price with the account base currency and
    // the contract currency to CurrencyPosition.convertCurrency.
    return (!localFlag) && (getSecType() == InstrumentType.CURRENCY) ? CurrencyPosition.convertCurrency(
      getPrice(), getBaseCurrency(), getContractCurrency()) : getPrice();
  }

  public double getCurrentPriceInBase() {
	boolean localFlag = flag;
	
    return ((!localFlag) && (getSecType() == InstrumentType.CURRENCY)) ? CurrencyPosition.convertCurrency(
      getCurrentPrice(), getBaseCurrency(), getContractCurrency()) : getCurrentPrice();
  }

  private String getBaseCurrency() {
	return AppContext.getCore().getAccounts().getBaseCurrency();
  }

  public void clearSlbValues() {
    // Zeroing the ratio means a POSITION with reprice status NONE then counts in isSlbActionable.
    commission = 0.0D;
    ratio = 0;
  }

  static double updatePrice(Execution exec, double price) {
    // Sets the price without touching the source and without firing an event.
    exec.price = price;
    return price;
  }

  static PriceValue priceSourceOf(Execution exec) {
    return exec.priceSource;
  }

  // ------------------------------------------------------------------ report fields

  static final int AGENT_MNEMONIC = 6610;
  /**
   * Tag numbers read from the report's fields; 13, 58, 75, 77, 151 and 423 are standard FIX tags,
   * the others are custom to this feed.
   */
  static final int ALT_AMOUNT = 6611;
  static final int COMM_TYPE = 13;
  static final int COMMENTS = 58;
  static final int CUSTOM_TEXT_1 = 6612;
  static final int CUSTOM_TEXT_2 = 6613;
  static final int CUSTOM_DECIMAL_1 = 6614;
  static final int CUSTOM_DECIMAL_2 = 6615;
  static final int FRACTIONAL_SHARES = 6616;
  static final int LOCAL_ID = 6618;
  static final int OPTIONS_RELATED = 6619;
  static final int ORDER_TAG = 6620;
  static final int POSITION_EFFECT = 77;
  static final int PRICE_FORMAT = 6621;
  static final int PRICE_TYPE = 423;
  static final int REFERENCE = 6622;
  // the realized P&L tag of the account and position messages (jfix.AccountMessageParser)
  static final int REALIZED_PNL = 6242;
  static final int SETTLEMENT_TEXT = 6624;
  static final int SEVERITY = 6625;
  static final int STRUCTURED_INSTRUMENT = 6626;
  static final int TRADE_DATE = 75;
  static final int TRADE_FLAGS = 6627;
  static final int TRADE_TYPE = 6628;
  static final int ACKNOWLEDGED = 6629;
  static final int LEAVES_QUANTITY = 151;

  private String field(int tag) {
	  // An absent tag reads as an empty string.
	  String value = fields.get(tag);
	  return value == null ? "" : value;
  }

  public String getAgentMnemonic() {
	  return field(AGENT_MNEMONIC);
  }

  /**
   * Double.MAX_VALUE when the report gives no alternate amount.
   */
  public double getAltAmount() {
	  return fields.getDouble(ALT_AMOUNT);
  }

  public String getClearingAccount() {
	  return field(ExecRecord.CLEARING_ACCOUNT);
  }

  public String getClearingSymbol() {
	  return getClearingName();
  }

  public String getCommType() {
	  String code = fields.get(COMM_TYPE);
	  // Only the first character of the tag is named through CommissionType; an absent or empty
	  // tag gives "".
	  return code == null || code.length() == 0 ? "" : jfix.CommissionType.nameOf(code.charAt(0));
  }

  public String getComments() {
	  return field(COMMENTS);
  }

  public String getCustomText1() {
	  return field(CUSTOM_TEXT_1);
  }

  public String getCustomText2() {
	  return field(CUSTOM_TEXT_2);
  }

  public String getCustomDecimal1() {
	  return field(CUSTOM_DECIMAL_1);
  }

  public String getCustomDecimal2() {
	  return field(CUSTOM_DECIMAL_2);
  }

  public boolean hasFractionalShares() {
	  return fields.has(FRACTIONAL_SHARES);
  }

  public double getFractionalShares() {
	  return fields.getDouble(FRACTIONAL_SHARES);
  }

  public int getShares() {
	  return getLastShares();
  }

  public String getLocalId() {
	  return field(LOCAL_ID);
  }

  public String getOptionsRelatedTrade() {
	  return field(OPTIONS_RELATED);
  }

  public String getOrderTag() {
	  return field(ORDER_TAG);
  }

  public jfix.FixOpenClose getPositionEffect() {
	  // The raw code, possibly null, is handed to FixOpenClose.fromCode.
	  return jfix.FixOpenClose.fromCode(fields.get(POSITION_EFFECT));
  }

  public String getPriceFormat() {
	  return field(PRICE_FORMAT);
  }

  /**
   * Yield when the report prices the trade as a yield (FIX PriceType 9), else price.
   */
  public PriceType getPriceType() {
	  return "9".equals(fields.get(PRICE_TYPE)) ? PriceType.YIELD : PriceType.PRICE;
  }

  public String getReference() {
	  return field(REFERENCE);
  }

  public String getSettlementText() {
	  return field(SETTLEMENT_TEXT);
  }

  public String getSeverity() {
	  return field(SEVERITY);
  }

  public String getStructuredInstrument() {
	  return field(STRUCTURED_INSTRUMENT);
  }

  public String getTradeDate() {
	  return field(TRADE_DATE);
  }

  public String getTradeFlags() {
	  return field(TRADE_FLAGS);
  }

  public String getTradeType() {
	  return field(TRADE_TYPE);
  }

  public boolean isAcknowledged() {
	  return fields.getBoolean(ACKNOWLEDGED);
  }

  /**
   * Part of the order is still open.
   */
  public boolean isPartialFill() {
	  return fields.getInt(LEAVES_QUANTITY) > 0;
  }

  /**
   * The realized profit of the execution; Double.MAX_VALUE while the report gives none.
   */
  public double getTotalShares() {
	  return fields.getDouble(REALIZED_PNL);
  }

  // ------------------------------------------------------------------ contract and key

  public String getSeries() {
	  return field(Contract.SERIES);
  }

  public String getBaseDetail() {
	  // Unlike field, returns null when the tag is absent.
	  return fields.get(Contract.DETAIL_TEXT);
  }

  public char getExchangeCode() {
	  String code = fields.get(Contract.TYPE_CODE);
	  // A space stands for an absent or empty type code.
	  return code == null || code.length() == 0 ? ' ' : code.charAt(0);
  }

  public double getStrike() {
	  return order.getStrike();
  }

  /**
   * The contract id, by which rules, subscriptions and P&L are kept.
   */
  public int getCount() {
	  return getConId();
  }

  public String getConIdString() {
	  return getConIdText();
  }

  public String getBroker() {
	  return exchange;
  }

  public String getDestination() {
	  return exchange;
  }

  /**
   * The exchange whose rules price the contract: its listing exchange, else where it traded.
   */
  public String getReportSource() {
	  String listing = order.getListingExchange();
	  return jutils.AdjustmentSettings.isNotEmpty(listing) ? listing : exchange;
  }

  public InstrumentType getInstrumentType() {
	  return getSecType();
  }

  /**
   * The shown symbol: the local symbol where there is one.
   */
  public String displayName() {
	  String local = getLocalSymbol();
	  return jutils.AdjustmentSettings.isNotEmpty(local) ? local : getSymbol();
  }

  public String getLabelA() {
	  return displayName();
  }

  public String getLabelB() {
	  return getDescription();
  }

  public String getDefaultLabel() {
	  return describe(false);
  }

  public ComboInfo getComboInfo() {
	  // Null without a combo key; the key text, leg detail, security type and price type are
	  // bundled in.
	  return comboKey == null ? null : new ComboInfo(getSymbol(), comboKey.toString(), comboDetail, getSecType(), getPriceType());
  }

  public boolean hasComboKey() {
	  return comboKey != null;
  }

  public String getLegKey() {
	  return comboKey == null ? "" : comboKey.toString();
  }

  public String getLegName() {
	  return comboDetail;
  }

  public int getLegTotal() {
	  return legCount;
  }

  public boolean hasLegs() {
	  return legCount > 0;
  }

  public boolean hasNoLegs() {
	  return !hasLegs();
  }

  /**
   * The row of this execution within its execution id: its leg index.
   */
  public int getPosition() {
	  return legIndex;
  }

  public String formatExecId() {
	  return getFormattedExecId();
  }

  public int getRank() {
	  return exchangeRank;
  }

  /**
   * A combination parent sums its legs.
   */
  public boolean isAggregated() {
	  return isComboParent();
  }

  /**
   * The execution of a single contract or the parent of a combination, not one of its legs.
   */
  public boolean isPrimary() {
	  return !isCombo() || isComboParent();
  }

  // ------------------------------------------------------------------ order

  public long getId() {
	  return getOrderIdValue();
  }

  public String getLookupKey() {
	  return getOrderIdText();
  }

  public String getOrderNote() {
	  return getOrderRef();
  }

  public String getOrderSource() {
	  return getOrigin();
  }

  public String getSourceName() {
	  return getSubmitter();
  }

  public String getStrategy() {
	  return getAlgoStrategy();
  }

  public OrderTypes getOrderKind() {
	  return getOrderType();
  }

  public String getOrderTypeText() {
	  OrderTypes type = getOrderType();
	  // Empty when the record has no order type.
	  return type == null ? "" : type.getCode();
  }

  public String getCurrencyCode() {
	  return currency;
  }

  public String formatSide() {
	  return getSideText();
  }

  public long getExecSequence() {
	  return getSequence();
  }

  public boolean isReversed() {
	  return isReversal();
  }

  /**
   * Routed when the report names the route it took.
   */
  public boolean isRouted() {
	  return jutils.AdjustmentSettings.isNotEmpty(routeCode);
  }

  public String getExecRoute() {
	  return routeCode;
  }

  public boolean isBuy() {
	  // The same side code that formatQuantity compares as 49.
	  return getSide() == '1';
  }

  public boolean isCombo2() {
	  return isCombo();
  }

  public boolean isSettled() {
	  return cashSettled;
  }

  /**
   * The value of the order filled so far.
   */
  public double getCumFilled() {
	  return cumValue;
  }

  /**
   * The commission already counted for this execution.
   */
  public double getLiveValue() {
	  return getCommission();
  }

  public ClearingRules getClearingRules() {
	  return clearingRules;
  }

  /**
   * The clearing rules that apply to the execution's account; set when they change.
   */
  public void setClearingRules(ClearingRules clearingRules) {
	  this.clearingRules = clearingRules;
  }

  /**
   * The execution as a clearing owner: its account, its clearing and the rules set for it. The
   * clearing's own name counts while a clearing was given for the execution.
   */
  public ClearingOwner getClearingInfo() {
	  // Each method of the owner reads the execution live, so later changes to its clearing or
	  // rules show through.
	  final Execution exec = this;
	  return new ClearingOwner() {
		  public String getAccount() {
			  return exec.getAccount();
		  }
		  public Clearing getClearing() {
			  return exec.getClearing();
		  }
		  public ClearingRules getRules() {
			  return exec.getClearingRules();
		  }
		  public boolean isEditable() {
			  // Without a clearing, the owner is neither editable nor enabled, and its name is
			  // null.
			  return exec.getClearing() != null && exec.getClearing().isEditable();
		  }
		  public String getName() {
			  return exec.getClearing() == null ? null : exec.getClearingName();
		  }
		  public boolean isEnabled() {
			  return exec.getClearing() != null && exec.getClearing().isDefined();
		  }
	  };
  }

  public boolean isAccepted() {
	  return !isCancelled();
  }

  public boolean isModifiable() {
	  return !isCancelled() && !isExternal();
  }

  public String getStatusText() {
	  // Cancellation takes precedence over correction.
	  return isCancelled() ? Language.get("Cancelled") : isCorrection() ? Language.get("Corrected") : Language.get("Filled");
  }

  // ------------------------------------------------------------------ price and size

  /**
   * The price of the fill (the current price is getPrice).
   */
  public double getMinValue() {
	  return getLastPrice();
  }

  public double getLimitPrice() {
	  return getPrice();
  }

  /**
   * The price to fall back on when the fill has none: the average price.
   */
  public double getScale() {
	  return avgPrice;
  }

  public double getPriceOrOld() {
	  // Falls back to the snapshot price while there is no current price.
	  return getPrice() != Double.MAX_VALUE ? getPrice() : getOldPrice();
  }

  public String getPriceText() {
	  // Empty while there is no price; the precision comes from the contract info.
	  return getPrice() == Double.MAX_VALUE ? "" : formatPrice(getPrice(), order.getPrecision());
  }

  public float getRoundedPrice() {
	  // 0 while there is no price; the cast to float can drop digits.
	  return getPrice() == Double.MAX_VALUE ? 0f : (float) getPrice();
  }

  /**
   * The value of the order filled so far.
   */
  public double getMaxValue() {
	  return cumValue;
  }

  /**
   * The number of positions the execution counts in.
   */
  public int getLimit() {
	  return posCount;
  }

  /**
   * Dirty while the execution waits for its confirmation.
   */
  public boolean isDirty() {
	  return pending;
  }

  public double getReferencePrice() {
	  return basePrice;
  }

  /**
   * The size of the fill, the quantity that its value grows with.
   */
  public double getUnitPrice() {
	  return getLastShares();
  }

  public int getOffset() {
	  return getLastShares();
  }

  /**
   * The fill valued at the current price; Double.MAX_VALUE while there is no price.
   */
  public double getLiveAmount() {
	  double current = getCurrentPrice();
	  // For example, price 2.5, 100 shares and multiplier 100 give 25000.
	  return current == Double.MAX_VALUE ? Double.MAX_VALUE : current * getLastShares() * getMultiplier();
  }

  public boolean hasCommission() {
	  // Present only when the report carries the commission tag, which can differ from a zero
	  // commission.
	  return fields.has(ExecDetails.COMMISSION);
  }

  public double getSmallValue() {
	  return getCommission();
  }

  /**
   * The commission of the fill in its currency; no price while the report has none.
   */
  public PriceKey getLiveQuote() {
	  return new PriceKey(hasCommission() ? getCommission() : Double.MAX_VALUE, currency);
  }

  public void setStopPriceFlag(Double stopPrice, boolean notify) {
	  // Stores without comparing and fires whenever notify is true.
	  this.stopPrice = stopPrice;
	  if (notify)
		  fireChanged();
  }

  // ------------------------------------------------------------------ time

  public String getTime() {
	  return timeText;
  }

  public long getTimeMillis() {
	  return getTransactTimeMillis();
  }

  /**
   * The fill of the execution as a report lists it: its last shares at its last price.
   */
  public java.util.ArrayList getVolumeFd() {
	  java.util.ArrayList fills = new java.util.ArrayList();
	  // A single fill built from the last shares and last price.
	  fills.add(new feature.blotter.FillRecord(getLastShares(), getLastPrice()));
	  return fills;
  }

  /**
   * The row's own allocation: its shares in its account; null for a row without an account.
   */
  public ExecAllocation getAllocation() {
	  // Empty account gives null; otherwise the account paired with the last shares.
	  return jutils.AdjustmentSettings.isEmpty(getAccount()) ? null : new ExecAllocation(getAccount(), getLastShares());
  }

  /**
   * An execution row carries no order attributes: the defaults (no trading tool, not direct).
   */
  public norrivio.Attributes getOrderDetails() {
	  // A fresh default object on each call.
	  return new norrivio.Attributes();
  }

  /**
   * The status an execution row gives its order: canceled ('4') for a canceled fill, else filled ('2').
   */
  public char getStatus() {
	  return isCancelled() ? '4' : '2';
  }

  /**
   * An execution row carries no status text.
   */
  public String getReason() {
	  return null;
  }

  public long getVolumeLong() {
	  // The same lazily computed transact time as getTimeMillis.
	  return getTimeMillis();
  }

  public DateTime getTimeObject() {
	  // An unparsable time reaches DateTime as UNSET (-1).
	  return new DateTime(getTimeMillis());
  }
}
