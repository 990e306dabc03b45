package talrenex;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.SwingUtilities;

import jfa.FAController$FAData;
import jfa.Name;
import jfa.RandomAccessMap;

import org.junit.Test;

public class ClearingButtonTest {
    private static Name group(final String name) {
        return new Name() {
            public String getName() {
                return name;
            }
        };
    }

    /** A change of the groups refreshes the model before the view's controller is told. */
    @Test
    public void groupsChangeRefreshesModelThenTellsController() throws Exception {
        FAController$FAData data = new FAController$FAData();
        final List seen = new ArrayList();
        final ClearingButton[] button = new ClearingButton[1];
        final ClearingButton.Controller controller = new ClearingButton.Controller() {
            public void onGroupsChanged() {
                seen.addAll(ClearingButton.getModel(button[0]).getNames());
            }
        };
        button[0] = new ClearingButton("Clearing", data, new ClearingButton.View() {
            public ClearingButton.Controller getController() {
                return controller;
            }
        });
        RandomAccessMap groups = new RandomAccessMap();
        groups.setAll(new Vector(Arrays.asList(new Object[] { group("Growth"), group("Income") })));
        data.setGroups(groups);
        data.fireGroupsChanged();
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
            }
        });
        assertEquals(Arrays.asList(new Object[] { "Growth", "Income" }), seen);
    }
}
