package jclient;

import belvalio.DisplayType;
import belvalio.SizeDisplayType;

/**
 * Tells the windows of a session that a display setting changed: the EFP or SLB display type,
 * whose columns the settings have already applied to the layout, the form the size columns show
 * their values in, or the aggregation of the portfolio rows.
 */
public class DisplayHandler {

    private final AppContext context;

    public DisplayHandler(AppContext context) {
        this.context = context;
    }

    /** The columns of the display type stand in the layout now: the windows lay out anew. */
    public void onDisplayTypeChanged(DisplayType displayType) {
        context.refreshLayouts();
    }

    /** The size columns show their values in another form: the windows repaint. */
    public void onSizeDisplayTypeChanged(SizeDisplayType sizeDisplayType) {
        context.refresh();
    }

    /** The portfolio rows are aggregated anew: the windows repaint. */
    public void onPortfolioAggregationChanged() {
        context.refresh();
    }
}
