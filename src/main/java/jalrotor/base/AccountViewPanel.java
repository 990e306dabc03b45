package jalrotor.base;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.Border;

import belvalio.IContentProvider;

import jalrotor.AccountType2;

import jtable.basic.AccountTableHeader;

/**
 * One view of the account window (market value, portfolio...): a panel whose content sits in a
 * tab component with a title and header buttons. Views of another account type than DEFAULT keep
 * their state under keys of their own.
 */
@SuppressWarnings("serial")
public abstract class AccountViewPanel extends JPanel {
    protected final IContentProvider contentProvider;
    protected JtsTabComponent tabComponent;
    protected final Border panelBorder = BorderFactory.createEmptyBorder(2, 2, 2, 2);
    private Component[] headerComponents = new Component[0];
    private boolean shown;

    protected AccountViewPanel(IContentProvider contentProvider) {
        super(new BorderLayout());
        this.contentProvider = contentProvider;
    }

    /** Reloads the view's data. */
    public abstract void refresh();

    /** The component that shows the table: by default the table in a scroll pane. */
    public JComponent createPanel(JTable table) {
        JScrollPane pane = new JScrollPane(table);
        pane.setBorder(panelBorder);
        return pane;
    }

    /** A small "?" button that opens the given topic of the user's guide. */
    protected Component createHelpButton(final String topic) {
        JButton button = new JButton("?");
        button.setMargin(new java.awt.Insets(0, 2, 0, 2));
        button.setFocusable(false);
        button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jhelp.HelpViewer.getInstance().setVisible(true);
                jhelp.HelpViewer.getInstance().showTopic(topic);
            }
        });
        return button;
    }

    /** The buttons shown in the view's header, in order; the tab component shows them. */
    protected void setHeaderComponents(Component[] components) {
        headerComponents = components == null ? new Component[0] : (Component[]) components.clone();
        if (tabComponent != null) {
            tabComponent.setHeaderComponents(headerComponents);
        }
    }

    public Component[] getHeaderComponents() {
        return (Component[]) headerComponents.clone();
    }

    public JtsTabComponent getTabComponent() {
        return tabComponent;
    }

    public void onShow() {
        shown = true;
    }

    public void onHide() {
        shown = false;
    }

    public boolean isShownView() {
        return shown;
    }

    public void applyFont(Font font) {
        setFont(font);
    }

    /** The key a view keeps its state under: the plain key for DEFAULT, else key.TYPE. */
    public static String viewKey(String key, AccountType2 type) {
        return (type == null || type == AccountType2.DEFAULT) ? key : key + "." + type.name();
    }

    /**
     * Whether a mouse event may bring up a tooltip in the account tables: only while column tips
     * are on and no mouse button is held, so a drag shows none.
     */
    public static boolean isTooltipEvent(MouseEvent e) {
        if (e == null || !AccountTableHeader.columnTipsEnabled) {
            return false;
        }
        int buttons = InputEvent.BUTTON1_DOWN_MASK | InputEvent.BUTTON2_DOWN_MASK | InputEvent.BUTTON3_DOWN_MASK;
        return (e.getModifiersEx() & buttons) == 0;
    }
}
