package jutils;

import java.util.Observer;

/** A source of chart updates whose observers are registered under names. */
public interface KeyObservable {

    /** Registers the observer under the name, replacing one registered there before. */
    void addObserver(String name, Observer observer);

    Observer getObserver(String name);

    void removeObserver(String name);
}
