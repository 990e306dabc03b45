package jtable.basic;

/**
 * An entry of a list of column headers that the user can show or hide.
 */
public interface HeaderItem {

    String getHeaderText();

    /**
     * @return true if the entry can not be hidden
     */
    boolean isRequired();

    /**
     * @return true while the entry is shown
     */
    boolean shown();
}
