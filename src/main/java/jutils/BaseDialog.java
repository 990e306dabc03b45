package jutils;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

/**
 * A dialog with its content above a row of OK and Cancel buttons. OK calls onOk and closes the
 * dialog when that returns true; Cancel and Escape call onCancel and close it.
 */
public class BaseDialog extends AppDialog {

    private final JButton okButton = new JButton("OK");
    private final JButton cancelButton = new JButton("Cancel");
    private final JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    private JComponent content;
    private boolean accepted;

    public BaseDialog(Object owner) {
        super(owner);
        init();
    }

    public BaseDialog(Object owner, boolean modal) {
        super(owner, modal);
        init();
    }

    public BaseDialog(Object owner, String title) {
        super(owner, title);
        init();
    }

    private void init() {
        buttonPanel.add(okButton);
        buttonPanel.add(cancelButton);
        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                performOk();
            }
        });
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                performCancel();
            }
        });
        getRootPane().registerKeyboardAction(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                performCancel();
            }
        }, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
        getRootPane().setDefaultButton(okButton);
    }

    /** Puts the content above the buttons. */
    public void setContent(JComponent content) {
        if (this.content != null) {
            getContentPane().remove(this.content);
        }
        this.content = content;
        initDialog();
    }

    public void setMainPanel(JComponent panel) {
        setContent(panel);
    }

    public void setMainComponent(JComponent component) {
        setContent(component);
    }

    public JComponent getContent() {
        return content;
    }

    /** Lays the content and the button row out in the dialog. */
    public void initDialog() {
        getContentPane().setLayout(new BorderLayout());
        if (content != null) {
            content.setBorder(content.getBorder() != null ? content.getBorder() : BorderFactory.createEmptyBorder(5, 5, 5, 5));
            getContentPane().add(content, BorderLayout.CENTER);
        }
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
    }

    public JButton getOkButton() {
        return okButton;
    }

    public JButton getCancelButton() {
        return cancelButton;
    }

    public JPanel getButtonPanel() {
        return buttonPanel;
    }

    /** Checks and applies the input; true closes the dialog. */
    public boolean onOk() {
        return true;
    }

    public void onCancel() {
    }

    /** What the OK button does: closes the dialog as accepted when onOk agrees. */
    public void performOk() {
        if (onOk()) {
            accepted = true;
            close();
        }
    }

    public void performCancel() {
        onCancel();
        accepted = false;
        close();
    }

    /** True when the dialog was last closed with OK. */
    public boolean isAccepted() {
        return accepted;
    }

    protected void setAccepted(boolean accepted) {
        this.accepted = accepted;
    }

    protected void close() {
        setVisible(false);
        dispose();
    }
}
