/*
 * Renders the symbol or description column, switching between them on context.showsUnderlying(),
 * and adds a right-side icon when a strategy order default applies to the row. Clicking the icon
 * applies that named default. Hovering over it shows the default's name, and releases elsewhere on
 * rows that have an order fall through to the base ticker column. Editing renames a row through
 * the layout table's data source. All instances share one static editor, one renderer and one
 * comparator.
 */
package jcolumn;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.Comparator;

import javax.swing.JTextField;
import javax.swing.table.TableCellRenderer;

import jclient.AppContext;
import jclient.RowType;
import jclient.TotalRow;
import jclient.page.LotRow;

import jcolumn.namedef.OrderDefaultColumn;

import ji18n.Language;

import belvalio.NamedDefaultKey;
import belvalio.OrderDefault;

import jtable.basic.BasicTable;
import jtable.basic.MiscCellEditor;
import jtable.layout.LayoutTableModel;

import mivalia.DontObfuscate;

import feature.namedef.NamedDefaultValidator;
import feature.selector.SelectorFeature;

import jutils.AdjustmentSettings;
import jutils.ExpiryUtils;

import trader.common.IconCatalog;
import trader.common.data.table.TableDataSource;
import trader.common.document.AmountDocument;
import trader.common.tag.Tags;

public class UnderlyingColumn extends SharedTickerColumn implements DontObfuscate {
  
  /**
   * Renderer that marks rows with an enabled strategy default.
   */
	static DefaultEnabledRenderer defaultEnabledRenderer = new DefaultEnabledRenderer();

	/**
	 * One static editor serves every instance, so its settings apply to all of them.
	 */
	private static final MiscCellEditor	miscEditor =
			new MiscCellEditor( AmountDocument.createTextField( 0));

	protected static final boolean DEBUG = false;
	public static final boolean ENABLED = true;
	
	public UnderlyingColumn() {
		super( 0, 1000);
	}

	@Override
	public void init( AppContext context, Layout mng, int id) {
		// Registers under id 0 regardless of the id argument, matching the constructor.
		super.init( context, mng, 0);
		
		m_header = Language.get( "Underlying");
		
		// Removing the drop target stops dragged data from being dropped into the edit field.
		miscEditor.getComponent().setDropTarget( null);
		
		m_editor = miscEditor;

	}
	
	@Override
	public String getTooltip(BasicTable table) {
		return context.showsUnderlying() 
				? Language.get( "Column_Tip_1") 
				: Language.get( "Column_Tip_2");
	}

	@Override
	public String getHeaderText() {
		return context.showsUnderlying() ? Language.get( "Underlying") : Language.get( "Symbol");
	}

	/**
	 * Returns the named default tooltip while the mouse is over the default icon.
	 */
	@Override
	public String getTooltipText(BasicTable table, Object columnValue, MouseEvent evt) {
		
		RowType row = (RowType) columnValue;
		// A tooltip appears only while the pointer is over the default icon; elsewhere it returns
		// null.
		if (!defaultEnabledRenderer.inRenderIcon(table, columnValue, evt)) {
			return null;
		}
		
		NamedDefaultKey key = NamedDefaultValidator.getKey(row);
		return Tags.NAMED_DEFAULT_TOOLTIP.format(new String[] { key.toString()});
	}

	@Override
	public void handleMouseRelease( BasicTable table, Object columnValue, MouseEvent evt) {
		
		// Releases on the icon are left to handleClick; releases on rows without an order are
		// ignored too.
		if (defaultEnabledRenderer.inRenderIcon(table, columnValue, evt)) {
			return;
		}
		RowType row = (RowType) columnValue;
		if (row.getOrder() == null) {
			return;
		}
		super.handleMouseRelease( table, columnValue, evt);
	}

	@Override
	public void handleClick( BasicTable table, Object columnValue, MouseEvent evt) {
		// The default is applied only for a click on the icon of a row that has an order.
		if (!defaultEnabledRenderer.inRenderIcon(table, columnValue, evt)) {
			return;
		}
		RowType row = (RowType) columnValue;
		if (row.getOrder() == null) {
			return;
		}
		NamedDefaultValidator.applyDefault((RowType) columnValue);
	}

  @Override
  public final Object getValue( RowType row) {
    // A row label, when set, replaces the computed name.
    if (row.getLabel() != null) return row.getLabel();
    return getDisplayName(row, context.showsUnderlying());
  }
  
