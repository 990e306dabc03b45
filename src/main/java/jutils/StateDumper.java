package jutils;

/** Receives the state dumps of pending requests. */
public interface StateDumper extends DumpWriter {
}
