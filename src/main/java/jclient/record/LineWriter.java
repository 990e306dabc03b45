/*
 * Receives text one line at a time; the shown implementation adds its own newline, so callers pass
 * lines without one.
 */
package jclient.record;

public interface LineWriter {
    void writeLine(String line);
}
