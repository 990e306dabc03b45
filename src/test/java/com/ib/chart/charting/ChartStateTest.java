/*
 * Exercises ChartState's undo history with two kinds of task. A snapshot task undoes a clear by
 * restoring the saved annotations and redoes it by clearing again. A command adds one name and
 * removes it on undo. The tests check that commands are undone in reverse order, that undo with
 * nothing left returns false, and that a new entry after an undo drops what could have been
 * redone.
 */
package com.ib.chart.charting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ChartStateTest {

    /** A chart's list of annotations, as the snapshot tasks clear and restore it. */
    private final List<String> annotations = new ArrayList<String>();

    /** Holds the annotations as they were before a clear, like TextAnnotationsTask. */
    private class Snapshot extends ChartTask {
        /**
         * The copy is taken when the task is built, so the task must be created before the list is
         * cleared.
         */
        final List<String> saved = new ArrayList<String>(annotations);

        @Override
        public boolean clear() {
            annotations.clear();
            return true;
        }

        @Override
        public boolean apply() {
            annotations.addAll(saved);
            return true;
        }
    }

    /** Adds one annotation, like the marker commands do with redo and undo. */
    private class AddOne extends ChartTask {
        final String name;

        AddOne(String name) {
            this.name = name;
        }

        @Override
        public boolean redo() {
            // Returns List.add's result, which is always true for an ArrayList.
            return annotations.add(name);
        }

        @Override
        public boolean undo() {
            // Returns false when the name is absent.
            return annotations.remove(name);
        }
    }

    @Test
    public void undoOfAClearRestoresTheSnapshotAndRedoClearsAgain() {
        ChartState history = new ChartState();
        annotations.addAll(Arrays.asList("a", "b"));
        // The snapshot is built while the list still holds a and b. The test then performs the
        // clear itself.
        history.push(new Snapshot());
        annotations.clear();

        // Undo puts the snapshot back, and redo empties the list again.
        assertTrue(history.undo());
        assertEquals(Arrays.asList("a", "b"), annotations);
        assertTrue(history.redo());
        assertTrue(annotations.isEmpty());
    }

    @Test
    public void executedCommandsAreTakenBackInReverseOrder() {
        ChartState history = new ChartState();
        for (String name : new String[] { "x", "y" }) {
            ChartCommand command = new AddOne(name);
            // execute runs the command once and addCommand only records it; otherwise the list
            // would hold each name twice.
            command.execute();
            history.addCommand(command);
        }
        assertEquals(Arrays.asList("x", "y"), annotations);

        history.undo();
        assertEquals(Arrays.asList("x"), annotations);
        history.undo();
        assertTrue(annotations.isEmpty());
        // Nothing is left to undo, so undo returns false.
        assertFalse(history.undo());
        // Redo reapplies the command undone last, which adds x back.
        history.redo();
        assertEquals(Arrays.asList("x"), annotations);
    }

    @Test
    public void aNewEntryDropsWhatCouldHaveBeenRedone() {
        ChartState history = new ChartState();
        ChartCommand first = new AddOne("x");
        first.execute();
        history.addCommand(first);
        history.undo();
        assertTrue(history.canRedo());

        ChartCommand second = new AddOne("y");
        second.execute();
        // Adding after the undo discards the undone x, so nothing can be redone and only y
        // remains.
        history.addCommand(second);
        assertFalse(history.canRedo());
        assertFalse(history.redo());
        assertEquals(Arrays.asList("y"), annotations);
    }
}
