/*
 * Decides whether an option order needs a delta hedge, finds a hedge contract for its underlying,
 * and builds and places the hedge order on that contract. Before placement, hedgeIfEligible looks
 * up the contract with a bounded wait and, for sell hedges, asks for a short-sale slot. After a
 * trade, hedgeOrder or startHedge resolve the contract, then prepareHedge, requestHedgePrice,
 * computeHedge and placeHedgeOrder run in that order through callbacks. Contract lookups run on
 * one worker thread and share caches keyed by underlying conid, an in-flight query map keyed by
 * hedge key, and a per-contract size residual. Package-level static accessors let the helper
 * callback classes reach the private steps and state.
 */
package optionmodel.order;

import norrivio.Attributes;
import norrivio.attribs.Clearing;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import tordenex.BasketOrder;
import tordenex.BasketOrderCreator;

import jclient.AppContext;
import jclient.ContractQuote;
import jclient.Instrument2;
import jclient.Order;
import jclient.OrderCreator;
import jclient.OrderData;
import jclient.OrderProfile;
import jclient.PriceType;
import jclient.ShortSaleSlot;

import jfa.allocations.AllocationParams;
import jfa.profiles.Allocation;
import jfa.profiles.AllocationProfile;

import jfix.AccountList;
import jfix.FixOrderState;
import jfix.InstrumentType;
import jfix.ProductCode;

import ji18n.Language;

import veldaren.OrderFields;
import veldaren.OrderTicket;

import jutils.AdjustmentSettings;

import trader.common.data.PositionCallback;
import trader.order.OrderSource2;

import feature.clearing.ClearingCallback;
import feature.clearing.ClearingInfo;
import feature.clearing.ClearingOwner;
import feature.clearing.ClearingState;

import syvivio.OrderTypeInfo;
import syvivio.OrderTypes;

import jmarketrules.MarketRules;

public class DeltaHedger
{
   /**
    * Upper bound for the blocking wait in requestContract; after it the caller gets whatever the
    * request holds, possibly no contract.
    */
   private static final int WAIT_TIMEOUT_MS = 1000;
   /**
    * Passed to the price wait in requestHedgePrice, six times longer than the contract wait.
    */
   private static final int QUOTE_TIMEOUT_MS = 6000;

   /**
    * Capacity used by applyCapacity for any order capacity other than '1', 'r' or '6'.
    */
   private static final char DEFAULT_ORDER_CODE = '0';

   /**
    * One worker thread, so lookups queued by requestContract run one at a time and never on the
    * caller's thread.
    */
   private final Executor executor = Executors.newSingleThreadExecutor(new HedgerThreadFactory(this));
   /**
    * OrderTypeInfo per underlying conid (Integer key), written by rememberHedge and read by
    * fetchHedgeState to answer without a new query.
    */
   private final Map responsesByState = Collections.synchronizedMap(new HashMap());
   /**
    * Queries still in flight, keyed by getHedgeKey; a second request for the same key joins the
    * existing query instead of starting another.
    */
   private final Map queriesByKey = Collections.synchronizedMap(new HashMap());
   /**
    * Fraction of a contract left over after rounding each hedge size, keyed by hedge contract id
    * and fed back into the next computeHedge for that contract.
    */
   private final Map residualByNeeded = new HashMap();
   /**
    * The futures chosen to hedge each order, by hedge key; EMPTY records that none suits.
    */
   private final Map futuresByKey = Collections.synchronizedMap(new HashMap());
   /**
    * The hedge contract found for each underlying contract id.
    */
   private final Map hedgeContracts = Collections.synchronizedMap(new HashMap());

   /**
    * Put in front of the client id in a hedge order's order ref; stripHedgePrefix and isHedgeOrder
    * recognise hedge orders by it.
    */
   private static final String HEDGE_PREFIX = "Hedge Delta for ";

   private AppContext getBroker()
   {
      return AppContext.getInstance();
   }

   private HedgeContext getSession()
   {
      return getBroker().getHedgeContext();
   }

