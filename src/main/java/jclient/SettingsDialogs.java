package jclient;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The settings sections that the session's open windows use, by section and name, each with the
 * settings that own it, and the configuration window that opens on a section.
 */
public class SettingsDialogs {

    private final Map owners = new HashMap();

    /** The window uses the settings of the section; a section may be used by several windows. */
    public synchronized void register(String section, String name, Object owner) {
        List list = (List) owners.get(section + '.' + name);
        if (list == null) {
            list = new ArrayList();
            owners.put(section + '.' + name, list);
        }
        list.add(owner);
    }

    /** A window that closes stops using the settings of the section. */
    public synchronized void unregister(String section, String name, Object owner) {
        List list = (List) owners.get(section + '.' + name);
        if (list != null && list.remove(owner) && list.isEmpty()) {
            owners.remove(section + '.' + name);
        }
    }

    /**
     * Opens the configuration window on the section; it is placed over the main frame that owns
     * it, whichever window (parent) asks.
     */
    public void show(String section, String name, Component parent) {
        ConfigUtil.getWindow().showSection(section);
    }
}
