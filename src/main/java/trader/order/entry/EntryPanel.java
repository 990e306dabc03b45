/*
 * Builds the composite layout of order-entry elements for an order ticket in one of four shapes,
 * chosen by create from a type string, the app context and the order's algo panels. Each builder
 * assembles a tree of ContainerElement groups from static elements of other panels and wraps the
 * root in a new EntryPanel tagged with its type. Optional elements go through addElementWithMode,
 * which writes a display mode onto the shared element object itself before adding it, so each
 * build overwrites the mode left by the one before. Much of the assembly runs only when
 * EntryFlags.flag is clear.
 */
package trader.order.entry;

import feature.selector.FeatureKey;
import feature.selector.FeatureSelector;
import feature.selector.SelectorFeature;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.Order;

import ji18n.Language;

import syvivio.OrderCapabilities;
import syvivio.OrderTypes;

import trader.common.composite.ComponentElement;
import trader.common.composite.CompositeLayout;
import trader.common.composite.ContainerElement;
import trader.order.condition.ConditionOrderPanel;
import trader.order.entry.scale.ScaleContainerPanel;
import trader.order.entry.scale.ScaleEntryPanel;
import trader.order.entry.scale.ScaleFields;
import trader.order.entry.scale.ScaleLevelsPanel;
import trader.order.entry.scale.ScaleOrderPanel;
import trader.order.entry.scale.ScaleSettings;
import trader.order.allocation.ClearingAllocationPanel;

public class EntryPanel extends CompositeLayout {
  /**
   * create compares the type argument with these strings by equals, so a null or unknown type
   * never matches and falls through to the tabbed layout.
   */
  static public final String OLD_TYPE = "old";
  static public final String TABBED_TYPE = "tabbed";
  static public final String BOB_TYPE = "bob";
  static public final String SCALE_TYPE = "scale";
  static private final long serialVersionUID = 1L;

  protected EntryPanel(String type, ContainerElement root) {
    super(type, root);
  }

  /**
   * With EntryFlags.flag clear the tests run in order: "scale" first, then "old" or hasAlgoPanels
   * being true sends the call to createWithAlgo, so a "bob" or "tabbed" type with algo panels
   * still gets that layout, and "bob" also needs extended mode.
   */
  static public CompositeLayout create(String type, Order session, OrderCapabilities state, EntryFlags[] algos, OrderTypes source) {
    boolean check = EntryFlags.flag;

    AppContext context = AppContext.instance();

    if (!check) {
      if (SCALE_TYPE.equals(type))
        return createScalePanel(context.isAdvisor());
      if (OLD_TYPE.equals(type) || OrderEntryWindow.hasAlgoPanels(algos))
        return createWithAlgo(context.isAdvisor(), context.getFeatureSelector(), session, state, algos, source);
      if (BOB_TYPE.equals(type) && AppContext.instance().isExtendedMode())
        return createBobPanel(context.isAdvisor(), context.getFeatureSelector(), session, state);
    }
    // Here advisor first holds only whether the type is "tabbed", used to decide on logging; with
    // the flag clear it is then replaced by the context's advisor setting.
    boolean advisor = TABBED_TYPE.equals(type);
    if (!check) {
      if (!advisor) {
        // For example, "bob" outside extended mode reaches here, logs unrecognized type [bob] and
        // still gets the tabbed layout.
        jutils.AdjustmentSettings.error("unrecognized type [" + type + "]");
      }
      advisor = context.isAdvisor();
    }
    return createTabbedPanel(advisor, context.getFeatureSelector(), session, state, algos, source);
  }

