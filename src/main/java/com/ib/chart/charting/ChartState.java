package com.ib.chart.charting;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Undo history of a chart plot. Changes already made are pushed as tasks; commands are added after
 * they were executed. A new entry drops whatever could have been redone.
 */
public class ChartState {
    private final Deque<ChartCommand> undoStack = new ArrayDeque<ChartCommand>();
    private final Deque<ChartCommand> redoStack = new ArrayDeque<ChartCommand>();

    public synchronized void push(ChartTask task) {
        addCommand(task);
    }

    public synchronized void addCommand(ChartCommand command) {
        if (command == null) {
            return;
        }
        undoStack.push(command);
        redoStack.clear();
    }

    public synchronized boolean canUndo() {
        return !undoStack.isEmpty();
    }

    public synchronized boolean canRedo() {
        return !redoStack.isEmpty();
    }

    /**
     * Takes back the last change; false when there is none or it changed nothing.
     */
    public synchronized boolean undo() {
        if (undoStack.isEmpty()) {
            return false;
        }
        ChartCommand command = undoStack.pop();
        redoStack.push(command);
        return command.undo();
    }

    /**
     * Makes the last change taken back again; false when there is none or it changed nothing.
     */
    public synchronized boolean redo() {
        if (redoStack.isEmpty()) {
            return false;
        }
        ChartCommand command = redoStack.pop();
        undoStack.push(command);
        return command.redo();
    }

    public synchronized void clear() {
        undoStack.clear();
        redoStack.clear();
    }
}
