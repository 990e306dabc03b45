/*
 * Handles a security definition reply for an instrument in three cases: no contracts, some
 * contracts passing the context's contract filter, or none passing. Only the filtered case hands
 * contracts to the selector; the other two mark the instrument's row invalid.
 */
package jclient;

import ji18n.Language;
import elrelin.DefList;
import elrelin.SecurityDefinition;
import elrelin.SecurityDefinitionDialog;
import jutils.AdjustmentSettings;

public class SecDefRequestHandler extends OrderActionHandler implements SelectionHandler {
    public SecDefRequestHandler(ContractAttributes r, DestinationComboHost h, boolean b)  {
        super(r, h, b, null);
    }

    @Override
    public void handle(SecurityDefinition result, AppContext aContext, UpdateContext aUpdateCtx)  {
        DefList x = result.getContracts();
        // no contracts found
        if (            x.size() <= 0  )  {

            AdjustmentSettings.showInfo( aContext.getMainWindow(), Language.getText( "RStkSDefReg_Inf" ),
                getName() );

            if (( getInstrument() == null ))
                return;

            TableRowKey instRow = aContext.instrumentRows.find( getInstrument() );
            aContext.instrumentRows.invalidate(instRow);
            return;
          }

        // filter
        DefList filtered = aContext.getContractFilter().filter( x );

        // Filtered matches go to the selector with this handler as the callback, and the row is
        // left as it is.
        if (filtered.size() > 0 )  {
            aContext.getSecDefSelector().requestDefs( getInstrument(),
                                filtered, this);
            return;
          }

        // the row is marked as invalid
        TableRowKey instRow = aContext.instrumentRows.find( getInstrument() );
        aContext.instrumentRows.invalidate(instRow);

        SecurityDefinitionDialog.create( aContext, this,
                x, false,
                aContext.getSecDefSelector()).show();
    }
}
