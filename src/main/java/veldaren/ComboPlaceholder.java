package veldaren;

/**
 * A combo item that stands for no value and only shows a text.
 */
public interface ComboPlaceholder {
    String getText();
}
