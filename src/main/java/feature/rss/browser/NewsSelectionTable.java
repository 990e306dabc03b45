/*
 * Shows a NewsTable's current link model as a single-selection table, sharing that table's column
 * model and the browser's table profile, and maps between selected rows and Link values.
 */
package feature.rss.browser;

import javax.swing.ListSelectionModel;

import feature.rss.Link;
import feature.rss.NewsUtils;

import trader.common.ui.ProfilableColumnTable;

public class NewsSelectionTable extends ProfilableColumnTable
  {   
    private static final String title        = "News Table";
    private static final int[]  columnWidths = new int[]
                                               { 15, 50 };

    private final NewsTable      sourceTable;

    public NewsSelectionTable(RssBrowser browser, NewsTable sourceTable)
      {
        super(sourceTable, sourceTable.getColumnModel(), browser.getTableProfile(),
              title, columnWidths);
        this.sourceTable = sourceTable;
        this.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      }

    public Link getSelectedItem()
      {
        Object selectedItem  = this.getSelectedObject();
        // With no selection NewsUtils.NULL_ENTRY is returned in place of null, so callers always
        // get a Link.
        return selectedItem == null ? NewsUtils.NULL_ENTRY : (Link)selectedItem;
      }

    public void selectItem(Link newItem)
      {
        // The row is found by the link's position in the source table's current view; an absent
        // link (-1) selects the first row if there is one, and with no rows the selection is left
        // as it was.
        final int index = this.sourceTable.getCurrentView().indexOf(newItem);

        if (index != -1)
          this.getSelectionModel().setSelectionInterval(index, index);

        else if (this.getRowCount() > 0)
          this.getSelectionModel().setSelectionInterval(0, 0);
      }
  }
