/*
 * Registers a counting session listener on the shared context, runs the refresh task once with no
 * connection up, and expects exactly one end notice. The finally block removes the listener again
 * so the shared context is left as found.
 */
package jclient;

import static org.junit.Assert.assertEquals;

import jclient.selectmenu.ContractMenuFlavour;

import org.junit.Test;

public class SessionRefreshTaskTest {

    @Test
    public void theWatchdogEndsASessionWhoseConnectionIsDown() {
        AppContext context = AppContext.getInstance();
        final int[] ended = new int[1];
        Runnable onEnd = new Runnable() {
            public void run() {
                ended[0]++;
            }
        };
        context.getSessionListeners().add(onEnd);
        try {
            new SessionRefreshTask(new MenuHost((java.awt.Component) null, ContractMenuFlavour.DEFAULT)).run();
            assertEquals(1, ended[0]);
        } finally {
            context.getSessionListeners().remove(onEnd);
        }
    }
}
