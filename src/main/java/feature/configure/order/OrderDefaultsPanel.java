/*
 * Builds a vertical stack of foldable sections (basic, quantity, price, extra, trigger, the two
 * algo sections when the session's features report algos, entry, holder and attached), each
 * wrapping one sub-panel. load() saves the expanded states under the outgoing link's security
 * type, switches currentLink, restores states for the new type, sets which sections show, and
 * fills each sub-panel from the given OrderDefault. commit() and getOrderDefault() build an order
 * with OrderDefault.copyFor from the current link and have save() write every applicable sub-panel
 * into it. currentLink is the shared state that steers visibility, loading, saving and policy
 * updates. Package-level static accessors expose the private panels and checks to other classes in
 * the package.
 */
package feature.configure.order;

import java.awt.BorderLayout;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

import feature.ui.FoldableContainer;
import feature.ui.FoldablePanel;
import feature.ui.BaseMessage;
import feature.configure.data_holders.DataHolderPanel;
import feature.configure.order.algo.AlgoPanel;
import feature.configure.order.attached.AttachedOrderPanel;
import feature.selector.SelectorFeature;

import jclient.AppContext;

import jfix.InstrumentType;

import ji18n.Language;

import belvalio.OrderDefault;
import belvalio.OrderDefaultLink;

import jtable.basic.MiscCellEditor;

import jutils.AdjustmentSettings;

import trader.common.FilterException;
import trader.common.tag.Tags;
import trader.order.entry.OcaTypePanel;

/**
 * Panel for editing order defaults, grouped into foldable sections.
 */
public class OrderDefaultsPanel extends JPanel {

	/**
	 * Passed as the second argument to every FoldablePanel built here.
	 */
	public static final String SECTION = "Configure_ticker_and_order";

	private final FoldablePanel basicFoldable;
	private final FoldablePanel quantityFoldable;
	private final FoldablePanel priceFoldable;
	private final FoldablePanel extraFoldable;
	private final FoldablePanel triggerFoldable;
	/**
	 * Null, like extraAlgoFoldable, when no algo panel was created, so every use of either is
	 * null-checked.
	 */
	private final FoldablePanel algoFoldable;
	private final FoldablePanel extraAlgoFoldable;
	private final FoldablePanel entryFoldable;
	private final FoldablePanel holderFoldable;
	private final FoldablePanel attachedFoldable;

	/**
	 * Section bodies; each is wrapped by the matching foldable and is filled by load() and written
	 * back by save().
	 */
	private final OrderPanel basicModel;
	private final OrderDefaultsPanel2 quantityPanel;
	private final PricePanel priceModel;
	private final ExtraOrderPanel extraModel;
	private final OrderSettingsPanel triggerModel;
	private final DataHolderPanel holderModel;
	
	private final AttachedOrderPanel attachedPanel;
    private final OcaTypePanel entryModel = new OcaTypePanel();
	
	private final FoldableContainer toolbar;
    
    /**
     * Null when the session's features report no algos; set once in the constructor.
     */
    private ExtraAlgoPanel extraAlgoPanel;
    private AlgoPanel algoPanel;
    
	/**
	 * Link last passed to load(); null until then.
	 */
	private OrderDefaultLink currentLink;

	/**
	 * Holder slot in the toolbar: it holds either the whole holderFoldable or only its body, as
	 * applyVisibility decides.
	 */
	private final JPanel container = new JPanel(new BorderLayout());

	//
	// selection rules
	//

	private final BaseMessage linkedRule;
	private final BaseMessage allowedRule;
	/**
	 * This rule and editableRule are null when their algo foldable is absent, and they are then
	 * not registered.
	 */
	private final BaseMessage visibleRule;
	private final BaseMessage editableRule;

	/**
	 * Saved expanded states of the foldable panels, keyed by security type and title.
	 */
    private Map fieldStates = new HashMap<>();
    
	/**
	 * Calls AppContext.getInstance() on each use; this panel caches nothing from it.
	 */
	private AppContext getSession() { 
        return AppContext.getInstance(); 
    }

