package veldaren;

/**
 * An action that a hotkey can trigger: it names the class of window it acts on and runs when
 * its hotkey is pressed there.
 */
public interface HotkeyActivatable {
    Class getTargetClass();

    void activate();
}
