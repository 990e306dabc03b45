/*
 * Collects the settings for an order about to be entered or changed and turns them into order
 * details: side, size, type, price types and offsets, time in force, account, allocation, algo and
 * attribute data. The private constructor gives every creator the same start values, with
 * Double.MAX_VALUE marking offsets and prices that are not set. The constructor that takes an
 * Order copies that order's settings and switches both price types to absolute. Static factories
 * build close, percent, reverse, bid and ask creators from a position or a source, and
 * buildAllocationParams chooses their allocation. adjustLimitOffset, applyOutsideRth and
 * computeFinalSize derive the order type, the outside-RTH flag and the quantity from the stored
 * settings and the instrument.
 */
package jclient;

import norrivio.Attributes;
import norrivio.algo.AlgoAttributeMap;
import norrivio.algo.AlgoStrategy;
import norrivio.attribs.OutsideRth;
import norrivio.attribs.TrailingKeyAttrib;

import java.io.IOException;
import java.io.ObjectInputStream;

import feature.clearing.ClearingUtils;
import feature.xmlalgo.AlgoPair;
import brabeto.ExpandRequest;

import jfa.allocations.AllocationParams;
import jfa.profiles.AllocationProfile;

import jfix.AccountList;
import jfix.ActionTag;
import jfix.AlertState;
import jfix.ContractInfo;
import jfix.Exchanges;
import jfix.InstrumentType;
import jfix.OCAType;
import jfix.PendingType;
import jfix.TifTypes;

import syvivio.OrderTypes;

import jmarketrules.MarketRules;

import belvalio.OrderDefault;

import jutils.AdjustmentSettings;
import jutils.AttributeList;
import jutils.Timeout;

import mivalia.DontObfuscate;
import mivalia.Util;

import trader.common.composite.ComponentElement;
import trader.order.OrderSource2;
import trader.order.Unit;

public class OrderCreator implements DontObfuscate, Cloneable
{
  public static final int MODE_NONE = 0;
  public static final int MODE_FIXED = 1;
  public static final int MODE_PERCENT = 2;

  public static final int MODE_DEFAULT = 0;
  public static final int MODE_ALTERNATE = 1;

  /**
   * Side as a one-char code, '1' by default; adjustLimitOffset, computeQuantity and
   * computeFinalSize branch on '1' and '2'.
   */
  private char m_side;
  private int m_size;
  /**
   * Order type kept as its code string, written from OrderTypes.getCode and read back through
   * OrderTypes.fromCode; "-1" until set. It is separate from the orderKind field that getOrderKind
   * returns.
   */
  private String m_orderType;
  /**
   * Both price types are kept as int codes and converted with PriceType.valueOf in each direction.
   */
  private int m_lmtPriceType;
  private int m_stopPriceType;
  private char m_tif;
  /**
   * With an ABSOLUTE price type the limit offset is the price itself; Double.MAX_VALUE means not
   * set, as it does for the stop offset, trailing amount and offset amount.
   */
  private double m_lmtOffset;
  private Unit m_lmtOffsetUnit;
  private double m_stopOffset;
  private Unit m_stopOffsetUnit;
  private double m_trailingAmt;
  /**
   * 1 when the size comes from market depth, as isFixedSize reports, and 0 otherwise;
   * computeFinalSize branches on exactly these two values.
   */
  private int m_sizeType;
  /**
   * Offset of a relative order; adjustLimitOffset fills it when it turns a limit order into a
   * relative one.
   */
  private double m_offsetAmount;

  public Attributes getAttributes()
  {
    return attributes;
  }

  public char getSide()
  {
    return m_side;
  }

  public int getSize()
  {
    return m_size;
  }

  public boolean isFixedSize()
  {
    return m_sizeType == 1;
  }

  public PriceType getLmtPriceType()
  {
    return PriceType.valueOf(m_lmtPriceType);
  }

  public double getLmtOffset()
  {
    return m_lmtOffset;
  }

  public Unit getLmtOffsetUnit()
  {
    return m_lmtOffsetUnit;
  }

  public PriceType getStopPriceType()
  {
    return PriceType.valueOf(m_stopPriceType);
  }

  public double getStopOffset()
  {
    return m_stopOffset;
  }

  public Unit getStopOffsetUnit()
  {
    return m_stopOffsetUnit;
  }

  public double getTrailingAmount()
  {
    return m_trailingAmt;
  }

  public double getOffsetAmount()
  {
    return m_offsetAmount;
  }

  public char getTif()
  {
    return m_tif;
  }

  public OrderDefault getOrderDefaults()
  {
    return orderDefaults;
  }

  public String getAccount()
  {
    return account;
  }

  public ShortSaleSlot getShortSaleSlot()
  {
    return m_shortSaleSlot;
  }

  public String getRouteTarget()
  {
    return routeTarget;
  }

  public boolean isHidden()
  {
    return hidden;
  }

  public OCAType getOcaType()
  {
    return ocaType;
  }

  public int getPriority()
  {
    return priority;
  }

  public int getSizeFlags()
  {
    return sizeFlags;
  }

  public int getExtraFlags()
  {
    return extraFlags;
  }

  public OrderSource2 getOrderSource()
  {
    return orderSource;
  }

  public Timeout getTimeoutBuffer()
  {
    return timeoutBuffer;
  }

