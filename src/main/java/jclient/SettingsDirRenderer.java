package jclient;

import java.awt.Component;
import java.io.File;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import jclient.login.SettingsDir;

/**
 * Shows each settings directory of the login window's list by its folder name, with the full
 * path as tool tip; the look comes from the combo's own renderer.
 */
class SettingsDirRenderer implements ListCellRenderer {
    final LoginWindow window;
    private final ListCellRenderer wrapped;

    SettingsDirRenderer(LoginWindow window, ListCellRenderer wrapped) {
        this.window = window;
        this.wrapped = wrapped;
    }

    public Component getListCellRendererComponent(JList list, Object value, int index,
                                                  boolean isSelected, boolean cellHasFocus) {
        Object shown = value;
        String path = null;
        if (value instanceof SettingsDir) {
            path = new File(((SettingsDir) value).getPath()).getAbsolutePath();
            String name = new File(path).getName();
            shown = name.length() > 0 ? name : path;
        }
        Component c = wrapped.getListCellRendererComponent(list, shown, index, isSelected, cellHasFocus);
        if (c instanceof JComponent) {
            ((JComponent) c).setToolTipText(path);
        }
        return c;
    }
}