   /**
    * Returns false only when no hedge contract was found or the short-sale ticket returned 0. It
    * also clears the hedge price (Double.MAX_VALUE) for every non-limit order type, and for limit
    * orders only when hedging is aborted.
    */
   public boolean hedgeIfEligible(final HedgingRules filter, final Order order, char orderCode, final ClearingOwner clearingOwner, final OrderFields uiFields,
                                  final OrderTypes orderType, boolean showTicket)
   {
      boolean proceed = true;      // false when the hedge contract or the short sale slot is not available

      if (isHedgeable(orderType) && needsHedge(filter, order))
      {
         // The side is taken from the rules for the given order code; '2' is the sell side handled
         // below.
         final int hedgeSide = filter.getHedgeSide(order, orderCode);

         // Queries delta hedging ec using the optionContract
         final HedgeContractResult contractResponse = requestContract(order, clearingOwner, true);

         // A null contract means the lookup failed or timed out inside requestContract.
         final Instrument2 underlyingContract = contractResponse.getContract();
         if (underlyingContract == null)
            proceed = false;
         else if (hedgeSide == '2')
         {
            ShortSaleSlot slot;
            // The ticket edits a fresh slot or a clone of the order's own one; the order only
            // receives it when the result is 1.
            if (order.getShortSaleSlot() == null)
               slot = new ShortSaleSlot(order.getSymbol(), order.getAccount());
            else
               slot = (ShortSaleSlot) order.getShortSaleSlot().clone();

            // The ticket's callback is given the hedge quantity derived from the UI quantity and
            // the two multipliers.
            final int slotResult = OrderTicket.showShortSaleTicket(AppContext.getInstance(), slot,
                    new SlotCallback(this, calcHedgeSize(order, uiFields, underlyingContract)), showTicket);
            if (slotResult == 0)
            {
               proceed = false;
            }
            else if (slotResult == 1)
            {
               order.setShortSaleSlot(slot);
            }
            else
            {
               // Any result other than 0 or 1 drops the slot, so placeHedgeOrder later sends a
               // plain sell instead of a short sell.
               order.setShortSaleSlot(null);
            }
         }
      }

      if (orderType == OrderTypes.LIMIT)
      {
         if (!proceed)
            order.getAttributes().setHedgePrice(Double.MAX_VALUE);
      }
      else
         order.getAttributes().setHedgePrice(Double.MAX_VALUE);

      return proceed;
   }

   /**
    * Queues the lookup on the worker thread, then returns at once if the contract is already
    * there. Otherwise it waits on the request's monitor for at most WAIT_TIMEOUT_MS. An interrupt
    * cancels the request and returns only its error. When isContractResult is true, a missing
    * contract also shows the error message in a dialog.
    */
   public HedgeContractResult requestContract(Order order, ClearingOwner clearingOwner, boolean isContractResult)
   {
      final HedgeContractRequest hedgeEc = new HedgeContractRequest(this, null);
      executor.execute(new RequestTask(this, order, clearingOwner, hedgeEc));
      if (hedgeEc.getContract() != null)
         return new HedgeContractResult(hedgeEc.getContract(), null);

      // wait for the lookup task, bounded by the timeout
      synchronized (hedgeEc)
      {
         try
         {
            hedgeEc.wait(WAIT_TIMEOUT_MS);
         }
         catch (final InterruptedException e)
         {
            hedgeEc.cancel();
            return new HedgeContractResult(null, HedgeContractRequest.getError(hedgeEc));
         }
      }

      if (hedgeEc.getContract() == null && isContractResult == true)
         AdjustmentSettings.showError(AppContext.getMainWindow(), HedgeContractRequest.getError(hedgeEc).getMessage());
      return new HedgeContractResult(hedgeEc.getContract(), HedgeContractRequest.getError(hedgeEc));
   }

   /**
    * Only orders on accounts for which isInactiveAccount holds can need a hedge. If the underlying
    * supports delta hedging, the answer is true without checking any quote. Otherwise
    * HedgeContext.isRelevant must hold and the rules' hedge quote must have a contract that
    * supports delta hedging. A null quote or quote contract gives false.
    */
   public boolean needsHedge(HedgingRules filter, Order order)
   {
      boolean result = false;

      if (AccountList.isInactiveAccount(order.getAccountCode()))
      {
         if (order.getContract().hasUnderlying() == false)
            result = HedgeContext.isRelevant(order);
         else
         {
            if (order.getContract().getUnderlying().supportsDeltaHedge())
               return true;

            result = HedgeContext.isRelevant(order);
         }

         if (result)
         {
            final ContractQuote quote = filter.getHedgeQuote(order);
            if (quote != null && quote.getContract() != null)
               result = quote.getContract().supportsDeltaHedge();
            else
               result = false;
         }
      }

      return result;
   }

