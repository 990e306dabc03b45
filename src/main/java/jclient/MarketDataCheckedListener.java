/*
 * Callback interface with a single no-argument method, onMarketDataChecked.
 */
package jclient;

public interface MarketDataCheckedListener {
    void onMarketDataChecked();
}
