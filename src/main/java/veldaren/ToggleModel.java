package veldaren;

/**
 * What a toggle panel shows on its check box: the label and whether it is checked.
 */
public interface ToggleModel {
    String getLabel();

    boolean isChecked();
}
