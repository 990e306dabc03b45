package jutils;

/** Told when its source changes. */
public interface ChangeListener {

    void onChange(ChangeEvent event);
}
