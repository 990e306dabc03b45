package brabeto;

import riskenv.ia.BrabeToIf;

/**
 * Holds the portfolio analysis window of the main frame: none until the analysis is first shown.
 */
public class PortfolioFrameHolder {

    private MarketDepthHotkey frame;

    /** The analysis window, null before createFrame */
    public synchronized MarketDepthHotkey getFrame() {
        return frame;
    }

    /** Makes the analysis window of the analysis, when none was made yet */
    public synchronized MarketDepthHotkey createFrame(BrabeToIf analysis) {
        if (frame == null) {
            frame = new MarketDepthHotkey(analysis);
        }
        return frame;
    }
}
