package riskenv;

/**
 * The portfolio analysis as the other risk tools reach it through the {@link Directory}.
 */
public interface IaAdapterIf {
}
