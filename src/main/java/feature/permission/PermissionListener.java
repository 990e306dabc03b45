package feature.permission;

import jfix.ConidExchangePair;

/**
 * Told whether market data of a contract at an exchange may be shown to the user.
 */
public interface PermissionListener {

    /**
     * The data may not be shown; message says why.
     */
    public void onDenied(ConidExchangePair pair, String message);

    public void onGranted(ConidExchangePair pair);
}
