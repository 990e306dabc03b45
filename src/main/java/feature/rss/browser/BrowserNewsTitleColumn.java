/*
 * Renders the title cell of the news browser table through NewsUtils.getTitle; a component that is
 * not a JLabel is left untouched.
 */
package feature.rss.browser;

import java.awt.Component;

import javax.swing.JLabel;

import feature.rss.Link;
import feature.rss.NewsUtils;

import jtable.basic.BasicTable;
import jtable.basic.NonEditableColumn;

import trader.common.tag.Tags;

/**
 * Title column of the news browser table: the title of each news link.
 */
class BrowserNewsTitleColumn extends NonEditableColumn
  {
    public String getHeaderText()
      {
        return Tags.TITLE.getText();
      }

    @Override
    public void renderCell(BasicTable table, Object row, Component component, boolean selected, boolean focused)
      {
        if (!(component instanceof JLabel))
          return;
        // A row that is not a Link and a null title both show as empty text.
        final String text = row instanceof Link ? NewsUtils.getTitle((Link)row) : null;
        ((JLabel)component).setText(text == null ? "" : text);
      }
  }
