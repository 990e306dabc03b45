package talrenex;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import jfa.FAController$FAData;
import jfa.RandomAccessMap;

import trader.account.ValueListener;

/**
 * A button that picks a clearing group. It listens to the groups of the account data: when they
 * change, its model re-reads the group names and then its view's controller is told, on the event
 * thread.
 */
public class ClearingButton extends JButton {
    /**
     * The group names the button offers, read from the account data.
     */
    public static class Model {
        private final FAController$FAData data;
        private final List names = new ArrayList();

        public Model(FAController$FAData data) {
            this.data = data;
        }

        public void refresh() {
            names.clear();
            RandomAccessMap groups = data.getGroups();
            for (int i = 0; i < groups.size(); i++)
                names.add(groups.keyAt(i));
        }

        public List getNames() {
            return names;
        }
    }

    /**
     * The panel that shows the button; its controller reacts to the group changes.
     */
    public interface View {
        Controller getController();
    }

    public interface Controller {
        void onGroupsChanged();
    }

    private final Model model;
    private final View view;

    public ClearingButton(String text, FAController$FAData data, View view) {
        super(text);
        this.model = new Model(data);
        this.view = view;
        data.addGroupsListener(new ValueListener() {
            public void valueChanged() {
                SwingUtilities.invokeLater(new GroupsChangedRunnable(ClearingButton.this));
            }
        });
        SwingUtilities.invokeLater(new RefreshRunnable(this));
    }

    static Model getModel(ClearingButton button) {
        return button.model;
    }

    static View getView(ClearingButton button) {
        return button.view;
    }
}
