package jclient;

/**
 * Sends orders over a FIX connection
 *
 */
public class OrderSender
{
    /**
     * Fix session associated with the connection
     */
    private final jconnection.FixConnection session;

    /**
     * active session id
     */
    private String sessionId;

    /**
     * Takes a new session id
     */
    public void captureSessionId()
    {
        // Each capture replaces the id used by sendOrder and sendCancel; after clearSessionId they
        // send null.
        sessionId = jfix.ParserBase.nextSessionId();
    }

    /**
     * Clears the session id
     */
    public void clearSessionId()
    {
        sessionId = null;
    }


    /**
     * Allocates a new <code>OrderSender</code> object.
     *
     * @param session fix session
     */
    public OrderSender(jconnection.FixConnection session)
    {
        this.session = session;
    }

    /**
     * Sends an order with message type 'R' or 'D' depending on its type.
     *
     * @param order order to be sent
     */
    public final void sendOrder(jfix.BaseOrder order)
    {
        // RFQ orders go as 'R' and every other type goes as 'D'. The char is widened to int here
        // and narrowed back below.
        int orderType = (order.getOrderType() == syvivio.OrderTypes.RFQ) ? 'R' : 'D';
        session.sendFix(order, (char) orderType, sessionId);
        // an order of the client's own is sent from the route target: its OATS reports are made;
        // its terms are kept as the terms last sent
        if (order instanceof Order) {
            new RoutingTarget("Route").onSend(order, false);
            ((Order) order).keepSentTerms();
        }
    }

    /**
     * Sends an order with message type 'F'.
     *
     * @param order order to be sent
     */
    public final void sendCancel(jfix.BaseOrder order)
    {
        session.sendFix(order, 'F', sessionId);
    }

    /**
     * Sends the replacement of a working order with message type 'G'.
     *
     * @param order order with the new values
     */
    public final void sendReplace(jfix.BaseOrder order)
    {
        session.sendFix(order, 'G', sessionId);
    }

    /**
     * Sends an order of the client: a working order as a replacement, any other as a new order;
     * its state follows what was sent (BaseOrder.sendReplace, submit).
     *
     * @param order order to be sent
     */
    public final void send(Order order)
    {
        if (order.isWorking())
        {
            order.sendReplace();
        }
        else
        {
            order.submit();
        }
    }

    /**
     * Sends an order by the route given: the cross route sends a new cross order (message type
     * 's'), the default route as send does.
     *
     * @param order order to be sent
     * @param route the route
     */
    public final void sendVia(Order order, trader.order.entry.SubmitRoute route)
    {
        if (route == trader.order.entry.SubmitRoute.CROSS_ROUTE)
        {
            session.sendFix(order, 's', sessionId);
        }
        else
        {
            send(order);
        }
    }

    /**
     * Submits the order stamped with the time, to the target's exchange where it names one: as a
     * replacement of the working order, or as a new order that then waits for the server's answer.
     *
     * @param target where the order is routed; null keeps its exchange
     * @param order order to be sent
     * @param time the time the submission was asked for
     * @param transmit whether the order is transmitted or only staged on the server
     * @param replace whether the order replaces the working one
     */
    public void submit(talrenex.ExecutionTarget target, Order order, long time, boolean transmit, boolean replace)
    {
        if (target != null && target.getExchange() != null && target.getExchange().length() > 0)
        {
            order.setExchange(target.getExchange());
        }
        order.setTimestamp(time);
        order.setTransmit(transmit);
        if (replace)
        {
            sendReplace(order);
            return;
        }
        // The order's lock is held as in BaseOrder.submit, so that the server's answer is taken after B.
        synchronized (order)
        {
            sendOrder(order);
            order.setState(jfix.FixOrderState.B);
        }
    }

    static void submit(OrderSender sender, talrenex.ExecutionTarget target, Order order, long time, boolean transmit, boolean replace)
    {
        sender.submit(target, order, time, transmit, replace);
    }

    /**
     * Whether a submission asked for at the time, in the session of the key, is out of date: the
     * order was sent or stamped again meanwhile, or the session id is another now.
     */
    public boolean isStale(Order order, long time, String key)
    {
        return !order.isNew() || order.getTimestamp() > time || !(key == null ? sessionId == null : key.equals(sessionId));
    }

    static boolean isStale(OrderSender sender, Order order, long time, String key)
    {
        return sender.isStale(order, time, key);
    }

    /**
     * Sends a what-if probe of the order: the order as a new order marked as a probe, which the
     * server answers with the margin and commission it would take, without placing it.
     *
     * @param order order to be checked
     */
    public final void sendWhatIf(Order order)
    {
        order.setProbe(true);
        try
        {
            sendOrder(order);
        }
        finally
        {
            order.setProbe(false);
        }
    }

    /**
     * Sends an order with message type 'F', without a session id.
     *
     * @param order order to be sent
     */
    public final void sendCancelRequest(jfix.BaseOrder order)
    {
        // This message always goes without a session id, whatever was captured.
        session.sendFix(order, 'F', null);
    }

}