  public int getPrecision()
  {
    return precision;
  }

  public String getSubAccount()
  {
    return subAccount;
  }

  public AttributeList getAttributeList()
  {
    return attributeList;
  }

  public ClosePosition getClosePosition()
  {
    return closePosition;
  }

  public AllocationParams getAllocationParams()
  {
    return allocationParams;
  }

  public AlertState getPriceBounds()
  {
    return priceBounds;
  }

  public ContractInfo getExemptCode()
  {
    return exemptCode;
  }

  public int[] getLegRatios()
  {
    return legRatios;
  }

  public int getDisplaySize()
  {
    return displaySize;
  }

  public String getFaProfile()
  {
    return faProfile;
  }

  public boolean isTransmit()
  {
    return transmit;
  }

  public boolean isOverrideConstraints()
  {
    return overrideConstraints;
  }

  public ShortSaleSlot[] getShortSaleSlots()
  {
    return shortSaleSlots;
  }

  public boolean isOutsideRthAllowed()
  {
    return outsideRthAllowed;
  }

  public Order getParentOrder()
  {
    return parentOrder;
  }

  public Order getSourceOrder()
  {
    return sourceOrder;
  }

  /**
   * The order the creator's orders are modelled on: the order it changes (its source order), or,
   * for a new order, one of the creator's side, size, type and account, with its attributes (the
   * clearing among them).
   */
  public Order getTemplate()
  {
    if (sourceOrder != null)
      return sourceOrder;
    Order template = new Order();
    template.setSide(getSide());
    template.setQuantity(getSize());
    template.setOrderType(getOrderType());
    template.setAccount(getAccount());
    template.getAttributes().copyFrom(getAttributes());
    return template;
  }

  /** The state code of the order the creator changes (its source order); 'A', new, for a new order. */
  public char getStatusCode()
  {
    return sourceOrder == null ? jfix.FixOrderState.NEW.getCode() : sourceOrder.getState().getCode();
  }

  /** The key of the order the creator changes (its source order); null for a new order. */
  public Long getOrderKey()
  {
    return sourceOrder == null ? null : sourceOrder.getKey();
  }

  /**
   * Returns the orderKind field, which is set by setOrderKind or copied from an Order; it is not
   * the type stored by setOrderType, which getOrderType reads.
   */
  public OrderTypes getOrderKind()
  {
    return orderKind;
  }

  public double getMinPrice()
  {
    return minPrice;
  }

  public double getMaxPrice()
  {
    return maxPrice;
  }

  public double getReferencePrice()
  {
    return referencePrice;
  }

  public double getHighPrice()
  {
    return highPrice;
  }

  public boolean isAdjustForLot()
  {
    return adjustForLot;
  }

  public boolean isRoundPrices()
  {
    return roundPrices;
  }

  public boolean isCheckLimits()
  {
    return checkLimits;
  }

  public boolean isValidated()
  {
    return validated;
  }

  public boolean isIgnoreRules()
  {
    return ignoreRules;
  }

  public ActionTag getTriggerMethod()
  {
    return triggerMethod;
  }

  public AllocationProfile getAllocationProfile()
  {
    return allocationProfile;
  }

  public AlgoAttributeMap getAlgoAttributes()
  {
    return algoAttributes;
  }

  public AlgoStrategy getAlgoParams()
  {
    return algoParams;
  }

  public AlgoPair getXmlAlgo()
  {
    return xmlAlgo;
  }

  public void setSide(char value)
  {
    m_side = value;
  }

  public void setSize(int value)
  {
    m_size = value;
  }

  public void setSizeType(boolean fixedSize)
  {
    m_sizeType = fixedSize ? 1 : 0;
  }

  /**
   * Only the code is stored, so a null value throws NullPointerException here.
   */
  public void setOrderType(OrderTypes value)
  {
    m_orderType = value.getCode();
  }

  public void setLmtPriceType(PriceType value)
  {
    m_lmtPriceType = PriceType.valueOf(value);
  }

  public void setLmtOffset(double value)
  {
    m_lmtOffset = value;
  }

  public void setLmtOffsetUnit(Unit value)
  {
    m_lmtOffsetUnit = value;
  }

  public void setStopPriceType(PriceType value)
  {
    m_stopPriceType = PriceType.valueOf(value);
  }

  public void setStopOffset(double value)
  {
    m_stopOffset = value;
  }

  public void setStopOffsetUnit(Unit value)
  {
    m_stopOffsetUnit = value;
  }

  public void setTrailingAmount(double value)
  {
    m_trailingAmt = value;
  }

  public void setOffsetAmount(double value)
  {
    m_offsetAmount = value;
  }

  public void setAccount(String value)
  {
    account = value;
  }

  public void setRouteTarget(String value)
  {
    routeTarget = value;
  }

  public void setTif(char value)
  {
    m_tif = value;
  }

  public void setOrderDefaults(OrderDefault defaults)
  {
    orderDefaults = defaults;
  }

  public void setHidden(boolean value)
  {
    hidden = value;
  }

  public void setOcaType(OCAType oca)
  {
    ocaType = oca;
  }

  public void setPriority(int priority)
  {
    this.priority = priority;
  }

  public void setSizeFlags(int sizeFlags)
  {
    this.sizeFlags = sizeFlags;
  }

