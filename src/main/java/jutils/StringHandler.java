package jutils;

/** Handles each string it is given. */
public interface StringHandler {

    void handle(String value);
}