   private double getResidual(final Integer neededKey)
   {
      // The first hedge on a contract has no stored entry, so it starts from a residual of 0.
      Double residual = (Double) residualByNeeded.get(neededKey);
      if (residual == null)
      {
         residual = new Double(0);
      }
      return residual;
   }

   /**
    * Two paths: an order that already carries a hedge conid waits for that stock quote, while one
    * without it looks the contract up from the option and falls back through FallbackCallback.
    */
   public void hedgeOrder(ActionResult action)
   {
      if (hasHedgeFlag(action.getOrder().getAttributes()))
         getBroker().getContracts().getQuote(action.getOrder().getAttributes().getHedgeConid(), InstrumentType.STOCK)
               .addListener(new HedgeConidCallback(this, action));
      else
      {
         Order order = action.getOrder();
         tryHedgeWithCallback(order, new FallbackCallback(this, action));
      }
   }

   private void prepareHedge(ActionResult action, Instrument2 hedgeEc)
   {
      // Clearing rules are fetched first only when the broker requires clearing and the contract
      // has none yet; otherwise the price request follows directly.
      if (hedgeEc.getClearingRules() == null && getBroker().requiresClearing())
      {
         final ClearingCallback clearingCallback = hedgeEc.getClearingCallback();
         getBroker().getClearingService().requestClearing(hedgeEc, new HedgeClearingCallback(this, clearingCallback, hedgeEc, action));
      }
      else
         requestHedgePrice(action, hedgeEc);
   }

   private void requestHedgePrice(final ActionResult action, final Instrument2 hedgeEc)
   {
      // The rules pick the price type from the pending attributes, so a not-yet-acknowledged
      // modification is respected.
      PriceType priceType = action.getFilter().getPriceType(action.getOrder(), hedgeEc, action.getOrder().getPendingAttributes());

      hedgeEc.getPriceMath().waitFor(priceType, QUOTE_TIMEOUT_MS, new HedgePriceCallback(this, action, hedgeEc));
   }

   /**
    * Runs inside callbacks, so every exception is logged and shown to the user instead of being
    * thrown. The rules compute a fractional size from the trade, the reference price and the
    * carried residual. Example: they return 12.6, so rint gives 13 and -0.4 is stored for the next
    * trade on the same contract.
    */
   private void computeHedge(final ActionResult action, Instrument2 hedgeEc, double priceThere)
   {
      try
      {
         if (isAllocationHedgeAllowed(action) == false)
            return;

         final Integer neededKey = new Integer(hedgeEc.getId());
         final double neededSize = getResidual(neededKey);

         final double sizeThere = action.getFilter().calcHedgeQuantity(action.getOrder(), hedgeEc,
                           action.getTradePrice(), action.getTradeSize(), priceThere, neededSize);

         // Double.MAX_VALUE is the rules' marker for no computable size.
         if (sizeThere == Double.MAX_VALUE) // no hedge size available
         {
            showHedgeError(action, "Cant_Hedge_no_size", "Cannot delta hedge order:" + action.getOrder().getOrderId() + " on trade:" + action.getTradeSize()
                  + " at " + action.getTradePrice() + " using refPrice:" + priceThere + " neededSize:" + neededSize
                  + " hedgeEc:" + hedgeEc);
            return;
         }

         // Math.rint rounds halves to the even integer: 2.5 gives 2, 3.5 gives 4.
         int size = (int) Math.rint(sizeThere);

         // The remainder is stored before the zero check, so a trade too small to hedge still adds
         // its fraction to the next one.
         residualByNeeded.put(neededKey, new Double(sizeThere - size));
         if (size != 0)
            placeHedgeOrder(action.getFilter(), action.getOrder(), hedgeEc, priceThere, Math.abs(size));
         else
            AdjustmentSettings.log("VOL No delta hedge order needed");
      }
      catch (Exception e)
      {
         AdjustmentSettings.logException(e);
         showHedgeError(action, "Cant_Hedge_other", e.getMessage());
      }
   }

