/*
 * A set dependency that never holds back or fails its dependents; failures of its members are only
 * logged.
 */
package app.dependency;

import jutils.AdjustmentSettings;

public class OptionalDependency extends SetDependency {
    public static final OptionalDependency INSTANCE = new OptionalDependency();

    public OptionalDependency() {
        super();
        name = "OptDpd";
    }

    @Override
    public void addListener(ResolutionListener listener) {
        super.addListener(listener);

        // Each new listener, including later ones, marks this set ready and is called back at
        // once, before any member has resolved.
        setStateAndNotify(ResolutionState.READY);

        listener.onResolved(this);
    }

    public void onFailed(Resolvable handle, String message) {
        AdjustmentSettings.info("Ignore " + getName() + " Fail");
    }
}