  public void setExtraFlags(int extraFlags)
  {
    this.extraFlags = extraFlags;
  }

  public void setOrderSource(OrderSource2 value)
  {
    orderSource = value;
  }

  /**
   * Seconds are multiplied by 1000 in int arithmetic, so 30 gives Timeout(30000); more than
   * 2,147,483 seconds overflows int.
   */
  public void setTimeoutSeconds(int seconds)
  {
    timeoutBuffer = new Timeout(seconds * 1000);
  }

  public void setTimeoutBuffer(Timeout buffer)
  {
    timeoutBuffer = buffer;
  }

  public void setPrecision(int value)
  {
    precision = value;
  }

  public void setShortSaleSlot(ShortSaleSlot value)
  {
    m_shortSaleSlot = value;
  }

  public void setSubAccount(String subAccount)
  {
    this.subAccount = subAccount;
  }

  /**
   * Adds to the list created in the constructor; copy() leaves this list shared between a clone
   * and the original creator.
   */
  public void addAttribute(AttributeList attr)
  {
    attributeList.add(attr);
  }

  public void setClosePosition(ClosePosition value)
  {
    closePosition = value;
  }

  public void setAllocationParams(AllocationParams value)
  {
    allocationParams = value;
  }

  /**
   * Allocates the order to the account group; allocation params are made when there are none.
   */
  public void setAllocationGroup(String group)
  {
    if (allocationParams == null)
      allocationParams = new AllocationParams();
    allocationParams.setGroup(group);
  }

  public void setPriceBounds(AlertState value)
  {
    priceBounds = value;
  }

  public void setExemptCode(ContractInfo value)
  {
    exemptCode = value;
  }

  public void setLegRatios(int[] value)
  {
    legRatios = value;
  }

  public void setDisplaySize(int value)
  {
    displaySize = value;
  }

  public void setFaProfile(String value)
  {
    faProfile = value;
  }

  public void setTransmit(boolean transmit)
  {
    this.transmit = transmit;
  }

  public void setOverrideConstraints(boolean value)
  {
    overrideConstraints = value;
  }

  public void setAllocationProfile(AllocationProfile defaultProfile)
  {
    allocationProfile = defaultProfile;
  }

  public void setShortSaleSlots(ShortSaleSlot[] slots)
  {
    shortSaleSlots = slots;
  }

  public void setOutsideRthAllowed(boolean checked)
  {
    outsideRthAllowed = checked;
  }

  /**
   * applyOutsideRth recomputes the outside-RTH attribute only while this flag is set.
   */
  public void setNeedsOutsideRthCheck(boolean check)
  {
    needsOutsideRthCheck = check;
  }

  public void setAlgoParams(AlgoStrategy algoParams)
  {
    this.algoParams = algoParams;
  }

  public void setParentOrder(Order parentOrder)
  {
    this.parentOrder = parentOrder;
  }

  public void setIgnoreRules(boolean value)
  {
    ignoreRules = value;
  }

  public void setTriggerMethod(ActionTag value)
  {
    triggerMethod = value;
  }

  public void setOrderKind(OrderTypes kind)
  {
    orderKind = kind;
  }

  public void setMinPrice(double minPrice)
  {
    this.minPrice = minPrice;
  }

  public void setMaxPrice(double maxPrice)
  {
    this.maxPrice = maxPrice;
  }

  public void setReferencePrice(double referencePrice)
  {
    this.referencePrice = referencePrice;
  }

  public void setHighPrice(double highPrice)
  {
    this.highPrice = highPrice;
  }

  public void setSourceOrder(Order sourceOrder)
  {
    this.sourceOrder = sourceOrder;
  }

  public void setAdjustForLot(boolean adjustForLot)
  {
    this.adjustForLot = adjustForLot;
  }

  public void setRoundPrices(boolean roundPrices)
  {
    this.roundPrices = roundPrices;
  }

  public void setCheckLimits(boolean checkLimits)
  {
    this.checkLimits = checkLimits;
  }

  public void setValidated(boolean validated)
  {
    this.validated = validated;
  }

  public void setXmlAlgo(AlgoPair value)
  {
    this.xmlAlgo = value;
  }

  /** The capacity the order is placed in (FIX order capacity code); 0 while none is set. */
  public char getCapacity()
  {
    return capacity;
  }

  public void setCapacity(char capacity)
  {
    this.capacity = capacity;
  }

  /** The handling instruction of the order (FIX code); 0 while none is set. */
  public char getHandlingCode()
  {
    return handlingCode;
  }

  public void setHandlingCode(char handlingCode)
  {
    this.handlingCode = handlingCode;
  }

  /**
   * Set and read only through Terms, like attachedToParent.
   */
  private transient String clearingCode;
  private transient boolean attachedToParent;
  /**
   * Unlike most fields here, groupId and groupType are not transient, so they are part of the
   * serialized state.
   */
  private String groupId;
  private OCAType groupType;

  /** The one-cancels-all group the order to be made joins (its OCA group name); null for none. */
  public String getGroupId()
  {
    return groupId;
  }

  public void setGroupId(String groupId)
  {
    this.groupId = groupId;
  }

  /** How the group of the order to be made reacts to a fill of one of its orders. */
  public OCAType getGroupType()
  {
    return groupType;
  }

