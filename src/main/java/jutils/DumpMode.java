package jutils;

/** Where dumps, diagnostics and text output go. */
public enum DumpMode implements StateDumper, TextOutput, DiagnosticWriter, LogWriter {

    /** Into the client's log. */
    DEFAULT;

    public void append(String text) {
        AdjustmentSettings.log(text);
    }

    public void println(String line) {
        AdjustmentSettings.log(line);
    }

    public void write(String text) {
        AdjustmentSettings.log(text);
    }
}
