package trader.workspace;

import belvalio.BasketConfig;
import belvalio.WindowsSettings;

/**
 * A named set of windows with their places, one of which the user works in at a time.
 */
public class Workspace {
    private final String name;
    private final WindowsSettings windowsSettings;
    private BasketConfig basketConfig;

    public Workspace(String name) {
        this(name, new WindowsSettings());
    }

    public Workspace(String name, WindowsSettings windowsSettings) {
        this.name = name;
        this.windowsSettings = windowsSettings;
    }

    public String getName() {
        return name;
    }

    public WindowsSettings getWindowsSettings() {
        return windowsSettings;
    }

    /** The configuration of the basket and index traders of this workspace, made on first use. */
    public synchronized BasketConfig getBasketConfig() {
        if (basketConfig == null) {
            basketConfig = new BasketConfig();
        }
        return basketConfig;
    }

    public String toString() {
        return name;
    }
}
