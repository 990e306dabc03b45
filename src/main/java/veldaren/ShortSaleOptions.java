/*
 * Holds the two short sale radio buttons in one ButtonGroup, so choosing one clears the other;
 * until then neither is selected. The static accessors hand the buttons to package code:
 * getFirstButton and getSecondButton return the same buttons as the default and item getters. The
 * buttons are made non-opaque so the parent's background shows, and take the font only when one is
 * given.
 */
package veldaren;

import java.awt.Font;
import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;

/**
 * The two short sale options as radio buttons of one group: the default option and the item
 * (locate) option.
 */
class ShortSaleOptions {
    private final JRadioButton defaultOption = new JRadioButton();
    private final JRadioButton itemOption = new JRadioButton();
    final Object owner;

    ShortSaleOptions(final Object owner, final Font font) {
        this.owner = owner;
        final ButtonGroup group = new ButtonGroup();
        group.add(defaultOption);
        group.add(itemOption);
        if (font != null) {
            defaultOption.setFont(font);
            itemOption.setFont(font);
        }
        defaultOption.setOpaque(false);
        itemOption.setOpaque(false);
    }

    static JRadioButton getDefaultOption(final ShortSaleOptions options) {
        return options.defaultOption;
    }

    static JRadioButton getItemOption(final ShortSaleOptions options) {
        return options.itemOption;
    }

    static JRadioButton getFirstButton(final ShortSaleOptions options) {
        return options.defaultOption;
    }

    static JRadioButton getSecondButton(final ShortSaleOptions options) {
        return options.itemOption;
    }

    /**
     * The same listener goes on both buttons, so a switch between them reports a deselection on
     * one and a selection on the other.
     */
    static void addOptionListener(final ShortSaleOptions options, final ItemListener listener) {
        options.defaultOption.addItemListener(listener);
        options.itemOption.addItemListener(listener);
    }
}
