package jclient;

/**
 * A handler of a security definition request that also wants to hear when the request could not
 * be sent.
 */
public interface FeatureFlags extends SelectionHandler {

    void onFailure(String message);
}
