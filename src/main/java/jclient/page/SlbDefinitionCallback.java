/*
 * Handles the security definition looked up for an SLB entry. When there is exactly one contract,
 * it schedules an SlbSelectTask through AdjustmentSettings.invokeLater; otherwise it shows a
 * message with the contract count in the host's parent window.
 */
package jclient.page;

import jclient.AppContext;
import jclient.OrderCreator;
import jclient.OrderData;
import jclient.SelectionHandler;
import jclient.UpdateContext;

import elrelin.SecurityDefinition;

import jutils.AdjustmentSettings;

class SlbDefinitionCallback
    implements SelectionHandler
{
    final OrderData page;
    final OrderCreator creator;
    final PageController owner;

    SlbDefinitionCallback(PageController pagecontroller, OrderData orderdata, OrderCreator ordercreator)
    {
        owner = pagecontroller;
        page = orderdata;
        creator = ordercreator;
    }

    public void handle(SecurityDefinition securitydefinition, AppContext appcontext, UpdateContext updatecontext)
    {
        // Zero contracts and two or more both lead to the message; for example, 3 contracts shows
        // a count of 3.
        if(securitydefinition.getContracts().size() == 1)
            AdjustmentSettings.invokeLater(new SlbSelectTask(this, securitydefinition));
        else
            AdjustmentSettings.showMessage(PageController.getHost(owner).getParentWindow(), "Single SLB definition not found:" + securitydefinition.getContracts().size());
    }
}
