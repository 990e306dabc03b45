/*
 * Abstract Swing page that stacks content panels vertically in a box along the top of a border
 * layout. It owns an optional toolbar, either an order-ticket summary panel or a trading panel,
 * and a component group of page controls. refresh rebuilds everything from the current Layout: it
 * disposes the old panels, lets the subclass build its own, adds a summary or trading panel by
 * speed type, and rebuilds the component group. The page listens to the selector for toolbar
 * visibility and refreshes whenever it is notified with a Layout argument.
 */
package jclient;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.LinkedList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

import feature.selector.SelectorEvent;
import feature.selector.SelectorFeature;
import feature.selector.SelectorListener;
import jcolumn.Layout;
import jcolumn.SpeedSettings;
import jalrorio.TradingPanel;
import jhelp.HelpLookup;
import belvalio.IContentProvider;
import jtoolbar.ToolbarItem;
import jtoolbar.ToolbarPanel;
import trader.common.ComponentGroup;
import trader.common.IconCatalog;
import trader.common.tag.TextTags;

public abstract class BasePage extends JPanel implements SelectorListener, Observer {

   public static AppContext app() {
      return AppContext.getInstance();
   }

   public Layout getContentLayout() {  
      return layout;
   }

   public Session getSession() {
      return session;
   }

   public OrderTicket getSummaryPanel() {
      return summaryPanel;
   }

   public TradingPanel getTradingPanel() {
      return tradingPanel;
   }

   public ToolbarPanel getToolbar() {
      return toolbar;
   }
   
   private Session session;
   private Layout layout;
   private OrderTicket summaryPanel;
   private TradingPanel tradingPanel;
   private ToolbarPanel toolbar;
   /**
    * Vertical stack holding all content panels. addContent, removeContent and addHeaderPanel
    * manage its children.
    */
   private final JPanel box = new JPanel();
   /**
    * Built lazily by getComponentGroup and then reused. Its children are replaced on each refresh.
    */
   private ComponentGroup componentGroup;

   /**
    * Registers for toolbar selector events right away, but the layout is only observed once
    * changeLayout or refresh runs.
    */
   public BasePage( Session session, Layout layout) {
      super( new BorderLayout() );

      box.setLayout( new BoxLayout( box, BoxLayout.Y_AXIS) );
      add( box, BorderLayout.NORTH);

      this.session = session;
      this.layout = layout;
      app().getSelector().addListener( SelectorFeature.TOOLBAR, this);

   }

   protected abstract void onRapidConfiguration();

   /**
    * Creates the group on the first call, from buildComponents, and returns that same group
    * afterwards. When AppContext.flag is set, nothing is created here and the field is returned as
    * it stands.
    */
   protected ComponentGroup getComponentGroup() {
      if (!AppContext.flag && componentGroup == null) {
         List children = buildComponents();
         componentGroup = ComponentGroup.create( TextTags.PAGE_CONTROLS.getText(),
                                                 (Component[]) children.toArray( new Component[children.size()]),
                                                 true, true);
      }
      return componentGroup;
   }

   /**
    * Children are added in this order: the toolbar when one exists or can be created, the
    * rapid-configuration button, and then the market-data help button only when help is enabled.
    */
   protected List buildComponents() {
      LinkedList children = new LinkedList();
      addToolbarItems( children);
      children.add( createGetStartedButton());
      ToolbarItem marketDataButton = createMarketDataButton();
      if (marketDataButton != null) {
         children.add( marketDataButton);
      }
      return children;
   }

   protected ToolbarItem createMarketDataButton() {
      return app().isHelpEnabled()
             ? HelpLookup.helpAction( "usersguidebook_getstarted_add_market_data_htm").
                   toToolbarItem( true)
             : null;
   }

   protected ToolbarItem createGetStartedButton() {
      return new RapidConfigAction( this, TextTags.RAPID_CONFIG, IconCatalog.RAPID_CONFIG).toToolbarItem( true);
   }

   /**
    * The first call may create the toolbar and the second just returns the cached one, so at most
    * one toolbar instance is added.
    */
   protected void addToolbarItems( LinkedList children) {
      getOrCreateToolbar();
      if (toolbar != null) {
         children.add( getOrCreateToolbar());
      }
   }

   /**
    * Creates the toolbar only when the layout has a toolbar and the session's trading settings are
    * enabled. It is bound to the summary panel if there is one, otherwise to the trading panel.
    * The cached toolbar is returned until refresh disposes it. With AppContext.flag set, nothing
    * is created.
    */
   public final ToolbarPanel getOrCreateToolbar() {
      if (toolbar == null) {
         if (!AppContext.flag && layout.hasToolbar())
            if (!AppContext.flag && session.getTradingSettings().isEnabled()) {
               toolbar = new ToolbarAction( summaryPanel != null ? summaryPanel : tradingPanel, TextTags.TOOLBAR, IconCatalog.TOOLBAR).
                     toToolbarPanel( true, SelectorFeature.TOOLBAR);
               onToolbarCreated();
            }

      }
      return toolbar;
   }

   /**
    * Hook for subclasses, called right after each new toolbar is built.
    */
   protected void onToolbarCreated() {

   }

