package belvalio;

import mivalia.DontObfuscate;

/**
 * The delta-neutral underlying of a combination order: the contract id of the hedge, its delta
 * and price. A strategy that hedges nothing returns none.
 */
public class DNUnderlyingInfo implements DontObfuscate {
    private int m_conid;
    private double m_delta;
    private double m_price = Double.MAX_VALUE;

    public DNUnderlyingInfo() {
    }

    public DNUnderlyingInfo(int conid, double delta, double price) {
        m_conid = conid;
        m_delta = delta;
        m_price = price;
    }

    public int getConid() {
        return m_conid;
    }

    public double getDelta() {
        return m_delta;
    }

    public double getPrice() {
        return m_price;
    }
}
