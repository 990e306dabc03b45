package solleza.update;

import java.util.Date;

import jclient.Instrument2;

import solleza.HmdsSession;
import solleza.data.HighLowDataItem;
import solleza.data.HighLowDataSeries;
import solleza.freechartbridge.ChartSeries;

/**
 * Adds the live bars of a router to a bar series, and their closes to a line when one is
 * given. Only bars of its show setting are taken.
 */
public class HighLowUpdater extends ChartUpdater {
    private final HighLowDataSeries series;
    private final ChartSeries line;
    private final int show;
    private final HighLowObserver observer = new HighLowObserver(this);
    private FiveSecBarRouter router;

    public HighLowUpdater(HmdsSession session, Instrument2 instrument, HighLowDataSeries series, ChartSeries line,
            int show) {
        super(session, instrument);
        this.series = series;
        this.line = line;
        this.show = show;
    }

    public int getShow() {
        return show;
    }

    /**
     * Takes the bars of a router of this show setting; a router of another setting is ignored.
     */
    public synchronized void attach(FiveSecBarRouter router) {
        if (router.getShow() != show) {
            return;
        }
        detach();
        this.router = router;
        router.subscribe(observer);
    }

    public synchronized void detach() {
        if (router != null) {
            router.unsubscribe(observer);
            router = null;
        }
    }

    void handleDataItem(HighLowDataItem item) {
        series.add(item);
        if (line != null) {
            line.addPoint(new Date(item.getTimeMillis()), item.getClose());
        }
    }
}
