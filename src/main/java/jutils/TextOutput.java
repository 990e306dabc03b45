package jutils;

/** Receives lines of text. */
public interface TextOutput {

    void println(String line);
}
