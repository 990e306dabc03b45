package jalvatra;

/**
 * The risk of one contract under a scenario: its risk measure, and the risk of the scenario it
 * was derived from (null for the base scenario).
 */
public class ScenarioRisk
{
    /** The id of the base scenario, that all others are derived from. */
    public static final String BASE_SCENARIO_ID = "Base";

    private final ClearingComparator clearingKey;

    private final RiskMeasure riskMeasure;

    private final ScenarioRisk base;

    public ScenarioRisk( ClearingComparator clearingKey, RiskMeasure riskMeasure, ScenarioRisk base)
    {
        this.clearingKey = clearingKey;
        this.riskMeasure = riskMeasure;
        this.base = base;
    }

    public ClearingComparator getClearingKey()
    {
        return clearingKey;
    }

    public RiskMeasure getRiskMeasure()
    {
        return riskMeasure;
    }

    public ScenarioRisk getBase()
    {
        return base;
    }

    /**
     * A derived risk belongs to the scenario of the risk it was derived from.
     */
    public String getScenarioID()
    {
        return base == null ? BASE_SCENARIO_ID : base.getScenarioID();
    }
}
