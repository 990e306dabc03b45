package scanner;

import java.awt.Font;
import java.awt.Point;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import javax.swing.JTextPane;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;

import feature.ui.popup.PopupWindow;

import jclient.Instrument2;
import jclient.OrderData;
import jclient.RowType;

import jcolumn.Layout;

import ji18n.Language;

import jtable.layout.TableLayoutType;

import jutils.AdjustmentSettings;

import trader.common.BorderFactory2;

/**
 * Read-only table model for scanner results. Rows are IndicatorRow or ContractRow objects; cell
 * editing, row selection, filtering and orders are all switched off.
 */
public class ScannerPageModel extends OrderData implements ScanResultModel
{
  private static final String ALL_FILTER_NAME = "ALL";

  private ScannerTabPanel page;

  private boolean sortDisabled;

  /**
   * Static, so one popup reference is shared by every scanner page model; each showPopup call
   * replaces it.
   */
  private static PopupWindow popup;

  public ScannerTabPanel getPage()
  {
    return page;
  }

  /**
   * Detects the layout by its exact name; a null layout counts as not Market Stats.
   */
  public boolean isMarketStats()
  {
    boolean result = false;
    if (getLayout() != null &&
        getLayout().getName().equals( "Market Stats"))
    {
      result = true;
    }
    return result;
  }

  @Override
  public boolean isRowSelectable()
  {
    return false;
  }

  public boolean isSortDisabled()
  {
    return sortDisabled;
  }

  @Override
  public boolean allowsOrders()
  {
    return false;
  }

  public ScannerPageModel( Layout layout, ScannerTabPanel tabPanel)
  {
    super( layout, TableLayoutType.DEFAULT, false);
    getOptions().setReadOnly( true);
    page = tabPanel;
  }

  @Override
  public int getDefaultSortColumn()
  {
    return 0;
  }

  @Override
  public boolean isCellEditable( int row, int column)
  {
    return false;
  }

  @Override
  public boolean isScannerLayout( String layoutName)
  {
    return "ScannerLayout".equals( layoutName);
  }

  /** Resolves an EC for primary indicator rows that have none yet; returns true if any was set */
  public boolean applyECToRows()
  {
    boolean result = false;

    for (int row = 0; row < getRowCount(); row++)
    {
      RowType rowType = getRowAt( row);
      if (rowType instanceof IndicatorRow)
      {
        IndicatorRow indicatorRow = (IndicatorRow)rowType;
        MarketBreadthIndicator breadth = indicatorRow.getIndicator();
        if (breadth != null)
        {
          // only primary rows are resolved here
          if (!breadth.isPrimary())
          {
            continue;
          }
          // keep an EC that is already set
          Instrument2 ec = breadth.getSource();
          if (ec != null)
          {
            continue;
          }
          // The lookup uses the indicator's row form; if nothing is found the row's source is
          // cleared, and only a successful attach makes the result true.
          ec = getContext().getInstruments().find( breadth.toRow());

          if (ec == null)
          {
            indicatorRow.clearSource();
          }
          else
          {
            indicatorRow.attachSource( ec);
            result = true;
          }
        }
      }
    }
    return result;
  }

  /** Set the EC for all non-primary rows matching the given description and key */
  public void setECForNonePrimaryRow( Instrument2 source, String resolverDescr, String resolverKey)
  {
    // Only valid for the Market Stats layout; on any other layout this logs and changes nothing.
    boolean isMarketStats = isMarketStats();
    if (!isMarketStats)
    {
      AdjustmentSettings.logError( "should not be in setECForNonePrimaryRow()");
      return;
    }
    // the same indicator may occur in several rows, so all matching rows are updated
    for (int row = 0; row < getRowCount(); row++)
    {
      RowType rowType = getRowAt( row);
      if (rowType instanceof IndicatorRow)
      {
        IndicatorRow indicatorRow = (IndicatorRow)rowType;
        MarketBreadthIndicator breadth = indicatorRow.getIndicator();
        if (breadth != null)
        {
          // ignore primary rows
          if (breadth.isPrimary())
          {
            continue;
          }
          if (breadth.matches( resolverDescr, resolverKey))
          {
            indicatorRow.bindSource( source);
            rowChanged( indicatorRow);
          }
        }
      }
    }
  }

  /** The "ALL" filter applies when rows exist for several exchanges; any other filter
   * applies only when there is no such mix and rows exist for it. */
  public boolean matchesFilter( String filter)
  {
    // Example: rows for two exchanges give true for "ALL" and false for each exchange; rows for
    // one exchange give false for "ALL" and true for that exchange. A null filter throws
    // NullPointerException.
    boolean result = filter.equals( ScannerPageModel.ALL_FILTER_NAME) ? hasMultipleMatches() :
                     hasMultipleMatches() ? false : containsRowFor( filter);
    return result;
  }