  /**
   * Creates a version of the order panel with a scale panel.
   */
  static private CompositeLayout createScalePanel(boolean advisor) {
    boolean check = EntryFlags.flag;

    ScaleContainerPanel panel = new ScaleContainerPanel("Scale");
    ContainerElement left = ContainerElement.newElement("Scale", Language.get("Scale"), panel);
    // The container is built with the scale panel, and the panel is given the container back, so
    // each refers to the other.
    panel.setElement(left);

    left.add(SideSelectionPanel.actionElement);
    left.add(ScaleOrderPanel.orderElement);
    left.add(ScaleLevelsPanel.sectionElement);
    left.add(ScaleSettings.settingsElement);
    left.add(ScaleFields.fieldsElement);

    ContainerElement root = ContainerElement.newRoot(null, "root");
    root.add(left);
    // The toggle sits beside the scale column at root level; the advisor allocation and trailing
    // spacer are added only with the flag clear.
    root.add(ExclusiveTogglePanel.toggleElement);
    if (!check) {
      if (advisor)
        root.add(ClearingAllocationPanel.advisorElement);

      root.add(PanelLayout.spacer());
    }

    return new EntryPanel("scale", root);
  }

  /**
   * Creates a version of the order panel with an algo panel.
   */
  static private CompositeLayout createWithAlgo(boolean advisor, FeatureSelector pick, Order session, OrderCapabilities state,
      EntryFlags[] algos, OrderTypes source) {

    // Several algos, or none, get the full two-column layout. A single algo supplies its own element.
    if (!EntryFlags.flag) {
      if (algos == null || algos.length == 0 || OrderEntryWindow.isMultiAlgo(algos))
        return createOldPanel(advisor, pick, session, state, algos, source);
    }

    // With the flag clear this is reached only when algos is non-empty and isMultiAlgo is false;
    // the first entry must then be a non-null ScaleSection, as createFromAlgo casts it.
    return createFromAlgo(algos[0]);
  }


  /**
   * Creates the two-column ("left" and "right") version of the order panel.
   */
  static private EntryPanel createOldPanel(boolean advisor, FeatureSelector picker, Order session, OrderCapabilities state,
      EntryFlags[] algos, OrderTypes source) {
    boolean check = EntryFlags.flag;

    ContainerElement left = ContainerElement.newGroup(null, "left");
    left.add(SideSelectionPanel.actionElement);
    left.add(QuoteModel.quoteElement);
    // With the flag set no right group is made, so the right-hand items below land in the left
    // group.
    ContainerElement right = left;
    if (!check) {
      left.add(OrderActionHandler.handlerElement);
      if (session.getAccountInfo().isActive()) {
        // Account info is added only for an active account, with its second argument set by
        // whether the account-info feature is enabled.
        left.add(AccountInfoPanel.panelElement, picker.isEnabled(SelectorFeature.SELECTOR_ACCOUNT_INFO));
      }

      right = ContainerElement.newGroup(null, "right");
    }

    right.add(ExclusiveTogglePanel.toggleElement);
    if (!check) {
      if (source == OrderTypes.SPECIAL)
        right.add(TifPanel.tifElement);
    }
    // Unlike the tabbed and bob layouts, preview here needs both the session flag and the preview
    // feature; a set session flag alone does not force it.
    right.add(PreviewPanel.panelElement, isFlagSet(session) && picker.isEnabled(SelectorFeature.SELECTOR_PREVIEW));
    right.add(PanelLayout.spacer());
    // Settings count as enabled when the destination has defined adjustment settings or the
    // settings feature is on, either being enough.
    right.add(SettingsPanel.settingsElement,
        jutils.AdjustmentSettings.isDefined(session.getOrderDetails().getDestination())
            || picker.isEnabled(SelectorFeature.SELECTOR_SETTINGS));

    ContainerElement basic = ContainerElement.newElement(null, Language.get("Basic"));
    basic.add(left);
    if (!check) {
      basic.add(right);
      // A delta-neutral order gets an extra group with the delta panel ahead of the basic element,
      // and that group takes basic's place under root.
      if (session.isDeltaNeutral()) {
        ContainerElement delta = ContainerElement.newGroup("Basic", Language.get("Basic"));
        delta.add(DeltaNeutralOrderPanel.ELEMENT);
        delta.add(basic);
        basic = delta;
      }
    }

    ContainerElement root = ContainerElement.newRoot(null, "root");
    root.add(basic);

    boolean supports = supportsType(session.getInstrument(), state);
    if (!check) {
      if (supports)
        addElement(picker, SelectorFeature.SELECTOR_VOLATILITY, root, VolatilityPanel.volatilityElement);

      // Conditions are shown enabled whenever the order has account data; otherwise the condition
      // feature decides.
      addElementWithMode(picker, SelectorFeature.SELECTOR_CONDITION, hasAccountInfo(session), root, ConditionOrderPanel.CONDITIONAL_ELEMENT);
    }

    if (!check) {
      if (advisor)
        root.add(ClearingAllocationPanel.advisorElement);

      if (AppContext.instance().isExtendedMode() && (CrossOrderPanel.canUseCross(session, state)))
        root.add(CrossOrderPanel.ELEMENT);
    }

    // Scale needs a real order, not Order.NONE, and capabilities that support scale; only then
    // does the scale feature decide its display.
    if (session != Order.NONE) {
      if (state.supportsScale()) {
        addElement(picker, SelectorFeature.SELECTOR_SCALE, root, ScaleEntryPanel.scaleElement);
      }
    }

    // Algo elements go after the scale element and before the footer, so the footer stays last.
    addAlgoElements(root, algos, picker, session);

    root.add(FooterPanel.footerElement);

    return new EntryPanel("old", root);
  }
  
