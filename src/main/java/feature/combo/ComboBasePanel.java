package feature.combo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

import ji18n.Language;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.ViewHost;
import jclient.WaitCursor;

import pelbetec.selection.SelectionUtils;

import trader.common.document.Document;
import trader.common.document.DocumentState;
import trader.common.tag.MenuTag;

/**
 * Window over the main frame in which a combo is built and sent. The subclass creates the
 * document that the window edits and fills the button row; the window is the document's meta
 * document (writable while its buttons are enabled) and the status it reports to. The primary
 * button runs onOK, which disables the buttons until the document reports back.
 */
public abstract class ComboBasePanel extends JDialog implements Document, ComboStatus, ViewHost {
    private final AppContext client;
    private final ButtonBar toolbar = new ButtonBar();
    private final FooterPanel footerPanel = new FooterPanel();
    private ComboDocument document;
    private int viewIndex;

    protected ComboBasePanel(AppContext client, String title, JFrame mainWindow) {
        super(mainWindow, title, false);
        this.client = client;
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    }

    protected abstract MenuTag getTag();

    protected abstract ComboDocument createDocument(Document metaDocument, ComboStatus callback);

    /**
     * Fills the button row; the primary button and the footer go there too.
     */
    protected abstract void layoutPanel(JPanel jPanel);

    protected abstract void onDocumentChanged(DocumentState metaState);

    protected AppContext getClient() {
        return this.client;
    }

    protected ComboDocument getDocument() {
        return this.document;
    }

    public ButtonBar getToolbar() {
        return this.toolbar;
    }

    public FooterPanel getFooterPanel() {
        return this.footerPanel;
    }

    /**
     * The instrument selected in the window this one was opened over, or null.
     */
    protected Instrument2 getSelectedInstrument() {
        return SelectionUtils.getInstrumentAt(getOwner());
    }

    /**
     * Creates the document and lays the window out; the subclass calls it once its own fields
     * are set, since createDocument and layoutPanel use them.
     */
    protected void buildLayout() {
        this.document = createDocument(this, this);
        setName(getTag().getText());
        layoutPanel(this.toolbar);
        JPanel content = new JPanel(new BorderLayout());
        content.add(this.document.getComponent(), BorderLayout.CENTER);
        content.add(this.toolbar, BorderLayout.SOUTH);
        setContentPane(content);
        pack();
        setLocationRelativeTo(getOwner());
        onDocumentChanged(getState());
    }

    /**
     * Sends the selected combo through the document; the buttons stay disabled until the
     * document reports back through enableButtons or a finished message.
     */
    public void onOK() {
        getToolbar().setEnabled(false);
        WaitCursor.showWaitCursor(this);
        getDocument().submit(getSelectedInstrument());
    }

    @Override // trader.common.document.Document
    public DocumentState getState() {
        return this.toolbar.isEnabled() ? DocumentState.WRITABLE : DocumentState.READ_ONLY;
    }

    @Override // feature.combo.ComboStatus
    public void showMessage(String message, boolean done) {
        this.footerPanel.setMessage(message, null);
        if (done) {
            enableButtons();
        }
    }

    @Override // feature.combo.ComboStatus
    public void showError(String message) {
        this.footerPanel.setMessage(message, Color.RED);
    }

    @Override // feature.combo.ComboStatus
    public void showWarning(String message) {
        this.footerPanel.setMessage(message, Color.ORANGE);
    }

    @Override // feature.combo.ComboStatus
    public void enableButtons() {
        getToolbar().setEnabled(true);
        WaitCursor.hideWaitCursor(this);
    }

    /**
     * True while the buttons are disabled waiting for the document's answer.
     */
    @Override // feature.combo.ComboStatus
    public boolean isDirty() {
        return !this.toolbar.isEnabled();
    }

    @Override // feature.combo.ComboStatus
    public ViewHost getSession() {
        return this;
    }

    @Override // jclient.ViewHost
    public int getViewIndex() {
        return this.viewIndex;
    }

    @Override // jclient.ViewHost
    public void setViewIndex(int index) {
        this.viewIndex = index;
    }

    /**
     * The window's button row. Enabling or disabling it changes the window's state, which is
     * passed on to onDocumentChanged once the document exists.
     */
    public class ButtonBar extends JPanel {
        private final JButton primaryButton = new JButton(Language.getText("Create_Order"));

        ButtonBar() {
            super(new FlowLayout(FlowLayout.RIGHT));
            this.primaryButton.addActionListener(new ActionListener() {
                @Override // java.awt.event.ActionListener
                public void actionPerformed(ActionEvent actionEvent) {
                    onOK();
                }
            });
        }

        public JButton getPrimaryButton() {
            return this.primaryButton;
        }

        @Override // javax.swing.JComponent
        public void setEnabled(boolean enabled) {
            super.setEnabled(enabled);
            if (document != null) {
                onDocumentChanged(getState());
            }
        }
    }

    /**
     * The status line of the window: the last message reported, in red for errors.
     */
    public static class FooterPanel {
        private final JLabel label = new JLabel(" ");
        private final Color defaultColor = this.label.getForeground();

        public JComponent getComponent() {
            return this.label;
        }

        void setMessage(String message, Color color) {
            this.label.setText(message == null || message.length() == 0 ? " " : message);
            this.label.setForeground(color == null ? this.defaultColor : color);
            // the window grows to the message, which the button row otherwise wraps out of sight
            java.awt.Window window = javax.swing.SwingUtilities.getWindowAncestor(this.label);
            if (window != null) {
                window.pack();
            }
        }
    }
}
