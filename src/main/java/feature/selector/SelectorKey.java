package feature.selector;

/**
 * The key of a selection change that a trading tab listens to.
 */
public interface SelectorKey {

    String getName();
}
