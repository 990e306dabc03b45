package veldaren.plaf;

import javax.swing.plaf.basic.BasicTableHeaderUI;

/**
 * The standard header mouse handling (column resize and drag) of a header delegate, for
 * subclasses that pass events on to editors in the header.
 */
public class EditableHeaderMouseInputHandler extends BasicTableHeaderUI.MouseInputHandler {
    protected final BasicTableHeaderUI headerUI;

    public EditableHeaderMouseInputHandler(final BasicTableHeaderUI headerUI) {
        headerUI.super();
        this.headerUI = headerUI;
    }
}
