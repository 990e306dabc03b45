package feature.rss;

import java.util.ArrayList;
import java.util.List;

import belvalio.ArLinkPattern;

import jclient.Instrument2;

/**
 * The news service of the client. It keeps the link pattern that picks the news items to show;
 * listeners are told each time the user edits the pattern, and the service takes the pattern
 * they hand back.
 */
public final class RssService implements IeHotkeyHandler {

    private static final RssService INSTANCE = new RssService();

    private final List listeners = new ArrayList();
    private String arLinkPattern = "";
    private int refreshCount;

    private RssService() {
    }

    public static RssService getInstance() {
        return INSTANCE;
    }

    public synchronized void addListener(ArLinkPattern.IListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeListener(ArLinkPattern.IListener listener) {
        listeners.remove(listener);
    }

    /** Tells the listeners that the user edited the pattern, and whether it is valid. */
    public void patternEdited(String pattern, boolean valid) {
        List copy;
        synchronized (this) {
            copy = new ArrayList(listeners);
        }
        for (int i = 0; i < copy.size(); i++) {
            ((ArLinkPattern.IListener) copy.get(i)).onChanged(pattern, valid);
        }
    }

    /**
     * Takes the pattern; with refresh set and a changed pattern, the news is to be matched again.
     */
    public synchronized void setArLinkPattern(String pattern, boolean refresh) {
        String value = pattern == null ? "" : pattern;
        if (refresh && !value.equals(arLinkPattern)) {
            refreshCount++;
        }
        arLinkPattern = value;
    }

    public synchronized String getArLinkPattern() {
        return arLinkPattern;
    }

    /**
     * Subscribes the listener to the news of the contract: a new model of the contract's news
     * items, which tells the listener of each item added. The subscription ends with the model's
     * unsubscribe.
     */
    public LinkTableModel subscribe(Instrument2 contract, LinkListener listener) {
        LinkTableModel model = new LinkTableModel();
        model.addLinkListener(listener);
        model.addContract(contract);
        return model;
    }

    /** How many pattern changes asked for the news to be matched again. */
    public synchronized int getRefreshCount() {
        return refreshCount;
    }
}
