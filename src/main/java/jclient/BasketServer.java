package jclient;

import java.util.concurrent.CopyOnWriteArrayList;

import tordenex.AbstractBasketTrader;

/**
 * The basket and index traders of the session whose windows are open, in the order they opened:
 * a trader joins when its window opens and leaves when the window closes.
 */
public class BasketServer {

    private final CopyOnWriteArrayList traders = new CopyOnWriteArrayList();

    public void add(AbstractBasketTrader trader) {
        traders.addIfAbsent(trader);
    }

    public void remove(AbstractBasketTrader trader) {
        traders.remove(trader);
    }
}