	/**
	 * Order matters: extraAlgoPanel must exist before triggerModel, which receives it (possibly
	 * null), and toolbar must exist before attachedPanel, which takes its controller.
	 */
	public OrderDefaultsPanel()	{
		toolbar = new FoldableContainer();
		holderModel = new DataHolderPanel();
		basicModel = new OrderPanel();
		quantityPanel = new OrderDefaultsPanel2();
		priceModel = new PricePanel();
		extraModel = new ExtraOrderPanel();
                // Null when the features report no algos; the trigger panel below is then handed
                // null.
                extraAlgoPanel = getSession().getFeatures().hasAlgos() ? new ExtraAlgoPanel() : null;
                triggerModel = new OrderSettingsPanel(extraAlgoPanel);
                algoPanel = getSession().getFeatures().hasAlgos() ? new AlgoPanel() : null;
		attachedPanel = new DefaultsAttachedPanel(this, toolbar.getController());
		// Edits to the default size field notify a DefaultSizeListener that is given this panel.
		quantityPanel.getDefaultSizeField().getDocument().addDocumentListener(new DefaultSizeListener(this));

		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

		// Each section gets a tag, the shared SECTION, its body and a FoldablePolicy bound to this
		// panel; refreshEnabled later casts getPolicy() back to FoldablePolicy.
		basicFoldable = new FoldablePanel(Tags.BASIC, SECTION, basicModel, new FoldablePolicy(this, basicModel));
		quantityFoldable = new FoldablePanel(Tags.QUANTITY, SECTION, quantityPanel, new FoldablePolicy(this, quantityPanel));
		priceFoldable = new FoldablePanel(Tags.PRICE, SECTION, priceModel, new FoldablePolicy(this, priceModel));
		extraFoldable = new FoldablePanel(Tags.EXTRA, SECTION, extraModel, new FoldablePolicy(this, extraModel));
		triggerFoldable = new FoldablePanel(Tags.TRIGGER, SECTION, triggerModel, new FoldablePolicy(this, triggerModel));
                algoFoldable = algoPanel == null ? null :
                    new FoldablePanel(Tags.ALGO, SECTION, algoPanel, new FoldablePolicy(this, algoPanel));
                extraAlgoFoldable = extraAlgoPanel == null ? null :
                    new FoldablePanel(Tags.EXTRA_ALGO, SECTION, extraAlgoPanel, new FoldablePolicy(this, extraAlgoPanel));
		entryFoldable = new FoldablePanel(Tags.ENTRY, SECTION, entryModel, new FoldablePolicy(this, entryModel));
		// The extra false argument is passed only for the holder and attached sections.
		holderFoldable = new FoldablePanel(Tags.HOLDER, SECTION, false, holderModel, new FoldablePolicy(this, holderModel));
		attachedFoldable = new FoldablePanel(Tags.ATTACHED, SECTION, false, attachedPanel, new FoldablePolicy(this, attachedPanel));
		// The holder foldable sits inside container rather than directly in the toolbar, so
		// applyVisibility can swap it for its bare body.
		container.add(holderFoldable);
		
		// Rules are built after the foldables they guard; the two algo rules exist only when their
		// foldable does.
		linkedRule = new LinkedOrderRule(this, entryFoldable);
		allowedRule = new FlagItemAllowed(this, extraFoldable);
		visibleRule = algoFoldable != null ? new FlagItemVisible(this, algoFoldable) : null;
		editableRule = extraAlgoFoldable != null ? new FlagItemEditable(this, extraAlgoFoldable) : null;

		// One localized tooltip string is shared by the change indicator of every section.
		String changed = Language.get("Order_Defaults_modified");
		
		basicFoldable.setIndicatorTooltip(changed);
		quantityFoldable.setIndicatorTooltip(changed);
		priceFoldable.setIndicatorTooltip(changed);
		extraFoldable.setIndicatorTooltip(changed);
		triggerFoldable.setIndicatorTooltip(changed);
                if (algoFoldable != null) {
                    algoFoldable.setIndicatorTooltip(changed);
                }
                if (extraAlgoFoldable != null) {
                    extraAlgoFoldable.setIndicatorTooltip(changed);
                }
		entryFoldable.setIndicatorTooltip(changed);
		holderFoldable.setIndicatorTooltip(changed);
		attachedFoldable.setIndicatorTooltip(changed);

		// Toolbar order is display order; extra-algo comes before algo, and the holder appears
		// through container.
		toolbar.addSection(basicFoldable);
		toolbar.addSection(quantityFoldable);
		toolbar.addSection(priceFoldable);
		toolbar.addSection(extraFoldable);
		toolbar.addSection(triggerFoldable);
                if (extraAlgoFoldable != null) {
                    toolbar.addSection(extraAlgoFoldable);
                }
                if (algoFoldable != null) {
                    toolbar.addSection(algoFoldable);
                }
		toolbar.addSection(entryFoldable);
		toolbar.addSection(container);
		toolbar.addSection(attachedFoldable);

        doLayout();
        add(toolbar);
        
		//
		// security
		//
        
        toolbar.getPolicyManager().register(SelectorFeature.EXTRA_FIELDS, allowedRule);
        // Each rule is registered under the selector feature that governs its section; both algo
        // rules share ALGO_FIELDS.
        toolbar.getPolicyManager().register(SelectorFeature.ENTRY_FIELDS, linkedRule);
        if (visibleRule != null) {
            toolbar.getPolicyManager().register(SelectorFeature.ALGO_FIELDS, visibleRule);
        }
        if (editableRule != null) {
            toolbar.getPolicyManager().register(SelectorFeature.ALGO_FIELDS, editableRule);
        }
    }
	
