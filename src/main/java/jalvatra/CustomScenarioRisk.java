package jalvatra;

import jalvatra.api.CustomScenarioITF;

/**
 * Custom Scenario risk adds a {@link CustomScenarioITF} to a
 * {@link ScenarioRisk}.
 */
public class CustomScenarioRisk extends ScenarioRisk
{

    /**
     * Required, because getScenarioID reads its id; a null scenario makes that call throw
     * NullPointerException.
     */
    private final CustomScenarioITF customScenario;

    /**
     * @return Returns the custom scenario.
     */
    public CustomScenarioITF getCustomScenario()
    {
        return customScenario;
    }

    /**
     * @param clearingKey the clearing key passed to the <code>ScenarioRisk</code>
     * @param rm the <code>RiskMeasure</code> passed to the <code>ScenarioRisk</code>
     * @param sr the <code>ScenarioRisk</code> passed to the <code>ScenarioRisk</code>
     * @param customScenario the <code>CustomScenarioITF</code> to which this scenario risk refers
     */
    public CustomScenarioRisk( ClearingComparator clearingKey, RiskMeasure rm, ScenarioRisk sr,
            CustomScenarioITF customScenario)
    {
        super( clearingKey, rm, sr);
        this.customScenario = customScenario;
    }

    /**
     * @return Returns the scenarioID.
     */
    @Override
    public String getScenarioID()
    {
        // Replaces ScenarioRisk's id with the custom scenario's id.
        return customScenario.getScenarioId();
    }
}
