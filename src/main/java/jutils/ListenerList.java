package jutils;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Members of a source, in the order they were added. fire tells each member: a Callback gets
 * the event (or the source) through onEvent, a Runnable is run. Members that are
 * CollectionListeners are told when other members join (onAdded) or leave (onRemoved); a
 * CollectionListener that joins is told of the members already there, with isAdd true.
 */
public class ListenerList {

    private final Object source;
    private final CopyOnWriteArrayList members = new CopyOnWriteArrayList();

    public ListenerList() {
        this(null);
    }

    public ListenerList(Object source) {
        this.source = source;
    }

    /** Adds the member unless it is there already. */
    public void add(Object member) {
        if (!members.addIfAbsent(member)) {
            return;
        }
        Object[] all = members.toArray();
        for (int i = 0; i < all.length; i++) {
            if (all[i] == member) {
                continue;
            }
            if (member instanceof CollectionListener && !(all[i] instanceof CollectionListener)) {
                ((CollectionListener) member).onAdded(all[i], true);
            } else if (all[i] instanceof CollectionListener && !(member instanceof CollectionListener)) {
                ((CollectionListener) all[i]).onAdded(member, false);
            }
        }
    }

    public void register(Object member) {
        add(member);
    }

    public void remove(Object member) {
        if (!members.remove(member) || member instanceof CollectionListener) {
            return;
        }
        Object[] all = members.toArray();
        for (int i = 0; i < all.length; i++) {
            if (all[i] instanceof CollectionListener) {
                ((CollectionListener) all[i]).onRemoved(member);
            }
        }
    }

    public int size() {
        return members.size();
    }

    /** Tells each member that the source changed. */
    public void fire() {
        fire(source);
    }

    public void fire(Object event) {
        Object[] all = members.toArray();
        for (int i = 0; i < all.length; i++) {
            try {
                if (all[i] instanceof Callback) {
                    ((Callback) all[i]).onEvent(event);
                } else if (all[i] instanceof Runnable) {
                    ((Runnable) all[i]).run();
                }
            } catch (RuntimeException e) {
                AdjustmentSettings.logError("listener " + all[i] + " failed", e);
            }
        }
    }
}