  public void setGroupType(OCAType groupType)
  {
    this.groupType = groupType;
  }

  /** The clearing and placement terms of the order to be made. */
  public Terms getOrderInfo()
  {
    // Each call returns a new Terms, but each Terms is an inner instance that writes into this
    // creator's own fields, so values set through one are seen by the next.
    return new Terms();
  }

  /**
   * Clearing and placement terms of the order to be made: the clearing account goes into the
   * attributes; the clearing rule code and whether the order is placed attached to its parent are
   * kept for the order manager.
   */
  public class Terms
  {
    public void setClearingAccount(String account)
    {
      // The clearing account is stored in the attributes, which copy() duplicates; clearingCode
      // and attachedToParent are plain fields that a clone takes over as they are.
      attributes.set(norrivio.attribs.ClearingAccount.class, account);
    }

    public String getClearingAccount()
    {
      return attributes.getClearingAccount();
    }

    public void setClearingCode(String code)
    {
      clearingCode = code;
    }

    public String getClearingCode()
    {
      return clearingCode;
    }

    public void setAttached(boolean attached)
    {
      attachedToParent = attached;
    }

    public boolean isAttached()
    {
      return attachedToParent;
    }

    /** The broker's page the order is entered for. */
    public void setPage(String page)
    {
      orderPage = page;
    }

    /** The id of the context (window) the order is made in; 0 for none. */
    public void setContextId(long id)
    {
      contextId = id;
    }
  }

  private transient String orderPage;
  private transient long contextId;

  private transient jfix.Instrument2 routing;

  /** How the order to be made is routed: by the smart router, directly, or as the exchange decides. */
  public void setRouting(jfix.Instrument2 routing)
  {
    this.routing = routing;
  }

  /** The terms of the order to be made, as getOrderInfo. */
  public Terms getOrder()
  {
    return getOrderInfo();
  }

  private transient String entryType;

  /** The entry layout the order to be made opens in (such as the cross order view); null for the usual one. */
  public String getEntryType()
  {
    return entryType;
  }

  public void setEntryType(String type)
  {
    entryType = type;
  }

  /** Whether an alert is raised for the order when it is transmitted. */
  public boolean isAlert()
  {
    return alert;
  }

  public void setAlert(boolean alert)
  {
    this.alert = alert;
  }

  /**
   * copy() replaces this field with attributes.copy() in the clone; every other reference field of
   * a clone points at the same object as the original.
   */
  private transient Attributes attributes;
  private transient OrderSource2 orderSource;
  private transient String account;
  private transient String subAccount;
  private transient ClosePosition closePosition;
  private transient AllocationParams allocationParams;
  private ShortSaleSlot m_shortSaleSlot;
  private transient AttributeList attributeList;
  private transient AlertState priceBounds;
  private transient OrderDefault orderDefaults;

  private transient boolean hidden;
  private transient OCAType ocaType;
  private transient String routeTarget;
  private transient int priority;
  private transient int sizeFlags;
  private transient int extraFlags;
  private transient Timeout timeoutBuffer;
  private transient int precision;
  private transient boolean ignoreRules=false;
  private transient ActionTag triggerMethod= ActionTag.NONE;
  private transient ContractInfo exemptCode;
  private transient int[] legRatios;
  /**
   * -1 while no display size is set.
   */
  private transient int displaySize=-1;
  private transient String faProfile;
  private transient boolean transmit = true;
  private transient boolean overrideConstraints;

  private transient AllocationProfile allocationProfile;
  private transient AlgoStrategy algoParams;
  private transient AlgoAttributeMap algoAttributes = new AlgoAttributeMap();
  private transient ComponentElement component;
  private transient ShortSaleSlot[] shortSaleSlots;
  private transient boolean outsideRthAllowed = false;
  private transient boolean needsOutsideRthCheck = false;
  private transient Order parentOrder;
  private transient Order sourceOrder;
  private transient OrderTypes orderKind = OrderTypes.UNDEFINED;
  /**
   * Double.MAX_VALUE marks each of these four prices as not set.
   */
  private transient double minPrice=Double.MAX_VALUE;
  private transient double maxPrice=Double.MAX_VALUE;
  private transient double referencePrice=Double.MAX_VALUE;
  private transient double highPrice=Double.MAX_VALUE;
  private transient boolean adjustForLot;

  private transient boolean roundPrices = true;
  private transient boolean checkLimits = true;
  private transient boolean validated = true;
  private transient AlgoPair xmlAlgo = null;
  private transient boolean alert;
  private transient char capacity;
  private transient char handlingCode;

  /**
   * Start values for every public constructor: no size, order type code "-1", default price types
   * and units, a blank time in force, unset offsets, precision 6, no position close and an empty
   * attribute set and list.
   */
  private OrderCreator()
  {
    m_side = '1';
    m_size = 0;
    m_orderType = "-1";
    m_lmtPriceType = PriceType.valueOf(PriceType.DEFAULT);
    m_stopPriceType = PriceType.valueOf(PriceType.DEFAULT);
    m_tif = ' ';
    m_lmtOffset = Double.MAX_VALUE;
    m_lmtOffsetUnit = Unit.DEFAULT;
    m_stopOffset = Double.MAX_VALUE;
    m_stopOffsetUnit = Unit.DEFAULT;
    m_trailingAmt = Double.MAX_VALUE;
    m_sizeType = 0;
    m_offsetAmount = Double.MAX_VALUE;
    hidden = false;

    attributes = new norrivio.Attributes();

    orderSource = OrderSource2.EMPTY;
    precision = 6;
    closePosition = ClosePosition.NOT_POSITION_CLOSE;
    attributeList = new AttributeList();

    priceBounds = null;
  }

