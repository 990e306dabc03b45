package veldaren.overlay;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;

/**
 * A panel laid over a component (its host) in the host window's layered pane: it covers the host
 * while it is shown, takes the keyboard focus and hands the user's keys and clicks to its
 * listeners; its handler paints it.
 */
public class OverlayPanel extends JComponent {

    private final OverlayInputListener inputListener;
    private final OverlayHandler handler;
    private final OverlayMouseListener mouseListener;
    private Component host;

    public OverlayPanel(OverlayInputListener inputListener, OverlayHandler handler, OverlayMouseListener mouseListener) {
        this.inputListener = inputListener;
        this.handler = handler;
        this.mouseListener = mouseListener;
        setOpaque(false);
        setFocusable(true);
        addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                OverlayPanel.this.inputListener.onKey(OverlayPanel.this, e);
            }
        });
        addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                OverlayPanel.this.mouseListener.onClick(OverlayPanel.this, e);
            }
        });
    }

    /** The component the overlay covers; null while it is hidden. */
    public Component getHost() {
        return host;
    }

    /** Lays the overlay over the host; nothing happens while the host is in no window. */
    public void showOn(Component host) {
        JRootPane root = SwingUtilities.getRootPane(host);
        if (root == null) {
            return;
        }
        hide();
        this.host = host;
        JLayeredPane layers = root.getLayeredPane();
        Point at = SwingUtilities.convertPoint(host.getParent(), host.getLocation(), layers);
        setBounds(at.x, at.y, host.getWidth(), host.getHeight());
        layers.add(this, JLayeredPane.POPUP_LAYER);
        layers.repaint();
        requestFocusInWindow();
    }

    /** Takes the overlay off its host and tells the handler. */
    public void hide() {
        if (host == null) {
            return;
        }
        Component was = host;
        host = null;
        if (getParent() != null) {
            JComponent parent = (JComponent) getParent();
            parent.remove(this);
            parent.repaint();
        }
        handler.onHidden(was);
    }

    protected void paintComponent(Graphics g) {
        if (host != null) {
            handler.paint(g, host, getWidth(), getHeight());
        }
    }
}
