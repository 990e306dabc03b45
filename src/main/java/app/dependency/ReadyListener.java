/*
 * Callback with a single method that receives the Resolvable that became ready.
 */
package app.dependency;

public interface ReadyListener {
	
	public void onReady(Resolvable r);
}
