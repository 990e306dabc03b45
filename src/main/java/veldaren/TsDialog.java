package veldaren;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.WindowConstants;

import jclient.AppContext;

/**
 * A dialog of the trading client that comes back where the user left it: its bounds are kept in
 * its DialogSettings when it closes and put back when it is shown again; the first time it takes
 * its default size, centred on its owner. activate and deactivate run as the dialog gains and
 * loses the focus, for subclasses that start and stop work with it.
 */
public class TsDialog extends JDialog {
    private final AppContext client;
    private final DialogSettings settings;

    public TsDialog(final AppContext client, final String title, final Frame parent, final DialogSettings settings) {
        super(parent, title);
        this.client = client;
        this.settings = settings;
        init();
    }

    public TsDialog(final AppContext client, final String title, final Dialog parent, final DialogSettings settings) {
        super(parent, title);
        this.client = client;
        this.settings = settings;
        init();
    }

    private void init() {
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowActivated(final WindowEvent e) {
                activate();
            }

            public void windowDeactivated(final WindowEvent e) {
                deactivate();
            }

            public void windowClosed(final WindowEvent e) {
                saveBounds();
            }
        });
    }

    public AppContext getClient() {
        return client;
    }

    public DialogSettings getDialogSettings() {
        return settings;
    }

    /** The size of the dialog the first time it shows. */
    public Dimension getDefaultSize() {
        return new Dimension(400, 300);
    }

    /** Runs when the dialog gains the focus; subclasses resume their work here. */
    public void activate() {
    }

    /** Runs when the dialog loses the focus; subclasses pause their work here. */
    public void deactivate() {
    }

    /** A dialog shown (setVisible or show) takes its kept bounds first. */
    @SuppressWarnings("deprecation")
    public void show() {
        if (!isVisible()) {
            restoreBounds();
        }
        super.show();
    }

    /** Puts back the kept bounds, or the default size centred on the owner. */
    void restoreBounds() {
        final Rectangle bounds = settings == null ? null : settings.getBounds();
        if (bounds != null) {
            setBounds(bounds);
        } else {
            setSize(getDefaultSize());
            setLocationRelativeTo(getOwner());
        }
    }

    void saveBounds() {
        if (settings != null) {
            settings.setBounds(getBounds());
        }
    }
}
