package veldaren;

import java.awt.Component;

import javax.swing.Action;

/**
 * A BaseTabbedPane with the application's tab look. Tabs sit on top and scroll; with a close
 * action, tabs get a close button (see BaseTabbedPane.isCloseDelegateEnabled).
 */
public class JtsTabbedPane extends BaseTabbedPane {
    /** The standard look: the graphic tab delegate. */
    public static final int DEFAULT_STYLE = 0;

    private final Object owner;

    /** A pane in the owner's window, in the style, closing tabs with the action. */
    public JtsTabbedPane(final Component owner, final int style, final Action closeAction) {
        super();
        this.owner = owner;
        configure(TabLayoutSpec.DEFAULT, new GraphicTabPaneUI());
        setCloseAction(closeAction);
    }

    /** A pane whose settings are kept by the content provider under the key. */
    public JtsTabbedPane(final Object contentProvider, final String key) {
        super();
        this.owner = contentProvider;
        setName(key);
        configure(TabLayoutSpec.DEFAULT, new GraphicTabPaneUI());
    }

    /** The window or content provider the pane belongs to. */
    public Object getOwner() {
        return owner;
    }

    public void updateUI() {
        setUI(new GraphicTabPaneUI());
    }
}