  public OrderCreator(OrderSource2 src)
  {
    this();
    orderSource = src;
  }

  public OrderCreator(jclient.Order order)
  {
    this();
    setOrderSource(order.getOrderSource());
    setAccount(order.getAccount());
    setSide(order.getSide());
    setSize(order.getSize());
    // Both price types become ABSOLUTE, so the offsets copied from the order are read as prices
    // and not as distances from a market price.
    setLmtPriceType(PriceType.ABSOLUTE);
    setLmtOffset(order.getLmtOffset());
    setStopPriceType(PriceType.ABSOLUTE);
    setStopOffset(order.getStopOffset());
    setTrailingAmount(order.getTrailingAmount());
    setOrderType(order.getOrderType());
    setSubAccount(order.getSubAccount());
    setOcaType(order.getOcaType());
    setTif(order.getTif());
    setAllocationProfile(order.getAllocationProfile());
    setStopOffsetUnit(order.getStopOffsetUnit());
    setTimeoutBuffer(order.getTimeoutBuffer());
    setPrecision(order.getPrecision());
    setShortSaleSlot(order.getShortSaleSlot());
    setPriceBounds(order.getPriceBounds() != null ? order.getPriceBounds().copy() : null);
    setTrailingAmount(order.getTrailingAmount());
    setSubAccount(order.getSubAccount());
    setClosePosition(order.getClosePosition());
    setIgnoreRules(order.isIgnoreRules());
    setOffsetAmount(order.getOffsetAmount());
    setAlgoParams(order.getAlgoParams());
    setHidden(order.isHidden());
    // Flags and priority are copied only when the order has extended info; the priority is taken
    // from the parent order's size flags.
    if (order.hasExtendedInfo())
    {
      setExtraFlags(order.getExtraFlags());
      setSizeFlags(order.getSizeFlags());
      if (order.getParentOrder() != null)
        setPriority(order.getParentOrder().getSizeFlags());
    }
    // The trailing key attribute is dropped after the copy, so it does not pass to orders made
    // from this creator.
    attributes.copyFrom(order.getAttributes());
    attributes.remove(TrailingKeyAttrib.INSTANCE);
    // Overwrites the value that setAlgoParams stored from getAlgoParams above with the order's
    // algo strategy.
    algoParams = order.getAlgoStrategy();
    algoAttributes.putAll(order.getAlgoAttributes());
    setOrderKind(order.getOrderKind());
    setMinPrice(order.getMinPrice());
    setReferencePrice(order.getReferencePrice());
    setMaxPrice(order.getMaxPrice());
    setHighPrice(order.getHighPrice());
    setFaProfile(order.getFaProfile());
    setCapacity(order.getCapacity());
  }

  private void readObject(ObjectInputStream os) throws IOException, ClassNotFoundException
  {
    // Only the non-transient fields come from the stream: the m_ fields, groupId and groupType.
    // Transient fields start at Java defaults such as null, 0 and false, because field
    // initializers and the constructor do not run here; Util.restoreDefaults(this) is called after
    // that.
    os.defaultReadObject();
    Util.restoreDefaults(this);
  }

  public static OrderCreator createBidOrder(OrderSource2 orderSource)
  {
    OrderCreator oc = new OrderCreator(orderSource);
    oc.setSide(Order.BUY);
    oc.setOrderType(OrderTypes.BID);
    return oc;
  }

  public static OrderCreator createAskOrder()
  {
    OrderCreator oc = new OrderCreator(OrderSource2.EMPTY);
    // Side '1' with ask-based limit and stop price types; the order type keeps its default code.
    oc.setSide('1');
    oc.setLmtPriceType(PriceType.ASK);
    oc.setStopPriceType(PriceType.ASK);
    return oc;
  }

  /**
   * Creates close order for a percent of the position
   * @param bn instrument
   * @param positionSize position quantity
   * @param percent percent of position
   * @return OrderCreator object
   */
  /**
   * Same as createCloseOrder.
   */
  public static OrderCreator createClose(Instrument2 bn, String account, double positionSize, int percent, OrderSource2 source, ClosePosition closePos)
  {
    return createCloseOrder(bn, account, positionSize, percent, source, closePos);
  }

