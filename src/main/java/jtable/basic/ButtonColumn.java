package jtable.basic;

/**
 * A column whose cells are buttons.
 */
public interface ButtonColumn extends PressableColumn {

    /**
     * @return true while the button of the row object is pressed
     */
    boolean isClicked(Object row);
}
