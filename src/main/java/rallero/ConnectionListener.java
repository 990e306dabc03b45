package rallero;

/**
 * Told when the connection to the data farm comes up, goes down or falls idle.
 */
public interface ConnectionListener {
	void onConnected();

	/** @param reason the code of the reason the connection was lost */
	void onDisconnected(int reason);

	void onIdle();
}
