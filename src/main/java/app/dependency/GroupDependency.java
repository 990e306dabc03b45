package app.dependency;

import java.util.Set;

import jutils.AdjustmentSettings;

/**
 * Dependency group that is satisfied only after all its dependencies are
 * satisfied and fails when at least one dependency fails.
 * As soon as one of its members fail, the dependency will fail and never
 * returns to its initial state.
 */
public class GroupDependency extends CompositeDependency {
    private static final String DEFAULT_NAME = "DpdGrp";

    /** Set when a dependency fails. */
    private boolean failed = false;

    public GroupDependency() {
        super();
        name = DEFAULT_NAME;
    }

    public GroupDependency(String name) {
        super();
        this.name = name;
    }

    /**
     * The name starts as DEFAULT_NAME and then collects each member's suffix through
     * addDependency.
     */
    public GroupDependency(Set<DependencyNode2> dependencies) {
        super();
        name = DEFAULT_NAME;
        for (DependencyNode2 dependency : dependencies) {
            addDependency(dependency);
        }
    }

    /**
     * Marks the handle ready. The group becomes ready only once every member is ready. The call is
     * ignored after any failure, outside checking, or for a handle that is not a member.
     */
    public void onResolved(Resolvable handle) {
        if (getState().isChecking() &&
            getDependencies().contains(handle) && !failed) {

            ResolutionState oldState = (ResolutionState) dependencies.get(handle);

            // Stored before the scan so the member satisfied by this call already counts as ready.
            dependencies.put(handle, ResolutionState.READY);

            // Check if all dependencies are satisfied
            boolean ready = true;
            for (DependencyNode2 node : (Set<DependencyNode2>) getDependencies()) {
                // The loop stops at the first member that is not ready, leaving ready false.
                ready = ((ResolutionState) dependencies.get(node)).isReady();
                if (!ready) {
                    // Dependency not yet satisfied
                    break;
                }
            }

            // Update state
            if (ready) {
                setStateAndNotify(ResolutionState.READY);
                notifyDependents();
            }
        }
    }

    public void onFailed(Resolvable handle, String message) {
        if (getState().isChecking() && getDependencies().contains(handle)) {
            // This flag stays set, so every later onResolved call is ignored even if the state
            // changes.
            failed = true;

            setStateAndNotify(ResolutionState.FAILED);
            notifyFailed();
        }
    }

    public boolean isResolved() {
        return getState().isReady();
    }

    protected String getMessage() {
        String msg = "";

        if (getState().isFailed()) {
            for (DependencyNode2 node : (Set<DependencyNode2>) getDependencies()) {
                // Only failed members are listed, e.g. "(A msgA)(C msgC)" when A and C failed.
                if (node.getState().isFailed()) {
                    msg += "(" + node.getName() + " " + node.getMessage() + ")";
                }
            }
        }

        return msg;
    }

    public void addDependency(DependencyNode2 dependency) {
        if (!getState().isNotResolving()) {
            AdjustmentSettings.error("Dependency cannot be added after resolving");
        }

        // A duplicate is skipped, so the name is not extended twice.
        if (getDependencies().contains(dependency)) {
            return;
        }

        // New members start as NOT_RESOLVING. The name gains a suffix per member, e.g. DpdGrp with
        // A and B becomes DpdGrp[A][B].
        dependencies.put(dependency, ResolutionState.NOT_RESOLVING);

        // Add name of dependency
        name += "[" + dependency.getName() + "]";
    }

}
