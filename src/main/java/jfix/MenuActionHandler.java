package jfix;

/**
 * Carries out the menu command that a message names.
 */
public interface MenuActionHandler {

	void handleAction(String command);
}