   /**
    * Always true outside financial-advisor mode. For account or group allocations, the trade must
    * be on an allocation account with a non-negative size; any other trade is logged as a
    * reallocation and not hedged.
    */
   private boolean isAllocationHedgeAllowed(final ActionResult action)
   {
      boolean result = true;
      if (getBroker().isFinancialAdvisor())
      {
         AllocationParams allocParams = action.getOrder().getAllocationParams();
         if (allocParams != null && (allocParams.isAccountAllocation()
               || allocParams.isGroupAllocation()))
         {
            if (AccountList.isAllocationAccount(action.getAccount()) == false
                  || action.getTradeSize() < 0)
            {
               AdjustmentSettings.logInfo("Received reallocation trade for fa vol order:" + action.getAccount()
                     + " size:" + action.getTradeSize());
               result = false;
            }
         }
      }
      return result;
   }

   private void placeHedgeOrder(final HedgingRules filter, final Order order, Instrument2 hedgeEc, double priceThere, int size)
   {
      // A submitted order's live attributes apply; otherwise the pending ones, which hold a
      // modification not yet acknowledged.
      final Attributes modSrc = order.getState() == FixOrderState.SUBMITTED ?
                    order.getAttributes() : order.getPendingAttributes();
      final OrderTypes orderType = modSrc.getHedgeOrderType();

      final OrderCreator creator;
      // An attached hedge on a basket order is created through the basket, so it stays part of it.
      if (order instanceof BasketOrder && order.getHedgeSettings().isAttached())
         creator = BasketOrderCreator.create(((BasketOrder) order).getBasket());
      else
         creator = new OrderCreator(OrderSource2.DELTA_HEDGE);

      if (order.hasGroup() && order.getGroupSettings() != null)
      {
         creator.setGroupId(order.getGroupId());
         creator.setGroupType(order.getGroupSettings().getGroupType(order.getGroupKey()));
      }

      // Clearing and allocation are set before the remaining fields; applyAllocation builds its
      // OrderProfile from this creator.
      applyClearing(order, hedgeEc, creator);
      applyAllocation(order, hedgeEc, creator);

      creator.setExchange(hedgeEc.getExchange());

      int orderCode = filter.getHedgeSide(order, order.getSide());
      if (orderCode == '2')
      {
         // a sell becomes a short sell when the order carries a short sale slot
         ShortSaleSlot slot = order.getShortSaleSlot();
         if (slot != null)
         {
            // '5' with open/close 'O' marks the short sell; without a slot the side stays '2'.
            orderCode = '5';
            creator.setShortSaleSlot(slot);
            creator.getAttributes().setOpenClose('O');
         }
      }

      // The order's display size is turned into a product code, and its label must be among the
      // attributes the product rules allow for the hedge contract's exchange and security type.
      final boolean productAllowsDiscreet = getBroker().getProductRules().getSupportedAttributes(
            hedgeEc.getExchange(), hedgeEc.getSecType()).contains(ProductCode.labelOf(ProductCode.codeFromNumber(order.getAttributes().getDisplaySize())));

      if (productAllowsDiscreet) {
         int l = order.getAttributes().getDisplaySize();
         creator.getAttributes().setDisplaySize(l);
      }

      creator.setSide((char) orderCode);

      boolean includePrice = orderType.hasLimitPrice();
      creator.setPriceType(includePrice ? PriceType.ABSOLUTE : PriceType.NONE);
      
      if (includePrice)
      {
         MarketRules rules = hedgeEc.getMarketRules();
         // The reference price is rounded to the hedge contract's tick only when market rules are
         // present.
         final double limitPrice = rules == null ? priceThere : rules.roundPrice(priceThere);
         creator.setLimitPrice(limitPrice);
      }

      double auxPrice = modSrc.getAuxPrice();
      if (orderType.isTrailing())
         creator.setAuxPrice(auxPrice);
      else if (orderType.isTrailingLimit())
      {
         // For trailing-limit orders, Double.MAX_VALUE means no aux price was set, so none is
         // sent.
         if (auxPrice != Double.MAX_VALUE)
            creator.setAuxPrice(auxPrice);
      }

      creator.setQuantity(size);
      creator.setOrderType(orderType);
      applyCapacity(order, creator);

      // This prefix lets stripHedgePrefix recover the parent's client id and lets isHedgeOrder
      // spot the order.
      creator.getAttributes().setOrderRef(HEDGE_PREFIX + order.getClientId());
      // Bonds always take the parent's clearing account here, even when it is empty and
      // applyClearing skipped it.
      if (hedgeEc.getSecType() == InstrumentType.BOND)
         creator.getOrderInfo().setClearingAccount(order.getAttributes().getClearingAccount());

      final OrderData data = getBroker().getOrderDataCache().getOrderData(order);

      // A detached hedge is sent as its own order; an attached one is flagged and gets the option
      // order as parent, which findHedgeChild later searches.
      if (order.getHedgeSettings().isAttached() == false)
      {
         getBroker().getOrders().placeOrder(hedgeEc, creator, data, new DetachedHedgeOrderCallback(this));
      }
      else
      {
         creator.getOrderInfo().setAttached(true);
         creator.setParent(order);
         getBroker().getOrders().placeOrder(hedgeEc, creator, data, new HedgeOrderCallback(this));
      }
   }

