/*
 * Holds the news table, whose rows come from one swappable LinkTableModel at a time. setView
 * detaches the old model, attaches the listener to the new one, makes it the table source and then
 * notifies the listener, while release detaches whichever view is current. Instances are built
 * only through create, which supplies a time column and a title column.
 */
package feature.rss.browser;

import javax.swing.table.TableColumnModel;

import feature.rss.LinkListener;
import feature.rss.LinkTableModel;
import feature.rss.NewsUtils;

import jclient.AppContext;

import jtable.basic.ColumnSet;
import jtable.basic.BasicTable;

public class NewsTable extends BasicTable
  {   
    private final TableColumnModel columnModel;

    /**
     * Starts at DEFAULT_SOURCE rather than null, so release can detach without a null check.
     */
    private LinkTableModel         currentView = NewsUtils.DEFAULT_SOURCE;

    private final AppContext       client;

    private NewsTable(ColumnSet configFactory, AppContext client)
      {
        super(configFactory);
        this.client = client;
        // The column model is built once from the same ColumnSet and kept, so NewsSelectionTable
        // can share it through getColumnModel.
        this.columnModel = configFactory.createColumnModel();
      }

    public TableColumnModel getColumnModel()
      {
        return this.columnModel;
      }

    public LinkTableModel getCurrentView()
      {
        return this.currentView;
      }

    public AppContext getClient()
      {
        return this.client;
      }

    @Override
    public void release()
      {   
        this.currentView.detach();

        super.release();
      }

    void setView(LinkListener listener, LinkTableModel newView)
      {
        
        
        // Passing the model already in use returns at once, so it is not detached and reattached
        // and the listener is not told of a change.
        if (this.currentView == newView)
          return;

        if (this.currentView != null)
          this.currentView.detach();

        
        
        this.currentView = newView;
        this.currentView.attach(listener);
        // The listener is attached before the model becomes the source, and onViewChanged runs
        // last, so the listener sees the new view already installed.
        this.setSource(this.currentView);

        listener.onViewChanged();
      }

    public static NewsTable create(AppContext context)
      {
        return new NewsTable(createColumns(), context);
      }

    private static ColumnSet createColumns()
    {
        ColumnSet con = new ColumnSet();
        con.add(new BrowserNewsTimeColumn());
        con.add(new BrowserNewsTitleColumn());
        return con;
    }
  }
