package feature.blotter;

import norrivio.Attributes;
import norrivio.attribs.blotter.OmsContainer;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.SwingUtilities;

import feature.messages.MessageFlags;
import feature.selector.SelectorFeature;

import jclient.AccountManager;
import jclient.AppContext;
import jclient.Order;
import jclient.OrderCreator;
import jclient.OrderManager;
import jclient.QsListener;
import jclient.SelectionHandler;
import jclient.UpdateContext;

import jalrorio.ComboResolver;

import talrenex.Contract;
import talrenex.Execution;

import jfix.LogonMessage;
import jfix.FieldDecoder;

import elrelin.SecurityDefinition;

import jutils.AdjustmentSettings;
import jutils.Callback;

import veldaren.question.Question;
import veldaren.question.QuestionGroup;
import veldaren.question.QuestionQueue$ClientType;

import trader.order.OrderHandler;
import trader.order.OrderNote;
import trader.order.OrderSource2;

/**
 * Controller for the order blotter.
 */
public class BlotterController implements QsListener, Callback<LogonMessage> {
  /**
   * One question group is shared by every submit, modify and cancel question this controller
   * posts.
   */
  private final QuestionGroup questionQueue = new QuestionGroup();
  /**
   * This is static, so it is shared by all controllers. It is set when a query is sent and cleared
   * on disconnect or done, so only one query is outstanding at a time.
   */
  private static boolean queryInFlight;
  /** The sub-type (6040) of the order management system's ticket messages. */
  public static final int TICKET = 73;
  /** The tickets of the order management system that this desk received, by their id. */
  private final Map tickets = Collections.synchronizedMap(new HashMap());
  /** The later messages of the new tickets whose contract is still looked up, by their id, in order. */
  private final Map waiting = new HashMap();
  
  /**
   * Constructor for BlotterController.
   * @param client AppContext
   */
  public BlotterController(AppContext client)
  {
    client.getOrderManager().addListener(this);
    client.addCallback(this);
  }
  
  /**
   * A message of the order management system about one of its tickets for this desk (35=U 6040=73:
   * 11 the ticket, 39 0 new, 5 replaced, 4 cancelled; 1 the account, 48 the contract, 54 the side,
   * 38 the quantity, 44 the limit price). A new ticket becomes a blotter order of the account, staged
   * on the current page and routed through this session, once its contract is known; a modification that
   * the ticket's fills leave room for gives it the new terms (a routed ticket is replaced with them)
   * before it is confirmed.
   */
  public void onTicket(final FieldDecoder fields)
  {
    final Contract exec = new Contract(fields);
    Order ticket;
    synchronized (waiting) {
      ticket = (Order) tickets.get(exec.getFixId().getText());
      // a modification or a cancel of a ticket whose contract is still looked up waits for the ticket
      if (ticket == null && waiting.containsKey(exec.getFixId().getText())) {
        ((List) waiting.get(exec.getFixId().getText())).add(fields);
        return;
      }
      if (ticket == null && fields.getInt(39) == 0) {
        waiting.put(exec.getFixId().getText(), new ArrayList());
      }
    }
    if (ticket == null && fields.getInt(39) == 0) {
      getClient().request(exec.getConid(), "ANYEXCH", "BlotterTicket", new SelectionHandler() {
        public void handle(SecurityDefinition defs, final AppContext context, UpdateContext view) {
          OrderCreator creator = new OrderCreator(OrderSource2.BLOTTER);
          creator.setSide(fields.get(54).charAt(0));
          creator.setAccount(exec.getReportKey());
          context.getOrders().placeOrder(context.getInstrumentFactory().lookup(
              (elrelin.Contract) defs.getContracts().get(0)), creator, context.getCurrentPage(), new OrderHandler() {
            public void handle(Order ticket) {
              OrderEntryPanel.configureAttributes(ticket.getAttributes(), context.getBlotterConfig());
              ticket.setQuantity(exec.getTotalQuantity());
              ticket.setLimitPrice(exec.getPrice());
              ticket.getOrderData().setRoutedSessionName(context.getSessionName());
              List later;
              synchronized (waiting) {
                tickets.put(exec.getFixId().getText(), ticket);
                later = (List) waiting.remove(exec.getFixId().getText());
              }
              context.orders().prepare(ticket);
              onSubmitted(ticket);
              for (int i = 0; i < later.size(); i++) {
                onTicket((FieldDecoder) later.get(i));
              }
            }
          });
        }
      });
    } else if (ticket != null && fields.getInt(39) == 5) {
      if (exec.getTotalQuantity() > ticket.getFilledQuantity()) {
        ticket.setQuantity(exec.getTotalQuantity());
        ticket.setLimitPrice(exec.getPrice());
        // a routed ticket is replaced where it works; a staged one waits for its route
        if (ticket.isWorking()) {
          getClient().getOrderManager().transmit(ticket);
        } else {
          ticket.fireChanged();
        }
      }
      handleModify(ticket, exec);
    } else if (ticket != null && fields.getInt(39) == 4) {
      handleCancel(ticket, exec);
    }
  }

