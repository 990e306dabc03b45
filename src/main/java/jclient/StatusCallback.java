/*
 * Single-method callback that receives two strings and the AppContext.
 */
package jclient;

public interface StatusCallback {
    void onStatus(String str, String str2, AppContext appContext);
}
