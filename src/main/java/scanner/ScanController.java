package scanner;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.SwingUtilities;

import belvalio.ScannerContent;

import jclient.AppContext;
import jclient.Instrument2;

import ji18n.Language;

import scanner.filter.FilterList;

import trader.common.tag.Tags;

import jutils.AdjustmentSettings;

/**
 * Runs the scan of one scanner page. It is the page's scanner session in the ScannerRegistry: it
 * asks for the scan parameters, subscribes the scan that the page's content describes and puts the
 * contracts of each response into the page model. While the page is paused the subscription is
 * suspended and responses that still come wait in the page's response buffer; the next refresh
 * resumes the subscription and applies them.
 */
public class ScanController implements ScannerSession
{
  private final ScannerTabPanel page;

  private ScanParameterResponse parameters;
  private ScanSubscription currentScan;
  private int requestId;

  /** True from refresh until the page closes: the page keeps its scan subscribed */
  private boolean autoRefresh;
  /** True from sending a subscription until its first response */
  private boolean refreshPending;
  /** True while the subscription is suspended */
  private boolean paused;

  public ScanController( ScannerTabPanel tabPanel)
  {
    page = tabPanel;
  }

  public ScannerTabPanel getPage()
  {
    return page;
  }

  /** The page whose content the scan runs with; its options tell what new combos get */
  public ScannerTabPanel getSettings()
  {
    return page;
  }

  public String getKey()
  {
    return page.getKey();
  }

  public int getRequestId()
  {
    return requestId;
  }

  /** The subscription last sent, null before the first refresh */
  public ScanSubscription getCurrentScan()
  {
    return currentScan;
  }

  /** The scan parameters of the server, null until they came */
  public ScanParameterResponse getScanParameters()
  {
    return parameters;
  }

  /** Market statistics are shown in place of the scan types and locations */
  public boolean isStatisticsView()
  {
    ScannerContent content = page.getContent();
    return Instrument.MARKET_STATS.equals( content.getInstrument()) || content.isMarketStatsScan();
  }

  /** Scans of the portfolio's EFPs and of penny options choose no locations */
  public boolean hidesLocations()
  {
    ScannerContent content = page.getContent();
    return content.isRelevantEfpScan() || content.isPennyOptionScan();
  }

  /** The instrument list offers the alternate instruments to the scan types that scan them */
  public boolean showsAlternates()
  {
    ScanType scanType = page.getContent().getScanType();
    return scanType != null && scanType.scansAlternates();
  }

  /**
   * The setting that the scan type offers as a combo: the settings of the scan parameters whose
   * codes the content's scan type names, each a value of the combo. Null before the parameters
   * came, or when the scan type names none of their settings.
   */
  public ComboSetting getComboSetting()
  {
    ScanType scanType = page.getContent().getScanType();
    if (parameters == null || parameters.getSettingList() == null || scanType == null)
    {
      return null;
    }
    List codes = scanType.getSettings();
    ValueList values = new ValueList();
    for (Iterator iter = parameters.getSettingList().iterator(); iter.hasNext();)
    {
      Setting setting = (Setting)iter.next();
      if (codes.contains( setting.getSettingCode()))
      {
        values.add( new Value( setting.getDisplayName(), setting.getSettingCode()));
      }
    }
    return values.isEmpty() ? null : new ComboSetting( Tags.SCAN_SETTING.getText(), values);
  }

  /**
   * The filters that the scan parameters offer for the content's instrument; none before the
   * parameters came or without a scan type.
   */
  public FilterList getFilters( ScanType scanType)
  {
    Instrument instrument = page.getContent().getInstrument();
    if (parameters == null || scanType == null || instrument == null)
    {
      return new FilterList();
    }
    return parameters.getFilterListFor( instrument);
  }