  public static OrderCreator createCloseOrder(Instrument2 bn, String account, double positionSize, int percent, OrderSource2 source, ClosePosition closePos)
  {
    // Returns null without an instrument, or when ExpandRequest.isInvalid rejects the position
    // size.
    if (bn == null)
      return null;
    if (ExpandRequest.isInvalid(positionSize))
      return null;

    OrderCreator oc = new OrderCreator(OrderSource2.CLOSE_POSITION);
    // A closePos of NOT_POSITION_CLOSE is logged as a warning and replaced by
    // CLOSE_SINGLE_POSITION, so the creator carries a close mode in both branches.
    if (closePos.isPositionClose())
      oc.setClosePosition(closePos);
    else
    {
      AdjustmentSettings.warning("Attempt to close position with ClosePosition.NOT_POSITION_CLOSE parameter!");
      oc.setClosePosition(ClosePosition.CLOSE_SINGLE_POSITION);
    }
    // The side goes against the position: char 50 ('2') for a long position and 49 ('1') for a
    // short or zero one. The time in force is set to '0'.
    oc.setSide((char)(positionSize > 0 ? 50 : 49));
    oc.setTif('0');

    // Bonds are sized in cash as |position| × percent / 100, so 20000 at 25 gives 5000; they
    // become market orders and return before any allocation is set.
    if (bn.getInstrumentType() == InstrumentType.BOND)
    {
      oc.getAttributes().setCashQty(Math.abs(positionSize) * percent / 100.0);
      oc.setOrderType(OrderTypes.MARKET);
      return oc;
    }

    // Flipping the sign for a short position makes the size non-negative: -300 at 50 rounds to
    // -150 and is stored as 150.
    int size = (int)Math.round(positionSize * percent / 100.0);
    //need abs
    oc.setSize(positionSize > 0 ? size : -size);
    // Allocation is requested as a close unless the source is ALLOCATION_CLOSE. When params come
    // back, the percent is stored as a negative string, so 50 gives "-50".
    AllocationParams aParams = buildAllocationParams(account, source, (source != OrderSource2.ALLOCATION_CLOSE));
    oc.setAllocationParams(aParams);
    if (oc.getAllocationParams() != null)
      oc.getAllocationParams().setPercentage("-" + percent);
    return oc;
  }

  /**
   * Returns null unless the source is ALLOCATION_CLOSE or the request counts as a close
   * (useClosePosition, or source CLOSE_ALL), and null while allocation is disabled. An empty
   * account gets the account manager's default allocation; any account other than an endsWithA one
   * gets forAccount(account).
   */
  public static AllocationParams buildAllocationParams(String account, OrderSource2 src, boolean useClosePosition)
  {
    AppContext context = AppContext.getInstance();
    boolean closeOrder = useClosePosition || src == OrderSource2.CLOSE_ALL;
    if (src != OrderSource2.ALLOCATION_CLOSE && !closeOrder)
      return null;
    if (!context.isAllocationEnabled())
      return null;
    if (!AdjustmentSettings.isNotEmpty(account))
      return context.getAccountManager().getDefaultAllocation();
    // Under smart forex these accounts get null; otherwise forClose for a close and forOpen if
    // not. A call from createCloseOrder with ALLOCATION_CLOSE has closeOrder false, so it gets
    // forOpen.
    if (AccountList.endsWithA(account))
    {
      boolean smartForex = context.isSmartForex();
      if (smartForex)
        return null;
      return closeOrder ? AllocationParams.forClose() : AllocationParams.forOpen();
    }
    else
      return AllocationParams.forAccount(account);
  }

  /**
   * Creates percent order from instrument and specified percent value
   * @param bn instrument
   * @param percentSize percent of position
   * @return OrderCreator object
   */
  public static OrderCreator createPercentOrder(Instrument2 bn, int percentSize)
  {
    if (bn == null)
      return null;
    // The position quantity decides both side and size; the result is null without an instrument
    // or with an invalid quantity.
    double p = bn.getPortfolio().getPosition(bn.getConid()).getQuantity();
    if (ExpandRequest.isInvalid(p))
      return null;

    OrderCreator oc = new OrderCreator(OrderSource2.PERCENT_ORDER);
    oc.setSide((char) (p > 0 ? 50 : 49));
    oc.setTif('0');

    // Bonds get a cash quantity here and keep the default order type, whereas createCloseOrder
    // also makes them market orders.
    if (bn.getInstrumentType() == InstrumentType.BOND)
    {
      oc.getAttributes().setCashQty(Math.abs(p) * percentSize / 100.0);
      return oc;
    }

    // Same sign handling as createCloseOrder: a position of -80 at 25 percent rounds to -20 and
    // becomes size 20.
    int size = (int) Math.round(p * percentSize / 100.0);
    //need abs
    oc.setSize(p > 0 ? size : -size);
    return oc;
  }

  /**
   * Creates the order that reverses the position: the position plus percent of it, on the other
   * side, so 100 turns a long position of 200 into a short one of 200 (an order for 400).
   * @param bn instrument
   * @param percent percent of the position that is opened on the other side
   * @return OrderCreator object, null without an instrument or a known position
   */
  public static OrderCreator createReverse(Instrument2 bn, double percent)
  {
    if (bn == null)
      return null;
    double p = bn.getPortfolio().getPosition(bn.getConid()).getQuantity();
    if (ExpandRequest.isInvalid(p))
      return null;

    OrderCreator oc = new OrderCreator(OrderSource2.REVERSE);
    oc.setSide((char) (p > 0 ? 50 : 49));
    oc.setTif('0');
    // Works on the absolute position, so a short of -200 at 50 percent gives 200 + 100 = 300 on
    // side '1'.
    double amount = Math.abs(p) + Math.abs(p) * percent / 100.0;

    if (bn.getInstrumentType() == InstrumentType.BOND)
    {
      oc.getAttributes().setCashQty(amount);
      return oc;
    }

    // Rounded to the nearest whole unit, so 150.5 becomes 151.
    oc.setSize((int) Math.round(amount));
    return oc;
  }

