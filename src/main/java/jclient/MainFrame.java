package jclient;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Window;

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
    private String sessionName;

    public MainFrame(String title) {
        super(title);
        this.baseTitle = title;
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(pages, BorderLayout.CENTER);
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
