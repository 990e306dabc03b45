/*
 * Read access to an order's symbol, exchange, account, float price and char side, plus an
 * InstrumentType from getStatus and OrderOptions from getCombo.
 */
package jclient.page;

import jalrorio.OrderOptions;
import jfix.InstrumentType;

public interface OrderInfo
{
    public abstract String getSymbol();

    public abstract String getExchange();

    public abstract InstrumentType getStatus();

    public abstract String getAccount();

    public abstract float getPrice();

    public abstract char getSide();

    public abstract OrderOptions getCombo();
}