  /**
   * Adds the component, shown enabled only if the feature is enabled.
   */
  static private void addElement(FeatureSelector picker, FeatureKey selector, ContainerElement parent, ComponentElement component) {
    addElementWithMode(picker, selector, false, parent, component);
  }

  /**
   * Adds the component, shown enabled if forced or if the feature is enabled.
   */
  static private void addElementWithMode(FeatureSelector picker, FeatureKey selector, 
      boolean enable, ContainerElement parent, ComponentElement component) {
    boolean check = EntryFlags.flag;

    ComponentElement.DisplayMode mode;
    // A forced element skips the feature lookup; with the flag set the lookup is skipped as well
    // and enable alone sets the mode.
    if (!check) {
      if (enable) {
        mode = ComponentElement.DisplayMode.SHOW_ENABLED;
        component.setDisplayMode(mode);
        parent.add(component);
        return;
      }

      enable = picker.isEnabled(selector);
    }
    // The element is added in both cases; DO_NOT_SHOW keeps it in the tree but not shown, so
    // callers need not check the feature before adding.
    mode = enable ? ComponentElement.DisplayMode.SHOW_ENABLED : ComponentElement.DisplayMode.DO_NOT_SHOW;
    component.setDisplayMode(mode);
    parent.add(component);
  }

  /**
   * Creates a new panel from the algo's own element.
   */
  static private EntryPanel createFromAlgo(EntryFlags algo) {
    // The algo's panel supplies the whole root, so none of the standard elements are added; the
    // cast fails for an algo that is not a ScaleSection.
    ContainerElement panel = ((ScaleSection)algo).getPanel().getElement();
    return new EntryPanel("old", panel);
  }


