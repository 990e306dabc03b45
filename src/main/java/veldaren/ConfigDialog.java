package veldaren;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.WindowConstants;

import jclient.ClientContext;

/**
 * A modal configuration dialog over a view. It comes back where the user left it: the bounds are
 * kept under the dialog's title when it closes and put back by restoreLayout; a dialog without
 * kept bounds takes its default size, centred on the view.
 */
public class ConfigDialog extends JDialog {
    /** Kept bounds by title, for the session. */
    private static final Map savedBounds = new HashMap();

    private final ClientContext context;
    private final Wrapper help;

    public ConfigDialog(final ClientContext context, final String title, final JFrame view, final Wrapper help) {
        super(view, title, true);
        this.context = context;
        this.help = help;
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowClosed(final WindowEvent e) {
                saveLayout();
            }
        });
    }

    public ClientContext getContext() {
        return context;
    }

    /** The help page of the dialog, as the context wrapped it. */
    public Wrapper getHelp() {
        return help;
    }

    /** The size of a dialog shown for the first time; subclasses give theirs. */
    public Dimension getDefaultSize() {
        return new Dimension(400, 300);
    }

    /** Keeps the current bounds under the title. */
    public void saveLayout() {
        synchronized (savedBounds) {
            savedBounds.put(getTitle(), getBounds());
        }
    }

    /** Puts back the kept bounds, or the default size centred on the view. */
    public void restoreLayout() {
        final Rectangle bounds;
        synchronized (savedBounds) {
            bounds = (Rectangle) savedBounds.get(getTitle());
        }
        if (bounds != null) {
            setBounds(bounds);
        } else {
            setSize(getDefaultSize());
            setLocationRelativeTo(getOwner());
        }
    }
}
