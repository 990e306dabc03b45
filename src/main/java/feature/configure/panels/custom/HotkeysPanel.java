package feature.configure.panels.custom;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import ji18n.Language;

import jclient.page.ActionRegistry;
import jclient.page.HotkeyPageAction;

import jutils.AdjustmentSettings;

import pelbetec.HotkeyAction;
import pelbetec.HotkeyEvent;
import pelbetec.HotkeyMgr;
import pelbetec.HotkeySettingsDialog;

import feature.configure.panels.generic.ConfigurePanel;

/**
 * The hotkeys of the main window in the configuration window: the keys bound now, and a button
 * that opens the hotkey dialog (HotkeySettingsDialog) over the main window's hotkey manager with
 * the actions of the command registry. A binding made there holds at once and is kept with the
 * settings.
 */
public class HotkeysPanel extends ConfigurePanel {

    private final DefaultListModel bindings = new DefaultListModel();

    public HotkeysPanel() {
        setName(Language.get("Hotkeys"));
        JButton configure = new JButton(Language.get("Configure") + "...");
        configure.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                HotkeyMgr mgr = getClient().getHotkeyManager();
                new HotkeySettingsDialog((Frame) SwingUtilities.getAncestorOfClass(Frame.class, HotkeysPanel.this), mgr, getActions()).setVisible(true);
                loadValues();
            }
        });
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
        buttons.add(configure);
        JPanel list = new JPanel(new BorderLayout());
        list.add(new JScrollPane(new JList(bindings)), BorderLayout.CENTER);
        addComponent(list, 1, 100);
        addComponent(buttons, 1, 0);
    }

    /** The hotkey actions of the command registry, in its order. */
    static HotkeyAction[] getActions() {
        List actions = new ArrayList();
        Field[] fields = ActionRegistry.class.getFields();
        for (int i = 0; i < fields.length; i++) {
            try {
                Object command = fields[i].get(null);
                if (command instanceof HotkeyPageAction) {
                    actions.add(((HotkeyPageAction) command).getHotkeyAction());
                }
            } catch (IllegalAccessException e) {
                AdjustmentSettings.logError("hotkey action " + fields[i].getName(), e);
            }
        }
        return (HotkeyAction[]) actions.toArray(new HotkeyAction[actions.size()]);
    }

    /** Lists the keys bound now, as "key: action". */
    @Override
    protected void loadValues() {
        HotkeyMgr mgr = getClient().getHotkeyManager();
        HotkeyEvent[] events = mgr.getEvents();
        bindings.clear();
        for (int i = 0; i < events.length; i++) {
            bindings.addElement(events[i].keyText() + ": " + mgr.findAction(events[i]).getDisplayName());
        }
    }
}
