/*
 * Receives security definition replies and turns each contract into an Instrument2 through the
 * application's instrument lookup, then passes it to the SecDefContext. handle processes a whole
 * list, attaches price math when the context needs a refresh, refreshes the host once and then
 * flushes the context. requestDefs instead queues a SecDefRunnable on the Swing event thread,
 * which sends only the list's first contract through handleSecDef.
 */
package cybezo;

import java.awt.Window;

import javax.swing.SwingUtilities;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.Locator;
import jclient.OrderActionHandler;
import jclient.PriceMath;
import jclient.SelectionHandler;
import jclient.UpdateContext;

import elrelin.Contract;
import elrelin.DefList;
import elrelin.SecDefRequester;
import elrelin.SecurityDefinition;

import jutils.AdjustmentSettings;

public class SecDefListener implements SelectionHandler, SecDefRequester
{
    private final SecDefContext context;
    private final AppContext chartHost;
    /**
     * A static flag shared by all listeners; the ExternalAlgorithm constructor also reads it.
     */
    public static boolean guardFlag = false;

    public SecDefListener(AppContext ctx, SecDefContext context)
    {
        this.context = context;
        this.chartHost = ctx;
    }

    public void handle(SecurityDefinition secDef, AppContext ctx, UpdateContext uCtx) {
        boolean flag = guardFlag;
        DefList secDefs = secDef.getDefList();

        // When the flag is clear and the list is empty, the method logs and returns early, with no
        // flush and no flag change.
        if ((flag) || (secDefs.size() > 0))
        {
            // with the guard set, no definition is processed
            int i = flag ? secDefs.size() : 0;
            while (i < secDefs.size())
            {
                Contract co = secDefs.get(i);

                Instrument2 inst = chartHost.instruments.lookup(co);
                PriceMath priceMath = inst.getPriceMath();
                // needsRefresh is asked again for each contract, so the answer can change partway
                // through the list.
                if (context.needsRefresh())
                {
                    priceMath.attach(context.getChartSource(), 6);
                }
                context.addSecDef(inst);

                i++;
            } 
            // The host is refreshed once, after the whole batch, rather than once per contract.
            if ((!flag) && (context.needsRefresh()))
            {
                chartHost.refresh();
            }
            context.flush();
        }
        else
        {
            AdjustmentSettings.log("No sec def back from ccp");

            return;
        }
        // Reached only after a batch is processed; if guardToggle is set, guardFlag becomes the
        // opposite of the value read on entry.
        if (AdjustmentSettings.guardToggle) guardFlag = !flag;
    }

    public Window getWindow()
    {
        return context.getOwnerWindow();
    }

    public void requestDefs(Locator loc, DefList list, OrderActionHandler ordActionHandler)
    {
        // An empty list schedules nothing, so SecDefRunnable's get(0) never runs on an empty list
        // from here.
        if (list.size() == 0)
        {
            AdjustmentSettings.log("Error: no sec defs");
            return;
        }
        SwingUtilities.invokeLater(new SecDefRunnable(this, list));
    }

    private void handleSecDef(final Contract co)
    {
        Instrument2 inst = chartHost.instruments.lookup(co);

        if (inst != null)
        {
            context.addSecDef(inst);
        }
    }

    /**
     * Package-level entry point that lets SecDefRunnable reach the private handleSecDef.
     */
    static void dispatchSecDef(final SecDefListener inst, final Contract co) {
        inst.handleSecDef(co);
    }
}
