package var;

/**
 * Told once when the price scan of a conid it waits for is loaded, valid or not.
 */
public interface TpsListener {
    void onTpsLoaded(ScanResult scan);
}
