package feature.rss.browser;

import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import ji18n.Language;

import feature.rss.StatusListener;

/**
 * The filter of the news browser: the text that the shown news items must hold. Its listeners are
 * told when the user enters a text; the field is locked while the news is being read.
 */
public class FilterBar extends JPanel implements StatusListener
  {
    private final JTextField field = new JTextField(12);

    public FilterBar()
      {
        super();
        this.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        this.add(new JLabel(Language.get("Filter")));
        this.add(this.field);
      }

    public void setFilter(String filter)
      {
        this.field.setText(filter == null ? "" : filter);
      }

    public String getFilter()
      {
        return this.field.getText().trim();
      }

    public void addActionListener(ActionListener listener)
      {
        this.field.addActionListener(listener);
      }

    public void removeActionListener(ActionListener listener)
      {
        this.field.removeActionListener(listener);
      }

    public void setLoading(int downloaded, int total, String lastTitle)
      {
        this.field.setEnabled(false);
      }

    public void setIdle(String lastMsg)
      {
        this.field.setEnabled(true);
      }
  }
