/*
 * Shows the customer panel's items as ClearingComparator components wrapped into rows by a
 * WrapPanel, with an optional AccountSelector docked on the east edge. Items enter through addItem
 * and leave or move through removeItem, clearItems and moveItem, and after each change
 * refreshEnabledStates asks every item to update its state. setSubscribed and clearItems switch
 * all item subscriptions together. The transfer handler set on the panel reaches every item,
 * including ones added later. Every child of contentPanel is cast to ClearingComparator, so only
 * such items may be put there.
 */
package feature.customerpanel;

import jalrotor.AccountSelector;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;

import jclient.AppContext;
import jclient.Instrument2;

import jhelp.HelpLinks;

import ji18n.Language;

import veldaren.ContextMenu;

import jutils.AdjustmentSettings;

import trader.action.TradeAction;
import trader.action.ToolbarAction;

import trader.common.IconCatalog;
import trader.common.PanelBorders;
import trader.common.tag.MenuTag;
import trader.common.tag.Tags;

/**
 * Panel that lays out the account and ticker items of the customer panel in
 * wrapping rows and switches their subscriptions on and off.
 */
public class CustomerPanel2 extends JPanel {

	/**
	 * Holds only ClearingComparator items; the selector goes into the border layout beside it
	 * instead.
	 */
	private final WrapPanel contentPanel;

	private final TradeAction rapidConfigAction = new ConfigurePanelAction(this, 
			new MenuTag("Rapid_Config"), IconCatalog.configIcon);
	
	private final TradeAction guideAction = 
			new OpenPageAction(this, Tags.guideLink, IconCatalog.guideIcon);

	private ContextMenu popupMenu;
	private final CustomerPanel owner;

	public CustomerPanel getOwner() {
		return owner;
	}

	private AppContext appContext() {
		return AppContext.getInstance();
	}

	public CustomerPanel2(CustomerPanel owner) {
		this.owner = owner;

		contentPanel = new WrapPanel();

		setLayout(new BorderLayout());
		add(contentPanel, BorderLayout.CENTER);

		ToolbarAction[] toolbarActions;

		// The help action is always built but goes into the toolbar only when the context reports
		// help as available.
		ToolbarAction helpBook = HelpLinks.createHelpAction("usersguidebook_realtimeactivitymonitoring_trader_dashboard_htm");
		if (appContext().hasHelp()) {
			toolbarActions = new ToolbarAction[] { rapidConfigAction, helpBook, guideAction };
		} else {
			toolbarActions = new ToolbarAction[] { rapidConfigAction, guideAction };
		}

		setBorder(PanelBorders.createTitledBorder(
				Language.get("Customer_Panel"),
				toolbarActions, true, true));
		addMouseListener(new ConfigureOnDoubleClick(this));
	}

	@Override
	public void setTransferHandler(TransferHandler newHandler) {
		// The content panel and each current item get the handler too, so dropping works over the
		// whole area; addItem covers items added later.
		super.setTransferHandler(newHandler);
		contentPanel.setTransferHandler(newHandler);
		for (int i = 0; i < contentPanel.getComponentCount(); i++) {
			((ClearingComparator) contentPanel.getComponent(i)).setTransferHandler(newHandler);
		}
	}

	public void applyFont(Font font) {
		for (int i = 0; i < contentPanel.getComponentCount(); i++) {
			((ClearingComparator) contentPanel.getComponent(i)).updateFont(font);
			if (ClearingComparator.flag) {
				break;
			}
		}
	}

