package app.dependency;

import jutils.AdjustmentSettings;

public class OptionalDependency extends SetDependency {
    public static final OptionalDependency INSTANCE = new OptionalDependency();

    public OptionalDependency() {
        super();
        name = "OptDpd";
    }

    /**
     * Becomes ready right after being applied and tells the listener directly, so it never holds
     * up resolution.
     */
    public void applyTo(ResolutionListener listener) {
        super.applyTo(listener);

        setStateAndNotify(ResolutionState.READY);

        listener.onResolved(this);
    }

    /**
     * Failures are only logged, and the state is left unchanged.
     */
    public void fail(Resolvable handle, String message) {
        AdjustmentSettings.info("Ignore " + getName() + " Fail");
    }
}
