/*
 * Timer task run when a dependency check has waited too long: unless the owning checker is
 * disposed, it takes the checker's lock, re-checks every listed dependency, logs the state of each
 * entry still listed, then clears the checker's back-timer reference and finishes the check.
 */
package jalvatra;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.TimerTask;

import jutils.AdjustmentSettings;

class DependencyCheckBackTimer extends TimerTask
{
    final DependencyChecker owner;

    DependencyCheckBackTimer(DependencyChecker dependencychecker)
    {
        owner = dependencychecker;
    }

    @Override
    public void run()
    {
        if (!DependencyChecker.isDisposed(owner))
        {
            synchronized (DependencyChecker.getLock(owner))
            {
                try
                {
                    AdjustmentSettings.info("DependencyCheckBackTimer TIMEOUT");
                    Integer integer;
                    // Iterates over a copy of the keys so the loop is unaffected if
                    // checkDependency changes the dependencies map.
                    for (Iterator iterator1 = (new HashSet(DependencyChecker.getDependencies(owner).keySet())).iterator(); iterator1.hasNext(); DependencyChecker.checkDependency(owner, (DependencyKey)iterator1.next())) { }
                    // Entries still present after the re-check are logged with their integer state
                    // turned into text by describeState.
                    Iterator iterator = DependencyChecker.getDependencies(owner).entrySet().iterator();
                    while (iterator.hasNext()) 
                    {
                        Map.Entry entry = (Map.Entry)iterator.next();
                        DependencyKey dependencykey = (DependencyKey)entry.getKey();
                        integer = (Integer)entry.getValue();
                        AdjustmentSettings.info((new StringBuilder("Dependency solving: ")).append(dependencykey.getName()).append("(").append(dependencykey.getId()).append("): ").append(DependencyChecker.describeState(owner, integer.intValue())).toString());
                    }
                    DependencyChecker.setBackTimer(owner, (DependencyCheckBackTimer)null);
                    DependencyChecker.finishCheck(owner);
                }
                catch (Throwable throwable)
                {
                    AdjustmentSettings.error(throwable);
                }
            }
        }
    }
}
