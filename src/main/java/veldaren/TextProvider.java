package veldaren;

/**
 * Supplies a text that is read each time it is shown; usable as a placeholder combo item.
 */
public interface TextProvider extends ComboPlaceholder {
}
