package scanner;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JPanel;

import trader.common.FilterException;
import trader.common.tag.Tags;

/**
 * The form above the scanner results where the scan is set up: the instrument list, the location
 * tree, the scan types and, for market statistics, the exchanges; below them the buttons that run
 * the scan and reset its filters. The lists fold away when the form is not expanded.
 */
public class ScannerForm extends JPanel
{
  private static final long serialVersionUID = 1L;

  private final ScannerTabPanel page;
  private final InstrumentListPanel instrumentPanel;
  private final FormPartPanel[] features;
  private final JPanel featurePanel = new JPanel( new GridLayout( 1, 0));
  private final JButton scanButton;
  private final ScannerSetupPanel setupPanel;
  private boolean expanded = true;

  ScannerForm( ScannerTabPanel scannerPage)
  {
    super( new BorderLayout());
    page = scannerPage;
    instrumentPanel = new InstrumentListPanel( scannerPage);
    // the scan types are shown again before the locations, which follow the scan type chosen
    features = new FormPartPanel[] { instrumentPanel, new ScanTypeListPanel( scannerPage),
                                     new LocationTreePanel( scannerPage), new ValueListPanel( scannerPage) };
    featurePanel.add( features[0]);
    featurePanel.add( features[2]);
    featurePanel.add( features[1]);
    featurePanel.add( features[3]);
    setupPanel = new ScannerSetupPanel( scannerPage);
    scanButton = new JButton( new ScannerPennyOptionAction( scannerPage, Tags.SEARCH));
    // a click on Search leaves the focus in the filter field, whose value Search takes itself
    scanButton.setRequestFocusEnabled( false);
    JPanel buttons = new JPanel( new FlowLayout( FlowLayout.RIGHT));
    buttons.add( new JButton( new ScannerResetAction( this, Tags.VIEW_RESET)));
    buttons.add( scanButton);
    JPanel lists = new JPanel( new BorderLayout());
    lists.add( featurePanel, BorderLayout.CENTER);
    lists.add( setupPanel, BorderLayout.SOUTH);
    add( lists, BorderLayout.CENTER);
    add( buttons, BorderLayout.SOUTH);
  }

  public InstrumentListPanel getInstrumentPanel()
  {
    return instrumentPanel;
  }

  /** The button that runs the scan; it is enabled again when the form shows changed settings */
  public JButton getScanButton()
  {
    return scanButton;
  }

  public boolean isExpanded()
  {
    return expanded;
  }

  /** Shows or folds away the lists and filters of the form; the buttons stay */
  public void setExpanded( boolean expand)
  {
    expanded = expand;
    featurePanel.setVisible( expand);
    setupPanel.setVisible( expand);
    revalidate();
  }

  /** Shows the content's settings in every list of the form; the lists wait for the parameters */
  public void refresh()
  {
    if (!hasParameters())
    {
      return;
    }
    page.getController().takeParameterInstrument();
    for (int i = 0; i < features.length; i++)
    {
      features[i].refresh();
    }
    // the filters follow the scan type and instrument the lists show now
    setupPanel.rebuild();
    scanButton.setEnabled( true);
  }

  /** The lists show the scan parameters once they came with instruments, locations and scan types */
  private boolean hasParameters()
  {
    ScanParameterResponse parameters = page.getController().getScanParameters();
    return parameters != null && parameters.hasContent();
  }

  /** Shows the settings in every list but the instrument list, whose selection changed them */
  void refreshForInstrument()
  {
    if (!hasParameters())
    {
      return;
    }
    page.getController().takeParameterInstrument();
    for (int i = 0; i < features.length; i++)
    {
      if (features[i] != instrumentPanel)
      {
        features[i].refresh();
      }
    }
    setupPanel.rebuild();
    scanButton.setEnabled( true);
  }

  /** Takes the values typed in the filter editors into the content's filter, or none when one is not valid */
  void saveFilters() throws FilterException
  {
    setupPanel.saveFilters();
  }

  /** Clears the advanced filter of the scan and shows the settings again */
  public void resetFilters()
  {
    if (page.getContent().getFilter() != null)
    {
      page.getContent().getFilter().clear();
    }
    page.getStatusPanel().reset();
    refresh();
  }
}
