package feature.rss.browser;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Window;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import belvalio.IContentProvider;
import belvalio.PanelRegistry;
import belvalio.TagRegistry;

import feature.rss.LinkList;
import feature.rss.LinkListener;
import feature.rss.LinkTableModel;
import feature.rss.RssContext;
import feature.rss.TagLinkSet;
import feature.selector.FeatureSelector;
import feature.selector.SelectorFeature;
import feature.selector.SelectorListener;

import ji18n.Language;

import jclient.AppContext;
import jclient.Instrument2;

import pelbetec.selection.SelectionListener;
import pelbetec.selection.SelectionModel;

import trader.common.data.DataSource;
import trader.tab.Page;
import trader.tab.PageView;
import trader.tab.TabFrame;

/**
 * The news browser: the news items of its contracts, newest first, above the item selected, with
 * the status strip (tags, filter, buttons, progress) below. Contracts dropped on it, or selected
 * in the host's selection, show their news; the filter of the news context narrows the items to
 * those that hold its text. It closes when the RSS feature is switched off.
 */
public class RssBrowser extends JPanel implements BrowserPanel, ChannelBrowser, LinkListener, IContentProvider
  {
    private final AppContext             client;

    private final RssContext             context;

    private final SelectionModel         selection;

    private final boolean                windowed;

    private final Map                    settingsStore     = new HashMap();

    private final PanelRegistry          panelRegistry     = new PanelRegistry();

    private final TagRegistry            tagRegistry       = new TagRegistry();

    private final NewsTable              table;

    private final NewsSelectionTable     selectionTable;

    private final LinkPanel              linkPanel         = new LinkPanel();

    private final RssBrowserPanel        statusPanel;

    private final RssSelectionHandler    transferHandler   = new RssSelectionHandler(this);

    private final SelectorListener       closeListener     = new RssCloseListener(this);

    private final SelectionListener      selectionListener = new RssSelectionListener(this);

    private LinkTableModel               model             = new LinkTableModel();

    /**
     * @param selection the selection whose contracts the browser follows, or null
     */
    public RssBrowser(AppContext client, BrowserOptions options, DataSource dataSource,
                      SelectionModel selection)
      {
        super(new BorderLayout());
        this.client = client;
        this.context = client.getWorkspace().getRssContext();
        this.selection = selection;
        this.windowed = options.isWindowed();

        this.table = NewsTable.create(client);
        this.selectionTable = new NewsSelectionTable(this, this.table);
        this.statusPanel = new RssBrowserPanel(this, options, dataSource);

        final JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, new JScrollPane(this.selectionTable),
                                                this.linkPanel);
        split.setResizeWeight(0.5);
        this.add(split, BorderLayout.CENTER);
        this.add(this.statusPanel, BorderLayout.SOUTH);
        this.setTransferHandler(this.transferHandler);
        this.selectionTable.setTransferHandler(this.transferHandler);

        this.selectionTable.getSelectionModel().addListSelectionListener(new ListSelectionListener()
          {
            public void valueChanged(ListSelectionEvent e)
              {
                if (!e.getValueIsAdjusting())
                  RssBrowser.this.linkPanel.showLink(RssBrowser.this.selectionTable.getSelectedItem());
              }
          });
        ((FilterBar)this.statusPanel.getFilterBar()).addActionListener(new java.awt.event.ActionListener()
          {
            public void actionPerformed(java.awt.event.ActionEvent e)
              {
                RssBrowser.this.setFilter(((FilterBar)RssBrowser.this.statusPanel.getFilterBar()).getFilter());
              }
          });

        this.showView();
        this.client.selectorManager().addListener(SelectorFeature.RSS, this.closeListener);
        if (this.selection != null)
          this.selection.addSelectionListener(this.selectionListener);
      }

    public RssContext getContext()
      {
        return this.context;
      }

    /** The content the news table keeps its column profile in: the browser. */
    public IContentProvider getTableProfile()
      {
        return this;
      }

    public Map getSettingsStore()
      {
        return this.settingsStore;
      }

    public PanelRegistry getPanelRegistry()
      {
        return this.panelRegistry;
      }

    public TagRegistry getTagRegistry()
      {
        return this.tagRegistry;
      }

    /** The contracts whose news the browser shows. */
    public LinkTableModel getModel()
      {
        return this.model;
      }

    public NewsSelectionTable getTable()
      {
        return this.selectionTable;
      }

    /**
     * Adds the contracts; their news read so far shows at once, and the news feeds are read again
     * for their tags.
     */
    public void addInstruments(Instrument2[] instruments)
      {
        if (instruments == null || instruments.length == 0)
          return;
        this.model.addContracts(new HashSet(Arrays.asList(instruments)));
        this.context.load(this.model);
        this.showTags();
      }

    /** Shows the news of these contracts in place of the ones shown; an empty selection changes nothing. */
    void setInstruments(Instrument2[] instruments)
      {
        if (instruments.length == 0)
          return;
        final LinkTableModel old = this.model;
        this.model = new LinkTableModel();
        this.showView();
        old.dispose();
        this.addInstruments(instruments);
      }

    /** Reads the news feeds of the browser's contracts again. */
    public void reload()
      {
        this.context.load(this.model);
        this.context.refresh(this.model);
      }

    /** Shows the news read for the contracts again; update shows them on the event thread. */
    public void refresh(boolean async)
      {
        this.context.load(this.model);
        this.update();
      }

    public void applyFont(Font font)
      {
        this.selectionTable.setFont(font);
        this.linkPanel.setContentFont(font);
      }

    /** Shows only the items that hold the text; an empty text shows all. */
    public void setFilter(String filter)
      {
        this.context.setFilter(filter);
        this.showView();
      }

    void configure()
      {
        this.client.getMenus().openTab("News_Configuration", Language.get("News_Suppliers"),
                                       AppContext.getMainFrame());
      }

    void stop()
      {
        this.context.stop();
      }

    /** The window is maximized, or restored when it is maximized. */
    void toggleMaximized()
      {
        final Window window = getWindow(this);
        if (!(window instanceof Frame))
          return;
        final Frame frame = (Frame)window;
        frame.setExtendedState(frame.getExtendedState() == Frame.MAXIMIZED_BOTH ? Frame.NORMAL
                                                                              : Frame.MAXIMIZED_BOTH);
      }

    /**
     * Releases the browser and closes what shows it: a browser shown inside another view leaves
     * it; a windowed one closes the page of the tab frame that holds it, else its window.
     */
    public void onClose()
      {
        final Window window = getWindow(this);
        this.release();
        if (!this.windowed)
          {
            final Container parent = this.getParent();
            if (parent != null)
              {
                parent.remove(this);
                parent.validate();
                parent.repaint();
              }
            return;
          }
        if (window instanceof TabFrame)
          {
            final TabFrame frame = (TabFrame)window;
            final Page[] pages = frame.getPages().toArray();
            for(int i = 0; i < pages.length; i++)
              {
                final PageView view = pages[i].getView();
                if (view instanceof Component
                    && SwingUtilities.isDescendingFrom(this, (Component)view))
                  {
                    frame.removePage(pages[i]);
                    return;
                  }
              }
          }
        if (window != null)
          window.dispose();
      }

    /** Stops listening to the news, the selector and the selection, and drops the contracts. */
    public void release()
      {
        this.client.selectorManager().removeListener(this.closeListener);
        if (this.selection != null)
          this.selection.removeSelectionListener(this.selectionListener);
        this.transferHandler.clearHandler();
        this.statusPanel.releaseResources();
        this.table.release();
        this.model.dispose();
      }

    /** Shows the model, or the items of it that hold the filter text. */
    private void showView()
      {
        final String filter = this.context.getFilter();
        final LinkTableModel view = filter.length() == 0 ? this.model : this.model.select(filter);
        this.table.setView(this, view);
        // the view's change drops the model's listeners: the browser keeps listening to the model
        if (view != this.model)
          this.model.addLinkListener(this);
      }

    private void showTags()
      {
        this.statusPanel.showTags(this.context.getTagManager().tagsForItem(this.model));
      }

    /** Shows the news again, on the event thread, keeping the selected item. */
    private void update()
      {
        if (!SwingUtilities.isEventDispatchThread())
          {
            SwingUtilities.invokeLater(new Runnable()
              {
                public void run()
                  {
                    RssBrowser.this.update();
                  }
              });
            return;
          }
        final feature.rss.Link selected = this.selectionTable.getSelectedItem();
        if (this.context.getFilter().length() > 0)
          this.showView();
        else
          this.table.fireTableDataChanged();
        this.selectionTable.selectItem(selected);
      }

    // LinkListener

    public void linksAdded(LinkList links)
      {
        this.update();
      }

    public void linksAdded(TagLinkSet links)
      {
        this.update();
      }

    public void refresh()
      {
        this.update();
      }

    public void onViewChanged()
      {
        this.table.fireTableDataChanged();
      }

    // accessors of the listener classes

    static FeatureSelector getSelector(RssBrowser browser)
      {
        return browser.client.selectorManager();
      }

    static Window getWindow(RssBrowser browser)
      {
        return SwingUtilities.getWindowAncestor(browser);
      }

    static void applySelection(RssBrowser browser, Instrument2[] instruments)
      {
        browser.setInstruments(instruments);
      }
  }
