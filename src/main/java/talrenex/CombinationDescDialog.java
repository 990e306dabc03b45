package talrenex;

import java.awt.BorderLayout;
import java.util.HashSet;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import ji18n.Language;
import jfix.RatioMap;
import jutils.AdjustmentSettings;
import jutils.BaseDialog;

/**
 * A dialog for displaying a combo's leg definitions.
 */

class CombinationDescDialog extends BaseDialog
{
	private ExecSortModel model;
	private RatioMap legRatios;	// maps symbols to integer ratio like {3,5,... }
    JTextArea descriptionArea = new JTextArea();

	CombinationDescDialog( JFrame parent, ExecSortModel m, RatioMap rs)
	{
		super( parent);
		
		// save data for later processing
		model = m;
		legRatios = rs;
		
		JPanel mainPanel = new JPanel();
		mainPanel.setLayout( new BorderLayout() );
        mainPanel.add( new JScrollPane( descriptionArea), BorderLayout.CENTER);
        descriptionArea.setEditable( false);
        descriptionArea.setLineWrap( true);
        descriptionArea.setWrapStyleWord( true);
		
		// set params inherited from base class
		setTitle( Language.get( "Combination Contract Description") );
		setContent( mainPanel );
		setSize( 200, 110);
		// The dialog is read-only, so OK is hidden and Cancel acts as Close.
		getOkButton().setVisible( false);
		getCancelButton().setText( "Close");
		
		// perform standard last-minute initialisation
		initDialog();

		// fill in the leg descriptions
		fillContent();
	}

	private void fillContent()
	{
		if ( legRatios == null){
			return;
		}
		// With no ratios, or a ratio map that prints empty, the text area stays blank.
		if ( AdjustmentSettings.isEmpty( legRatios.toString() ) ){
			return;
		}
		
		// create a single multi-line string 
		// describing the combination
		StringBuffer buf = new StringBuffer();
		int nRows = model.getRowCount();
		HashSet seen = new HashSet();
		for ( int isRow = 0; isRow < nRows; isRow++){
			// create leg description if first time for this leg
			Position2 leg = model.getRow( isRow);
			String legSym = leg.getSymbol();
			int ratio = legRatios.getRatio( legSym);	// positive for buy, negative for sell
			// Each symbol is described once, even when several rows share it.
			if ( !seen.contains( legSym ) ){
                if ( isRow > 0) {
                    buf.append( "\n");
                }
				// MAX_VALUE and zero count as bad ratios. The leg is reported and skipped but not
				// marked seen, so a later row with the same symbol is checked again.
				if ( ratio == Integer.MAX_VALUE || ratio == 0){
					AdjustmentSettings.error( "leg ratio is wrong in LegDescDlg::fillInContent" );
					continue;
				}	
				// For example, a ratio of -3 gives "Sell 3 " followed by the leg description.
				buf.append( ratio > 0 ? "Buy " : "Sell ").append( ratio > 0 ? ratio : -ratio).append( " ");
                buf.append( leg.getDescription() );
	
				seen.add( legSym);
			}
		}

		// transfer leg descriptions to gui window
		descriptionArea.setText( buf.toString() );
	}

	@Override
	public boolean onOk()
	{
		return true;
	}
}
