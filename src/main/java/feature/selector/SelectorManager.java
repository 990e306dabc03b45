package feature.selector;

/**
 * The feature selector of the client session, which the news fetcher and the windows listen to.
 */
public class SelectorManager extends FeatureSelector {
}
