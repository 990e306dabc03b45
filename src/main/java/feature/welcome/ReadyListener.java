package feature.welcome;

/**
 * Told when the welcome feature has finished and the desktop may be completed.
 */
public interface ReadyListener {

	public void onReady();
}
