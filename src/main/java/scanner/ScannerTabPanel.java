package scanner;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.TransferHandler;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import belvalio.ScannerContent;

import jclient.AppContext;
import jclient.OrderData;

import ji18n.Language;

import jtable.row.JtsTableLayout;

import jutils.AdjustmentSettings;

import trader.common.TabInfo;
import trader.common.FilterException;
import trader.common.TabKind;
import trader.common.hotkey.HotkeyHandler;
import trader.order.OrderSource2;
import trader.tab.Page;
import trader.tab.PageView;
import trader.tab.TabFrame;

/**
 * The market scanner tab: the page that shows the rows of one scan. It is built from the saved
 * ScannerContent; its ScanController runs the scan and its ScannerPageModel holds the result rows.
 * Responses that come while the controller buffers wait in the response buffer. A legend above the
 * table tells that the scanner is idle, refreshing, or what the server answered.
 */
public class ScannerTabPanel extends Page
{
  public static final TabKind SCANNER = new TabKind( "MarketScanner");

  /** The scan layout the table shows when the settings hold one */
  private static final String SCANNER_LAYOUT = "ScannerLayout";

  private static int s_pageCount;

  private final String key;
  private final ScannerContent content;
  private final ScannerPageModel model;
  private final ScanController controller;
  private final List responseBuffer = new ArrayList();
  private final Map locationNotes = new HashMap();
  private final View view = new View();
  private final StatusPanel statusPanel = new StatusPanel();
  private final RowCounter rowCounter = new RowCounter();
  private final ScannerTable table;
  private final ScannerForm form;
  /** The page's hotkeys: no orders are made on a scan's rows */
  private final ScannerOrderHandler orderHandler;
  private final int numberOfRows;
  private final boolean fromAPI;

  public ScannerTabPanel( ScannerContent settings, AppContext context)
  {
    super( context, settings);
    content = settings;
    // a new scan starts with the default instrument, a relevant EFP scan with the EFP one (as
    // choosing that type in the form sets it)
    if (settings.getInstrument() == null)
    {
      settings.setInstrument( settings.isRelevantEfpScan() ? Instrument.EFP : Instrument.DEFAULT);
    }
    // the registry splits a response id at its last separator: key "MarketScanner:1", id "MarketScanner:1:7"
    key = SCANNER.getName() + ":" + nextPageNumber();
    numberOfRows = settings.getNumberOfRows();
    // a new scan shows the market data columns of its contracts
    if (settings.getLayout() == null)
    {
      settings.setLayout( jcolumn.ColumnCodec.MARKET_DATA.createLayout());
      settings.getLayout().initialize( context);
    }
    fromAPI = settings.isFromAPI();
    model = new ScannerPageModel( settings.getLayout(), this);
    controller = new ScanController( this);
    // the page is no trading tab: its order handler works in the main window
    orderHandler = new ScannerOrderHandler( this, context, OrderSource2.EMPTY, null);
    // the rows are sorted again once a response changed any of them
    rowCounter.addChangeListener( new ChangeListener()
    {
      public void stateChanged( ChangeEvent e)
      {
        model.resort();
      }
    });

    JtsTableLayout tableLayout = context.getSettings().getLayout( SCANNER_LAYOUT);
    table = new ScannerTable( model, tableLayout != null ? tableLayout : ScannerLayout.create( model));
    // the rows' contracts can be dragged out of the scan (copy only; nothing drops onto it)
    if (table != null)
    {
      table.setTransferHandler( new ScannerTransferHandler());
      table.addMouseMotionListener( new MouseMotionAdapter()
      {
        public void mouseDragged( MouseEvent e)
        {
          table.getTransferHandler().exportAsDrag( table, e, TransferHandler.COPY);
        }
      });
    }
    // the form where the scan is set up, and below it the line that tells the scanner's state
    form = new ScannerForm( this);
    JPanel top = new JPanel( new BorderLayout());
    top.add( form, BorderLayout.CENTER);
    top.add( statusPanel.getComponent(), BorderLayout.SOUTH);
    view.add( top, BorderLayout.NORTH);
    view.add( new JScrollPane( table != null ? (JTable)table : new JTable( model)), BorderLayout.CENTER);
    // a content that names a scan type, such as a restored scanner, scans at once
    ScanType scanType = settings.getScanType();
    if (scanType != null && scanType.hasScanCode())
    {
      controller.refresh();
    }
    else
    {
      controller.start();
    }
  }

  private static synchronized int nextPageNumber()
  {
    return ++s_pageCount;
  }

  public ScannerContent getContent()
  {
    return content;
  }

  /** The options that the page's content sets */
  public ScannerViewOptions getOptions()
  {
    return new ScannerViewOptions( content);
  }

  public ScanController getController()
  {
    return controller;
  }

  public ScannerPageModel getModel()
  {
    return model;
  }

  /** The table of the scan layout; null when the settings hold no scan layout */
  public ScannerTable getTable()
  {
    return table;
  }

  /** Responses that came while the controller buffered */
  public List getResponseBuffer()
  {
    return responseBuffer;
  }

  /** The component the page is shown in */
  public View getContentPanel()
  {
    return view;
  }

  public Component getParentComponent()
  {
    return view.getParent() != null ? view.getParent() : view;
  }

  /** The row limit the scan asks for; the content's, not set when it is not positive */
  public int getNumberOfRows()
  {
    return numberOfRows;
  }

  /** Whether the scan was opened through the API */
  public boolean isFromAPI()
  {
    return fromAPI;
  }

