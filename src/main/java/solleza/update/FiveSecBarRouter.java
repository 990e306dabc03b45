package solleza.update;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import javax.swing.SwingUtilities;

import jclient.Instrument2;

import solleza.data.HighLowDataItem;
import solleza.settings.BaseGraphSetting;
import solleza.settings.GraphSettingTypes;

/**
 * Hands the five-second bars of one live bar request to its observers. A request is known by
 * its ticker id and query id; it serves the instruments added to it, for one "show" setting
 * (the id of a kind of chart data) and regular trading hours or not. Bars are published on the
 * event thread.
 */
public class FiveSecBarRouter extends Observable {
    private final FiveSecBarRouters owner;
    private final List instruments = new ArrayList();
    private final int show;
    private final double offset;
    private final boolean rth;
    private int tickerId;
    private String id;
    private volatile boolean notified;

    public FiveSecBarRouter(FiveSecBarRouters owner, Instrument2 inst, int show, int tickerId, double offset,
            boolean rth, String id) {
        this.owner = owner;
        this.show = show;
        this.tickerId = tickerId;
        this.offset = offset;
        this.rth = rth;
        this.id = id;
        instruments.add(inst);
    }

    public FiveSecBarRouters getOwner() {
        return owner;
    }

    public String getId() {
        return id;
    }

    public int getTickerId() {
        return tickerId;
    }

    public int getShow() {
        return show;
    }

    /**
     * The source of the bars: the show setting.
     */
    public int getSourceType() {
        return show;
    }

    public double getOffset() {
        return offset;
    }

    public boolean isRth() {
        return rth;
    }

    /**
     * True when the kind shown is volume.
     */
    public boolean isVolumeMode() {
        BaseGraphSetting kind = GraphSettingTypes.byId(show);
        return kind != null && kind.isVolumeBased();
    }

    /**
     * Bars are built as soon as someone listens.
     */
    public boolean isAutoStart() {
        return countObservers() > 0;
    }

    /**
     * The first instrument of the request.
     */
    public synchronized Instrument2 getInstrument() {
        return (Instrument2) instruments.get(0);
    }

    public synchronized boolean hasInstrument(Instrument2 inst) {
        return instruments.contains(inst);
    }

    public synchronized void addInstrument(Instrument2 inst) {
        if (!instruments.contains(inst)) {
            instruments.add(inst);
        }
    }

    /**
     * Each instrument served counts as one request.
     */
    public synchronized int getRequestCount() {
        return instruments.size();
    }

    /**
     * True when a request with this show setting and hours cannot be served by this router.
     */
    public boolean parametersChanged(int show, boolean rth) {
        return show != this.show || rth != this.rth;
    }

    /**
     * The request got a new ticker id and query id.
     */
    public synchronized void reassign(int tickerId, String id) {
        this.tickerId = tickerId;
        this.id = id;
    }

    public void subscribe(Observer observer) {
        addObserver(observer);
    }

    public void unsubscribe(Observer observer) {
        deleteObserver(observer);
    }

    /**
     * Queues the bar for the observers on the event thread.
     */
    public void publish(HighLowDataItem item) {
        notified = false;
        SwingUtilities.invokeLater(new NotifyItemTask(this, item));
    }

    /**
     * True once the last published bar reached the observers.
     */
    public boolean isNotified() {
        return notified;
    }

    static void markChanged(FiveSecBarRouter router) {
        router.setChanged();
    }

    static void setNotified(FiveSecBarRouter router, boolean notified) {
        router.notified = notified;
    }

    @Override
    public String toString() {
        return "FiveSecBarRouter[" + id + ", ticker " + tickerId + ", show " + show + (rth ? ", RTH" : "") + "]";
    }
}
