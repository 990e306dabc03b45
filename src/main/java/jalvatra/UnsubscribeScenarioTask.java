/*
 * Timer task that retires one scenario by name: it removes it from the manager's scenario map,
 * unsubscribes it and records the name as unsubscribed.
 */
package jalvatra;

import java.util.TimerTask;

import jutils.AdjustmentSettings;

class UnsubscribeScenarioTask extends TimerTask
{
    final SubscriptionManager host;
    final String scenarioName;

    UnsubscribeScenarioTask(SubscriptionManager subscriptionmanager, String s)
    {
        host = subscriptionmanager;
        scenarioName = s;
    }

    @Override
    public void run()
    {
        try
        {
            // Removing first makes a repeated run a no-op, since an absent name returns null.
            Scenario scenario = (Scenario)SubscriptionManager.getScenarios(host).remove(scenarioName);
            if (scenario != null)
            {
                scenario.unsubscribe();
                SubscriptionManager.getUnsubscribed(host).add(scenarioName);
                AdjustmentSettings.info((new StringBuilder("unsubscribed scenario ")).append(scenarioName).toString());
            }
        }
        catch (Exception exception)
        {
            AdjustmentSettings.error(exception);
        }
    }
}
