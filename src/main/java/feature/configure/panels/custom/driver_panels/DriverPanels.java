package feature.configure.panels.custom.driver_panels;

import jclient.AppContext;

/**
 * The column layouts of a session's tables, as the column menu changes them: after a change the
 * layouts are refreshed, so every table shows its columns again.
 */
public class DriverPanels {

    private final AppContext context;

    private DriverPanels(AppContext context) {
        this.context = context;
    }

    public static DriverPanels forContext(AppContext context) {
        return new DriverPanels(context);
    }

    /** Shows the changed columns in every table of the session. */
    public void refreshLayouts() {
        context.getSettings().getUISettings().getLayoutMgr().refreshAll();
    }
}
