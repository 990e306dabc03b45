package veldaren;

/**
 * A choice between two options.
 */
interface OptionSelector {
    boolean isFirstSelected();
}
