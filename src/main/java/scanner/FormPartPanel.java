package scanner;

import java.awt.BorderLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import belvalio.ScannerContent;

import trader.common.tag.Tags;

/**
 * One part of the scanner form: a titled panel that holds a list, tree or combo, in a scroll pane
 * when it scrolls. It sets the content of its scanner page, reads the scan parameters from the
 * page's scan controller, and shows itself only while the page's settings call for it
 * (updateVisibility). refresh shows the content's settings again.
 */
public abstract class FormPartPanel extends JPanel
{
  private static final long serialVersionUID = 1L;

  private final ScannerTabPanel tabPanel;
  private JScrollPane scrollPane;

  protected FormPartPanel( ScannerTabPanel scannerTabPanel, Tags title)
  {
    super( new BorderLayout());
    tabPanel = scannerTabPanel;
    setBorder( BorderFactory.createTitledBorder( title.text()));
  }

  /**
   * Puts the component into the panel, in a scroll pane when it scrolls; the scroll pane paints the
   * panel's overlay over its view.
   */
  protected void setContent( JComponent component, boolean scrolled)
  {
    if (scrolled)
    {
      scrollPane = new JScrollPane( component)
      {
        private static final long serialVersionUID = 1L;

        @Override
        public void paint( Graphics g)
        {
          super.paint( g);
          paintOverlay( (Graphics2D)g);
        }
      };
      add( scrollPane, BorderLayout.CENTER);
    }
    else
    {
      add( component, BorderLayout.CENTER);
    }
  }

  /** The scroll pane of the content, null for content that does not scroll */
  protected JScrollPane getScrollPane()
  {
    return scrollPane;
  }

  /** Paints over the scrolled content; nothing by default */
  protected void paintOverlay( Graphics2D graphics)
  {
  }

  /** Shows or hides the panel as the page's settings call for; true when it is shown */
  protected abstract boolean updateVisibility();

  /** Shows the content's settings again */
  public abstract void refresh();

  /** The locations of the scan changed; the location panel shows them, the others ignore it */
  public void updateLocations()
  {
  }

  /** Forgets what was picked in the panel and shows the content's settings again */
  public void reset()
  {
    refresh();
  }

  public ScannerTabPanel getTabPanel()
  {
    return tabPanel;
  }

  /** The settings of the scan that the panel sets */
  public ScannerContent getContent()
  {
    return tabPanel.getContent();
  }

  /** The scan controller of the page, which holds the scan parameters */
  public ScanController getModel()
  {
    return tabPanel.getController();
  }

  /** The page's location notes: whether the note shows, by instrument code */
  public Map getSettings()
  {
    return tabPanel.getLocationNotes();
  }
}
