/*
 * Shows dialogs through AdjustmentSettings with the tag's getText, as a plain message, an error or
 * a warning; showMessage only passes on to show.
 */
package jutils;

import java.awt.Component;

import trader.common.tag.Tag;

/** Message dialogs whose text is the user text of a tag. */
public class MessageBox {

    public static void show(Component parent, Tag tag) {
        AdjustmentSettings.showMessage(parent, tag.getText());
    }

    public static void showMessage(Component parent, Tag tag) {
        show(parent, tag);
    }

    public static void showError(Component parent, Tag tag) {
        AdjustmentSettings.showError(parent, tag.getText());
    }

    public static void showWarning(Component parent, Tag tag) {
        AdjustmentSettings.showWarning(parent, tag.getText());
    }
}
