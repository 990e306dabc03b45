package feature.description;

/**
 * Told of the progress of a description request: 0 when it starts, 3 when it ends.
 */
public interface StatusListener {
	public static final int STARTED = 0;
	public static final int ENDED = 3;

	public void onStatus(int status);
}