  /** Whether the page is shown in a frame */
  public boolean isDisplayed()
  {
    return getFrame() != null;
  }

  public boolean isInactive()
  {
    return !isActive();
  }

  /** True while the page shows no rows */
  public boolean isEmpty()
  {
    return model.getRowCount() == 0;
  }

  /** The form above the rows where the scan is set up */
  public ScannerForm getForm()
  {
    return form;
  }

  /** The list of the form where the instrument of the scan is chosen */
  public InstrumentListPanel getInstrumentPanel()
  {
    return form.getInstrumentPanel();
  }

  /**
   * The instrument chosen in the form becomes the content's; the other lists of the form follow
   * it, and so does the title.
   */
  public void updateInstrumentSelection()
  {
    Object selected = InstrumentListPanel.getList( form.getInstrumentPanel()).getSelectedValue();
    if (selected instanceof Instrument)
    {
      content.setInstrument( (Instrument)selected);
    }
    form.refreshForInstrument();
    updateTitle();
  }

  /** Shows the content's settings in the form again and subscribes its scan again */
  public void reload()
  {
    form.refresh();
    resubscribe();
  }

  /** The number of rows that the last scan response changed */
  public RowCounter getRowCounter()
  {
    return rowCounter;
  }

  /**
   * Shows the scan on the page again: the title follows its scan type and the rows are sorted
   * anew. Without a scan the page shows no rows and the idle legend.
   */
  public void showScan( ScanSubscription scan)
  {
    if (scan == null)
    {
      clearResults();
      showIdleLegend();
      return;
    }
    updateTitle();
    model.resort();
  }

  /** Drops the rows of the last scan and the buffered responses */
  public void clearResults()
  {
    responseBuffer.clear();
    model.clearRows();
  }

  public void setRefreshing( boolean refreshing)
  {
    statusPanel.show( refreshing ? Language.get( "Scanner_refreshing") : "");
  }

  public void showIdleLegend()
  {
    statusPanel.reset();
  }

  /** Shows the server's error or warning text above the rows */
  public void showMessage( String text)
  {
    statusPanel.show( text);
  }

  /** The line above the rows that tells the scanner's state and the server's messages */
  public StatusPanel getStatusPanel()
  {
    return statusPanel;
  }

  /** Whether the location note shows, by instrument code */
  public Map getLocationNotes()
  {
    return locationNotes;
  }

  /** The frame shows the page's title again, which follows the content's scan type */
  public void updateTitle()
  {
    TabFrame frame = getFrame();
    if (frame != null)
    {
      frame.refreshTitles( false);
      frame.updateTitle();
    }
  }

  /** Subscribes the scan again with the content's settings, when one was subscribed */
  public void resubscribe()
  {
    statusPanel.clear();
    controller.resubscribe();
  }

  /**
   * Runs the scan of the content. A scan needs a scan type, and outside market statistics
   * a location; without them the FilterException names what is missing.
   */
  public void applyFilters() throws FilterException
  {
    ScanType scanType = content.getScanType();
    if (scanType == null || ScanType.INVALID_TYPE.equals( scanType))
    {
      throw FilterException.create( "Select_scan_type");
    }
    if (!controller.isStatisticsView() && !controller.hidesLocations()
        && AdjustmentSettings.isEmpty( content.getLocationsCode()))
    {
      throw FilterException.create( "No_valid_locations");
    }
    controller.refresh();
    updateTitle();
  }

  /** Runs the scan with the content's filter; what the scan lacks shows on the status line */
  public void applyFilter()
  {
    try
    {
      applyFilters();
    }
    catch (FilterException e)
    {
      e.showOn( statusPanel.getComponent());
    }
  }

  @Override
  public String getKey()
  {
    return key;
  }

  @Override
  public OrderData getPageContent()
  {
    return model;
  }

  @Override
  public TabInfo getTabInfo()
  {
    return SCANNER;
  }

  @Override
  public String getTitle()
  {
    ScanType scanType = content.getScanType();
    return scanType != null ? scanType.toString() : Language.get( "Market_Scanner");
  }

  /** The scanner page has no hotkeys of its own. */
  @Override
  public HotkeyHandler getHotkeyHandler()
  {
    return orderHandler;
  }

  @Override
  public PageView getView()
  {
    return view;
  }

  /** Subscribes the scan again, or resumes it; a page that has run no scan yet waits for one */
  @Override
  public void refresh( boolean async)
  {
    if (controller.getCurrentScan() != null)
    {
      controller.refresh();
    }
  }

  @Override
  public void onClose( TabFrame parent)
  {
    super.onClose( parent);
    controller.close();
    if (table != null)
    {
      table.destroy();
    }
  }

  /**
   * The status line of the page: the scanner's state, or the server's error or warning text.
   */
  public static final class StatusPanel
  {
    private final JLabel label = new JLabel( "", SwingConstants.CENTER);

    /** Shows the text */
    public void show( String text)
    {
      label.setText( text);
    }

    /** Shows nothing */
    public void clear()
    {
      label.setText( "");
    }

    /** Shows the idle legend again */
    public void reset()
    {
      label.setText( Language.get( "Scanner_idle"));
    }

    public JComponent getComponent()
    {
      return label;
    }
  }

  /** The component that shows the scanner page. */
  public final class View extends JPanel implements PageView
  {
    View()
    {
      super( new BorderLayout());
    }

    /** The content takes what the page shows now, as when the workspace is saved */
    public void storeContent()
    {
      content.updateFromPage( ScannerTabPanel.this);
    }
  }
}
