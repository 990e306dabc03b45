package jclient;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ComponentListener;
import java.awt.event.WindowFocusListener;
import java.awt.event.WindowStateListener;

import javax.swing.JFrame;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

/**
 * The main window of the client: its pages sit in tabs, and its title names the product and the
 * user's session. Once it has opened, the windows it no longer shows are released.
 */
public class MainFrame extends JFrame {

    private final String baseTitle;
    private final JTabbedPane pages = new JTabbedPane();
    private final ToolbarManager toolbarManager = new ToolbarManager();
    private final StatusArea statusArea = new StatusArea();
    private String sessionName;

    public MainFrame(String title) {
        super(title);
        this.baseTitle = title;
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(pages, BorderLayout.CENTER);
        getContentPane().add(statusArea, BorderLayout.SOUTH);
        addWindowListener(new WindowOpenedHandler(this));
    }

    /** Adds a page as a tab named after the component. */
    public void addPage(Component page) {
        pages.addTab(page.getName() == null ? "" : page.getName(), page);
    }

    public int getPageCount() {
        return pages.getTabCount();
    }

    public void setSessionName(String sessionName) {
        this.sessionName = sessionName;
        updateTitle();
    }

    /** Title of the product, followed by the session's name once there is one. */
    public void updateTitle() {
        setTitle(sessionName == null || sessionName.length() == 0 ? baseTitle
                 : baseTitle + " - " + sessionName);
    }

    /** The context of the client the window belongs to. */
    public AppContext getController() {
        return AppContext.getInstance();
    }

    /** The toolbar of the window, which the other frames follow. */
    public ToolbarManager getToolbarManager() {
        return toolbarManager;
    }

    /** The status bar of the window. */
    public StatusArea getStatusArea() {
        return statusArea;
    }

    public StatusArea getStatusBar() {
        return statusArea;
    }

    /** The window as the owner of messages and dialogs. */
    public JFrame getFrame() {
        return this;
    }

    /** Shows the window in front of the others, restored when it was minimized. */
    public void bringToFront() {
        if ((getExtendedState() & ICONIFIED) != 0) {
            setExtendedState(getExtendedState() & ~ICONIFIED);
        }
        setVisible(true);
        toFront();
    }

    /** The pages of the window take the font, and the window is laid out again. */
    public void updateFont(Font font) {
        pages.setFont(font);
        for (int i = 0; i < pages.getTabCount(); i++) {
            pages.getComponentAt(i).setFont(font);
        }
        pages.revalidate();
        pages.repaint();
    }

    /**
     * Registers a listener for the window being shown, focused or changing its state.
     */
    public <L extends ComponentListener & WindowStateListener & WindowFocusListener> void addListener(L listener) {
        addComponentListener(listener);
        addWindowStateListener(listener);
        addWindowFocusListener(listener);
    }

    /**
     * After the window opened, the resources of the start-up are released on the event thread.
     */
    static void handleWindowOpened(MainFrame frame) {
        SwingUtilities.invokeLater(new GcRunnable(frame));
    }

    /** Disposes the windows owned by the frame that are no longer shown. */
    static void releaseResources(MainFrame frame) {
        Window[] owned = frame.getOwnedWindows();
        for (int i = 0; i < owned.length; i++) {
            if (!owned[i].isVisible()) {
                owned[i].dispose();
            }
        }
    }
}
