/*
 * Runs on its own named thread: it builds a SecureRandom, draws one int so the generator seeds
 * itself, and initializes an SSL context with it. The context is then discarded, and any failure
 * is logged as an error.
 */
package trader.exercise.data;

import java.security.SecureRandom;

import javax.net.ssl.SSLContext;

import jutils.AdjustmentSettings;

public class RandomSeedThread extends Thread {

    public RandomSeedThread() {
        super("Exercise-RndGenerator");
    }

    @Override
    public void run() {
        try {
            AdjustmentSettings.logDebug("Option Exercise SSL security init started");
            SecureRandom oRandom = new SecureRandom();
            oRandom.nextInt();
            SSLContext infoContext = SSLContext.getInstance("SSL");
            infoContext.init(null, null, oRandom);
            AdjustmentSettings.logDebug("Option Exercise SSL security init done");
        } catch( Exception ex) {
            AdjustmentSettings.logError("Pseudo random number generation error.", ex);
        }
    }   
}
