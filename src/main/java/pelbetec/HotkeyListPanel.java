package pelbetec;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import ji18n.Language;

/**
 * The hotkeys of a window kind: on the left the actions that can be bound, on the right the
 * bindings made. A double click on an action binds it to a key stroke; a double click on a
 * binding opens the settings of its action.
 */
public class HotkeyListPanel extends JPanel {
    private static final long serialVersionUID = 1L;

    private final HotkeyMgr m_mgr;
    private final JList m_actions;
    private final DefaultListModel m_bindings = new DefaultListModel();
    private final JList m_bindingList = new JList(m_bindings);

    public HotkeyListPanel(HotkeyMgr mgr, HotkeyAction[] actions) {
        super(new GridLayout(1, 2, 8, 0));
        this.m_mgr = mgr;
        this.m_actions = new JList(actions);
        m_actions.addMouseListener(new CreateOnDoubleClick(this));
        m_bindingList.addMouseListener(new ConfigureOnDoubleClick(this));
        JPanel left = new JPanel(new BorderLayout());
        left.add(new JScrollPane(m_actions), BorderLayout.CENTER);
        JPanel right = new JPanel(new BorderLayout());
        right.add(new JScrollPane(m_bindingList), BorderLayout.CENTER);
        add(left);
        add(right);
        refresh();
    }

    /**
     * Lists the bindings as "stroke: action".
     */
    public void refresh() {
        m_bindings.clear();
        HotkeyEvent[] events = m_mgr.getEvents();
        for (int i = 0; i < events.length; i++) {
            m_bindings.addElement(new Binding(events[i], m_mgr.findAction(events[i])));
        }
    }

    /**
     * Asks for the key stroke of the selected action and binds it; a stroke bound before is
     * replaced.
     */
    void onCreate() {
        HotkeyAction action = (HotkeyAction) m_actions.getSelectedValue();
        if (action == null) {
            return;
        }
        KeyStrokeEditor editor = new KeyStrokeEditor();
        int answer = JOptionPane.showConfirmDialog(this, editor, action.getDisplayName(), JOptionPane.OK_CANCEL_OPTION);
        if (answer == JOptionPane.OK_OPTION && editor.getHotkeyEvent() != null) {
            m_mgr.bind(editor.getHotkeyEvent(), action);
            refresh();
        }
    }

    /**
     * Opens the settings of the selected binding's action, until they are accepted or cancelled.
     */
    void onConfigure() {
        Binding binding = (Binding) m_bindingList.getSelectedValue();
        if (binding == null || !binding.action.isConfigurable()) {
            return;
        }
        JPanel panel = binding.action.createPanel(0);
        while (JOptionPane.showConfirmDialog(this, panel, binding.action.getTitle(), JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION) {
            if (binding.action.applyPanel(panel)) {
                return;
            }
        }
    }

    /**
     * Removes the selected binding.
     */
    public void removeSelected() {
        Binding binding = (Binding) m_bindingList.getSelectedValue();
        if (binding != null && JOptionPane.showConfirmDialog(this, Language.get("Delete") + " " + binding + "?",
                binding.action.getDisplayName(), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
            m_mgr.unbind(binding.event);
            refresh();
        }
    }

    private static class Binding {
        final HotkeyEvent event;
        final HotkeyAction action;

        Binding(HotkeyEvent event, HotkeyAction action) {
            this.event = event;
            this.action = action;
        }

        @Override
        public String toString() {
            return event.keyText() + ": " + action.getDisplayName();
        }
    }
}
