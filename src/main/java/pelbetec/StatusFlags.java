/*
 * Read-only enabled and selected state.
 */
package pelbetec;

public interface StatusFlags {
    boolean isEnabled();

    boolean isSelected();
}