  /**
   * The content's instrument (a default or saved one, or the one a scan type chose) takes the
   * parameters' description of its code: its locations and filters.
   */
  public void takeParameterInstrument()
  {
    InstrumentList instruments = parameters == null ? null : parameters.getInstrumentList();
    int known = instruments == null ? -1 : instruments.indexOf( page.getContent().getInstrument());
    if (known >= 0)
    {
      page.getContent().setInstrument( (Instrument)instruments.get( known));
    }
  }

  /** The combo of settings is offered outside the market statistics, which take no settings */
  public boolean isComboEnabled()
  {
    return !isStatisticsView();
  }

  /** The setting value the content's scan runs with, null when it has none */
  public Value getSelectedValue()
  {
    SettingValueList settings = page.getContent().getSettingList();
    return settings == null || settings.isEmpty() ? null : (Value)settings.get( 0);
  }

  /** The value becomes the one setting value of the content, which the next subscription sends */
  public void setSelectedValue( Value value)
  {
    SettingValueList settings = new SettingValueList();
    if (value != null)
    {
      settings.add( value);
    }
    page.getContent().setSettingList( settings);
  }

  /** The scan type chosen in the form becomes the content's */
  public void selectScanType( ScanType scanType)
  {
    page.getContent().setScanType( scanType);
  }

  /** Subscribes the scan again with the content's settings, when a scan was subscribed */
  public void resubscribe()
  {
    if (currentScan != null && parameters != null)
    {
      refreshPending = true;
      page.setRefreshing( true);
      subscribe();
    }
  }

  public boolean isAutoRefresh()
  {
    return autoRefresh;
  }

  /** Responses are buffered while the subscription is paused */
  public boolean isBuffering()
  {
    return paused;
  }

  public boolean isRefreshPending()
  {
    return refreshPending;
  }

  /**
   * Registers the page's scanner session and asks for the scan parameters; those known already
   * are taken at once.
   */
  public void start()
  {
    ScannerRegistry registry = ScannerRegistry.getInstance();
    registry.register( this);
    ScanParameterResponse known = registry.requestParameters( this);
    if (known != null)
    {
      onParameters( known);
    }
  }

  /**
   * Resumes a paused subscription, else subscribes the scan of the page's content afresh. Without
   * scan parameters they are asked for first, and the scan is subscribed when they come.
   */
  public void refresh()
  {
    autoRefresh = true;
    if (paused && currentScan != null)
    {
      resume();
      return;
    }
    refreshPending = true;
    page.setRefreshing( true);
    if (parameters != null)
    {
      subscribe();
    }
    else
    {
      start();
    }
  }

  private void subscribe()
  {
    ScanType scanType = page.getContent().getScanType();
    if (scanType == null || !scanType.hasScanCode())
    {
      // nothing to scan: the content names no scan type that the server knows
      refreshPending = false;
      page.showMessage( Language.get( "Select_scan_type"));
      return;
    }
    ScannerRegistry registry = ScannerRegistry.getInstance();
    if (currentScan != null)
    {
      cancel();
    }
    ScanSubscription scan = ScanSubscription.fromContent( page.getContent(), parameters.getLocationTree());
    if (page.getNumberOfRows() > 0)
    {
      scan.setMaxItems( page.getNumberOfRows());
    }
    requestId = registry.nextRequestId();
    scan.setId( getKey() + ":" + requestId);
    currentScan = scan;
    paused = false;
    page.clearResults();
    registry.send( scan);
  }

  /** Suspends the subscription; responses that still come are buffered */
  public void pause()
  {
    if (currentScan == null || paused)
    {
      return;
    }
    ScanSuspendRequest request = new ScanSuspendRequest();
    request.setId( currentScan.getId());
    request.setLocationKey( currentScan.getLocationKey());
    request.setInstrument( currentScan.getContract());
    request.setScanCode( currentScan.getScanCode());
    ScannerRegistry.getInstance().send( request);
    paused = true;
  }

