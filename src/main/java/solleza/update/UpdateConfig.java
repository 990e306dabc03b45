package solleza.update;

import java.util.Observable;
import java.util.Observer;

import javax.swing.SwingUtilities;

import jutils.ObservableBase;

import solleza.MenuConfig;
import solleza.TradingChartContext;

/**
 * Base of the updaters that turn timed graph updates into chart data. It observes an update
 * source, such as the fuse timer, and handles each update on the event thread: onUpdate,
 * then onEvent, then processUpdate and onQuote, which by default hands the update on to this
 * updater's own observers. A disposed updater ignores further updates; a suspended one skips them.
 * Starting subscribes it to its own data source, where it has one; stopping unsubscribes it.
 */
public abstract class UpdateConfig extends ObservableBase implements Observer, Emitter, Subscribable {
    /**
     * Control flag of the updaters; it stays false, which selects their normal path.
     */
    public static boolean skip;

    private final MenuConfig model;
    private UpdateConfig source = this;
    private volatile boolean done;
    private volatile boolean suspended;

    protected UpdateConfig(MenuConfig model) {
        this.model = model;
    }

    /**
     * The owner whose settings this updater follows.
     */
    public MenuConfig getModel() {
        return model;
    }

    /**
     * The updater whose owner decides whether updates are enabled; itself unless set.
     */
    public UpdateConfig getSource() {
        return source;
    }

    public void setSource(UpdateConfig source) {
        this.source = source == null ? this : source;
    }

    public TradingChartContext getContext() {
        return model.getContext();
    }

    public boolean isDone() {
        return done;
    }

    /**
     * Stops handling updates and drops the observers.
     */
    public void dispose() {
        done = true;
        deleteObservers();
    }

    public boolean isSuspended() {
        return suspended;
    }

    public void setSuspended(boolean suspended) {
        this.suspended = suspended;
    }

    /**
     * Updates from an observed source are handled like submitted ones.
     */
    public void update(Observable o, Object arg) {
        if (arg instanceof GraphUpdate) {
            submit((GraphUpdate) arg);
        }
    }

    /**
     * Queues the update for the event thread.
     */
    public void submit(GraphUpdate update) {
        if (!done) {
            SwingUtilities.invokeLater(new UpdateRunnable(this, update));
        }
    }

    /**
     * Handles one update now, unless disposed meanwhile.
     */
    void process(GraphUpdate update) {
        if (!done) {
            onUpdate(update);
        }
    }

    protected void onUpdate(GraphUpdate evt) {
        onEvent(evt);
    }

    protected void onEvent(GraphUpdate evt) {
        if (!suspended) {
            processUpdate(evt);
        }
    }

    protected void processUpdate(GraphUpdate evt) {
        onQuote(evt);
    }

    /**
     * Hands the update on to this updater's own observers.
     */
    protected void onQuote(GraphUpdate evt) {
        notifyObservers(evt);
    }

    /**
     * Starts taking updates.
     */
    public void start() {
        suspended = false;
        subscribe();
    }

    /**
     * Stops taking updates until started again.
     */
    public void stop() {
        suspended = true;
        unsubscribe();
    }

    /**
     * Registers with the data source the updater listens to. Updaters fed only by their
     * update source have none.
     */
    public void subscribe() {
    }

    public void unsubscribe() {
    }

    /**
     * Nothing to reset here; updaters that keep state override it.
     */
    public void reset() {
    }
}
