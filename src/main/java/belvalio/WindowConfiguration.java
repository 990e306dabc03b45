package belvalio;

import java.util.ArrayList;
import java.util.List;

import jutils.AdjustmentSettings;

import mivalia.DontObfuscate;

/**
 * The persisted configuration of one window: its contents (one per page), the window group it
 * links to, and whether it was open and is kept at all.
 */
public class WindowConfiguration implements DontObfuscate {
    private List m_contents = new ArrayList();
    private WindowGroup m_group = WindowGroup.GROUP_NONE;
    private boolean m_open;
    private boolean m_persistent = true;
    private int m_x, m_y, m_width, m_height;

    public WindowGroup getGroup() {
        return m_group;
    }

    public void setGroup(WindowGroup group) {
        m_group = group;
    }

    /** The window links to the group chosen for it; null is no group. */
    public void select(WindowGroup group) {
        setGroup(group == null ? WindowGroup.GROUP_NONE : group);
    }

    public boolean isOpen() {
        return m_open;
    }

    public void setOpen(boolean open) {
        m_open = open;
    }

    /** @return false for a window whose configuration is not saved */
    public boolean isPersistent() {
        return m_persistent;
    }

    public void setPersistent(boolean persistent) {
        m_persistent = persistent;
    }

    /** @return where the window was, null when that was not kept */
    public java.awt.Rectangle getBounds() {
        return m_width <= 0 ? null : new java.awt.Rectangle(m_x, m_y, m_width, m_height);
    }

    public void setBounds(java.awt.Rectangle bounds) {
        m_x = bounds.x;
        m_y = bounds.y;
        m_width = bounds.width;
        m_height = bounds.height;
    }

    public boolean hasContent() {
        return !m_contents.isEmpty();
    }

    public int getContentCount() {
        return m_contents.size();
    }

    public AbstractContent getContent(int index) {
        return (AbstractContent) m_contents.get(index);
    }

    /** @return the first content, or null when there is none */
    public AbstractContent getContent() {
        return m_contents.isEmpty() ? null : getContent(0);
    }

    /**
     * @return the first content of the class; when there is none, a new one is created with the
     *         class's no-argument constructor and added
     */
    public AbstractContent getContent(Class contentClass) {
        for (int i = 0; i < m_contents.size(); i++) {
            if (contentClass.isInstance(m_contents.get(i))) {
                return getContent(i);
            }
        }
        try {
            java.lang.reflect.Constructor constructor = contentClass.getDeclaredConstructor();
            // content classes keep their no-argument constructor private
            constructor.setAccessible(true);
            AbstractContent content = (AbstractContent) constructor.newInstance();
            m_contents.add(content);
            return content;
        } catch (Exception e) {
            AdjustmentSettings.logError("cannot create content " + contentClass.getName() + ": " + e);
            return null;
        }
    }

    /** Replaces all contents with the one given. */
    public void setContent(AbstractContent content) {
        m_contents.clear();
        m_contents.add(content);
    }

    public void addContent(AbstractContent content) {
        m_contents.add(content);
    }

    public void removeContent(AbstractContent content) {
        m_contents.remove(content);
    }

    public void clearContent() {
        m_contents.clear();
    }

    @Override
    public String toString() {
        return "WindowConfiguration: m_open [" + m_open + "] m_persistent [" + m_persistent
            + "] m_group [" + m_group + "] m_contents " + m_contents;
    }
}