  public void onSubmitted(Order order)
  {
    // Blotter work is deferred to the event dispatch thread.
    SwingUtilities.invokeLater(
      new ConfirmSubmitTask(this, order));
  }

  /**
   * Gets the client.
   * 
   * @return AppContext
   */
  private static AppContext getClient() {
    return AppContext.getInstance();
  }

  /**
   * Confirm submit.
   * 
   * @param order Order
   */
  private void confirmSubmit(Order order)
  {
    // The blotter is selected and refreshed even when the order is not routable; only the question
    // depends on routability.
    getClient().getFeatureSelector().select(SelectorFeature.BLOTTER, true);
    
    AppContext client = getClient();

    client.getMainPanel().getBlotter().refresh();


    boolean routable = isRoutable(getClient(), order);
    if (routable)
    {
      String statusMsg = "The following OMS ticket has been received: \n\n" + 
      order.describe(true) + "\n" ;
      
      String msg = "" + order.getTicketId();
      
      Question question = new Question(statusMsg,
                                                                             msg, Color.WHITE);
      
      AdjustmentSettings.trace("Received confirm submit for " + question + " price " + order.getPrice());
      
      final CancelQuestionObserver cancelQuestionObserver = new CancelQuestionObserver(this, order, question);
      order.addObserver(cancelQuestionObserver);
      
      // The dismiss action gets the same observer that was registered on the order.
      question.setDismissAction(new DismissTicketListener(this, order, cancelQuestionObserver));
      
      getClient().getAlerts().submitReceived();
      question.post(AppContext.getMainFrame(), questionQueue, QuestionQueue$ClientType.BLOTTER);
      
    } 
  }
  
  /**
   * Called with the status event; queries filled and canceled orders when enabled.
   * 
   * @param event LogonMessage
   */
  public void onEvent(LogonMessage event)
  {
    int flag = FieldSource.isMasterSlotted;
    // Removing the callback first means only the first status event is handled.
    getClient().removeCallback(this);
    
    boolean query = getClient().isLoggedIn();
    // When the flag is 0, nothing is queried unless the user is logged in. The user setting is
    // checked before the OMS config, and either one enables the query.
    if (flag == 0) {
      if (!query) {
        return;
      }
      query = getClient().getSettings().isQueryOrdersOnStatus();
      if (query) {
        queryFilledAndCanceled();
        return;
      }
      query = getClient().getConfig().isQueryOrdersOnStatus();
    }
    if (query) {
      queryFilledAndCanceled();
    }
    
  }

  /**
   * Handle modify.
   * 
   * @param order Order
   * @param exec Contract
   */
  public void handleModify(Order order, Contract exec)
  {
    
    // Deferred to the event dispatch thread.
    SwingUtilities.invokeLater(new ConfirmModifyTask(this, order, exec));
  }
  
