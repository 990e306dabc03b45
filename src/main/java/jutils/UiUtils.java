package jutils;

/** The shared helpers of AdjustmentSettings under the name that the search results use. */
public class UiUtils extends AdjustmentSettings {
}
