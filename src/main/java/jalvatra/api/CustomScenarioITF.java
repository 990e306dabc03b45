package jalvatra.api;

/**
 * A scenario that the user defined; its id names it among the scenarios.
 */
public interface CustomScenarioITF
{
    String getScenarioId();
}