  // Check if rows exist for at least two exchanges, skipping the first entry
  private boolean hasMultipleMatches()
  {
    int nMatches = 0;
    // Index 0 is never counted, and the loop stops as soon as two exchanges have rows.
    for( int i = 1; i < MarketBreadthIndicator.EXCHANGE_NAMES.length; ++i)
    {
      if (containsRowFor( MarketBreadthIndicator.EXCHANGE_NAMES[i].toString()))
      {
        ++nMatches;
      }
      if (nMatches >= 2)
      {
        return true;
      }
    }
    return false;
  }

  // Return true if at least one row for the input exchange
  private boolean containsRowFor( String exchange)
  {
    for( int row = 0; row < getRowCount(); row++)
    {
      RowType rowType = getRowAt( row);
      if (rowType instanceof IndicatorRow)
      {
        IndicatorRow indicatorRow = (IndicatorRow)rowType;
        MarketBreadthIndicator breadth = indicatorRow.getIndicator();
        if (breadth != null)
        {
          if (AdjustmentSettings.safeEquals( breadth.getExchange(), exchange))
          {
            return true;
          }
        }
      }
    }
    return false;
  }

  /** Returns all contract rows */
  public List getContractRows()
  {
    List result = new ArrayList();
    for ( int row = 0; row < getRowCount(); row++)
    {
      RowType rowType = getRowAt( row);
      if (rowType instanceof ContractRow)
      {
        ContractRow contractRow = (ContractRow)rowType;
        result.add( contractRow);
      }
    }
    return result;
  }

  /** Adds the row to the model */
  public final void addRow( ScanSource row)
  {
    // The row must also be a RowType, otherwise the cast throws ClassCastException.
    appendRow( (RowType)row);
  }

  /** Adds a row for the given indicator */
  public void addGroupRow( MarketBreadthIndicator indicator)
  {
    // New rows go to the model's insert index, not necessarily the end.
    insertRow( getRowInsertIndex(), new IndicatorRow( indicator, this));
  }

  /** Adds a contract row for the response. While the scanner buffers responses,
   * the response is put into the response buffer instead.
   */
  public void addResponse( Contract contract, ScanResponse response)
  {
    ScannerTabPanel page = getPage();
    // While buffering, no row is created; the response only waits in the page's buffer.
    if (page.getController().isBuffering())
    {
      page.getResponseBuffer().add( response);
    }
    else
    {
      ContractRow row = new ContractRow( contract, response, this);
      insertRow( getRowInsertIndex(), row);
    }
  }

  /**
   * Find the existing contract row for the given contract, or null.
   */
  public ScanSource findRow( Contract contract)
  {
    ScanSource foundSource = null;

    // The first row matching kind, name and description wins; later duplicates are never returned.
    for ( int row = 0; row < getRowCount(); row++)
    {
      RowType rowType = getRowAt( row);
      if (rowType instanceof ContractRow)
      {
        ContractRow scanSource = (ContractRow)rowType;
        // match on kind, name and description
        if (ScanSources.getContractKind( scanSource) == contract.getKind() &&
            AdjustmentSettings.safeEquals( ScanSources.getContractName( scanSource), contract.getName()) &&
            AdjustmentSettings.safeEquals( ScanSources.getDescription( scanSource), contract.getDescription()))
        {
          foundSource = scanSource;
          return foundSource;
        }
      }
    }
    return foundSource;
  }

  /** Sorts all rows, unless responses are being buffered */
  public void resort()
  {
    // Sorting is skipped entirely while buffering; after a sort all rows are reported changed so
    // the view repaints.
    if (getPage().getController().isBuffering())
    {
      return;
    }
    sortRows( ScanSource.COMPARATOR);
    fireTableDataChanged();
  }

  /** Moves the top contract rows into the comparator's sorting order */
  public void sortRows()
  {
    sortTopRows( ScanSource.COMPARATOR);
  }

