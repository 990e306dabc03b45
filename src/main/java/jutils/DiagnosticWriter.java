package jutils;

/** Receives diagnostic text. */
public interface DiagnosticWriter {

    void write(String text);
}
