/*
 * Creates the analysis frame for the given analysis in the main frame's portfolio holder, then
 * starts the SubscriptionManager and registers the frame with the MessageRouter; the frame must be
 * created first, because frameOf reads it back from that holder.
 */
package brabeto;

import feature.messages.MessageRouter;

import jalvatra.SubscriptionManager;

import jutils.AdjustmentSettings;

import riskenv.ia.BrabeToIf;

class FrameCreatedTask implements Runnable {
    final PortfolioLoadThread thread;
    final BrabeToIf portfolio;

    FrameCreatedTask(PortfolioLoadThread thread, BrabeToIf portfolio) {
        this.thread = thread;
        this.portfolio = portfolio;
    }

    public void run() {
        BrabeToController.connectionOf(thread.owner).getMainFrame().getPortfolioFrameHolder().createFrame(portfolio);
        AdjustmentSettings.info("IAFrame is created");

        SubscriptionManager.getInstance().start();
        MessageRouter.INSTANCE.register(BrabeToController.frameOf(thread.owner));
    }
}
