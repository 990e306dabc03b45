package jclient;

/**
 * Hears the value of a price source: each new value, and each tick that brings none.
 */
public interface PriceListener {

    void onValueChanged(double value);

    void onTick();
}
