package trader.common.ui;

import java.awt.event.MouseEvent;

import javax.swing.table.TableColumnModel;

import belvalio.IContentProvider;
import belvalio.ProfilableTableSupport;

import jtable.basic.Profilable;
import jtable.basic.BasicTable;

import trader.common.data.table.ProfilableTable;

import veldaren.TableStyle;

public class ProfilableColumnTable extends ColumnSelectTable implements Profilable {
	
	private ProfilableTableSupport profilableSupport;

	private TableStyle tableStyle = TableStyle.DEFAULT;
	
    /**
     * All profile work goes through a support object created with this table, the key and the bind
     * keys.
     */
    public ProfilableColumnTable(BasicTable rowTable, TableColumnModel columnModel, IContentProvider contentProvider, String key, int[] bindKeys){
	    super(rowTable, columnModel);
        profilableSupport = new ProfilableTableSupport(this, contentProvider, key, bindKeys);
    }

    /**
     * As above, without bind keys, in the given look.
     */
    public ProfilableColumnTable(BasicTable rowTable, TableColumnModel columnModel, IContentProvider contentProvider, String key, TableStyle style){
        this(rowTable, columnModel, contentProvider, key, (int[]) null);
        tableStyle = style;
    }

    public TableStyle getTableStyle() {
        return tableStyle;
    }

    /**
     * With sorting on, a click on a column header sorts the rows by that column; with it off the
     * rows keep the order of the model.
     */
    public void setSortingEnabled(boolean enabled) {
        setAutoCreateRowSorter(enabled);
        if (!enabled) {
            setRowSorter(null);
        }
    }

    /**
     * Called when the view of the table is paused; a subclass stops its updates here.
     */
    public void onPause() {
    }

    /**
     * Called when the view of the table resumes; the table is redrawn with the data that came
     * meanwhile.
     */
    public void onResume() {
        refresh();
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
