package jtable.basic;

/**
 * Button borders of the sub columns of a composite column.
 */
public class PressedBorder extends ButtonBorder {

    protected PressedBorder() {
    }
}
