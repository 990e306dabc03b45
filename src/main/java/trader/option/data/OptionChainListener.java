package trader.option.data;

/**
 * Told when an option chain store is released, as its window closes: whatever follows the store
 * lets go of it then, so the store keeps nothing of a closed window reachable.
 */
public interface OptionChainListener {
	/** The store is released; it holds no chains from now on. */
	void storeReleased(OptionChainStore store);
}
