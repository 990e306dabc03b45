package jutils;

/** An entry that can tell whether another one stands for the same thing. */
public interface SecondaryActionHandler {

    boolean isSameAs(SecondaryActionHandler other);
}
