package jutils;

/** An entry that can tell whether another one is the same entry (stricter than equals). */
public interface Matchable {

    boolean isSameEntry(Matchable other);
}
