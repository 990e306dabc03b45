package jextend;

import jclient.ObserverRegistry;
import jclient.Updatable;

/**
 * Observes records for an extension (the API side of the client). Records tell API observers
 * apart from the others by this class, so an extension's observer is registered wrapped in one.
 */
public final class ExtendObserver implements Updatable {
    private final Updatable target;

    public ExtendObserver(Updatable target) {
        this.target = target;
    }

    public Updatable getTarget() {
        return target;
    }

    /** Passes the change on to the extension's observer. */
    public void update2(ObserverRegistry registry) {
        target.update2(registry);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ExtendObserver && ((ExtendObserver) o).target == target;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(target);
    }
}
