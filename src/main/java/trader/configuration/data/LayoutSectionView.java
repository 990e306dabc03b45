package trader.configuration.data;

import feature.configure.data_holders.QuotePanel;
import feature.configure.data_holders.layout.ColorsPanel;
import feature.configure.data_holders.layout.ColumnPanel;

import javax.swing.SwingUtilities;

import jcolumn.Columns;
import jcolumn.Layout;

import belvalio.IContentProvider;

import veldaren.JtsTabbedPane;

import feature.messages.MessageFlags;
import feature.selector.Selector;
import trader.common.BorderFactory2;
import trader.common.tag.Tags;

/**
 * Implements the columns, colors, and quotes tabs of a layout section
 */
public class LayoutSectionView extends JtsTabbedPane
{

/**
 * m_quotePanel is null when the view has no quotes tab.
 */
private final ColumnPanel m_columnPanel;
private final ColorsPanel m_colorsPanel;
private final QuotePanel  m_quotePanel;

//----------------------------------------------------------------------------------------------------------
public ColumnPanel columnPanel        ()     { return m_columnPanel;   }
public ColorsPanel colorsPanel        ()     { return m_colorsPanel;   }


//----------------------------------------------------------------------------------------------------------
/**
 * Same as the full constructor with compact set to false.
 * @see ColorsPanel
 * @param contentProvider
 * @param compatibleLayoutKey Suffix of the tabbed pane key
 * @param columns                 Columns
 * @param wlColumns           Columns
 * @param layout                  Layout
 * @param quotes                Elements of the quotes tab, or null for no quotes tab
 */
public LayoutSectionView(
                                   IContentProvider             contentProvider,
                                   String                       compatibleLayoutKey,
                                   Columns                      columns,
                                   Columns                      wlColumns,
                                   Layout                       layout,
                                   ArQuoteElements              quotes,
                                   boolean                      allowEdit,
                                   boolean                      allowSelect,
                                   Selector selector )
{
	this(contentProvider,compatibleLayoutKey,columns,wlColumns,layout,quotes,allowEdit,allowSelect, selector,false);
}

//----------------------------------------------------------------------------------------------------------
/**
 * @param contentProvider
 * @param compatibleLayoutKey Suffix of the tabbed pane key
 * @param columns                 Columns
 * @param wlColumns           Columns
 * @param layout                  Layout
 * @param quotes                Elements of the quotes tab, or null for no quotes tab
 */
public LayoutSectionView(
                                   IContentProvider             contentProvider,
                                   String                       compatibleLayoutKey,
                                   Columns                      columns,
                                   Columns                      wlColumns,
                                   Layout                       layout,
                                   ArQuoteElements              quotes,
                                   boolean                      allowEdit,
                                   boolean                      allowSelect,
                                   Selector selector,
                                   boolean												compact )
{
	// The pane key is "LayoutSection_" plus the suffix; for example, "X" gives "LayoutSection_X".
	super(contentProvider,"LayoutSection_" + compatibleLayoutKey);

	// Note; sequence matters
	m_colorsPanel = new ColorsPanel(
					layout,
					allowEdit,
					allowSelect);

	// The colors panel must already exist, because the column panel takes its custom or default
	// colors.
	m_columnPanel = new ColumnPanel(
					columns,
					wlColumns,
					layout.hasCustomColors() ? 
						m_colorsPanel.getCustomColors() :
						m_colorsPanel.getDefaultColors(),
					selector,
			        true,
			        compact
			        );

	// Null quotes means no quote panel. The later null checks rely on this.
	m_quotePanel = quotes == null ? null : new QuotePanel(quotes);
	
	BorderFactory2.applyBorder(m_columnPanel);
	
	
	// The columns tab is always added first, so setSelectedIndex(0) below selects it.
	add(Tags.COLUMNS.getText(),m_columnPanel);
	// The colors panel is always built and is still saved and reloaded, even when its tab is not
	// shown.
	if( layout.getSettings().allowsColors() )
		add(Tags.COLORS.getText(),m_colorsPanel);
	if( quotes != null )
		add(Tags.QUOTES.getText(),m_quotePanel);
		
	setSelectedIndex(0);
}

//----------------------------------------------------------------------------------------------------------
public void releaseResources()
{
	// Only the column panel is disposed.
	m_columnPanel.dispose();
}

//----------------------------------------------------------------------------------------------------------
/**
 * Give subparts a chance to store their data.  Call before reading info from the columns variable
 */
public void scrapeDataFromView()
{
	// The modified state is checked before onOK stores the column data.
	if( m_columnPanel.isModified() )
		MessageFlags.COLUMNS_MODIFIED.show(SwingUtilities.getWindowAncestor(this));
	
	m_columnPanel.onOK();
	m_colorsPanel.onOK();
	// Columns and colors are saved even when there is no quote panel.
	if( m_quotePanel == null )
		return;
	m_quotePanel.save();
}

//----------------------------------------------------------------------------------------------------------
/**
 * Push data from the column structure out to the views
 */
public void applyDataToView()
{
	// The column panel is not reloaded here, only the colors and quotes.
	m_colorsPanel.reload();
	if( m_quotePanel == null )
		return;
	m_quotePanel.load();
}

} // End public class
