package scanner;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import belvalio.ScannerContent;

import scanner.filter.FilterController;

import trader.common.FilterException;

/**
 * The advanced filters of a scanner page: one editor for each filter that the scan parameters
 * offer for the content's instrument. A filter that an editor changes is stored in the content,
 * the page's content is saved and the scan runs again (AdvancedFilterHandler).
 */
public class ScannerSetupPanel extends JPanel
{
  private static final long serialVersionUID = 1L;

  private final ScannerTabPanel tabPanel;
  private final FilterController handler;
  private final FilterPanel filters;

  ScannerSetupPanel( ScannerTabPanel page)
  {
    super( new BorderLayout());
    tabPanel = page;
    handler = new AdvancedFilterHandler( this);
    filters = new FilterPanel( this, ScannerSetupPanelAccess.TOKEN);
    add( filters, BorderLayout.CENTER);
  }

  public ScannerTabPanel getTabPanel()
  {
    return tabPanel;
  }

  /** The content of the page, whose scan type and filter the editors show */
  public ScannerContent getScanSettings()
  {
    return tabPanel.getContent();
  }

  /** What gives the filters of a scan type: the page's scan controller */
  public ScanController getFilterSource()
  {
    return tabPanel.getController();
  }

  /** The controller the editors hand their filter to */
  static FilterController getEditorContext( ScannerSetupPanel panel)
  {
    return panel.handler;
  }

  /** Builds the editors of the filters anew; the scan type or its parameters changed */
  public void rebuild()
  {
    FilterPanel.rebuildFilters( filters);
  }

  /** Shows the content's filter in the editors again */
  public void refresh()
  {
    FilterPanel.refreshFilters( filters);
  }

  /** Takes the values of all editors into the content's filter, or none when one is not valid */
  public void saveFilters() throws FilterException
  {
    filters.saveFilters();
  }
}