	/**
	 * Resets the toolbar first, then the algo panel if one exists; without algos only the toolbar
	 * is reset.
	 */
	public void resetAlgo() {
		toolbar.reset();
		if (algoPanel == null) {
			return;
		}
		algoPanel.reset();
	}
	
	/**
	 * True only for a loaded link that is not CASH and reports isSupported(); a CASH link gives
	 * false even when it is supported.
	 */
	private boolean isLinkEnabled() {
		if (currentLink == null) {
			return false;
		}
		if (currentLink.getType() == InstrumentType.CASH) {
			return false;
		}
		return currentLink.isSupported();
	}

	/**
	 * True when a link is loaded and its instrument type supportsAlgos(); a missing link or a null
	 * type gives false.
	 */
	private boolean isTypeValid()	{
		InstrumentType type = currentLink == null ? null : currentLink.getType();
		if (type == null) {
			return false;
		}
		return type.supportsAlgos();
	}

	/**
	 * True only when the type supports algos and the link's order default is not a strategy; an
	 * algo-capable type with isStrategy() true gives false.
	 */
	private boolean isAttachedBlocked() {
            if (!isTypeValid()) {
                return false;
            }
            if (currentLink == null) {
                return false;
            }
            boolean legal = currentLink.getOrderDefault().isStrategy();
            return !legal;
	}

        /**
         * Shows the given order defaults for the given link.
         */
        public void load(OrderDefaultLink link, OrderDefault order) {
            // States are saved under the outgoing link's security type before currentLink is
            // replaced, then restored under the new link's type.
            saveFieldStates();
            currentLink = link;
            restoreFieldStates();
            // applyVisibility relies on isTypeValid and isAttachedBlocked, which read currentLink,
            // so the new link must already be set.
            applyVisibility(link);
            basicModel.loadDefaults(order);
            quantityPanel.load(order);
            priceModel.load(order);
            extraModel.load(order);
            triggerModel.loadOrder(order);
            // The algo panels load under the same conditions that decide whether applyVisibility
            // shows their sections.
            if (algoPanel != null) {
                if (isTypeValid()) {
                    algoPanel.load(order);
                }
            }
            if (extraAlgoPanel != null) {
                if (isAttachedBlocked()) {
                    extraAlgoPanel.load(order);
                }
            }

            entryModel.setOcaType(order.getOcaType());
            holderModel.load(order);
            attachedPanel.loadOrder(order);
            // Shown only when the link is loaded, not CASH and supported, and the attached panel
            // reports hotkeys enabled; this overrides the visibility applyVisibility set.
            attachedFoldable.setVisible(!isLinkEnabled() ? false : attachedPanel.isHotkeyEnabled());
            // Runs last, so the policies update after every section has loaded.
            refreshEnabled();
	}