  /**
   * Confirm modify.
   * 
   * @param order Order
   * @param exec Contract
   */
  private void confirmModify(Order order, Contract exec)
  {
    
    getClient().getFeatureSelector().select(SelectorFeature.BLOTTER, true);

    // When the flag is 0, a non-routable order stops here. Otherwise the value becomes the exec's
    // total quantity.
    int newTotalSize = isRoutable(getClient(), order) ? 1 : 0;
    if (FieldSource.isMasterSlotted == 0) {
      if (newTotalSize == 0) {
        return;
      }
      newTotalSize = exec.getTotalQuantity();
    }

    // A new total at or below the filled quantity cannot be applied, so a report is queued instead
    // of a question. Example: total 100 with 100 filled goes this way.
    if (newTotalSize <= order.getFilledQuantity())
    {
      //qty <= already filled
      sendReport(order, exec);
      AdjustmentSettings.warn("new total size " + (exec.getRemainingQuantity() + exec.getCumQuantity())
          + " less than already filled " + order.getFilledQuantity());
      return;
    }

    // Built from the exec so the question describes the modified order.
    Order copy = new Order(exec, false, order.getInstrument());
    copy.setAccount(order.getAccount());
    String statusMsg = "The ticket will be modified to: \n\n" + 
    copy.describe(true) + "\n" ;
    
    String msg = "" + exec.getOrderId().getValue();
    
    Question question = new Question(statusMsg,
                                                                           msg, Color.YELLOW);
    
    AdjustmentSettings.trace("Received confirm modify for " + question  + " execId " + exec.getExecId() + 
        " price " + exec.getPrice());
    
    final PendingModifyObserver pendingModifyObserver = new PendingModifyObserver(this, order, exec, question);
    order.addObserver(pendingModifyObserver);
    
    CancelPendingModify okAction = new CancelPendingModify(this, order, pendingModifyObserver, exec, question);
    // Stored under the exec's order id.
    getClient().getPendingActions().put(exec.getOrderId(), okAction);

    question.setDismissAction(new DismissModifyListener(this, order, pendingModifyObserver, exec));
    
    getClient().getAlerts().modifyReceived();
    question.post(AppContext.getMainFrame(), questionQueue, QuestionQueue$ClientType.BLOTTER);
    
  }
  
  /**
   * Send report.
   * 
   * @param order Order
   * @param exec Contract
   */
  private void sendReport(Order order, Contract exec)
  {
    TaggedFieldPair rptFields = new TaggedFieldPair(exec.getReportKey(), 
        exec.getFixId(), exec.getReportQuantity());
    getClient().reportQueue.add(rptFields);
  }
  
  /**
   * Handle cancel.
   * 
   * @param order Order
   * @param exec Contract
   */
  public void handleCancel(Order order, Contract exec)
  {
    // Deferred to the event dispatch thread.
    SwingUtilities.invokeLater(
        new ConfirmCancelTask(this, order, exec));
  }

  /**
   * Confirm cancel.
   * 
   * @param order Order
   * @param exec Contract
   */
  private void confirmCancel(Order order, Contract exec)
  {
    getClient().getFeatureSelector().select(SelectorFeature.BLOTTER, true);
    
    boolean routable = isRoutable(getClient(), order);
    if (routable)
    {
      String statusMsg = "The following OMS ticket has been canceled: \n\n" + 
      order.describe(true) + "\n" ;
      String msg = "" + order.getTicketId();
      
      Question question = new Question(statusMsg,
                                                                             msg, Color.PINK);
      
      final PendingCancelObserver cancelQuestionObserver = new PendingCancelObserver(this, order, exec, question);
      order.addObserver(cancelQuestionObserver);
      
      
      CancelPendingReject okAction = new CancelPendingReject(this, order, cancelQuestionObserver, exec, question);
      // Stored under the exec's order id.
      getClient().getPendingActions().put(exec.getOrderId(), okAction);
      
      question.setDismissAction(new DismissCancelListener(this, order, cancelQuestionObserver, exec));
      
      getClient().getAlerts().cancelReceived();
      question.post(AppContext.getMainFrame(), questionQueue, QuestionQueue$ClientType.BLOTTER);
      
    }

    
  }
  
  /**
   * Checks if is routable.
   * 
   * @param client AppContext
   * @param order Order
   * @return true, if is routable
   */
  private boolean isRoutable(AppContext client, Order order)
  {
    // When the flag is 0, OMS modes 0 and 1 are always routable. Any other mode needs the routed
    // session to be the current session or one of the client's sessions. When the flag is nonzero,
    // the low bit of the mode decides.
    int flag = FieldSource.isMasterSlotted;
    int omsMode = client.getOmsMode().getValue();
    
    if (flag == 0) {
      if (omsMode != 0) {
        omsMode = client.getOmsMode().getValue();
        if (omsMode != 1) {
          String routedSessionName = order.getOrderData().getRoutedSessionName();
          
          // A missing routed session name is logged and treated as not routable.
          if (AdjustmentSettings.isEmpty(routedSessionName)) {
            AdjustmentSettings.log("Error: no routed session name");
            return false;
          }
          
          //send it only if the routed session is the current session or a known one
          if (routedSessionName.equals(client.getSessionName())) {
            return true;
          }
          return client.getSessions().contains(routedSessionName);
        }
      }
      omsMode = 1;
    }
    
    return (omsMode & 1) != 0;
  }
  
