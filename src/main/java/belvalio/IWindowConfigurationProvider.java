package belvalio;

/**
 * A window that keeps its persisted configuration in a WindowConfiguration.
 */
public interface IWindowConfigurationProvider {
    WindowConfiguration getWindowConfiguration();
}
