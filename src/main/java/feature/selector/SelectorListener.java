package feature.selector;

/**
 * Told when a feature that it listens to is switched on or off.
 */
public interface SelectorListener {

    void onSelectionChanged(SelectorEvent event);
}