  public void onChangeWithFlag(Order order, boolean slow)
  {
  }
  
  public void onChange(Order order)
  {
    // An order waiting to be submitted goes out on its next change; one that went out (pending
    // new, transmitted) waits for its answer, and staging it again would tell this listener anew.
    if (order.isSubmitPending() && !order.isTransmit())
    {
      getClient().getOrderManager().submit(order, false);
    }
  }
  
  public void onDisconnect()
  {
    clearQueryPending();
  }

  public void onDone()
  {
    clearQueryPending();
  }
  
  /**
   * Query filled and canceled.
   */
  public void queryFilledAndCanceled()
  {
    // While a query is in flight, further calls send nothing.
    if (!queryInFlight) {
      AdjustmentSettings.log("Sending query for filled and canceled orders.");
      jfix.OrdersQuery query = new jfix.OrdersQuery("", "");
      getClient().getFixSender().send(query);
      queryInFlight = true;
    }
  }
  

  /**
   * Submit order.
   * 
   * @param order the order
   */
  public static void submitOrder(final Order order) {
      Order routedOrder = order;

      // When the flag is nonzero, every order takes the price-update path.
      if (FieldSource.isMasterSlotted == 0 && routedOrder.isOmsRouted()) {

          routeOrder(routedOrder);
      } else {

          sendPriceUpdate(routedOrder);
      }

  }

  /**
   * Route order.
   * 
   * @param order Order
   */
  private static void routeOrder(Order order) {
      OrderManager ttm = getClient().getOrderManager();

      if (FieldSource.isMasterSlotted == 0) {
          // A tracked order whose flags do not match ROUTE_FLAGS is only marked routed, not
          // submitted again.
          if ((ttm.isTracked(order)) && (!MessageFlags.ROUTE_FLAGS.matches(order.getMessageFlags()))) {

              order.markRouted();
              order.fireChanged();
              return;
          }

          // The observer is attached before submitting so it sees the resulting changes.
          order.addObserver(new OrderObserver(order));

          order.setPending(true);
          order.prepareRouting();
          ttm = getClient().getOrderManager();
      }

      ttm.submit(order, false);
  }

  /**
   * Send price update.
   * 
   * @param order Order
   */
  private static void sendPriceUpdate(Order order)
  {
    double currentPrice = order.getOrderData().getLimitPrice();
    // A limit price of Double.MAX_VALUE sends no update and leaves the order unmarked.
    if (currentPrice != java.lang.Double.MAX_VALUE)
    {
      TicketFixFields prFields = new TicketFixFields(order);
      // now send it
      getClient().process(prFields);
      order.markPriceSent();
      // Listeners refresh from this event after the price is marked sent.
      order.fireChanged();//make sure these get refreshed
    }
  }

  /**
   * Clears the pending query flag.
   */
  public void clearQueryPending() {
    queryInFlight = false;
  }

  /**
   * Request report.
   * 
   * @param exec Execution
   * @param order Order
   */
  public void requestReport(Execution exec, Order order) {
    int flag = FieldSource.isMasterSlotted;
    FixOrderMessage report = new FixOrderMessage();
    // the report names the order management system's ticket (11) that the order works, the order and its side
    report.setSecurity(new jfix.ContractInfo(ticketIdOf(order)));
    report.setOrderId(order.getTicketId());
    report.setSymbolText(order.getSymbol());
    report.setSide(jutils.Side.fromCode(String.valueOf(order.getSide())));

    // When the flag is 0 and there is an exec, the report is finished by the combo resolver or the
    // contract lookup helper, not shown here. With no exec, the fills come from the order.
    if (flag == 0) {
      if (exec != null) {
        report.setFills(exec.getVolumeFd());

        if (exec.getComboInfo() != null)
        {
          //combo executions are resolved before the report is shown
          ComboResolver rCombo = new ComboResolver(new ExecOrderCreator(this, exec, report, order), exec.getComboInfo(), null,
            getClient(), null);
          rCombo.start();
          return;
        }

        getClient().getContractLookup().request(exec.getCount(), 
          "ANYEXCH",
          "BlotterReport", 
          new ReplaceTicketHandler(this, exec, report, order)); 
        return;
      }

      report.setFills(order.getFills());
    }

    showReport(report, exec, order,  order.describe(true));
  }
  