	/**
	 * Makes every toolbar panel visible, hides the sections that do not apply to link, rebuilds
	 * the holder slot, then refreshes the policy manager.
	 */
	private void applyVisibility(final OrderDefaultLink link) {
            FoldablePanel[] panels = toolbar.getPanels();
            for (final FoldablePanel panel : panels) {
                panel.setVisible(true);
            }
            holderFoldable.setVisible(true);

            // True for every non-CASH type; for CASH the basic, price, entry and extra sections
            // are hidden.
            final boolean isForexCD = link.getType() != InstrumentType.CASH;
            // Visibility is changed only when it differs from the wanted value.
            if (basicFoldable.isVisible() != isForexCD) {
                basicFoldable.setVisible(isForexCD);
            }
            if (priceFoldable.isVisible() != isForexCD) {
                priceFoldable.setVisible(isForexCD);
            }
            if (entryFoldable.isVisible() != isForexCD) {
		entryFoldable.setVisible(isForexCD);
            }
            if (extraFoldable.isVisible() != isForexCD) {
		extraFoldable.setVisible(isForexCD);
            }

            // The holder section shows only for a non-CASH link whose order default is not a
            // strategy.
            final boolean isStrategy = isForexCD && !link.getOrderDefault().isStrategy();
            if (this.holderFoldable.isVisible() != isStrategy) {
                this.holderFoldable.setVisible(isStrategy);
            }

            // Trigger depends only on the strategy flag: hidden for strategies, shown otherwise
            // whatever the type.
            final boolean isTrigger = !link.getOrderDefault().isStrategy();
            if (triggerFoldable.isVisible() != isTrigger) {
                triggerFoldable.setVisible(isTrigger);
            }
            
            //
            // holder section
            //
            
            container.removeAll();
            // For an unsupported link every other toolbar panel is hidden, and container shows
            // only the holder's body under a holder border, without the foldable around it.
            if (!link.isSupported()) {
                // only the holder body stays visible
                for (final FoldablePanel panel : toolbar.getPanels()) {
                    if (panel != this.holderFoldable) {
                        panel.setVisible(false);
                    }
                }
                container.add(holderFoldable.getBodyPanel(), BorderLayout.CENTER);
                container.setBorder(Tags.HOLDER.createBorder());
            } else {
                // For a supported link the body is detached and container takes the whole
                // foldable; the body is added back only when the foldable is expanded, so a
                // collapsed holder has no body attached.
                container.setBorder(null);
                holderFoldable.remove(holderFoldable.getBodyPanel());
                container.add(holderFoldable, BorderLayout.CENTER);
                if (holderFoldable.isExpanded()) {
                    holderFoldable.add(holderFoldable.getBodyPanel(), BorderLayout.CENTER);
                }
            }
            // Set after the unsupported-link loop, so the algo sections follow isTypeValid and
            // isAttachedBlocked even for an unsupported link.
            if (algoFoldable != null) {
                algoFoldable.setVisible(isTypeValid());
            }
            if (extraAlgoFoldable != null) {
                extraAlgoFoldable.setVisible(isAttachedBlocked());
            }
            // Lets the policy manager refresh its registered rules after the visibility changes.
            toolbar.getPolicyManager().refresh();
	}

