package veldaren.menu;

/**
 * A menu item with a label that names it apart from the text it displays.
 */
public interface LabeledMenuItem {
    String getLabel();
}
