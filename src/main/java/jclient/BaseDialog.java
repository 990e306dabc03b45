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

    /** The content pane as the dialog made it, and the header above it; null before setHeader. */
    private java.awt.Container body;
    private javax.swing.JComponent header;

    /** Puts the header on top of the dialog, above its content; a header set before is replaced. */
    public void setHeader(javax.swing.JComponent header) {
        if (body == null) {
            body = super.getContentPane();
            javax.swing.JPanel outer = new javax.swing.JPanel(new java.awt.BorderLayout());
            outer.add(body, java.awt.BorderLayout.CENTER);
            setContentPane(outer);
        }
        if (this.header != null) {
            super.getContentPane().remove(this.header);
        }
        this.header = header;
        super.getContentPane().add(header, java.awt.BorderLayout.NORTH);
    }

    @Override
    public java.awt.Container getContentPane() {
        return body != null ? body : super.getContentPane();
    }

    public void setWindowIcon(trader.common.IconCatalog icon) {
        setIconImage(icon.getImage());
    }
}