   /**
    * Maps the parent's capacity to the hedge's: '1' and 'r' both give '1', '6' is kept, and
    * anything else gives DEFAULT_ORDER_CODE.
    */
   private void applyCapacity(Order order, OrderCreator creator)
   {
      char orderType = DEFAULT_ORDER_CODE;

      switch (order.getCapacity())
      {
         case '1':
         case 'r':
            orderType = '1';
            break;
         case '6':
            orderType = order.getCapacity();
            break;
         default:
            break;
      }

      creator.setCapacity(orderType);
   }

   /**
    * Copies the account, then resolves the order's clearing against the hedge contract's rules.
    * With more than one rule, it tries the default rule for account, clearing and exchange, then
    * the rule for account and clearing, then a rule with the same name. A match sends only the
    * clearing code; otherwise the clearing object itself is copied. With a single rule, that
    * rule's code is used.
    */
   private void applyClearing(final Order order, final Instrument2 ec,
                  final OrderCreator orderCreator)
   {
      orderCreator.setAccount(order.getAccount());

      final Clearing clientInfo = order.getAttributes().getClearing();
      if (clientInfo != null)
      {
         if (ec.getClearingRules().ruleCount() > 1)
         {
            ClearingState clearingState = ec.getClearingRules().findRuleDefault(order.getAccount(),
                  clientInfo, order.getExchange());
            if (clearingState == null)
            {
               clearingState = ec.getClearingRules().findRule(order.getAccount(), clientInfo);
            }

            if (clearingState == null) // no direct match, look for a clearing entry with the same name
               for (final Iterator iterator = ec.getClearingRules().getRulesByKey(order.getAccount(), true).iterator(); iterator.hasNext(); )
               {
                  final ClearingInfo clearingInfo = (ClearingInfo) iterator.next();
                  if (AdjustmentSettings.sameText(clientInfo.getName(), clearingInfo.getName()))
                  {
                     clearingState = clearingInfo.getState(order.getAccount(), 2);
                     break;
                  }
               }

            if (clearingState != null)
            {
               orderCreator.getOrderInfo().setClearingCode(clearingState.getCode());
            }
            else
            {
               orderCreator.getAttributes().setClearing(clientInfo);
            }
         }
         else
            orderCreator.getOrderInfo().setClearingCode(ec.getClearingRules().getRule(0).getCode());
      }

      final String clearAccount = order.getAttributes().getClearingAccount();
      // The clearing account is copied only when it is non-empty.
      if (AdjustmentSettings.isNotEmpty(clearAccount))
         orderCreator.getOrderInfo().setClearingAccount(clearAccount);
   }

   /**
    * Only in financial-advisor mode. Missing allocation params show an error but do not stop the
    * hedge order from being placed. The group is copied; when the order has a profile, a profile
    * of the same name is looked up and its allocations are copied with Allocation.DEFAULT for an
    * OrderProfile describing the hedge.
    */
   private void applyAllocation(final Order order, Instrument2 eq, OrderCreator creator)
   {
      // set up fa params hedging
      if (getBroker().isFinancialAdvisor())
      {
         if (order.getAllocationParams() == null)
         {
            AdjustmentSettings.log("Cannot set fa params from the opt order:" + order);
            showOrderError(order, "Cant_Hedge_fa", "fa params is null");
            return;
         }

         creator.setAllocationGroup(order.getAllocationParams().getGroup());

         final AllocationProfile srcAcctProfile = order.getAllocationProfile();
         if (srcAcctProfile == null)
            return;

         final AllocationProfile destAcctProfile = (AllocationProfile) getBroker().getAllocationManager().getProfiles().
               find(order.getAllocationProfile().getName());

         OrderProfile hedgingOrderProfile = new OrderProfile(creator, eq.getClearingRules(), order.getAccount(), order
               .getExchange(), eq.getCurrency(), eq.getSecType());
         AllocationProfile destProf = new AllocationProfile(destAcctProfile.getName(), 
                                    destAcctProfile.getAllocations().copyFor(null, destAcctProfile.getName(),
                                                          hedgingOrderProfile, Allocation.DEFAULT),
               destAcctProfile.getType());
         creator.setAllocationProfile(destProf);
      }
   }

