package veldaren;

/**
 * The message a table shows over its empty area, and whether to show it now.
 */
public interface EmptyTableMessage {
    String getMessage();

    boolean isVisible();
}
