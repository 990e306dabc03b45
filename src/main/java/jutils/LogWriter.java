package jutils;

/** Receives log text. */
public interface LogWriter {

    void write(String text);
}
