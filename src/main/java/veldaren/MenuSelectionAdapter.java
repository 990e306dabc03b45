package veldaren;

/**
 * An empty MenuListener for listeners that only react to a menu opening.
 */
public class MenuSelectionAdapter extends MenuAdapter {
}
