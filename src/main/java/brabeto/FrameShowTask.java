/*
 * Shows the analysis frame: initializes the analysis, and when the flag is set the secondary and
 * tertiary models too, selects the portfolio-analysis item in the selector, sets the frame's state
 * to 0 and makes it visible, and finally runs the load thread's callback if there is one, such as
 * the ControllerInitTask passed by startWith.
 */
package brabeto;

import feature.selector.SelectorItem;

import jutils.AdjustmentSettings;

import riskenv.ia.BrabeToIf;

class FrameShowTask implements Runnable {
    final PortfolioLoadThread thread;
    final BrabeToIf portfolio;
    final boolean flag;

    FrameShowTask(PortfolioLoadThread thread, BrabeToIf portfolio, boolean flag) {
        this.thread = thread;
        this.portfolio = portfolio;
        this.flag = flag;
    }

    public void run() {
        portfolio.init();
        if (flag) {
            thread.owner.getSecondaryController().init();
            thread.owner.getTertiaryController().init();
        }
        BrabeToController.connectionOf(thread.owner).getSelector().select(SelectorItem.PORTFOLIO_ANALYSIS, true);
        AdjustmentSettings.info("IAFrame is set visible");

        MarketDepthHotkey frame = BrabeToController.frameOf(thread.owner);
        frame.setState(0);
        frame.setVisible(true);

        Runnable callback = thread.callback;
        if (callback == null)
            return;
        else
            callback.run();
    }
}
