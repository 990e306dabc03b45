package veldaren.enumfilter;

/**
 * Told when the selection of an EnumFilter changes.
 */
public interface FilterListener {
    void onFilterChanged();
}