   private void refreshOrder(Order order)
   {
      getBroker().getOrderManager().refreshOrder(order, false, false, false);
   }

   /**
    * Gives true for detached orders and for hedge types that are not hedgeable. Only for an
    * attached hedgeable order does it depend on a live hedge child; example: its only hedge child
    * is done, so findHedgeChild returns null and the result is false.
    */
   public boolean hasHedgeInPlace(Order order)
   {
      boolean orderPending = true;
      boolean isHedge = order.getHedgeSettings().isAttached();
      if (isHedge)
      {
         isHedge = isHedgeable(order.getAttributes().getHedgeOrderType());
         if (isHedge)
         {
            Order hedgingOrder = findHedgeChild(order);
            orderPending = hedgingOrder == null ? false : !hedgingOrder.getState().isDone();
         }
      }

      return orderPending;
   }

   /**
    * Acts only on a submitted order with an attached delta hedge. An existing live hedge child is
    * logged and left alone, so no second hedge is started for the same parent.
    */
   public void attachHedgeIfNeeded(HedgingRules filter, Order placedOrder)
   {
      boolean placeOrder = placedOrder.hasDeltaHedge();
      if (!placeOrder)
         return;
      else if (!placedOrder.getHedgeSettings().isAttached())
         return;
      else if (placedOrder.getState() != FixOrderState.SUBMITTED)
         return;

      Order hedgingOrder = findHedgeChild(placedOrder);

      if (hedgingOrder != null)
         AdjustmentSettings.logWarning("Hedging strategy child order already exists:" + hedgingOrder);
      else if (isHedgeable(placedOrder.getAttributes().getHedgeOrderType()))
         startHedge(filter, placedOrder);
   }

   /**
    * With a stored hedge conid, the stock quote is awaited; without one, the contract is first
    * looked up from the option, so the order's transmission waits for that lookup.
    */
   private void startHedge(HedgingRules filter, Order order)
   {
      if (hasHedgeFlag(order.getAttributes()))
      {
         ContractQuote quote = getBroker().getContracts().getQuote(order.getAttributes().getHedgeConid(), InstrumentType.STOCK);
         OrderTypes orderType = order.getAttributes().getHedgeOrderType();
         quote.addListener(new HedgeQuoteCallback(this, orderType, filter, order));
      }
      else
      {
         AdjustmentSettings.logInfo("VOL order:" + order.getOrderId() + " transmit delayed to request hedging contract");
         tryHedgeWithCallback(order, new ContractlessHedgeCallback(this, order, filter));
      }
   }

   /**
    * Returns the first child flagged as a hedge child that is not done; finished hedges are
    * skipped.
    */
   private Order findHedgeChild(Order parentOrder)
   {
      Order hedgingOrder = null;
      for (int i = 0; i < parentOrder.getChildCount(); i++)
      {
         final Order order = parentOrder.getChild(i);
         if (order.getAttributes().isHedgeChild())
         {
            if (!order.getState().isDone())
            {
               hedgingOrder = order;
               break;
            }
         }
      }
      return hedgingOrder;
   }

   private int calcHedgeSize(Order order, OrderFields uiFields, Instrument2 hedgingContract)
   {
      // Example: option multiplier 100, hedge multiplier 1 and UI quantity 3 give a ratio of 100
      // and a size of 300.
      double hedgeRatio = order.getContract().getMultiplier() / hedgingContract.getMultiplier();
      return (int)Math.rint (uiFields.getQuantity() * hedgeRatio);
   }

   public boolean hedge(Order optionOrder, OrderCallback callback)
   {
      // The option order also acts as its own clearing owner.
      return hedgeWithContract(optionOrder, optionOrder, callback);
   }

   public boolean tryHedge(Order raw)
   {
      return tryHedgeWithCallback(raw, new OrderCancelCallback(this, raw));
   }