  /** The id of the order management system's ticket that the order works; the order's own id for another order. */
  private String ticketIdOf(Order order) {
    synchronized (tickets) {
      for (java.util.Iterator i = tickets.entrySet().iterator(); i.hasNext();) {
        Map.Entry entry = (Map.Entry) i.next();
        if (entry.getValue() == order) {
          return (String) entry.getKey();
        }
      }
    }
    return order.getTicketId();
  }

  /**
   * Show report.
   * 
   * @param report FixOrderMessage
   * @param exec Execution
   * @param order Order
   * @param ticketMessage String
   */
  private void showReport(FixOrderMessage report, Execution exec, Order order,  String ticketMessage) {
    // Shown on the event dispatch thread.
    SwingUtilities.invokeLater(new AsyncTicketTask(this, report, exec, order, ticketMessage));
  }

  /**
   * Send copy.
   * 
   * @param order Order
   * @param ignoreFilled boolean
   * @param sendResend boolean
   * @param ignoreExecType boolean
   * @param note OrderNote
   */
  public void sendCopy(Order order, final boolean ignoreFilled, 
      final boolean sendResend, final boolean ignoreExecType, final OrderNote note) {
    // The copy is routed to the current session, marked resubmitted, and watched together with the
    // original. It is submitted to its own account and added to the order book.
    final Order copy = new Order(order);

      copy.getOrderData().setRoutedSessionName(getClient().getSessionName());
      
      copy.setResubmitted(true);

        copy.addObserver(new AutoReplaceObserver(this, copy, order, ignoreFilled, sendResend, 
            ignoreExecType, note));

      getClient().getOrderManager().submitToAccount(copy, copy.getAccount());

    getClient().getOrderBook().add(copy);

  }

  /**
   * Sets the order creator.
   * 
   * @param cbc OrderCreator
   * @param order Order
   */
  public static void prepareOrder(OrderCreator cbc, Order order)
  {
    cbc.setSourceOrder(order);
    cbc.createBidOrder(order.getOrderSource());
    setOrderAttributes(cbc.getAttributes(), order);
  }
  
  public static void setOrderAttributes(Attributes attr, Order order)
  {
    attr.setContainer(OmsContainer.TICKET);
    attr.setId(order.getTicketId());
    attr.setSource(order.getOrderData().getOmsSource());
    attr.setId(order.getOrderData().getOmsId());
  }

  /**
   * Indicates whether or not is cancelable.
   * 
   * @param order Order
   * @return boolean
   */
  public static boolean isCancelable(Order order) {
      // When the flag is nonzero, any OMS account is cancelable. Otherwise cancel must not be
      // disabled in settings, and the profile must have a cancel mode of 0 or 1.
      AccountManager.Account account = getClient().getAccountManager().findAccount(order.getAccount());
      if (FieldSource.isMasterSlotted != 0) {
          return account.isOms();
      }
      if (account.isOms()
          && !getClient().getSettings().isCancelDisabled()
          && account.getOmsProfile().hasCancelMode()) {
          int cancelMode = account.getOmsProfile().getCancelMode();
          return cancelMode == 0 || cancelMode == 1;
      }
      return false;
  }

  // Entry points used by the helper tasks of this controller.
  static void runConfirmSubmit(BlotterController controller, Order order) {
    controller.confirmSubmit(order);
  }

  static AppContext client() {
    return getClient();
  }

  static void runConfirmModify(BlotterController controller, Order order, Contract exec) {
    controller.confirmModify(order, exec);
  }

  static void runSendReport(BlotterController controller, Order order, Contract exec) {
    controller.sendReport(order, exec);
  }

  static void runConfirmCancel(BlotterController controller, Order order, Contract exec) {
    controller.confirmCancel(order, exec);
  }

  static void runShowReport(BlotterController controller, FixOrderMessage report, Execution exec, Order order, String ticketMessage) {
    controller.showReport(report, exec, order, ticketMessage);
  }
}
