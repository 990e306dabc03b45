package jclient;

import java.awt.BorderLayout;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

/**
 * A view of the workspace: a content panel, the workspace's toolbar, and optionally a dialog the
 * view is shown in. Subclasses lay out the content panel (WorkspaceSidePanel).
 */
abstract class WorkspaceView extends JPanel {

    /** Told when the dialog of a view was closed. */
    interface DialogHandler {
        void dialogClosed(JDialog dialog);
    }

    private final AppContext context;

    private final JPanel contentPanel = new JPanel(new BorderLayout());

    private final JToolBar toolBar = new JToolBar(JToolBar.VERTICAL);

    private JDialog dialog;

    private DialogHandler dialogHandler;

    WorkspaceView(AppContext context) {
        super(new BorderLayout());
        this.context = context;
        toolBar.setFloatable(false);
        add(contentPanel, BorderLayout.CENTER);
    }

    AppContext getAppContext() {
        return context;
    }

    JPanel getContentPanel() {
        return contentPanel;
    }

    JToolBar getToolBar() {
        return toolBar;
    }

    /** Shows the view in the dialog; the handler is told when the dialog is closed. */
    void showInDialog(JDialog dialog, DialogHandler handler) {
        this.dialog = dialog;
        this.dialogHandler = handler;
        dialog.getContentPane().add(this, BorderLayout.CENTER);
        dialog.setVisible(true);
    }

    /** Closes the dialog of the view, on the event thread. */
    void closeDialog() {
        if (dialog != null) {
            SwingUtilities.invokeLater(new DialogCloseRefresh(this));
        }
    }

    /** Puts the view's components in place again. */
    abstract void refresh();

    /** Takes the view's components away. */
    abstract void clear();

    static JDialog getDialog(WorkspaceView view) {
        return view.dialog;
    }

    static DialogHandler getDialogHandler(WorkspaceView view) {
        return view.dialogHandler;
    }
}
