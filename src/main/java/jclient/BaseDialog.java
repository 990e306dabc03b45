package jclient;

/**
 * A dialog of the client with OK and Cancel buttons (see jutils.BaseDialog), owned by the client's
 * main window.
 */
public class BaseDialog extends jutils.BaseDialog {

    private final AppContext client;

    public BaseDialog(AppContext client, String title) {
        super(AppContext.getMainFrame(), title);
        this.client = client;
    }

    public AppContext getClient() {
        return client;
    }

    public void setWindowIcon(trader.common.IconCatalog icon) {
        setIconImage(icon.getImage());
    }
}