  /**
   * Converts a value to lots only when there is no creator or the creator is validated: 500 with
   * lot size 100 gives 5.0. A lot size of 1 or less, the unset marker Double.MAX_VALUE, or a
   * non-validated creator returns the value unchanged.
   */
  public static double adjustForLotSize(double value, MarketRules rules, OrderCreator oCreator)
  {
    if (oCreator == null || oCreator.isValidated())
    {
      if (value != Double.MAX_VALUE)
      {
        int ls = rules.getLotSize();
        if (ls > 1)
          value /= ls;
      }
    }
    return value;
  }

  public boolean hasSizeFlag()
  {
    return sizeFlags != 0;
  }

  /**
   * The order type set through setOrderType.
   */
  public OrderTypes getOrderType()
  {
    // Reads m_orderType, not the orderKind field that getOrderKind returns.
    return getOrderKindValue();
  }

  public int getQuantity()
  {
    return getSize();
  }

  public void setQuantity(int value)
  {
    setSize(value);
  }

  public OrderSource2 getSource()
  {
    return getOrderSource();
  }

  public void setSource(OrderSource2 value)
  {
    setOrderSource(value);
  }

  public void setParent(Order parent)
  {
    setParentOrder(parent);
  }

  public void setDefaults(OrderDefault defaults)
  {
    setOrderDefaults(defaults);
  }

  public void setLimitPriceType(PriceType value)
  {
    setLmtPriceType(value);
  }

  public void setPriceType(PriceType value)
  {
    setLmtPriceType(value);
  }

  /**
   * The amount of the price type set through setPriceType: the limit offset.
   */
  public void setPriceAmount(double value)
  {
    setLmtOffset(value);
  }

  public void setAuxPriceType(PriceType value)
  {
    setStopPriceType(value);
  }

  /**
   * The limit price: with an ABSOLUTE price type the limit offset is the price itself.
   */
  public void setLimitPrice(double value)
  {
    setLmtOffset(value);
  }

  /**
   * The stop (aux) price: with an ABSOLUTE price type the stop offset is the price itself.
   */
  public void setStopPrice(double value)
  {
    setStopOffset(value);
  }

  public void setAuxPrice(double value)
  {
    setStopOffset(value);
  }

  /**
   * The exchange the order is routed to.
   */
  public void setExchange(String exchange)
  {
    setRouteTarget(exchange);
  }

  /**
   * A template for orders from the given source, with the default settings.
   */
  public static OrderCreator createDefault(OrderSource2 source)
  {
    return new OrderCreator(source);
  }

  public OrderTypes getOrderKindValue()
  {
    // Decodes the stored type code; before setOrderType is called this is the default "-1".
    return OrderTypes.fromCode(m_orderType);
  }

  /**
   * Shallow clone through Object.clone with only the attributes duplicated. Attribute changes on
   * the clone therefore do not reach this creator, while lists, arrays, algo data and orders stay
   * shared. A failed clone is logged and null is returned.
   */
  public OrderCreator copy()
  {
    try
    {
      OrderCreator oc = (OrderCreator) super.clone();
      oc.attributes=attributes.copy();
      return oc;
    }
    catch (Exception e)
    {
      AdjustmentSettings.error("Error cloning OrderCreator", e);
      return null;
    }
  }

  /**
   * A final alias of copy, so a subclass that overrides copy changes this method too.
   */
  public final OrderCreator duplicate()
  {
    return copy();
  }

  public void setComponent(ComponentElement component)
  {
    this.component = component;
  }

  public ComponentElement getComponent()
  {
    return component;
  }

  /**
   * With the check on, the outside-RTH flag is recomputed from its current value, its override,
   * the instrument and the order type before applyChanges. applyChanges is called whether or not
   * the check runs.
   */
  public void applyOutsideRth(Instrument2 instrument)
  {
    if (needsOutsideRthCheck)
    {
      boolean flag = OutsideRth.isAllowed(attributes.getOutsideRth(), attributes.getOutsideRthOverride(), instrument, getOrderKindValue());
      attributes.setOutsideRth(flag);
    }
    attributes.applyChanges();
  }

  /**
   * Turns a limit order into a relative one in two cases. The first is side '1' with a BID price
   * type and an offset of 0 or more, where the unset marker counts as 0. The second is side '2'
   * with an ASK price type and an offset of 0 or less. The offset moves to m_offsetAmount, the
   * price type is cleared to NONE and the limit offset is unset. Returns true when the order type
   * changed.
   */
  public boolean adjustLimitOffset()
  {
    boolean ret = false;
    if (getOrderKindValue() == OrderTypes.LIMIT)
    {
      if (getLmtPriceType() == PriceType.BID)
      {
        if (m_side == '1')
        {
          if (m_lmtOffset >= 0.0)
          {
            setOrderType(OrderTypes.RELATIVE);
            m_offsetAmount = m_lmtOffset == Double.MAX_VALUE ? 0 : m_lmtOffset;
            setLmtPriceType(PriceType.NONE);
            m_lmtOffset = Double.MAX_VALUE;
            ret = true;
          }
        }
      }
    }

    // The order type is checked again, so once the first block has made the order relative this
    // block does nothing.
    if (getOrderKindValue() == OrderTypes.LIMIT)
    {
      if (getLmtPriceType() == PriceType.ASK)
      {
        if (m_side == '2')
        {
          // An unset offset (Double.MAX_VALUE) is not <= 0, so it never qualifies here, unlike the
          // BID case; -0.05 qualifies and becomes an offset amount of 0.05.
          if (m_lmtOffset <= 0.0)
          {
            setOrderType(OrderTypes.RELATIVE);
            m_offsetAmount = m_lmtOffset == Double.MAX_VALUE ? 0 : Math.abs(m_lmtOffset);
            setLmtPriceType(PriceType.NONE);
            m_lmtOffset = Double.MAX_VALUE;
            ret = true;
          }
        }
      }
    }
    return ret;
  }