  /** Sorts the contract rows with the given comparator and moves the first five
   * of them to the position of the first contract row.
  */
  private void sortTopRows( Comparator comparator)
  {
    List sortRows = new ArrayList(); // ContractRows

    int firstIdx = -1;

    // Locate start of contract rows while constructing the
    // sortable list simultaneously
    for ( int row = getRowCount() - 1; row >= 0; row--)
    {
      RowType rowType = getRowAt( row);
      if (rowType instanceof ContractRow)
      {
        firstIdx = row;
        ContractRow scanSource = (ContractRow)getRowObject( row);
        sortRows.add( scanSource);
      }
    }
    if (firstIdx < 0)
    {
      return;
    }
    // Example: eight contract rows starting at index 3 are sorted, and the first five are moved to
    // indexes 3 to 7. The other three are not moved explicitly.
    Collections.sort( sortRows, comparator);

    // only the first five rows are moved
    List finalRows = sortRows;
    if (sortRows.size() > 5)
    {
      // subList is a view of the sorted list, limited to its first five entries.
      finalRows = sortRows.subList( 0, 5);
    }

    int idx = 0;
    for ( Iterator iter = finalRows.iterator(); iter.hasNext(); ++idx)
    {
      moveRow( iter.next(), firstIdx + idx);
    }
  }

  public void disableSorting()
  {
    // The flag and the table state change together. The page's table is its ScannerTable, which
    // exists when the settings hold the scanner layout.
    sortDisabled = true;
    getPage().getTable().sortingEnabled( false);
  }

  public void enableSorting()
  {
    sortDisabled = false;
    getPage().getTable().resortAndEnableValidation();
  }

  @Override
  public boolean isFilterable()
  {
    return false;
  }

  @Override
  public void onActivate()
  {
    // Every branch calls super.onActivate(). Auto-refresh is read only after that call.
    boolean doProcessRefreshRequest = false;

    if (isFirstUse())
    {
      if (!getPage().getController().isAutoRefresh())
      {
        // The flag is set right after showing the popup, so it appears at most once per session.
        if (!getContext().getSession().getScannerFlags().isPopupShown())
        {
          // show the scanner introduction popup only once
          showPopup();
          getContext().getSession().getScannerFlags().setPopupShown( true);
        }
        super.onActivate();
        doProcessRefreshRequest = getPage().getController().isAutoRefresh();
      }
      else
      {
        super.onActivate();
        doProcessRefreshRequest = getPage().getController().isAutoRefresh();
      }
    }
    else
    {
      super.onActivate();
      doProcessRefreshRequest = getPage().getController().isAutoRefresh();
    }

    if (doProcessRefreshRequest)
    {
      // Refresh only when a scan exists and no refresh is pending; the method then ends
      // immediately.
      if (getPage().getController().getCurrentScan() != null)
      {
        // refresh now unless a refresh is already pending
        if (!getPage().getController().isRefreshPending())
        {
          getPage().getController().refresh();
          return;
        }
      }
      doProcessRefreshRequest = getPage().getController().isAutoRefresh();
    }

    // While auto-refresh is on, the idle state is never shown.
    if (doProcessRefreshRequest)
    {
      return;
    }
    // The idle legend is shown only for an empty page that is not auto-refreshing.
    if (!getPage().isEmpty())
    {
      return;
    }
    getPage().setRefreshing( false);
    getPage().showIdleLegend();
  }

  @Override
  public void onDeactivate()
  {
    super.onDeactivate();

    // pause the auto-refreshing scanner while the page is not active
    boolean isInactive = getPage().isInactive();
    // Pausing needs an active page, auto-refresh on and an online connection.
    if (isInactive || !getPage().getController().isAutoRefresh())
    {
      return;
    }
    if (getContext().getSession().getConnection().isOffline())
    {
      return;
    }
    getPage().getController().pause();
  }

  private void showPopup()
  {
    JTextPane pane = new JTextPane();
    pane.setEditable( false);
    pane.setBackground( BorderFactory2.getBackgroundColor());
    pane.setText( Language.get( "New_Account_MarketScanner_UI"));

    Font font = pane.getFont();
    // The font is scaled by 1.4; for example, 12 pt becomes 16.8 pt.
    pane.setFont( font.deriveFont( font.getSize() * 1.4f));

    // The parent window must be a RootPaneContainer for the cast below.
    Window parent = SwingUtilities.getWindowAncestor( page.getContentPanel());
    OrderData md = getContext().getModels().getActive();

    PopupCloseListener listener = new PopupCloseListener( this, md);
    popup =
      new ScannerPopup( this, (RootPaneContainer)parent, page.getContentPanel(), pane,
                                                                            new Point( 200, 20),
                                                                            false, 8, listener);

    // The close listener is registered for application events as well as passed to the popup.
    getContext().getEvents().getListeners().add( listener);
    popup.setShowDelay( 500);
    // The popup appears after 500 ms; its hide delay of 30500 ms is 30 seconds beyond the show
    // delay.
    popup.setHideDelay( 500 + 30000);
 }
}
