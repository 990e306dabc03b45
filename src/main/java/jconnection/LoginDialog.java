/*
 * Small window shown while a login is in progress, with a status line, an HTML note panel and a
 * Cancel button. Cancelling does not stop anything directly: it only sets a volatile flag and
 * changes the status text. The login loop polls isCancelled between attempts. The window's close
 * button is ignored by default, and any close handling comes from the Filter listener.
 */
package jconnection;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

import ji18n.Language;

import veldaren.BuildFlags;

import jutils.AdjustmentSettings;

public class LoginDialog extends BuildFlags implements ActionListener {
    private final JLabel statusLabel = new JLabel(Language.get("Login_in_progress"));
    private final JButton cancelButton = new JButton(Language.get("Cancel"));
    /**
     * Volatile because Cancel is pressed on the event thread while LoginThread reads the flag from
     * its own thread.
     */
    private volatile boolean cancelled = false;

    public LoginDialog() {
        super((Frame) null, Language.get("Login"));

        // With this setting, clicking the window's close button leaves both the dialog and the
        // login running.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(new Filter(this));

        JPanel statusPanel = new JPanel();
        statusPanel.add(statusLabel);

        JPanel mainPanel = new JPanel();
        mainPanel.add(createHtmlPanel());

        JPanel buttonPanel = new JPanel();
        buttonPanel.add(cancelButton);
        cancelButton.addActionListener(this);

        getContentPane().add(statusPanel, BorderLayout.NORTH);
        getContentPane().add(mainPanel, BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);

        // Fixed size in pixels; the dialog is centered before it is shown.
        setSize(250, 135);
        AdjustmentSettings.centerOnScreen(this);
        if (ConnectionFlags.FLAG != 0) {
            AdjustmentSettings.toggled = !AdjustmentSettings.toggled;
        }
    }

    public void actionPerformed(ActionEvent evt) {
        cancel();
    }

    /**
     * Only records the request. A connection attempt already in progress keeps running, and
     * LoginThread checks isCancelled only after an attempt fails.
     */
    private void cancel() {
        AdjustmentSettings.logInfo("User canceled login");
        statusLabel.setText(Language.get("Cancel_pending"));
        cancelled = true;
    }

    void setStatus(String status) {
        statusLabel.setText(status);
    }

    boolean isCancelled() {
        return cancelled;
    }

    private JComponent createHtmlPanel() {
        return veldaren.html.HtmlFactory.getInstance().createPanel(trader.common.tag.Tags.LOGIN_NOTE.getText(), new LoginCancelListener(this));
    }

    /**
     * Lets other classes in the package cancel, with the same effect as pressing Cancel.
     */
    static void requestCancel(LoginDialog dialog) {
        dialog.cancel();
    }
}