	/**
	 * Builds the name from description or symbol, then appends suffixes in a fixed order. For
	 * example, a total row with symbol "XYZ" becomes "XYZ(IB)". A when-issued-capable type whose
	 * expiry counts as when-issued gains " w/i". A collapsible row then adds "/" and its lot name,
	 * which relies on such rows being LotRow instances.
	 */
	protected static String getDisplayName(RowType row, boolean description) {
    if (row.getOrder() == null) {
      return null;
    }
    String column = description ? row.getOrder().getDescription() : row.getOrder().getSymbol();
    boolean collapsed = row.isTotal();
    if (collapsed) {
      column = column + "(IB)";
    }
    boolean unlisted = row.getOrder().getSecType().supportsWhenIssued();   
    if (unlisted) {
      if (row.getOrder().getExpiry() != null) {
        boolean optionExpired = ExpiryUtils.isWhenIssued(row.getOrder().getExpiry());
        if (optionExpired) {
          column += " w/i";
        }
      }
    } 
    if (row.isCollapsible()) {
      column = column + "/" + ((LotRow) row).getLot().getName();
    }
    
    return column;
  }
  
  /**
   * The cell is editable only in a layout table whose data source accepts the row.
   */
  @Override
  public boolean isEditable(BasicTable table, Object columnValue) {

    if (!(table instanceof LayoutTableModel)) {
      return false;
    }
    TableDataSource manager = ((LayoutTableModel) table).getDataSource();
    if (manager == null) {
      return false;
    }
    return manager.canEdit((RowType) columnValue);
  }

  @Override
  public void prepareEditor(BasicTable table, Object editedObject, Component editedComponent, boolean scroll) {
  
    JTextField field = (JTextField) editedComponent;
    // The editor starts empty instead of showing the current name.
    field.setText(null);
  }
  
  /**
   * Stores the new name only if it is valid and shorter than 32 characters.
   */
  @Override
  public final void setValue(BasicTable table, Object column, Object newValue) {

    String newName = (String) newValue;
    if (!AdjustmentSettings.isValidName(newName)) {
			return;
		}
    // A name of 32 or more characters is dropped without notice; 31 is the longest accepted.
    if (newName.length() >= 32)	{
			return;
		}
    RowType row = (RowType) column;
    ((LayoutTableModel) table).getDataSource().setName(newName, row);

  }

  @Override
  public void updateLayout(TotalRow row, Component front) {
    row.renderTotal( front);
  }
  
	@Override
	public int getPreferredWidth() {
    return 3000;
	}
	
  @Override
  public TableCellRenderer getCellRenderer(BasicTable table) {
    return defaultEnabledRenderer;
  }
  
  /**
   * Returns true only when the order-defaults feature is on, the row's OrderDefaultColumn cell is
   * null, and the row has a named-default key whose default is a strategy. In every other case it
   * returns false.
   */
  static boolean isDefaultEnabled( BasicTable table, RowType row) {
	  if (AppContext.getInstance().getFeatures().isEnabled( SelectorFeature.ORDER_DEFAULTS)) {
		  final int rowN = table.indexOf( row);
		  final int columnN = table.getColumnIndex(OrderDefaultColumn.class, rowN);
		  if (table.getCellValue(columnN, rowN) == null) {
			  NamedDefaultKey key = NamedDefaultValidator.getKey(row);
			  if (key == null) {
				  return false;
			  }
			  OrderDefault orderDefault = key.getOrderDefault();
			  if (orderDefault == null) {
				  return false;
			  }
			  return orderDefault.isStrategy();
		  }
	  }
	  return false;
  }

	/**
	 * A single comparator shared by all instances.
	 */
	public static final Comparator	sorter = new UnderlyingComparator();

	@Override
	public Comparator getComparator() {
		return sorter;
	}

	/**
	 * Shows an icon in the cell when a strategy default is enabled for the row.
	 */
	static class DefaultEnabledRenderer
	    extends RightIconBaseRenderer {

	  private DefaultEnabledRenderer() {
	    super(IconCatalog.DEFAULT_ICON);
	  }
	  
	  @Override
	  protected boolean showIcon(BasicTable table, RowType orderData) {
	    return UnderlyingColumn.isDefaultEnabled( table, orderData);
	  }
	  
	}
}
