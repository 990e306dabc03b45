/*
 * Completes a successful sign-in off the caller's thread. Under the shared AdjustmentSettings lock
 * it marks the connection authenticated and then runs its onAuthenticated step.
 */
package jconnection;

import jutils.AdjustmentSettings;

class PostAuthenticateTask implements Runnable {
    final ClientAuthenticator owner;

    PostAuthenticateTask(ClientAuthenticator owner) {
        this.owner = owner;
    }

    public void run() {
        synchronized (AdjustmentSettings.getLock()) {
            // The flag is set before the accessor runs, so that step already sees an authenticated
            // connection.
            owner.connection.setAuthenticated(true);
            FixConnection.onAuthenticatedAccessor(owner.connection);
        }
    }
}
