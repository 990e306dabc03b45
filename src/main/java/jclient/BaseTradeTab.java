/*
 * Base for trade tab pages. It assembles the page's toolbar and keeps the orders item in step with
 * the table-editing setting, while tabObserver follows the tab model's changes. It answers action,
 * hotkey and RFQ requests through the tab context's workspace and the app's table manager.
 * Listeners are registered in the constructor, when the orders item is first created and when the
 * buttons panel is built, and dispose removes them.
 */
package jclient;

import java.awt.Component;
import java.util.LinkedList;
import java.util.List;
import java.util.Observer;

import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ChangeListener;

import feature.selector.SelectorEvent;
import feature.selector.SelectorFeature;
import feature.selector.SelectorKey;

import jclient.page.CompletedOrdersPageContent;

import belvalio.IContentProvider;
import belvalio.MainContent;

import jtable.layout.TableLayoutType;

import jtoolbar.ToolbarButton;
import jtoolbar.ToolbarItem;
import jtoolbar.ToolbarModel;

import trader.action.ActionContext;
import trader.action.ActionException;
import trader.action.ActionProvider;
import trader.action.rfq.RfqAction;
import trader.action.rfq.RfqActions;
import trader.action.rfq.RfqSource;
import trader.common.IconCatalog;
import trader.common.hotkey.HotkeyHandler;
import trader.common.tag.Tags;
import trader.tab.BaseTab;
import trader.tab.Page;
import trader.tab.PageView;

public abstract class BaseTradeTab extends BasePage implements PageView, ActionContext, RfqSource, ToolbarWindow {

   /**
    * Built by a field initialiser, which runs before the constructor body assigns tabContext, so
    * an override of createOrdersToggle must not use the tab context.
    */
   protected final ToolbarButton ordersToggle = createOrdersToggle();
   
   private final BaseTab tabContext;
   /**
    * Null unless the tab has a button bar; dispose removes tabObserver only when this is set.
    */
   private ToolbarItem buttonsItem;
   /**
    * Created once on first use and then kept; it stays null while the session is restricted.
    */
   private ToolbarItem ordersItem;
   /**
    * Registered on the tab model's observable only when a button bar exists.
    */
   private final Observer tabObserver = new TableRefreshObserver(this);
 
   /**
    * Added to the config's change support when the orders item is created.
    */
   private final ChangeListener selectionListener = new ExDividendAnnotation(this);

   /** A flip of the orders panel switch (ToggleAction) builds the tab's panels again. */
   private final Runnable toggleListener = new Runnable() {
      public void run() {
         refresh();
      }
   };
   
   public BaseTab getTabContext() {
      return tabContext;
   }
   
   protected String getTitleTag() {
      return Tags.DEFAULT_TITLE.getText();
   }
   
   private jclient.TableView getWorkspace() {
      return tabContext.getSettings();
   }

   private boolean isReadOnlyTab() {
      return tabContext.getContent().isReadOnly();
   }
   
   private boolean hasTableEditing() {
      return app().getConfig().isTableEditing();
   }
   
   protected CustomTable getTable() {
      return tabContext.getTable();
   }
   
   /**
    * The tab listens to the orders selector feature and to the session toggle from here on;
    * dispose unregisters both.
    */
   public BaseTradeTab(BaseTab _tabContext) {
      super(_tabContext.getTableSession(), _tabContext.getTableSession().getLayout());
      tabContext = _tabContext;
      app().getSelectorRegistry().addListener(SelectorFeature.ORDERS, this);
      getSession().getToggle().addListener(toggleListener);
   }
   
