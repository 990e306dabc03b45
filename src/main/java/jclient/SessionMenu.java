package jclient;

import java.util.Iterator;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;

import ji18n.Language;

/**
 * A menu of the sessions the client runs (AppContext.getSessions), rebuilt each time it opens
 * (MenuSelectionListener); the session chosen (MenuItemListener, by the item's text) is checked.
 */
class SessionMenu extends JMenu {

    private final AppContext context;

    private String selectedSession;

    SessionMenu(AppContext context) {
        super(Language.get("Sessions"));
        this.context = context;
        addMenuListener(new MenuSelectionListener(this));
    }

    /** The ID of the session chosen, null before one was. */
    String getSelectedSession() {
        return selectedSession;
    }

    void selectSession(String sessionID) {
        selectedSession = sessionID;
    }

    /** Lists the sessions the client runs now, the chosen one checked. */
    static void refreshMenu(SessionMenu menu) {
        menu.removeAll();
        for (Iterator it = menu.context.getSessions().iterator(); it.hasNext();) {
            String sessionID = String.valueOf(it.next());
            JCheckBoxMenuItem item = new JCheckBoxMenuItem(sessionID, sessionID.equals(menu.selectedSession));
            item.addActionListener(new MenuItemListener(menu));
            menu.add(item);
        }
    }
}
