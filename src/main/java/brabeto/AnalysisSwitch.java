package brabeto;

import jclient.AppContext;

/**
 * The switch of the portfolio analysis: the analysis is made, and fed with the positions of the
 * session, only while the analytics settings enable it. It holds the one position listener that
 * feeds the analysis.
 */
public class AnalysisSwitch {

    private final PositionListener positionListener = new PositionListener();

    /** Whether the analytics run, as the session's analytics settings say */
    public boolean isEnabled() {
        return AppContext.getInstance().getSettings().getAnalyticsSettings().isEnabled();
    }

    public PositionListener getPositionListener() {
        return positionListener;
    }
}
