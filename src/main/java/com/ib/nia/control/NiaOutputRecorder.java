package com.ib.nia.control;

import java.io.OutputStream;
import java.io.PrintStream;

/**
 * The output of Nia: with a record stream set, each result Nia reports is written to it as a
 * line.
 */
public final class NiaOutputRecorder {

    private static final NiaOutputRecorder INSTANCE = new NiaOutputRecorder();

    private PrintStream record;

    private NiaOutputRecorder() {
    }

    public static NiaOutputRecorder getInstance() {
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

    /**
     * Writes the result, with the time of Nia, when recording.
     */
    public synchronized void record(Object result) {
        if (record != null) {
            record.println(ControlState.getInstance().getTime() + " " + result);
        }
    }
}
