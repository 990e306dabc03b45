/*
 * Decides what follows once security definitions come back for an order action, going by how many
 * contracts were returned. Several contracts for a creator with size flags bring a notice. None
 * bring a message and reveal the ticker row. With the order ticket flag a combo is built, and one
 * contract is launched or handed back to the requester. Any other case posts a choice to the Swing
 * thread. The locator, creator, combo group and requester set by the constructor and setters steer
 * each branch.
 */
package jclient;

import javax.swing.SwingUtilities;

import ji18n.Language;
import jclient.page.OrderCreatorSource;
import jalrorio.ComboHandler;
import jalrorio.proxy.ContractProxy;
import elrelin.Contract;
import elrelin.DefList;
import elrelin.SecDefRequester;
import elrelin.SecurityDefinition;
import jfix.InstrumentType;
import jutils.AdjustmentSettings;
import trader.common.tag.Tags;

public class OrderActionHandler implements MessageListener, OrderCreatorSource, DefinitionSource {
	/**
	 * A locator whose page id and index both equal this value points at no instrument; see
	 * isInstrumentUnset.
	 */
	public static final int UNSET_VALUE = -10000;

	public static final DestinationComboHost UNSET_ID = new DestinationComboHost(UNSET_VALUE, UNSET_VALUE);

	protected String name;

	protected String tag;

	protected String label;

	private Locator instrument;
	
	/**
	 * Set from displayOrderTicket; when true, handle builds a combo from the definitions instead
	 * of opening an order.
	 */
	private boolean flag;

	private boolean enabled;
	
	private int level = 6;

	private boolean comboEnabled;
	
	private OrderCreator creator;
	
	private SecDefRequester owner;
	
	private ComboHandler comboGroup;
	
    private InstrumentType settings;
    private boolean active;
	
	public String getName() {
		return name;
	}

	public Locator getInstrument() {
		return instrument;
	}

	public InstrumentType getSettings() {
		return settings;
	}
	
	public boolean isActive() {
		return active;
	}
	
	public boolean isCancelable() {
		return enabled;
	}

	public int getOrderType() {
		return level;
	}
	
	public boolean isComboEnabled() {
	    return comboEnabled;
	}

	public OrderCreator getCreator() {
		return creator;
	}
	
	public SecDefRequester getOwner() {
		return owner;
	}
	
