/*
 * Prints an execution frame's position: the dialog keeps preview on, shows no extra options, and
 * each time it is asked it rebuilds a document of the description, the details and a liquidity
 * provider table.
 */
package talrenex;

import javax.swing.JFrame;
import javax.swing.JPanel;

import jclient.AppContext;

import veldaren.PrintOptions;

import toolkit.print.PrintDialog;
import toolkit.print.PrintTable;

import trader.common.tag.Tags;

public class ExecPrintDialog extends PrintDialog {
	private final ExecFrame owner;
    private final PrintTable providerTable;

    @Override
    protected boolean isPreviewEnabled() {
        return true;
    }

    //-----------------------------------------------------------------------------

	@Override
    protected JPanel createOptionsPanel(final PrintOptions configuration) {
		return new JPanel();
	}
	
    //---------------------------------------------------------------------------

	public ExecPrintDialog(final ExecFrame owner) {
		// The owner's own owner must be a JFrame or the cast throws; the provider table wraps the
		// frame's provider model once, at construction.
		super((JFrame) owner.getOwner(), AppContext.getInstance().getPrintSetup(), Tags.PRINT, false);
		this.owner = owner;
        this.providerTable = new PrintTable(this.owner.getProviderModel());
	}
	
    //---------------------------------------------------------------------------

	@Override
    protected void buildDocument() {
		// Clearing first keeps repeated builds from stacking copies of the content.
		document.getBuilder().clear();
		final Position2 pos = owner.getPosition();

		document.getBuilder().addLine(pos.getContractDetails().getDescription());
		// The int value, details, exec route and report source are joined with spaces, with an @
		// before the report source.
		document.getBuilder().addLine(pos.getIntValue() + " " + pos.getDetails() + " "
                + pos.getContractDetails().getExecRoute() + " @ " + pos.getContractDetails().getReportSource());
		document.getBuilder().addLine(pos.getMaxName());
		document.getBuilder().addSeparator();
        document.getBuilder().addTable("Liquidity Providers", providerTable);
		document.getBuilder().addSeparator();
	}
	
	//---------------------------------------------------------------------------
}