  /**
   * Creates a version of the order panel with a tabbed-pane layout.
   */
  static private CompositeLayout createTabbedPanel(boolean advisor, FeatureSelector picker, Order session, OrderCapabilities state,
      EntryFlags[] algos, OrderTypes source) {
    boolean check = EntryFlags.flag;
  
    ContainerElement tab = ContainerElement.newGroup(null, Language.get("Order_Description"));
    tab.add(SideSelectionPanel.actionElement);
    tab.add(QuoteModel.quoteElement);
    tab.add(OrderActionHandler.handlerElement);
  
    ContainerElement tif = ContainerElement.newGroup("TIF", Language.get("TIF"));
    // With the flag set, tif doubles as the basic element and no separate Basic element is made.
    ContainerElement basic = tif;
    if (!check) {
      tif.add(ExclusiveTogglePanel.toggleElement);
  
      if (source == OrderTypes.SPECIAL) {
        tif.add(TifPanel.tifElement);
      }
  
      basic = ContainerElement.newElement("Basic", Language.get("Basic"));
    }
    basic.add(tab);
  
    // Likewise misc falls back to basic when the flag is set, so the spacer and settings join it.
    ContainerElement misc = basic;
    if (!check) {
      basic.add(tif);
    
      if (session.isDeltaNeutral()) {
        ContainerElement delta = ContainerElement.newGroup("Basic", Language.get("Basic"));
        delta.add(DeltaNeutralOrderPanel.ELEMENT);
        delta.add(basic);
        basic = delta;
      }
    
      misc = ContainerElement.newGroup("Misc.", Language.get("Misc."));
    }

    misc.add(PanelLayout.spacer());
    misc.add(SettingsPanel.settingsElement,
        jutils.AdjustmentSettings.isDefined(session.getOrderDetails().getDestination())
            || picker.isEnabled(SelectorFeature.SELECTOR_SETTINGS));
  
    ContainerElement root = ContainerElement.newRoot(null, "root");
    root.add(basic);
  
    // A set session flag forces the preview on here; otherwise the preview feature decides.
    addElementWithMode(picker, SelectorFeature.SELECTOR_PREVIEW, isFlagSet(session), root, PreviewPanel.panelElement);
    if (!check) {
      if (session.getAccountInfo().isActive())
        addElement(picker, SelectorFeature.SELECTOR_ACCOUNT_INFO, root, AccountInfoPanel.panelElement);
    
      if (supportsType(session.getInstrument(), state))
        addElement(picker, SelectorFeature.SELECTOR_VOLATILITY, root, VolatilityPanel.volatilityElement);
    
      // The condition element is left out of the tree, not merely hidden, when the session is
      // flagged.
      if (!session.isFlagged()) {
        addElementWithMode(picker, SelectorFeature.SELECTOR_CONDITION, hasAccountInfo(session), root,
            ConditionOrderPanel.CONDITIONAL_ELEMENT);
      }
  
      if (advisor) {
        root.add(ClearingAllocationPanel.advisorElement);
      }
      if (AppContext.instance().isExtendedMode()) {
        if (CrossOrderPanel.canUseCross(session, state))
          root.add(CrossOrderPanel.ELEMENT);
      }
    
      // Misc goes after the cross element and before scale and algos; with the flag set it is
      // basic itself, already added above.
      root.add(misc);
    }

    if (session != Order.NONE) {
      if (state.supportsScale()) {
        addElement(picker, SelectorFeature.SELECTOR_SCALE, root, ScaleEntryPanel.scaleElement);
      }
    }
  
    addAlgoElements(root, algos, picker, session);
    root.add(FooterPanel.footerElement);
  
    return new EntryPanel("tabbed", root);
  }
  
