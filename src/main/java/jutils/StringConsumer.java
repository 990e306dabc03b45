package jutils;

/** Does something with each string it is given. */
public interface StringConsumer {

    void accept(String value);
}
