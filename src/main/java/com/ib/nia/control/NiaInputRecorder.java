package com.ib.nia.control;

import java.io.OutputStream;
import java.io.PrintStream;
import java.util.LinkedList;

import com.ib.jolt.util.LogWriter;
import com.ib.nia.control.message.ControlMessage;

/**
 * The input of Nia: control messages wait here, in the order they came, until Nia takes them.
 * With a record stream set, each message is also written to it as a line when it comes.
 */
public final class NiaInputRecorder {

    private static final NiaInputRecorder INSTANCE = new NiaInputRecorder();

    private final LinkedList queue = new LinkedList();
    private PrintStream record;

    private NiaInputRecorder() {
    }

    public static NiaInputRecorder getInstance() {
        return INSTANCE;
    }

    /**
     * Replaces the record stream; the one before is closed. Null stops recording.
     */
    public synchronized void setRecordStream(OutputStream stream) {
        if (record != null) {
            record.close();
        }
        record = stream == null ? null : new PrintStream(stream, true);
    }

    public synchronized void enqueue(ControlMessage message) {
        queue.addLast(message);
        if (record != null) {
            record.println(message);
        }
        notifyAll();
    }

    /**
     * @return the oldest waiting message, or null when none waits
     */
    public synchronized ControlMessage poll() {
        return queue.isEmpty() ? null : (ControlMessage) queue.removeFirst();
    }

    /**
     * Waits for a message as long as the timeout.
     * @return the oldest waiting message, or null when none came in time
     */
    public synchronized ControlMessage take(long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        try {
            while (queue.isEmpty()) {
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    return null;
                }
                wait(left);
            }
        } catch (InterruptedException e) {
            LogWriter.Debug(this, e);
            Thread.currentThread().interrupt();
            return null;
        }
        return (ControlMessage) queue.removeFirst();
    }

    public synchronized int size() {
        return queue.size();
    }
}