  @Override
  public Object clone() throws CloneNotSupportedException
  {
    // Delegates to copy, which catches any failure, so no CloneNotSupportedException escapes; a
    // failure gives null.
    return copy();
  }

  public PendingType getPendingType()
  {
    return TifTypes.toPendingType(m_tif);
  }

  //compute quantity with respect to side, instrument multiplier
  private int computeQuantity(Instrument2 instument)
  {
    // Side '1' takes the absolute bid size and any other side takes the ask size as given; the
    // result is scaled by the multiplier, so a size of 5 with multiplier 100 gives 500.
    return (getSide() == '1' ? Math.abs(instument.getMarketDepth().getBidSize()) : instument.getMarketDepth().getAskSize()) * instument.getMultiplier();
  }

  protected int getSizeBase()
  {
      return getSize();
  }

  /**
   * Bonds return orderDefault's default size, so orderDefault must not be null for them. Otherwise
   * a fixed size type replaces the size with the rounded depth quantity. Size type 0 keeps a set
   * size; a size of 0 tries market depth, then close-position sizing, then the defaults.
   */
  public final int computeFinalSize(Instrument2 bn, OrderDefault orderDefault, int globalSize)
  {
    int size = 0;

    if (bn.getInstrumentType() == InstrumentType.BOND)
    {
      //if Bond order compute size according to order defaults
      return orderDefault.getDefaultSize();
    }

    size = getSizeBase();

    // if order size is fixed - compute it from the market depth
    if (m_sizeType == 1)
    {
      size = bn.roundSize(computeQuantity(bn));
    }

    if (m_sizeType == 0)
    {
      if (size == 0)
      {
        // Only tradable instruments that are algo strategies, or cash instruments on a forex
        // exchange, take their size from market depth here.
        if (bn.isTradable() && (bn.isAlgoStrategy() || bn.isCash() && Exchanges.isForex(bn.getExchange())))
        {
          size = this.computeQuantity(bn);
        }
        AppContext context = bn.getContext();
        // Close-position sizing can override the depth size found just above. It needs the feature
        // enabled and a default that asks for closing the position.
        if (context.isCloseSizeEnabled() && orderDefault != null && orderDefault.isClosePositionSize())
        {
          // keepSize - the position is not used to size the order
          boolean keepSize = false;
          // In advisor mode the size is kept when the current account is empty or no allocation
          // can be built. A valid allocation also keeps it, unless the account equals the default
          // allocation's master account (for an allocation account) or its clearing account. An
          // invalid allocation leaves keepSize false.
          if (context.isAdvisorMode())
          {
            String path = context.getCurrentAccount();
            if (AdjustmentSettings.isEmpty(path))
            {
              keepSize = true;
            }
            else
            {
              AllocationParams ap = ClearingUtils.buildAllocation(this);
              if (ap == null)
                keepSize = true;
              else if (ap.isValid())
              {
                if (context.getAccountManager().isAllocationAccount(path))
                  keepSize = !path.equalsIgnoreCase(context.getAccountManager().getDefaultAllocation().getMasterAccount());
                else
                  keepSize = !path.equalsIgnoreCase(context.getAccountManager().getDefaultAllocation().getClearingAccount());
              }
            }
          }

          if (!keepSize)
          {
            // close the position if the order side goes against it
            int position = bn.getPortfolio().getPosition(bn.getConid()).getSize();
            // Only an order against the position takes the position's size: long 300 with side '2'
            // gives 300, and short -300 with side '1' gives 300 too. A same-side order leaves the
            // size as it was.
            if (position > 0 && getSide() == '2' || position < 0 && getSide() == '1')
            {
              size = position > 0 ? position : -position;
            }
          }
        }
      }
      // Fallbacks while the size is still 0: 1 without defaults, the cash-based size when the
      // defaults use cash, otherwise globalSize. A globalSize of Integer.MAX_VALUE means none, and
      // the default size is used instead.
      if (size == 0)
      {
        if (orderDefault == null)
        {
          size = 1;
        }
        else if (orderDefault.isCashQuantity())
        {
          size = bn.sizeForCash(getSide(), orderDefault.getCashQuantity());
        }
        else
        {
          size = globalSize == Integer.MAX_VALUE ? orderDefault.getDefaultSize() : globalSize;
        }
      }

      // Only sizes from size type 0 are checked against the instrument's size rules and rounded
      // when invalid; fixed sizes were already rounded above.
      if (!bn.isValidSize(size))
        size = bn.roundSize(size);
    }
    return size;
  }

}