   /**
    * Starts a lookup only when the hedge type is hedgeable and no hedge conid is stored yet. An
    * order that already has one returns false, because callers handle that case through the stored
    * conid.
    */
   public boolean tryHedgeWithCallback(Order raw, OrderCallback callback)
   {
      boolean isHedgeEnabled = isHedgeable(raw.getAttributes().getHedgeOrderType());
      if (isHedgeEnabled)
      {
         isHedgeEnabled = hasHedgeFlag(raw.getAttributes());
         if (!isHedgeEnabled)
            return hedgeWithContract(raw, raw, new HedgeFallbackCallback(this, raw, callback));
      }

      return false;
   }

   /**
    * True only means the lookup has started; the contract or error reaches the callback later,
    * possibly from cache before this returns.
    */
   private boolean hedgeWithContract(Order optionOrder, ClearingOwner clearingOwner, OrderCallback callback)
   {
      if (optionOrder == null)
         return false;

      if (optionOrder.getContract() == null)
         return false;

      fetchHedgeState(optionOrder, new ClearingRecordLoader(this, clearingOwner, callback));

      return true;
   }

   private boolean isHedgeable(OrderTypes orderType)
   {
      // Null, NONE and UNSUPPORTED are the only types that cannot be hedged.
      return orderType == null ? false
            : (orderType == OrderTypes.NONE || orderType == OrderTypes.UNSUPPORTED ? false : true);
   }

   private boolean hasHedgeFlag(Attributes oe)
   {
      // a hedge contract id is set when it is positive and not the unset marker
      return oe.getHedgeConid() > 0 && oe.getHedgeConid() != Integer.MAX_VALUE;
   }

   public static String stripHedgePrefix(String uuid)
   {
      String result = null;

      // Example: "Hedge Delta for 42" gives "42"; an empty string or a string without the prefix
      // gives null.
      if (AdjustmentSettings.isEmpty(uuid) == false && uuid.startsWith(HEDGE_PREFIX))
         result = uuid.substring(HEDGE_PREFIX.length());

      return result;
   }

   public static boolean isHedgeOrder(Order baseOrder)
   {
      // A null order ref counts as empty, so only the hedge-child flag can match then.
      return baseOrder.getAttributes().isHedgeChild() || AdjustmentSettings.nullToEmpty(baseOrder.getAttributes().getOrderRef()).startsWith(HEDGE_PREFIX);
   }

	public void fetchHedgeState(Order order, OrderTypeCallback callback)
	{
      Instrument2 eq = getSession().getOptionContract(order);
      // Without an option contract the conid is 0; the cache is then skipped and a full query
      // always runs.
      final int i = eq == null ? 0 : eq.getUnderlyingConid();

      if (i > 0)
      {
         OrderTypeInfo rsp = (OrderTypeInfo) responsesByState
               .get(i);
         if (rsp != null)
         {      // get it from cache
            // A cache hit calls back on the caller's thread before fetchHedgeState returns.
            callback.onResult(rsp);
            return;
         }
      }

      TypeInfoCallback dworp = new TypeInfoCallback(this, i, callback);
      queryHedgeContract(order, dworp);
   }

	private Object getHedgeKey(Order order)
	{
	   // Orders that use the underlying key share one query per underlying; others are keyed by
	   // their own conid, so the key types differ.
	   return order.usesUnderlyingKey() ?
           (Object)order.getContract().getUnderlying().getKey() : order.getConid();
	}
   
   private void queryHedgeContract(Order optionOrder, PositionCallback callback)
   {
      // The callback is not called on this path; only a warning is logged.
      if (optionOrder.getContract() == null)
      {
         AdjustmentSettings.logWarning("Cannot query hedge contract for order without ec:" + optionOrder);
         return;
      }

      final Object hedgeKey = getHedgeKey(optionOrder);

      OptionContract hedgeQuery = (OptionContract) queriesByKey.get(hedgeKey);
      if (hedgeQuery == null)
      {
         Instrument2 eq = getSession().getOptionContract(optionOrder);
         if (eq == null)
         {
            callback.onError("Error: no ec to query hedging ec for " + optionOrder
                  .getContract());
            return;
         }

         // Only options and futures options can be hedged; anything else is reported to the
         // callback as an error.
         if (eq.getSecType() != InstrumentType.OPTION && eq.getSecType() != InstrumentType.FUTURES_OPTION)
         {
         	callback.onError("not an option");
            return;
         }

         // The lookup callback receives the hedge key as well as the order and callback.
         eq.resolveUnderlying(new ContractLookupCallback(this, eq, optionOrder, callback, hedgeKey));
      }
      else
         hedgeQuery.addCallback(callback);
   }