   protected Component createScrollPane() {
      if (getSession().alwaysShowVerticalScrollbar()) {
         return new JScrollPane(
               getTable(),
               ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,
               ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
      }
      return new JScrollPane(getTable());
   }

   @Override
   protected List buildComponents() {
      // Toolbar order: orders toggle, subclass items, orders item, buttons item, optional extra
      // button, get-started button, then the market data button when it is not null.
      LinkedList ret = new LinkedList();
      
      if (isMainOrCompletedContent()) {
         ret.add(ordersToggle);   
      }
      
      addToolbarItems(ret);
      addOrdersItem(ret);

      initButtonsPanel();
      if (buttonsItem != null) {
         ret.add(buttonsItem);
      }
      
      // The get-started button is added with or without an app context; only the extra button
      // needs a context and its preference.
      if (tabContext.getAppContext() != null) {
         if (tabContext.getAppContext().getPreferences().isExtraButtonEnabled())
            ret.add(tabContext.getAppContext().getToolbarFactory().createExtraButton());
         ret.add(createGetStartedButton());
      }
      else ret.add(createGetStartedButton());
      
      ToolbarButton csButton = createMarketDataButton();
      if (csButton != null) ret.add(csButton);
      return ret;
   }
   
   // true for main content, except the completed orders page
   protected boolean isMainOrCompletedContent() {   
      return tabContext != null
            && tabContext.getContentSettings() instanceof MainContent
            && !(tabContext.getContentSettings() instanceof CompletedOrdersPageContent);
   }
   
   @Override
   protected void onRapidConfiguration() {
      getWorkspace().onLayout();
   }    

   protected ToolbarButton createOrdersToggle() {
     ToggleAction action = new ToggleAction(
                BaseTradeTab.this, "Show_orders_panel");
     return new ToolbarButton(action, IconCatalog.ORDERS_PANEL, "Show_orders_panel");
   }
   
   protected void initButtonsPanel() {
      if (tabContext.hasButtonBar()) {
         // A new item is built on each call, replacing the one from an earlier build.
         buttonsItem = new ButtonsPanelToggleAction(this, "Show_buttons_panel", IconCatalog.BUTTONS_PANEL).build(true);
         // Runs the observer once now, so the state it syncs is applied before the model's first
         // notification.
         tabObserver.update(null, null);
         tabContext.getModel().getObservable().addObserver(tabObserver);
      }
   }
   
   protected void addOrdersItem(LinkedList tabComponents) {
      // This first call creates the item if needed; the second call below returns the cached one.
      getOrdersItem();
      if (ordersItem != null) {
         tabComponents.add(getOrdersItem());
      }
   }
   
   private ToolbarItem getOrdersItem() {
      // The restriction is checked on each call only until the item exists; once built, the item
      // is kept even if the session later becomes restricted.
      if (ordersItem == null && !getSession().isRestricted()) {
           ToolbarItem item = new OrdersItemAction(this,
                    Tags.ORDERS_ITEM,
                    IconCatalog.ORDERS_ITEM)
           .build(true, SelectorFeature.ORDERS);
           
         ordersItem = item;
         refreshOrdersItem();
         app().getConfig().getChangeSupport().addChangeListener(selectionListener);
      }
      return ordersItem;
   }
   
   private void refreshOrdersItem() {
      if (ordersItem == null) return;
      // The item is selected exactly while table editing is on in the config.
      ordersItem.setSelected(hasTableEditing());
      updateComponentGroup();
   }
      
   protected void applyLayout(boolean custom) {
    final Session settings = getTabState().getTableSession();
    
    // Does nothing when the session already has the requested layout mode.
    if (custom == settings.isCustomLayout())
       return;

    if (custom) {
       getComponentGroup().setTitle(Tags.LAYOUT_TITLE.getText());
       settings.setLayoutType(TableLayoutType.CUSTOM);
       settings.setCustomLayout(true);
       app().getTableManager().applyLayout(settings.getLayout());
       // Only switching to custom marks the session modified; the simple branch resets the layout
       // without doing so.
       settings.setModified(true);
    } else {
       final boolean readOnly = settings.isLocked();
       // A locked session keeps the layout title even in simple mode; otherwise getTitleTag, which
       // subclasses may override, supplies the title.
       if (readOnly)
          getComponentGroup().setTitle(Tags.LAYOUT_TITLE.getText());
       else
          getComponentGroup().setTitle(getTitleTag());
       settings.setLayoutType(TableLayoutType.SIMPLE);
       settings.setCustomLayout(false);
       settings.resetLayout();
    }

 }
          
   @Override
   protected void buildPanels() {
   }
   
   @Override
   public void setContentProvider(IContentProvider contentProvider) {
   }      

   @Override
   public void dispose() {
      super.dispose();
      // Mirrors initButtonsPanel, which adds the observer only when it also sets buttonsItem.
      if (buttonsItem != null) tabContext.getModel().getObservable().removeObserver(tabObserver);
      app().getConfig().getChangeSupport().removeChangeListener(selectionListener);
      getSession().getToggle().removeListener(toggleListener);
      app().getSelectorRegistry().removeListener(this);
   }
   
   /**
    * The page's toolbar follows the toolbar feature as on every page; the orders item follows the
    * orders feature, for which the tab registers as well.
    */
   @Override
   public void onSelectionChanged(SelectorEvent event) {
      super.onSelectionChanged(event);
      // Every selector event this tab receives re-syncs the orders item, whatever feature the
      // event comes from.
      refreshOrdersItem();
   }
   
   public ActionContext getActionHandler() {
      return this;
   }
   
   public final void validateTable() throws ActionException {
      // Passes without calling validate when the active table is editing its underlying column.
      // With no active table or any other edit state, validate alone decides. Example: a null
      // active table and validate returning false gives an ActionException.
      boolean ok = ((app().getTableManager().getActiveTable() != null)
            && app().getTableManager().getActiveTable().isEditingUnderlyingColumn())
            || app().getTableManager().validate();
      if (!ok) throw new ActionException("validation failed");
   }

   public HotkeyHandler getHotkeyHandler() {
      return getWorkspace().getHotkeyHandler();
   }

   public ActionProvider getActionContext() {
      return getWorkspace();
   }
   
   public Page getTabState() {
      return tabContext;
   }

   /** The switches of the tab's page, such as whether it shows its orders panel: its session. */
   public Session getSettings() {
      return getSession();
   }

   /** What switches the tab's button bar: the tab. */
   public BaseTradeTab getTradingMenu() {
      return this;
   }

   /** Whether the tab shows its button bar. */
   public boolean isToggled() {
      return tabContext.getModel().isShowButtonsPanel();
   }

   /** Shows or hides the button bar; the setting is saved and its observers (the buttons item) follow it. */
   public void setToggled(boolean shown) {
      tabContext.getModel().setShowButtonsPanel(shown);
      tabContext.getModel().save();
   }

   /** The buttons item is the toolbar's part that follows the settings: it is selected while the button bar shows. */
   public ToolbarModel getToolbarModel() {
      // Null while there is no buttons item. Otherwise each call returns a new adapter, and any
      // selection other than Boolean.TRUE, including null, deselects the item.
      return buttonsItem == null ? null : new ToolbarModel() {
         public void update(Object selection) {
            buttonsItem.setSelected(Boolean.TRUE.equals(selection));
         }
      };
   }

   public Object getToolbarSelection() {
      return Boolean.valueOf(isToggled());
   }

   public void refreshToolbar() {
      updateComponentGroup();
   }

   /**
    * Gives other classes in the package access to the private refreshOrdersItem.
    */
   static void refreshOrdersItemOf(BaseTradeTab tab) {
      tab.refreshOrdersItem();
   }

   public RfqAction getRfqAction() {
      return RfqActions.getDefault();
   }
}