	protected ComboHandler getComboGroup() {
		return comboGroup;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void setLevel(int level) {
		this.level = level;
	}
	
	public void setComboEnabled(boolean flag) {
		this.comboEnabled = flag;
	}

	public void setCreator(OrderCreator creator) {
		this.creator = creator;
	}

	public void setInstrument(Locator instrument) {
		this.instrument = instrument;
	}
	
	public void setComboGroup(ComboHandler group) {
		this.comboGroup = group;
	}

	OrderActionHandler(Locator instrument) {
		this(null, instrument, false, null);
	}

	public OrderActionHandler(ActionDescriptor action, Locator instrument,
			boolean displayOrderTicket, SecDefRequester owner) {
		// A null action leaves name, tag, label and settings null and active false.
		if (action != null) {
			name = action.getName();
			tag = action.getTag();
			label = action.getLabel();
			settings = action.getSettings();
			active = action.isActive();
		}
		
		this.instrument = instrument;
		this.flag = displayOrderTicket;
		this.owner = owner;
	}
	
    public boolean canCreateOrder() {
    	// True only when a creator is set and its hasSizeFlag holds; handle then refuses a reply
    	// with more than one contract.
    	if (creator != null && creator.hasSizeFlag()) {
    		return true;
    	}
    	return false;
    }

	protected boolean isInstrumentUnset() {
		return (instrument != null)
				&& (instrument.getPageId() == UNSET_VALUE)
				&& (instrument.getIndex() == UNSET_VALUE);
	}

	public void handle(SecurityDefinition defs, AppContext controller, UpdateContext context) {
		DefList list = defs.getContracts();
		boolean useMarketData = canCreateOrder();
		int size;
		// For example, three contracts for a sized creator: a notice naming this action goes to
		// the port controller for the creator's extra flags, if one exists, and nothing else
		// happens.
		if (useMarketData && (list.size() > 1)) {
			int flag = creator.getSizeFlags();
			jextend.PortController portController = controller.getPortRegistry().getController(creator.getExtraFlags());
			if (portController != null) {
				portController.showMessage(flag, jextend.ExtMessages.NOTICE.format(Tags.MULTIPLE_CONTRACTS, new String[] { getName() }));
			}
			return;
		} else {
			size = list.size();
		}
		// With no contracts, the message depends on the case: an unset instrument, a combo group
		// (deactivated first), a NoResultRequester (told through onNoResult instead), or the
		// ticket flag; with no owner the main frame hosts the dialog.
		if (size <= 0) {
			if (isInstrumentUnset()) {
				AdjustmentSettings.showMessage(((owner == null) ? AppContext.getInstance().getMainFrame() : owner.getWindow()), Language.get("RStkSDefReg_Inf"), getName());
			} else {
				if (comboGroup != null) {
					comboGroup.getView().setActive(false);
					
					AdjustmentSettings.showMessage(owner.getWindow(), Language.get("Combo_Not_Supported"), getName());
				} else {
					if (owner instanceof elrelin.NoResultRequester) {
						((elrelin.NoResultRequester) owner).onNoResult();
					} else {
						if (flag) {
							AdjustmentSettings.showMessage(((owner == null) ? AppContext.getInstance().getMainFrame() : owner.getWindow()), Language.get("Combo_Not_Supported"), getName());
						} else {
							AdjustmentSettings.showMessage(((owner == null) ? AppContext.getInstance().getMainFrame() : owner.getWindow()), Language.get("RStkSDefReg_Inf"), getName());
						}
					}
				}
			}
			
			// For a real instrument, its ticker row is shown if it is not visible.
			if (!isInstrumentUnset()) {
				TableRowKey key = controller.tickerModel.findKey(instrument);
				boolean isInView = AppContext.getInstance().getTickerModel().isRowVisible(key);
				
				if (!isInView) {
					controller.tickerModel.showRow(key);
				}
			}
			return;
		}
		if (this.flag) {
			if (list.size() > 0) {
				Contract def = (Contract) list.get(0);
				// The first contract takes this action's name as its description before the combo
				// is built.
				if (!def.getDescription().equals(name)) {
					def.setDescription(name);
				}
				createCombo(defs, context);
			} else {
				createCombo(defs, context);
			}
			return;
		}
		// One contract, or any number when combos are enabled: a direct creator launches an order
		// on the first contract at once; otherwise the requester gets the whole list together with
		// this handler.
		if ((list.size() == 1) || comboEnabled) {
			if ((creator != null) && creator.getAttributes().isDirect()) {
				Instrument2 inst = AppContext.getInstance().getInstrumentFactory().create((Contract) list.get(0));
				AppContext.getInstance().getOrderLauncher().launch(inst, creator);
			} else {
				owner.requestDefs(instrument, list, this);
			}
			return;
		}
		// Several contracts and no combo: the choice runs later in a task on the Swing event
		// thread.
		SwingUtilities.invokeLater(new SecDefChoiceTask(this, controller, this, list));
	}

	protected void createCombo(SecurityDefinition defs, UpdateContext context) {
		if (isInstrumentUnset()) {
			return;
		}
		
		// An existing combo group gains the definitions; otherwise a new ComboHandler is made with
		// a ContractProxy over the context and locator.
		if (comboGroup != null) {
			comboGroup.addDefinition(defs);
		} else {
			ContractProxy proxy = new ContractProxy(context, instrument);
			new ComboHandler(this, defs, null, null, null, proxy, context);	
		}
	}

	/**
	 * Shows any rejection text, then releases the instrument's ticker row and removes it when that
	 * row is a TickerRow.
	 */
	public void onAppMessage(AppContext controller, String message) {
		if (message != null) {
			SecDefProcessor.showRejected(controller, message);
		}
		if (instrument != null) {
			TableRowKey rowKey = controller.getTickerModel().findKey(instrument);
			if (rowKey != null) {
				RowType row = controller.getTickerModel().getRow(rowKey);
				if (row instanceof TickerRow) {
					((TickerRow) row).release();
					row.removeFromRow();
				}
			}
		}
	}

	static SecDefRequester ownerOf(OrderActionHandler handler) {
		return handler.owner;
	}
}