  /**
   * Creates the "bob" version of the order panel.
   */
  static private CompositeLayout createBobPanel(boolean advisor, FeatureSelector picker, Order session, OrderCapabilities state) {
    boolean check = EntryFlags.flag;
  
    ContainerElement gadgets = ContainerElement.newGroup(null, Language.get("Basic"));
    gadgets.add(SideSelectionPanel.actionElement);
    gadgets.add(QuoteModel.quoteElement);
  
    ContainerElement basic = ContainerElement.newGroup(null, Language.get("Basic"));
    basic.add(OrderActionHandler.handlerElement);
    basic.add(PanelLayout.spacer());
  
    ContainerElement tab = ContainerElement.newElement("Basic", Language.get("Basic"));
    tab.add(gadgets);
    tab.add(basic);

    // This group named root is only an inner holder; root is reassigned to the real root below,
    // after being wrapped in or used as delta.
    ContainerElement root = ContainerElement.newGroup("Basic", Language.get("Order_Description"));
    root.add(tab);
    // No extended-mode test is made here; with the flag clear, create only routes to this builder
    // in extended mode.
    if (CrossOrderPanel.canUseCross(session, state))
      root.add(CrossOrderPanel.ELEMENT);

    ContainerElement delta;
    if (session.isDeltaNeutral()) {
      delta = ContainerElement.newGroup("Basic", Language.get("Basic"));
      delta.add(DeltaNeutralOrderPanel.ELEMENT);
      delta.add(root);
    } else {
      delta = root;
    }

    ContainerElement tif = ContainerElement.newGroup(null, Language.get("TIF"));
    tif.add(ExclusiveTogglePanel.toggleElement);
    // Unlike the other layouts, the bob TIF group always includes the TIF panel, whatever the
    // order source.
    tif.add(TifPanel.tifElement);
    tif.add(SettingsPanel.settingsElement,
        jutils.AdjustmentSettings.isDefined(session.getOrderDetails().getDestination())
            || picker.isEnabled(SelectorFeature.SELECTOR_SETTINGS));

    root = ContainerElement.newRoot(null, "root");
    root.add(delta);
    root.add(tif);
    addElementWithMode(picker, SelectorFeature.SELECTOR_PREVIEW, isFlagSet(session), root, PreviewPanel.panelElement);

    if (!check) {
      if (session.getAccountInfo().isActive())
        addElement(picker, SelectorFeature.SELECTOR_ACCOUNT_INFO, root, AccountInfoPanel.panelElement);

      if (supportsType(session.getInstrument(), state))
        addElement(picker, SelectorFeature.SELECTOR_VOLATILITY, root, VolatilityPanel.volatilityElement);

      addElementWithMode(picker, SelectorFeature.SELECTOR_CONDITION, hasAccountInfo(session), root,
          ConditionOrderPanel.CONDITIONAL_ELEMENT);

      if (advisor)
        root.add(ClearingAllocationPanel.advisorElement);

      // The bob layout has no scale or algo elements, and the footer is added only with the flag
      // clear.
      root.add(FooterPanel.footerElement);
    }

    return new EntryPanel("bob", root);
  }

  /**
   * Adds the algo panels' elements to a container, logging null entries.
   */
  static private void addAlgoElements(ContainerElement parent, EntryFlags[] algos,
      FeatureSelector picker, Order session) {
    boolean check = EntryFlags.flag;

    int count = 0;
    while (algos != null && count < algos.length) {
      if (algos[count] != null) {
        addElementWithMode(picker, SelectorFeature.SELECTOR_ALGO, isFlagSet(session), parent, algos[count].getElement());
      } else {
        // Null entries are skipped after logging; for example, a length-three array with index 1
        // null logs Algo panel is null:3 index=1 and still adds entries 0 and 2.
        jutils.AdjustmentSettings.error("Algo panel is null:" + algos.length + " index=" + count);
      }
      
      ++count;

      // With the flag set only the first entry is processed.
      if (check)
        break;
    }
  }
  
  static private boolean hasAccountInfo(Order session) {
    boolean check = EntryFlags.flag;
  
    if (!check) {
      if (session == null)
        return false;
    }
    // Account info here means non-null account data; a null session counts as none only when the
    // flag is clear.
    if (session.getAccountData() != null)
      return true;
  
    return false;
  }

  static private boolean isFlagSet(Order session) {
    boolean check = EntryFlags.flag;

    if (!check) {
      if (session == null)
        return false;
    }
    // Reports the session's checkFlag result, which decides whether preview and algo elements are
    // forced on.
    if (session.checkFlag()) {
      return true;
    }

    return false;
  }

  static private boolean supportsType(Instrument2 instrument, OrderCapabilities state) {
    boolean check = EntryFlags.flag;

    // With the flag clear, the volatility panel needs an option instrument whose capabilities list
    // SUPPORTED; with it set, an option instrument suffices.
    if (!check) {
      if (!OrderTypes.isOptionType(instrument))
        return false;

      if (state.getTypes().contains(OrderTypes.SUPPORTED))
        return true;

      return false;
    }
    if (OrderTypes.isOptionType(instrument)) {
      return true;
    }

    return false;
  }
}
