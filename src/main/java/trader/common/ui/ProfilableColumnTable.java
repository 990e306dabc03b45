package trader.common.ui;

import java.awt.event.MouseEvent;

import javax.swing.table.TableColumnModel;

import belvalio.IContentProvider;
import belvalio.ProfilableTableSupport;

import jtable.basic.Profilable;
import jtable.basic.BasicTable;

import trader.common.data.table.ProfilableTable;

public class ProfilableColumnTable extends ColumnSelectTable implements Profilable {
	
	private ProfilableTableSupport profilableSupport;
	
    /**
     * All profile work goes through a support object created with this table, the key and the bind
     * keys.
     */
    public ProfilableColumnTable(BasicTable rowTable, TableColumnModel columnModel, IContentProvider contentProvider, String key, int[] bindKeys){
	    super(rowTable, columnModel);
        profilableSupport = new ProfilableTableSupport(this, contentProvider, key, bindKeys);
    }

    @Override
    public void saveProfile() {
        profilableSupport.saveProfile();
    }

    @Override
    public void loadProfile() {
        profilableSupport.loadProfile();
    }
    
    @Override
    public int[] getBindKeys(){
        return profilableSupport.getBindKeys();
    }
    
    @Override
    public String getProfileKey(){
	    return profilableSupport.getProfileKey();
    }
    
    @Override
    public String getToolTipText(MouseEvent e) {
    	// The superclass tooltip takes precedence. The ProfilableTable tooltip is used only when
    	// the superclass returns null.
    	String toolTip = super.getToolTipText(e);
        if(toolTip!=null){
            return toolTip;
        }
        return ProfilableTable.getCellTooltip(this, e);
    }
}
