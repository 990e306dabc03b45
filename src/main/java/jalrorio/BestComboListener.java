package jalrorio;

import elrelin.Contract;

/**
 * Told the best combination found for a request: its contract and legs, or the error that ended
 * the search.
 */
public interface BestComboListener {

    void onBestCombo(Contract contract, OrderOptions options);

    /** The search failed; by default the error is only logged. */
    default void onError(String error) {
        jutils.AdjustmentSettings.log("best combo search failed: " + error);
    }
}
