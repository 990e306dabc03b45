package trader.workspace;

import java.util.ArrayList;
import java.util.List;

import jclient.AppContext;

import trader.workspace.predefined.PredefinedWorkspaces;

/**
 * The workspaces of the user, one of them active.
 */
public class WorkspaceCollection {
    private List<Workspace> workspaces = new ArrayList<Workspace>();
    private Workspace active;

    /** Adds the workspace; the first one added becomes the active one. */
    public void add(Workspace workspace) {
        if (!workspaces.contains(workspace)) {
            workspaces.add(workspace);
        }
        if (active == null) {
            active = workspace;
        }
    }

    public boolean remove(Workspace workspace) {
        boolean removed = workspaces.remove(workspace);
        if (active == workspace) {
            active = workspaces.isEmpty() ? null : workspaces.get(0);
        }
        return removed;
    }

    /** Drops every workspace; none is active until one is added again. */
    public void reset() {
        workspaces.clear();
        active = null;
    }

    public Workspace getActiveWorkspace() {
        return active;
    }

    public void setActiveWorkspace(Workspace workspace) {
        add(workspace);
        active = workspace;
    }

    public int size() {
        return workspaces.size();
    }

    public Workspace get(int index) {
        return workspaces.get(index);
    }

    /** Settings without workspaces get the default workspace. */
    public void initDefaults(AppContext context) {
        if (workspaces.isEmpty()) {
            add(PredefinedWorkspaces.DEFAULT.create());
        }
    }
}