	/**
	 * Stores the expanded state of each section for the current security type.
	 */
	private void saveFieldStates() {
            // There is nothing to save before the first load.
            if (currentLink == null) {
                return;
            }
            // Keys join the security type and the section title: type T with title X gives key TX.
            String key = currentLink.getOrderDefault().getSecType();
            fieldStates.put(key + basicFoldable.getTitle(), new Boolean(basicFoldable.isExpanded()));
            fieldStates.put(key + quantityFoldable.getTitle(), new Boolean(quantityFoldable.isExpanded()));
            fieldStates.put(key + priceFoldable.getTitle(), new Boolean(priceFoldable.isExpanded()));
            fieldStates.put(key + extraFoldable.getTitle(), new Boolean(extraFoldable.isExpanded()));
            fieldStates.put(key + triggerFoldable.getTitle(), new Boolean(triggerFoldable.isExpanded()));
            // Absent algo sections store no key.
            if (extraAlgoFoldable != null) {
                fieldStates.put(key + extraAlgoFoldable.getTitle(), new Boolean(extraAlgoFoldable.isExpanded()));
            }
            if (algoFoldable != null) {
                fieldStates.put(key + algoFoldable.getTitle(), new Boolean(algoFoldable.isExpanded()));
            }
            fieldStates.put(key + entryFoldable.getTitle(), new Boolean(entryFoldable.isExpanded()));
            fieldStates.put(key + holderFoldable.getTitle(), new Boolean(holderFoldable.isExpanded()));
            fieldStates.put(key + attachedFoldable.getTitle(), new Boolean(attachedFoldable.isExpanded()));
	}

	private void restoreFieldStates() {
            if (currentLink == null) {
                return;
            }
            String key = currentLink.getOrderDefault().getSecType();
            // A missing key falls back to readFieldState's default, so each section gets a value
            // on every restore.
            basicFoldable.setExpandedChecked(readFieldState(key + basicFoldable.getTitle()));
            quantityFoldable.setExpandedChecked(readFieldState(key + quantityFoldable.getTitle()));
            priceFoldable.setExpandedChecked(readFieldState(key + priceFoldable.getTitle()));
            extraFoldable.setExpandedChecked(readFieldState(key + extraFoldable.getTitle()));
            triggerFoldable.setExpandedChecked(readFieldState(key + triggerFoldable.getTitle()));
            if (extraAlgoFoldable != null) {
                extraAlgoFoldable.setExpandedChecked(readFieldState(key + extraAlgoFoldable.getTitle()));
            }
            if (algoFoldable != null) {
                algoFoldable.setExpandedChecked(readFieldState(key + algoFoldable.getTitle()));
            }
            entryFoldable.setExpandedChecked(readFieldState(key + entryFoldable.getTitle()));
            holderFoldable.setExpandedChecked(readFieldState(key + holderFoldable.getTitle()));
            attachedFoldable.setExpandedChecked(readFieldState(key + attachedFoldable.getTitle()));
	}

	/**
	 * Updates each section's FoldablePolicy; extra and entry update only when their selector
	 * feature is permitted.
	 */
	private void refreshEnabled() {
            if (currentLink == null) {
                return;
            }
            ((FoldablePolicy) basicFoldable.getPolicy()).update();
            ((FoldablePolicy) quantityFoldable.getPolicy()).update();
            ((FoldablePolicy) priceFoldable.getPolicy()).update();
            if (getSession().getPermissions().isEnabled(SelectorFeature.EXTRA_FIELDS)) {
                ((FoldablePolicy) extraFoldable.getPolicy()).update();
            }
            ((FoldablePolicy) triggerFoldable.getPolicy()).update();
            if (getSession().getPermissions().isEnabled(SelectorFeature.ENTRY_FIELDS)) {
                ((FoldablePolicy) entryFoldable.getPolicy()).update();
            }
            ((FoldablePolicy) holderFoldable.getPolicy()).update();
            ((FoldablePolicy) attachedFoldable.getPolicy()).update();
            // When algo fields are not permitted, neither algo policy is updated.
            if (!getSession().getPermissions().isEnabled(SelectorFeature.ALGO_FIELDS)) {
                return;
            }
            if (algoFoldable != null && isTypeValid()) {
                    ((FoldablePolicy) algoFoldable.getPolicy()).update();
            }
            if (extraAlgoFoldable != null) {
                if (isTypeValid()) {
                    ((FoldablePolicy) extraAlgoFoldable.getPolicy()).update();
                }
            }
	}
	
