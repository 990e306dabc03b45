/*
 * Callback that receives a result record together with a status code, which may be null because it
 * is an Integer.
 */
package jclient;

public interface ResultCallback {
	
	public abstract void onResult(ObservableRecord result, Integer statusCode);
}
