package scanner;

import jtable.row.JtsTableLayout;

/**
 * Column layout of the scanner table, as the settings keep it under its name. A scan page that
 * finds none in the settings shows the columns of its own page layout.
 */
public class ScannerLayout extends JtsTableLayout
{
  public static final String LAYOUT_NAME = "ScannerLayout";

  public String getLayoutName()
  {
    return LAYOUT_NAME;
  }

  public String getPackageName()
  {
    return "scanner";
  }

  /** The columns that the page's model shows, in its order */
  public static ScannerLayout create( ScannerPageModel model)
  {
    ScannerLayout layout = new ScannerLayout();
    for (int i = 0; i < model.getColumnCount(); i++)
    {
      layout.add( model.getCell( i, -1));
    }
    return layout;
  }
}
