package feature.fx.gui;

import feature.fx.FxConfig;
import feature.fx.cell.CellState;
import feature.fx.cell.ColorModel;
import feature.fx.cell.OrderCell;
import feature.fx.cell.Owner;
import feature.fx.cell.SideStyle;
import feature.fx.cell.TickSide;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import belvalio.FxContent;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.Locator;
import jclient.MenuHost;
import jclient.Order;
import jclient.OrderCreator;
import jclient.OrderActionHandler;
import jclient.OrderData;
import jclient.PriceMath;

import jclient.selectmenu.ContractMenuFlavour;
import jclient.selectmenu.RePredicate;

import jfix.InstrumentType;

import elrelin.Contract;
import elrelin.DefList;
import elrelin.SecDefRequester;

import syvivio.OrderTypes;

import trader.order.OrderSource2;

import jutils.Colors;

import trader.common.data.InstrumentDataListener;

import ji18n.Language;

import trader.common.TabInfo;
import trader.common.TabKind;
import trader.common.hotkey.HotkeyHandler;
import trader.tab.ComponentPage;
import trader.tab.Page;
import trader.tab.PageView;
import trader.tab.TabFrame;

/**
 * The FX trader tab, made from the saved FX trader content; its frame is the one the tab factory
 * keeps for the FX trader. It shows a row of two cells per pair loaded (a pair selected in a page,
 * or typed in its symbol field): the sell side at the bid on the left, the buy side at the ask on
 * the right, drawn anew on each quote of the pair.
 */
public class FxPage extends Page implements Owner {

    public static final TabKind FX_TRADER = new TabKind("FxTrader");

    private final View view = new View();
    private final ColorModel colors = new ColorModel(Colors.BUY_COLOR, Colors.SELL_COLOR);
    private final List pairs = new ArrayList();
    private final List cells = new ArrayList();
    private final InstrumentDataListener quoteListener = new InstrumentDataListener() {
        public void onDataChanged(Instrument2 instrument) {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    colors.fireChanged();
                }
            });
        }
    };
    private FxConfig defaultSettings;
    private final ComponentPage content = new ComponentPage(null, view);

    public FxPage(AppContext context, FxContent settings) {
        super(context, settings);
        view.symbol.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                lookup(view.symbol.getText().trim().toUpperCase());
            }
        });
    }

    /**
     * Offers the currency pairs of the symbol typed, as a page's symbol lookup does; the pair
     * chosen joins the pairs shown (through the page controller, as a pair selected in a page).
     */
    private void lookup(String symbol) {
        MenuHost menu = new MenuHost(new SecDefRequester() {
            public Window getWindow() {
                return SwingUtilities.getWindowAncestor(view);
            }

            public void requestDefs(Locator locator, DefList list, OrderActionHandler handler) {
                if (list != null && list.size() > 0) {
                    getAppContext().getPageController().openFxTrader((Contract) list.get(0), handler, false);
                }
            }
        }, ContractMenuFlavour.DEFAULT);
        menu.setFilter(new RePredicate() {
            public boolean accepts(InstrumentType type) {
                return type == InstrumentType.CASH;
            }
        });
        menu.setSearchText(symbol);
        if (menu.prepare() && menu.hasItems()) {
            menu.showPopup(symbol, Locator.DEFAULT, view.symbol);
        }
    }

    @Override
    public String getKey() {
        return FX_TRADER.getName();
    }

    @Override
    public OrderData getPageContent() {
        return content;
    }

    @Override
    public TabInfo getTabInfo() {
        return FX_TRADER;
    }

    @Override
    public String getTitle() {
        return Language.get("FX_Trader");
    }

    @Override
    public PageView getView() {
        return view;
    }

    /** The tab has no hotkeys of its own. */
    @Override
    public HotkeyHandler getHotkeyHandler() {
        return null;
    }

    @Override
    public void refresh(boolean async) {
        view.repaint();
    }

    @Override
    public void onClose(TabFrame parent) {
        super.onClose(parent);
        clear();
        content.close();
    }

    /** The settings of the content; default ones where the content holds none. */
    public synchronized FxConfig getSettings() {
        FxConfig config = ((FxContent) getContentSettings()).getConfig();
        if (config != null) {
            return config;
        }
        if (defaultSettings == null) {
            defaultSettings = new FxConfig();
        }
        return defaultSettings;
    }

    /**
     * Buys the pair of a buy cell at its ask, sells that of a sell cell at its bid, in the size the
     * order manager gives an order of no size (for a forex pair the market depth's size, else its
     * order defaults'); the order is transmitted at once.
     */
    public void placeOrder(feature.fx.cell.OrderData cell) {
        Instrument2 pair = cell.getInstrument();
        double price = pair == Instrument2.NONE ? 0 : cell.isBuy() ? pair.getPriceMath().getAsk() : pair.getPriceMath().getBid();
        if (!(price > 0) || !PriceMath.isPriceSet(price)) {
            return;
        }
        OrderCreator creator = new OrderCreator(OrderSource2.FX_TRADER);
        creator.setSide(cell.isBuy() ? Order.BUY : Order.SELL);
        creator.setOrderType(OrderTypes.LIMIT);
        creator.setLimitPrice(price);
        getAppContext().getOrders().transmitOrder(pair, creator);
    }

    @Override
    public boolean containsInstrument(Instrument2 instrument) {
        return pairs.contains(instrument);
    }

    /**
     * Shows the pair's cells below those shown; reset first takes the pairs shown away. A pair
     * already shown, null or Instrument2.NONE adds nothing.
     */
    public void load(Instrument2 pair, boolean reset) {
        if (reset) {
            clear();
        }
        if (pair == null || pair == Instrument2.NONE || pairs.contains(pair)) {
            return;
        }
        pairs.add(pair);
        addCell(pair, TickSide.LEFT, false);
        addCell(pair, TickSide.RIGHT, true);
        pair.getPriceMath().addListener(quoteListener);
        pair.addListener(this);
        view.cells.revalidate();
        view.repaint();
    }

    private void addCell(Instrument2 pair, TickSide side, boolean buy) {
        OrderCell cell = new OrderCell(this, side);
        cell.bind(new CellState(SideStyle.DEFAULT, new feature.fx.cell.OrderData(pair, buy, null), colors));
        cells.add(cell);
        view.cells.add(cell);
    }

    /** Takes every pair away and lets its cells go. */
    private void clear() {
        for (int i = 0; i < pairs.size(); i++) {
            ((Instrument2) pairs.get(i)).getPriceMath().removeListener(quoteListener);
            ((Instrument2) pairs.get(i)).removeListener(this);
        }
        for (int i = 0; i < cells.size(); i++) {
            ((OrderCell) cells.get(i)).unbind();
        }
        pairs.clear();
        cells.clear();
        view.cells.removeAll();
        view.cells.revalidate();
        view.repaint();
    }

    /** The component that shows the tab. */
    private static final class View extends JPanel implements PageView {
        /** Two cells a row, one row per pair. */
        final JPanel cells = new JPanel(new GridLayout(0, 2, 4, 4));
        /** The symbol of a pair to add, looked up on Return. */
        final JTextField symbol = new JTextField(8);

        View() {
            super(new BorderLayout());
            JPanel entry = new JPanel(new FlowLayout(FlowLayout.LEFT));
            entry.add(new JLabel(Language.get("Symbol")));
            entry.add(symbol);
            JPanel top = new JPanel(new BorderLayout());
            top.add(entry, BorderLayout.NORTH);
            top.add(cells, BorderLayout.CENTER);
            add(top, BorderLayout.NORTH);
        }
    }
}