	/**
	 * Returns the expanded mode of the given field; without a saved state only
	 * the holder section starts folded.
	 */
	private boolean readFieldState(String fieldKey) {
            Boolean b = (Boolean) fieldStates.get(fieldKey);
            if (b == null) {
                // The default matches by title suffix, so any key ending in the holder title
                // counts as the holder and gets false.
                boolean stored = fieldKey.endsWith(holderFoldable.getTitle());
                return !stored;
            }
            return b;
	}
	
	/**
	 * Stops the edit in MiscCellEditor.current before saving; a NumberFormatException from that is
	 * reported, and commit returns false without saving.
	 */
	public boolean commit() {
		try {
			MiscCellEditor.current.stopCellEditing();
		} catch (final NumberFormatException ex) {
			AdjustmentSettings.report(ex);
			return false;
		}

		// Otherwise returns save()'s result for a fresh order built from the current link.
		return save(buildOrderDefault());
	}

        /**
         * Needs a prior load(): it dereferences currentLink and passes the link's order default
         * and its symbol to OrderDefault.copyFor.
         */
        private OrderDefault buildOrderDefault()	{
		return OrderDefault.copyFor(currentLink.getOrderDefault(), currentLink.getOrderDefault().getSymbol());
	}

        /**
         * Unlike commit, it does not stop the cell edit and ignores save()'s result, so the order
         * comes back even when saving stopped partway; the policies are then updated.
         */
        public OrderDefault getOrderDefault()	{
		final OrderDefault order = buildOrderDefault();
		save(order);
		refreshEnabled();
		return order;
	}

	/**
	 * Writes each section into order in turn; a false from basicModel.saveTo stops before any
	 * other section writes, and a FilterException from any section shows its message and returns
	 * false, leaving order partly written.
	 */
	private boolean save(final OrderDefault order)	{
            try	{
                if (!basicModel.saveTo(order)) {
                    return false;
                }
                quantityPanel.save(order);
                priceModel.save(order);
                extraModel.save(order);
                triggerModel.storeOrder(order);
                holderModel.save(order);
                // The algo sections save under the same conditions used by load and
                // applyVisibility.
                if (algoPanel != null) {
                    if (isTypeValid()) {
                        algoPanel.save(order);
                    }
                }
                if (extraAlgoPanel != null) {
                    if (isAttachedBlocked()) {
                        extraAlgoPanel.save(order);
                    }
                }
                // The OCA type is written only when the attached panel accepts the order, and save
                // then returns true.
                if (attachedPanel.applyOrder(order)) {
                    order.setOcaType(entryModel.getOcaType());
                    return true;
                }
                return false;
            } catch (FilterException ex) {
                ex.showMessage();
                return false;
            }
	}

	public OrderDefaultLink getLink()	{
		return currentLink;
	}

	/**
	 * Package-level static accessors for this panel's private fields and checks.
	 */
	static FoldablePanel attachedFoldableOf(OrderDefaultsPanel panel) {
		return panel.attachedFoldable;
	}

	static OrderDefaultLink linkOf(OrderDefaultsPanel panel) {
		return panel.currentLink;
	}

	static AttachedOrderPanel attachedPanelOf(OrderDefaultsPanel panel) {
		return panel.attachedPanel;
	}

	/**
	 * Applies the same null, CASH and isSupported checks as isLinkEnabled.
	 */
	static boolean linkEnabledFor(OrderDefaultsPanel panel) {
		return panel.isLinkEnabled();
	}

	static OrderPanel basicModelOf(OrderDefaultsPanel panel) {
		return panel.basicModel;
	}

	static OrderDefaultsPanel2 quantityPanelOf(OrderDefaultsPanel panel) {
		return panel.quantityPanel;
	}

	static OrderSettingsPanel triggerModelOf(OrderDefaultsPanel panel) {
		return panel.triggerModel;
	}

	static boolean typeValidFor(OrderDefaultsPanel panel) {
		return panel.isTypeValid();
	}

	static boolean attachedBlockedFor(OrderDefaultsPanel panel) {
		return panel.isAttachedBlocked();
	}

}