	/**
	 * True when every ticker item already holds its record; items that are not QuoteItem are
	 * skipped, so a panel without tickers gives true.
	 */
	public boolean allTickersReady() {
		for (int i = 0; i < contentPanel.getComponentCount(); i++) {
			ClearingComparator item = (ClearingComparator) contentPanel.getComponent(i);
			if (!ClearingComparator.flag) {
				if (!(item instanceof QuoteItem)) {
					continue;
				}
			} else {
				return (item instanceof QuoteItem);
			}
			if (!((QuoteItem) item).hasRecord()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Checks whether a ticker item shows the given record.
	 *
	 * @param record
	 *            - record to look for
	 */
	public boolean containsRecord(Instrument2 record) {
		for (int i = 0; i < contentPanel.getComponentCount(); i++) {
			ClearingComparator item = (ClearingComparator) contentPanel.getComponent(i);
			if (!ClearingComparator.flag) {
				if (!(item instanceof QuoteItem)) {
					continue;
				}
			} else {
				return (item instanceof QuoteItem);
			}
			// Compares by identity, not equals, so only the very same record object counts.
			if (((QuoteItem) item).getRecord() == record) {
				return true;
			}
		}
		return false;
	}

	public void addItem(ClearingComparator item) {
		// The new item goes last, all item states refresh, then it takes the panel's current
		// transfer handler.
		contentPanel.add(item);
		refreshEnabledStates();
		item.setTransferHandler(getTransferHandler());
	}

	public void addComponent(AccountSelector selector) {
		// Registers the selector with the account manager, docks it east and pins it in the
		// content panel so the wrap width leaves room for it; removeComponent undoes each step.
		appContext().getAccountManager().addSelector(selector);
		add(selector, BorderLayout.EAST);
		refreshEnabledStates();
		contentPanel.setPinnedComponent(selector);
	}

	public void removeComponent(AccountSelector selector) {
		appContext().getAccountManager().removeSelector(selector);
		remove(selector);
		refreshEnabledStates();
		contentPanel.setPinnedComponent(null);
	}

	public boolean removeItem(DisplayItem item) {
		// Only the first item whose displayed item equals the argument is removed; it is
		// unsubscribed after removal and, for a ticker, the context is asked to release records.
		// Returns false when nothing matches.
		for (int i = 0; i < contentPanel.getComponentCount(); i++) {
			ClearingComparator field = (ClearingComparator) contentPanel.getComponent(i);
			if (!ClearingComparator.flag) {
				if (!field.getItem().equals(item)) {
					continue;
				}
			} else {
				return (field.getItem().equals(item));
			}
			contentPanel.remove(i);
			field.unsubscribe();
			refreshEnabledStates();
			if (!ClearingComparator.flag) {
				if (field instanceof QuoteItem) {
					appContext().releaseRecords();
				}
				return true;
			}
			return (field instanceof QuoteItem);
		}
		return false;
	}

	public ClearingComparator nextItem(ClearingComparator oldItem) {
		// Returns the item right after oldItem, matched by identity, or null when oldItem is last
		// or absent.
		for (int i = 0; i < contentPanel.getComponentCount(); i++) {
			ClearingComparator item = (ClearingComparator) contentPanel.getComponent(i);
			if (!ClearingComparator.flag) {
				if (item != oldItem) {
					continue;
				}
			} else {
				return (ClearingComparator) contentPanel.getComponent(i);
			}
			if (i < contentPanel.getComponentCount() - 1) {
				return (ClearingComparator) contentPanel.getComponent(i + 1);
			} else {
				break;
			}
		}
		return null;
	}

	public void moveItem(int newIndex, int oldIndex) {
		// While ClearingComparator.flag is clear, an out-of-range newIndex is logged and ignored,
		// and equal indexes leave the order unchanged.
		if (!ClearingComparator.flag)  {
			if (newIndex < 0) {
				String bundleString = "toBeRemoved index is wrong";
				AdjustmentSettings.logError(bundleString);
				return;
			}
		}

		if (!ClearingComparator.flag)  {
			if (newIndex >= contentPanel.getComponentCount()) {
				String bundleString = "toBeRemoved index is wrong";
				AdjustmentSettings.logError(bundleString);
				return;
			}
		}

		if (!ClearingComparator.flag)  {
			if (newIndex == oldIndex) {
				return;
			}
		}

		// Takes the component at newIndex and reinserts it at oldIndex: with five items, newIndex
		// 1 and oldIndex 4 remove the second item, later items shift left, so it goes in at 3,
		// just before the item that was fifth. A negative oldIndex appends it at the end.
		Component ummovedField = contentPanel.getComponent(newIndex);
		contentPanel.remove(newIndex);
		if (!ClearingComparator.flag)  {
			if (oldIndex < 0)  {
				contentPanel.add(ummovedField);
				refreshEnabledStates();
				return;
			}
		}

		if (!ClearingComparator.flag)  {
			if (newIndex < oldIndex) {
				contentPanel.add(ummovedField, oldIndex-1);
			} else {
				contentPanel.add(ummovedField, oldIndex);
			}
		} else {
			contentPanel.add(ummovedField, oldIndex);
		}

		refreshEnabledStates();
	}

	void setSubscribed(boolean subscribed) {
		setAllActive(subscribed);
	}

	void clearItems() {
		// Unsubscribes before removing so no item keeps listening once it leaves the panel.
		setAllActive(false);
		contentPanel.removeAll();
	}

	private void refreshEnabledStates() {
		for (int i = 0; i < contentPanel.getComponentCount(); i++) {
			ClearingComparator field = (ClearingComparator) contentPanel.getComponent(i);
			field.updateState(true);
		}
	}

	private void setAllActive(boolean active) {
		ClearingComparator field;
		for (int i = 0; i < contentPanel.getComponentCount(); i++) {
			field = (ClearingComparator) contentPanel.getComponent(i);
			// With active false, or whenever ClearingComparator.flag is set, every item is
			// unsubscribed.
			if (!ClearingComparator.flag)  {
				if (active) {
					field.subscribe();
					continue;
				}
			}
			field.unsubscribe();
		}
	}

	public TradeAction getRapidConfigAction() {
		return rapidConfigAction;
	}

	private void showPopup(MouseEvent e) {
		if (!ClearingComparator.flag)  {
			// The context menu is built on first use and reused afterwards.
			if (popupMenu == null) {
				popupMenu = ClearingComparator.createContextMenu(null, this);
			}
		}
		popupMenu.show(this, e.getPoint().x, e.getPoint().y);
	}

	public void refreshLayout() {
		// Revalidates this panel, then the content pane of the enclosing JFrame so a changed wrap
		// height resizes the window content; a content pane that is not a JComponent is
		// invalidated and validated instead. Without a frame ancestor only the panel is
		// revalidated.
		revalidate();
		JFrame frame = (JFrame) SwingUtilities.getAncestorOfClass(JFrame.class, this);
		if (!ClearingComparator.flag) {
			if (frame == null) {
				return;
			}
		}
		Container cp = frame.getContentPane();
		if (!ClearingComparator.flag) {
			if (cp instanceof JComponent) {
				((JComponent) frame.getContentPane()).revalidate();
				if (ClearingComparator.flag) {
					frame.getContentPane().invalidate();
					frame.getContentPane().validate();
				}
			} else {
				frame.getContentPane().invalidate();
				frame.getContentPane().validate();
			}
		}else {
			cp.validate();
		}
		frame.repaint();
	}

	public void resetPreferredSize() {
		// Clearing the preferred size lets the layout compute it again.
		setPreferredSize(null);
		revalidate();
	}

	@Override
	public Dimension getMinimumSize() {
		Dimension size = super.getMinimumSize();
		// Zero minimum width lets the container shrink this panel horizontally.
		size.width = 0;
		return size;
	}
}
