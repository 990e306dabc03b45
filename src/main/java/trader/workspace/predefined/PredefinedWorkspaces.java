package trader.workspace.predefined;

import ji18n.Language;

import trader.workspace.Workspace;

/**
 * The workspaces that the application offers ready made.
 */
public enum PredefinedWorkspaces {
    DEFAULT("Default");

    private final String key;

    PredefinedWorkspaces(String key) {
        this.key = key;
    }

    /** A new workspace of this kind, named by the translated key. */
    public Workspace create() {
        return new Workspace(Language.get(key));
    }
}
