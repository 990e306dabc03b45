package veldaren;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.WindowConstants;

/**
 * Base of the application's dialogs: a JDialog that is disposed when its window is closed.
 * flag is the build variant the ui classes check; 0 is the standard build.
 */
public class BuildFlags extends JDialog {
    /** The build variant; 0 for the standard build. */
    public static final int FLAG = 0;

    /** The build variant as the ui classes read it; FLAG unless a test changes it. */
    public static int flag = FLAG;

    public BuildFlags() {
        this((Frame) null, false);
    }

    public BuildFlags(Frame owner) {
        this(owner, false);
    }

    public BuildFlags(Frame owner, boolean modal) {
        super(owner, modal);
        init();
    }

    public BuildFlags(Frame owner, String title) {
        this(owner, title, false);
    }

    public BuildFlags(Frame owner, String title, boolean modal) {
        super(owner, title, modal);
        init();
    }

    public BuildFlags(Dialog owner, boolean modal) {
        super(owner, modal);
        init();
    }

    public BuildFlags(Dialog owner, String title, boolean modal) {
        super(owner, title, modal);
        init();
    }

    public BuildFlags(Window owner) {
        super(owner);
        init();
    }

    private void init() {
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    }

    /** Sets the text of the dialog's title bar. */
    public void setDialogTitle(final String title) {
        setTitle(title);
    }

    /**
     * Runs when the user picks "Modify and Submit" in the dialog's order menu; dialogs that
     * offer the menu open the order for change here.
     */
    public void onSubmitAndModify() {
    }
}
