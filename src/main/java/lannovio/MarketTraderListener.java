package lannovio;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.Locator;
import jclient.OrderActionHandler;

import elrelin.DefList;
import elrelin.SecDef;
import elrelin.SecDefRequester;

import belvalio.WindowGroup;

import pelbetec.HotkeyTarget;
import pelbetec.selection.SelectionModel;
import pelbetec.selection.SelectionProvider;
import pelbetec.selection.SelectionProviderSource;
import pelbetec.selection.SingleTableSelectionProvider;

import ji18n.Language;

import jtable.basic.EditState;

import trader.common.hotkey.HotkeyHandler;
import trader.common.order.OrderTab;

/**
 * The frame of a market depth window: it shows the window's content (see DepthBookPanel) under
 * the name of the instrument, and stands for the window wherever book windows are looked for.
 * Each instrument it takes is announced as the property INSTRUMENT. Closing the frame disposes
 * its window controller. Its hotkeys run through the window's hotkey handler on the selected level
 * of the book.
 */
class MarketTraderListener extends JFrame implements BookWindow, SecDefRequester, HotkeyTarget, SelectionProviderSource {
	/** The name of the property that changes with the instrument of the frame. */
	static final String INSTRUMENT = "instrument";

	private final DepthWindow owner;
	private final DepthBookPanel content;
	private Instrument2 instrument = Instrument2.NONE;
	private SelectionModel selection;

	MarketTraderListener(DepthWindow owner) {
		super(Language.get("Market_Depth"));
		this.owner = owner;
		this.content = new DepthBookPanel(owner);
		getContentPane().add(content);
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosed(WindowEvent e) {
				if (MarketTraderListener.this.owner.getWindow() == MarketTraderListener.this) {
					MarketTraderListener.this.owner.dispose();
				}
			}
		});
		setSize(360, 420);
	}

	public DepthBookPanel getContent() {
		return content;
	}

	public void setInstrument(Instrument2 instr) {
		Instrument2 old = instrument;
		instrument = instr == null ? Instrument2.NONE : instr;
		setTitle(Language.get("Market_Depth")
				+ (Instrument2.isEmpty(instrument) ? "" : " - " + instrument.getDisplayName()));
		firePropertyChange(INSTRUMENT, old, instrument);
		refresh();
	}

	public Instrument2 getInstrument() {
		return instrument;
	}

	/** A depth window lists no orders of its own. */
	public OrderTab getOrders() {
		return null;
	}

	public Component getComponent() {
		return content.getTable();
	}

	public EditState getTable() {
		return content.getTable();
	}

	public SecDefRequester getSecurityDef() {
		return this;
	}

	public JFrame getFrame() {
		return this;
	}

	/** Shows the depth book of the instrument as it now stands. */
	public void refresh() {
		content.refresh(instrument);
	}

	public HotkeyHandler getHotkeyHandler() {
		return owner.getHotkeyHandler();
	}

	public synchronized SelectionModel getProvider() {
		if (selection == null) {
			selection = new SingleTableSelectionProvider((SelectionProvider) content.getTable(), owner.getHotkeyHandler(), null);
		}
		return selection;
	}

	public BaseBookWindow getBookController() {
		return owner;
	}

	public IRestrictedWindow.Type getWindowType() {
		return IRestrictedWindow.Type.MARKET_DEPTH_WINDOW;
	}

	/** An active frame comes to the front; an inactive one closes. */
	public void setActive(boolean active) {
		if (active) {
			toFront();
		} else {
			dispose();
		}
	}

	/** Depth windows follow no window group. */
	public WindowGroup getWindowGroup() {
		return WindowGroup.GROUP_NONE;
	}

	public Window getWindow() {
		return this;
	}

	/** The contract the user looked up becomes the instrument of the window. */
	public void requestDefs(Locator context, DefList list, OrderActionHandler ah) {
		final Instrument2 found = AppContext.getInstance().instruments.fromSecDef((SecDef) list.get(0));
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				owner.show(found);
			}
		});
	}
}
