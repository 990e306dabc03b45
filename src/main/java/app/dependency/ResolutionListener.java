/*
 * Told the outcome of a Resolvable: onResolved on success, or onFailed with a message.
 */
package app.dependency;

public interface ResolutionListener	 {
	void onResolved(Resolvable r);
	void onFailed(Resolvable r, String msg);
}
