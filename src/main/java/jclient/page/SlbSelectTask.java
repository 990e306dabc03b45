/*
 * Adds an entry to the controller for the first, and only, contract of the definition.
 */
package jclient.page;

import jclient.TableRowKey;

import elrelin.Contract;
import elrelin.SecurityDefinition;

class SlbSelectTask
    implements Runnable
{
    final SecurityDefinition definition;
    final SlbDefinitionCallback callback;

    SlbSelectTask(SlbDefinitionCallback slbdefinitioncallback, SecurityDefinition securitydefinition)
    {
        callback = slbdefinitioncallback;
        definition = securitydefinition;
    }

    public void run()
    {
        // The key pairs the page's index in the controller with -1, and the SlbOrderSource
        // supplies the callback's creator.
        callback.owner.addEntry(new TableRowKey(callback.owner.indexOf(callback.page), -1), (Contract)definition.getContracts().get(0), new SlbOrderSource(this));
    }
}