  private void resume()
  {
    ScanResumeRequest request = new ScanResumeRequest();
    request.setId( currentScan.getId());
    ScannerRegistry.getInstance().send( request);
    paused = false;
    // apply what came while paused
    List buffered = new ArrayList( page.getResponseBuffer());
    page.getResponseBuffer().clear();
    for (Iterator iter = buffered.iterator(); iter.hasNext();)
    {
      applyContracts( (ScanResponse)iter.next());
    }
  }

  /** Ends the subscription and leaves the registry; the page closed */
  public void close()
  {
    autoRefresh = false;
    refreshPending = false;
    if (currentScan != null)
    {
      cancel();
      currentScan = null;
    }
    ScannerRegistry.getInstance().unregister( this);
  }

  private void cancel()
  {
    ScanDesubscription request = new ScanDesubscription();
    request.setId( currentScan.getId());
    ScannerRegistry.getInstance().send( request);
  }

  /**
   * The form of the page shows the instruments, locations and scan types of the parameters; a
   * refresh that waited for them subscribes now.
   */
  public void onParameters( ScanParameterResponse scanParameters)
  {
    parameters = scanParameters;
    SwingUtilities.invokeLater( new Runnable()
    {
      public void run()
      {
        page.getForm().refresh();
      }
    });
    if (refreshPending && (currentScan == null || !paused))
    {
      SwingUtilities.invokeLater( new Runnable()
      {
        public void run()
        {
          subscribe();
        }
      });
    }
  }

  public void onResponse( final ScanResponse response)
  {
    SwingUtilities.invokeLater( new Runnable()
    {
      public void run()
      {
        // the first response ends the refresh; later ones leave the status line as it is
        if (refreshPending)
        {
          refreshPending = false;
          page.setRefreshing( false);
        }
        if (response.hasErrorText())
        {
          AdjustmentSettings.logError( "Market scanner error: " + response.getErrorText());
          page.showMessage( response.getErrorText());
          return;
        }
        if (response.hasWarningText())
        {
          page.showMessage( response.getWarningText());
        }
        if (paused)
        {
          page.getResponseBuffer().add( response);
          return;
        }
        applyContracts( response);
      }
    });
  }

  private void applyContracts( ScanResponse response)
  {
    Contracts contracts = response.getContracts();
    if (contracts != null)
    {
      // the page counts the rows changed and sorts them again
      new ContractResponseTask( this, contracts, response).run();
    }
  }

  /**
   * Puts the contract of the response into its row, or adds a row for it. False while the
   * responses are buffered, when no row is set.
   */
  public boolean applyResponse( Contract contract, ScanResponse response)
  {
    if (paused)
    {
      return false;
    }
    ScannerPageModel model = page.getModel();
    ScanSource row = model.findRow( contract);
    if (row != null)
    {
      row.onResponse( contract, response);
    }
    else
    {
      model.addResponse( contract, response);
      ScanSource added = model.findRow( contract);
      if (added != null)
      {
        requestContract( added, contract, response);
      }
    }
    return true;
  }

  /**
   * A new row stays empty until its contract is known: the session's instrument of the conid
   * shows at once, else the definition of the conid is asked for (on any exchange where the scan
   * names none) and the row shows the answer.
   */
  private void requestContract( ScanSource row, Contract contract, ScanResponse response)
  {
    AppContext context = page.getAppContext();
    String exchange = contract.getExchange().getCode();
    Instrument2 known = context.getInstruments().lookup( contract.getConid(), exchange);
    if (known != null)
    {
      row.bindSource( known);
      return;
    }
    row.onRequest( contract, response);
    context.getSecDefProcessor().requestSecDefForConid( contract.getConid(),
      AdjustmentSettings.isEmpty( exchange) ? "ANYEXCH" : exchange, "Scanner", row);
  }

  /** The connection ended: the parameters are asked for again with the next refresh */
  public void onSessionExit()
  {
    parameters = null;
    refreshPending = false;
    currentScan = null;
    paused = false;
  }
}