   /**
    * Stops listening to the old layout, swaps in the new one and rebuilds the page from it, and
    * only then observes the new layout.
    */
   public void changeLayout( Layout layout) {
      if (!AppContext.flag) {
         if (this.layout != null) {
            this.layout.removeListener( this);
         }

         this.layout = layout;
         refresh();
      }

      this.layout.addListener( this);
   }


   public void refresh() {

      if (!AppContext.flag) {
         // Old panels are removed from the box and disposed first, so that buildPanels and the
         // panel creation below start from an empty slot.
         if (summaryPanel != null) {
            removeContent( summaryPanel);
            summaryPanel.dispose();
            summaryPanel = null;
         }
         if (tradingPanel != null) {
            removeContent( tradingPanel);
            tradingPanel.dispose();
            tradingPanel = null;
         }

         buildPanels();
      }

      // When AppContext.flag is set, the toolbar is kept or dropped by the panel test alone, not
      // by the layout's toolbar setting.
      boolean showPanels = shouldShowToolbar();
      boolean hasToolbar = showPanels;
      if (!AppContext.flag) {
         if (showPanels) {
            // The speed type picks the panel. Default or simple adds an order-ticket summary
            // panel, full adds a trading panel, and any other type adds neither.
            int type = layout.getSpeedSettings().getType();
            if (type == SpeedSettings.TYPE_DEFAULT
                || type == SpeedSettings.TYPE_SIMPLE) {
               addContent( createSummaryPanel());
            } else if (type == SpeedSettings.TYPE_FULL) {
               addContent( createTradingPanel());
            }
         }
         hasToolbar = layout.hasToolbar();
      }

      // Disposes and drops the toolbar when the layout has no toolbar, so a later
      // getOrCreateToolbar call can build a new one.
      if (!hasToolbar && toolbar != null) {
         toolbar.dispose();
         toolbar = null;
      }

      // The list is rebuilt on each refresh, and buildComponents may recreate a toolbar that was
      // dropped just above, so the group always holds the current toolbar.
      getComponentGroup().setComponents( buildComponents());
      // Trading on the toolbar follows the same test as the panels: panels enabled and trading
      // enabled.
      if (!AppContext.flag && toolbar != null) {
         toolbar.setTradingEnabled( shouldShowToolbar());
         if (componentGroup != null) componentGroup.refresh();
      }

      layout.addListener( this);
   }


   abstract protected void buildPanels();


   /**
    * Removing first means a component that is already in the box ends up at the bottom of the
    * stack instead of keeping its old place.
    */
   protected final void addContent(Component component) {
      box.remove( component);
      box.add( component);
   }

   protected final void removeContent(Component component) {
      box.remove( component);
   }

   /**
    * The header goes on top of the stack, above every other content.
    */
   protected final void addHeaderPanel(Component header) {
      box.remove( header);
      box.add( header, 0);
   }


   abstract protected void updateState();

   protected void updateComponentGroup() {
      if (!AppContext.flag && componentGroup == null) return;
      componentGroup.refresh();
   }

   /**
    * Returns true only when the layout has panels enabled and the session's trading settings are
    * enabled. With AppContext.flag clear, a missing layout or session gives false.
    */
   public boolean shouldShowToolbar() {
      if (!AppContext.flag && layout == null) return false;
      if (!layout.isPanelsEnabled()) return false;
      if (!AppContext.flag && session == null) return false;
      return session.getTradingSettings().isEnabled();
   }


   /**
    * The new panel is kept in summaryPanel so that refresh and dispose can later remove and
    * dispose it.
    */
   private JPanel createSummaryPanel() {
      summaryPanel = new OrderTicket( app(), session, layout);
      return summaryPanel;
   }


   private JPanel createTradingPanel() {
      tradingPanel = new TradingPanel( app(), session);
      return tradingPanel;
   }

   public void setContentProvider( IContentProvider pageContent) {
   }

   /**
    * With AppContext.flag clear, this detaches from the layout and the selector and disposes the
    * component group and panels. The toolbar, if present, is disposed last.
    */
   public void dispose() {
      if (!AppContext.flag) {
         if (layout != null)
            layout.removeListener( this);

         app().getSelector().removeListener( this);
         if (componentGroup != null)
            componentGroup.dispose();
         if (summaryPanel != null)
            summaryPanel.dispose();
         if (tradingPanel != null)
            tradingPanel.dispose();
      }

      if (!AppContext.flag && toolbar == null) return;
      toolbar.dispose();
   }

   /**
    * Only notifications that carry a Layout trigger a rebuild. Any other argument is ignored.
    */
   public void update( Observable o, Object arg) {
      if (arg instanceof Layout) {
         refresh();
      }
   }

   /**
    * Shows or hides the toolbar to match the selector's toolbar feature, then refreshes the
    * component group. With AppContext.flag clear, it does nothing when there is no toolbar.
    */
   public void onSelectionChanged( SelectorEvent event) {
      if (!AppContext.flag && toolbar == null) return;
      toolbar.setVisible( app().getSelector().isEnabled( SelectorFeature.TOOLBAR));
      if (!AppContext.flag && componentGroup == null) return;
      componentGroup.refresh();
   }

   /**
    * Static accessor that gives same-package code the page's current layout.
    */
   static Layout layoutOf( BasePage page) {
      return page.layout;
   }
}
