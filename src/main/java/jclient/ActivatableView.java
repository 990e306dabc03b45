package jclient;

/**
 * A view that works only while its window is active: it starts on activate and pauses on
 * deactivate.
 */
public interface ActivatableView {

    void activate();

    void deactivate();
}
