/*
 * A background thread that reuses the controller's existing analysis or creates a new one, then
 * queues Swing work. Reusing an analysis turns listening on and skips init and showAnalysis, while
 * a new analysis is initialised and shown. If the controller has no frame yet, the thread
 * registers the risk feeder and queues frame creation when a risk-nav adapter exists. Showing the
 * frame is queued whenever an adapter exists. Because invokeLater runs tasks in order, creation
 * precedes showing on the Swing thread.
 */
package brabeto;

import javax.swing.SwingUtilities;

import jutils.NamedThread;

import riskenv.Directory;
import riskenv.RiskNavAdapterIf;
import riskenv.ia.BrabeToIf;

class PortfolioLoadThread
        extends NamedThread {
    @Override
    public void run() {
        try {
            BrabeToIf
                    existing = owner
                    .getExistingAnalysis();
            BrabeToIf portfolio = existing;
            if (portfolio == null) {
                portfolio = owner.createAnalysis();
            }
            if (existing != null) {
                BrabeToController.setListeningOf(owner, true);
            }
            // Full access is true exactly when this run created the analysis.
            boolean isPortfolioFullAccess = existing == null;
            if (isPortfolioFullAccess) {
                owner.init();
                owner.showAnalysis();
            }

            RiskNavAdapterIf riskNavAdapter;
            if (BrabeToController.frameOf(owner) == null) {
                BrabeToController.registerRiskFeederOf(owner);
                if (Directory.getInstance().getRiskNavAdapter() != null) {
                    SwingUtilities.invokeLater(
                            new FrameCreatedTask(this, portfolio));
                }
            }
            riskNavAdapter = Directory.getInstance().getRiskNavAdapter();
            if (riskNavAdapter != null) {
                SwingUtilities.invokeLater(
                        new FrameShowTask(
                                this, portfolio, isPortfolioFullAccess));
            }
        } finally {
            // This is queued even when an earlier step throws, and it runs after any frame tasks
            // queued above.
            SwingUtilities.invokeLater(
                    new ControllerShutdownTask(this));
        }
    }

    PortfolioLoadThread(BrabeToController brabeToController,
                        String s, Runnable runnable) {
        super(s);
        owner = brabeToController;
        callback = runnable;
    }

    final Runnable callback;
    final BrabeToController owner;
}