   private void showHedgeError(final ActionResult action, String title, String debug)
   {
      showOrderError(action.getOrder(), title, debug);
   }

   /**
    * The title is a language key formatted with the display name of the contract's security type;
    * the debug text goes only to the log, not to the dialog.
    */
   private void showOrderError(Order order, String title, String debug)
   {
      final String msg = Language.get(title, new String[]
         {order.getContract().getSecType().getDisplayName(order.getContract(), false)});
      AdjustmentSettings.log("Error: orderID=" + order.getOrderId() + " msg=" + msg + " debug=" + debug);
      AdjustmentSettings.showError(AppContext.getActiveWindow(), msg);
   }

   // Accessors for the helper classes of this package

   static AppContext hedgerOf(DeltaHedger hedger)
   {
      return hedger.getBroker();
   }

   static Map cacheOf(DeltaHedger hedger)
   {
      // The futures cache is handed to helper classes that fill and read it.
      return hedger.futuresByKey;
   }

   static Object keyOf(DeltaHedger hedger, Order order)
   {
      return hedger.getHedgeKey(order);
   }

   static void prepareHedgeFor(DeltaHedger hedger, ActionResult action, Instrument2 hedgeEc)
   {
      hedger.prepareHedge(action, hedgeEc);
   }

   static void requestHedgePriceFor(DeltaHedger hedger, ActionResult action, Instrument2 hedgeEc)
   {
      hedger.requestHedgePrice(action, hedgeEc);
   }

   static void computeHedgeFor(DeltaHedger hedger, ActionResult action, Instrument2 hedgeEc, double price)
   {
      hedger.computeHedge(action, hedgeEc, price);
   }

   static void showHedgeErrorFor(DeltaHedger hedger, ActionResult action, String title, String debug)
   {
      hedger.showHedgeError(action, title, debug);
   }

   static void showOrderErrorFor(DeltaHedger hedger, Order order, String title, String debug)
   {
      hedger.showOrderError(order, title, debug);
   }

   static void cancelFor(DeltaHedger hedger, Order order)
   {
      hedger.getBroker().getOrderManager().cancelOrder(order);
   }

   /**
    * Keeps the order types and the hedge contract found for an underlying.
    */
   static void rememberHedge(DeltaHedger hedger, int underlyingConid, OrderTypeInfo info, Instrument2 hedgeEc)
   {
      // Conids of 0 or below are not cached, matching fetchHedgeState, which only reads the cache
      // for positive ids.
      if (underlyingConid > 0)
      {
         hedger.responsesByState.put(new Integer(underlyingConid), info);
         hedger.hedgeContracts.put(new Integer(underlyingConid), hedgeEc);
      }
   }

   /**
    * The hedge contract found for the underlying of the order's option, or null.
    */
   static Instrument2 hedgeContractOf(DeltaHedger hedger, Order order)
   {
      Instrument2 eq = hedger.getSession().getOptionContract(order);
      // Keyed by the same underlying conid that rememberHedge uses.
      return eq == null ? null : (Instrument2) hedger.hedgeContracts.get(new Integer(eq.getUnderlyingConid()));
   }

   static void startQuery(DeltaHedger hedger, Object key, OptionContract query)
   {
      // Registers an in-flight query, so queryHedgeContract joins it rather than starting a
      // duplicate.
      hedger.queriesByKey.put(key, query);
   }

   static void endQuery(DeltaHedger hedger, Object key)
   {
      // Once removed, the next request for this key starts a new query.
      hedger.queriesByKey.remove(key);
   }

   /**
    * Looks up the hedge contract of the order and gives the answer to the waiting request.
    */
   static void lookUpHedgeContract(DeltaHedger hedger, Order order, ClearingOwner clearingOwner, final HedgeContractRequest request)
   {
      // Adapts the order callback to the waiting request: a contract is passed to onUnderlying, an
      // error to onRejected.
      boolean started = hedger.hedgeWithContract(order, clearingOwner, new OrderCallback()
      {
         public void onHedgeContract(Order o, Instrument2 hedgeContract)
         {
            request.onUnderlying(hedgeContract);
         }

         public void onHedgeError(Order o, String message)
         {
            request.onRejected(message);
         }
      });
      // hedgeWithContract returns false for a null order or option contract, and then the request
      // is rejected at once.
      if (!started)
         request.onRejected("No contract for " + order);
   }
}
