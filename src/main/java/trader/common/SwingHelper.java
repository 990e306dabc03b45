package trader.common;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.RootPaneContainer;

/**
 * Layout helpers of the login window; the same as BorderFactory2 offers.
 */
public class SwingHelper
{
    private SwingHelper()
    {
    }

    /** The dialog keys: Escape closes the window. */
    public static void install(RootPaneContainer container)
    {
        BorderFactory2.setupRootPane(container);
    }

    /** The button takes the field's height, so the two line up in a row. */
    public static void matchHeight(JComponent button, JComponent field)
    {
        BorderFactory2.matchHeight(field, button);
    }

    public static Component createGap()
    {
        return BorderFactory2.createGap();
    }

    public static Component createSeparator()
    {
        return BorderFactory2.createSeparator();
    }

    public static JPanel wrap(Component c, String place)
    {
        return BorderFactory2.wrap(c, place);
    }

    /** Keeps the component at its preferred size. */
    public static void fixSize(JComponent c)
    {
        c.setMinimumSize(c.getPreferredSize());
        c.setMaximumSize(c.getPreferredSize());
    }

    /** A click on any component of the panel runs the action listener, as a button would. */
    public static void addClickListener(Container panel, ActionListener listener)
    {
        Component[] components = panel.getComponents();
        for (int i = 0; i < components.length; i++) {
            components[i].addMouseListener(new ClickForwarder(listener));
        }
    }

    private static class ClickForwarder extends MouseAdapter
    {
        private final ActionListener listener;

        ClickForwarder(ActionListener listener)
        {
            this.listener = listener;
        }

        @Override
        public void mouseClicked(MouseEvent e)
        {
            listener.actionPerformed(new ActionEvent(e.getComponent(), ActionEvent.ACTION_PERFORMED, "click"));
        }
    }
}
