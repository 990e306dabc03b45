package scanner;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JPanel;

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
  private final DialogFeature[] features;
  private final JPanel featurePanel = new JPanel( new GridLayout( 1, 0));
  private final JButton scanButton;
  private boolean expanded = true;

  ScannerForm( ScannerTabPanel scannerPage)
  {
    super( new BorderLayout());
    page = scannerPage;
    instrumentPanel = new InstrumentListPanel( scannerPage);
    features = new DialogFeature[] { instrumentPanel, new LocationTreePanel( scannerPage),
                                     new ScanTypeListPanel( scannerPage), new ValueListPanel( scannerPage) };
    for (int i = 0; i < features.length; i++)
    {
      featurePanel.add( features[i]);
    }
    scanButton = new JButton( new ScannerPennyOptionAction( scannerPage, Tags.SEARCH));
    JPanel buttons = new JPanel( new FlowLayout( FlowLayout.RIGHT));
    buttons.add( new JButton( new ScannerResetAction( this, Tags.VIEW_RESET)));
    buttons.add( scanButton);
    add( featurePanel, BorderLayout.CENTER);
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

  /** Shows or folds away the lists of the form; the buttons stay */
  public void setExpanded( boolean expand)
  {
    expanded = expand;
    featurePanel.setVisible( expand);
    revalidate();
  }

  /** Shows the content's settings in every list of the form; the lists wait for the parameters */
  public void refresh()
  {
    if (page.getController().getScanParameters() == null)
    {
      return;
    }
    for (int i = 0; i < features.length; i++)
    {
      features[i].refresh();
    }
    scanButton.setEnabled( true);
  }

  /** Shows the settings in every list but the instrument list, whose selection changed them */
  void refreshForInstrument()
  {
    if (page.getController().getScanParameters() == null)
    {
      return;
    }
    for (int i = 0; i < features.length; i++)
    {
      if (features[i] != instrumentPanel)
      {
        features[i].refresh();
      }
    }
    scanButton.setEnabled( true);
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
