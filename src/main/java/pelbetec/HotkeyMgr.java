package pelbetec;

import java.awt.Component;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jclient.AppContext;

/**
 * The hotkeys of a window kind: which key stroke or click runs which action. The bindings are
 * saved with the settings.
 */
public class HotkeyMgr implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Kept in the order the bindings were made, so lists show them that way.
     */
    private final Map m_bindings = new LinkedHashMap();

    public void bind(HotkeyEvent event, HotkeyAction action) {
        m_bindings.put(event, action);
    }

    public void unbind(HotkeyEvent event) {
        m_bindings.remove(event);
    }

    /**
     * Removes every binding of the action.
     */
    public void unbindAll(HotkeyAction action) {
        for (Iterator i = m_bindings.values().iterator(); i.hasNext();) {
            if (i.next() == action) {
                i.remove();
            }
        }
    }

    public boolean isEmpty() {
        return m_bindings.isEmpty();
    }

    public HotkeyEvent[] getEvents() {
        return (HotkeyEvent[]) m_bindings.keySet().toArray(new HotkeyEvent[m_bindings.size()]);
    }

    /**
     * The action bound to the event, or null.
     */
    public HotkeyAction findAction(HotkeyEvent event) {
        return event == null ? null : (HotkeyAction) m_bindings.get(event);
    }

    public HotkeyAction actionFor(HotkeyEvent event) {
        return findAction(event);
    }

    /**
     * The key stroke or click bound to the action, or null.
     */
    public HotkeyEvent findEvent(HotkeyAction action) {
        for (Iterator i = m_bindings.entrySet().iterator(); i.hasNext();) {
            Map.Entry entry = (Map.Entry) i.next();
            if (entry.getValue() == action) {
                return (HotkeyEvent) entry.getKey();
            }
        }
        return null;
    }

    /**
     * The clicks bound on the same cell as event, whatever their button and modifiers; null when
     * there are none.
     */
    public HotkeyMouseEvent[] matching(HotkeyMouseEvent event) {
        List found = new ArrayList();
        for (Iterator i = m_bindings.keySet().iterator(); i.hasNext();) {
            Object key = i.next();
            if (key instanceof HotkeyMouseEvent && ((HotkeyMouseEvent) key).isSameCell(event)) {
                found.add(key);
            }
        }
        return found.isEmpty() ? null : (HotkeyMouseEvent[]) found.toArray(new HotkeyMouseEvent[found.size()]);
    }

    /**
     * Runs the action bound to the event on the component the event came from. False when nothing
     * is bound, so the caller can handle the event itself.
     */
    public boolean handle(HotkeyEvent event) {
        HotkeyAction action = findAction(event);
        if (action == null) {
            return false;
        }
        Component source = event.getInputEvent() == null ? null : event.getInputEvent().getComponent();
        action.execute(AppContext.getInstance(), source);
        return true;
    }
}
