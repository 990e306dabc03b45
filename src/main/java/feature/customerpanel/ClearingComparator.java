package feature.customerpanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.TransferHandler;
import javax.swing.UIManager;

import jclient.AppContext;

import veldaren.ContextMenu;

import jutils.Colors;

import trader.common.tag.Tags;

/**
 * A cell of the customer panel: the item's label and, beside it, the label that the subclass fills
 * with the item's value. A right click shows the cell's menu, a drag moves the cell.
 */
public abstract class ClearingComparator extends JPanel {

	/**
	 * Stays false; the branches that test it never run.
	 */
	public static boolean flag;

	private final ItemContext context;
	private final CustomerItem item;
	private final CustomerPanel2 parent;
	private final JLabel nameLabel;
	private final JLabel valueLabel;

	protected ClearingComparator(ItemContext context, CustomerItem item, CustomerPanel2 parent) {
		super(new BorderLayout(4, 0));
		this.context = context;
		this.item = item;
		this.parent = parent;
		nameLabel = new JLabel(item.getLabel());
		valueLabel = new JLabel(" ");
		add(nameLabel, BorderLayout.WEST);
		add(valueLabel, BorderLayout.CENTER);
		setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
		MouseAdapter mouseHandler = new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				maybeShowPopup(e);
			}

			public void mouseReleased(MouseEvent e) {
				maybeShowPopup(e);
			}

			public void mouseDragged(MouseEvent e) {
				TransferHandler handler = getTransferHandler();
				if (handler != null)
					handler.exportAsDrag(ClearingComparator.this, e, TransferHandler.MOVE);
			}
		};
		// The labels get the handler too: a label with a tooltip takes the mouse events itself.
		addMouseListener(mouseHandler);
		addMouseMotionListener(mouseHandler);
		nameLabel.addMouseListener(mouseHandler);
		nameLabel.addMouseMotionListener(mouseHandler);
		valueLabel.addMouseListener(mouseHandler);
		valueLabel.addMouseMotionListener(mouseHandler);
	}

	public CustomerItem getItem() {
		return item;
	}

	public ItemContext getContext() {
		return context;
	}

	public CustomerPanel2 getTable() {
		return parent;
	}

	/**
	 * The label that shows the item's value.
	 */
	public JLabel getLabel() {
		return valueLabel;
	}

	protected AppContext getAppContext() {
		return AppContext.getInstance();
	}

	/**
	 * Gains show in the positive colour, losses in the negative one, and zero in the theme's
	 * no-change colour.
	 */
	protected Color getValueColor(double value) {
		if (value > 0.0)
			return Colors.POSITIVE;
		if (value < 0.0)
			return Colors.NEGATIVE;
		return UIManager.getColor("TraderDashboard.noChange");
	}

	/**
	 * Starts the updates of the cell's value.
	 */
	public abstract void subscribe();

	/**
	 * Stops the updates; a later subscribe starts them again.
	 */
	public abstract void unsubscribe();

	/**
	 * Called once the cell has been added to the table.
	 */
	public void activate() {
		updateState(true);
		subscribe();
	}

	/**
	 * Enables the cell and shows the item's current label, which the user may have changed.
	 */
	public void updateState(boolean enabled) {
		setEnabled(enabled);
		nameLabel.setEnabled(enabled);
		valueLabel.setEnabled(enabled);
		nameLabel.setText(item.getLabel());
	}

	public void updateFont(Font font) {
		setFont(font);
		nameLabel.setFont(font);
		valueLabel.setFont(font);
	}

	/**
	 * The menu of this cell; subclasses with their own actions return a menu of their own.
	 */
	protected ContextMenu refreshLayoutHook() {
		return createContextMenu(this, parent);
	}

	private void maybeShowPopup(MouseEvent e) {
		if (!e.isPopupTrigger())
			return;
		ContextMenu menu = refreshLayoutHook();
		if (menu != null)
			menu.show(e.getComponent(), e.getX(), e.getY());
	}

	/**
	 * The menu of a cell, or of the table itself when item is null: removing the cell's item, then
	 * the table's configuration.
	 */
	public static ContextMenu createContextMenu(final ClearingComparator item, CustomerPanel2 table) {
		ContextMenu menu = new ContextMenu();
		if (item != null) {
			JMenuItem removeItem = new JMenuItem(Tags.REMOVE.getText());
			removeItem.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					item.getContext().removeItem(item.getItem());
				}
			});
			menu.add(removeItem);
			menu.addSeparator();
		}
		menu.add(table.getRapidConfigAction());
		return menu;
	}
}
