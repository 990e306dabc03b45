package jutils;

/** Called with each string of a set. */
public interface StringCallback {

    void call(String item);
}
