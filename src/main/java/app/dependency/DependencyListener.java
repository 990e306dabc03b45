/*
 * Receives either the resolved value or an error message for each key it is subscribed to.
 */
package app.dependency;

public interface DependencyListener {
	public void onValue(Object target, Object value);
	public void onError(Object target, String message);
}
