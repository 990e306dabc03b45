package jalrorio.data;

import trader.common.data.ComboList;

/**
 * Receives the combinations loaded for a symbol, from the cache or from the server.
 */
public interface ComboDataCallback {

    void onComboData(String symbol, ComboList combos);
}
