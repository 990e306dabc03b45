package jutils;

/** Receives the lines of a state dump. */
public interface DumpWriter {

    void append(String text);

    void println(String line);
}
