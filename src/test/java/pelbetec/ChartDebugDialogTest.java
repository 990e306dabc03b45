package pelbetec;

import static org.junit.Assert.assertEquals;

import java.util.logging.Level;

import javax.swing.JComboBox;

import jutils.ChartLogWriter;
import jutils.ChartLogWriter.DebugArea;

import org.junit.Test;

public class ChartDebugDialogTest {

    @Test
    public void choosingALevelSetsTheLevelTheAreaLogsAt() {
        Level before = ChartLogWriter.getLevel(DebugArea.ZOOM);
        try {
            JComboBox choice = ChartDebugDialog.createChoice(DebugArea.ZOOM);
            assertEquals(before, choice.getSelectedItem());
            choice.setSelectedItem(Level.FINER);
            assertEquals(Level.FINER, ChartLogWriter.getLevel(DebugArea.ZOOM));
        } finally {
            ChartLogWriter.setLevel(DebugArea.ZOOM, before);
        }
    }
}
