package jutils;

/** Told when a set of strings changes, with the strings now in it. */
public interface StringSetListener {

    void onChange(StringSet items);
}
