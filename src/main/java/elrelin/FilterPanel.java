/*
 * Builds the titled filter panel: the owner view's row container scrolls in the centre of a
 * BorderLayout, between a top bar and a bottom bar that each centre one arrow ToolbarButton for a
 * scroll-up or scroll-down action. Both bars go to listeners on the vertical scroll model and on
 * the row container, so scrolling and adding or removing rows can both update them. create
 * supplies the BorderLayout.
 */
package elrelin;

import java.awt.LayoutManager;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import jtoolbar.ToolbarButton;
import veldaren.plaf.ArrowIcons;
import trader.action.TradeAction;
import trader.common.BorderFactory2;

final class FilterPanel extends JPanel {

    private final JScrollPane scrollPane;
    private final TradeAction northFilter, southFilter;

    final FilterView owner;
    
    private FilterPanel(FilterView owner, LayoutManager layoutMgr) {
        super(layoutMgr);
        this.owner = owner;
        scrollPane = new JScrollPane(FilterView.getRowContainer(owner));
        northFilter = new ScrollUpAction(this, "");
        southFilter = new ScrollDownAction(this, "");

        // 31 and 21 are the Swing constants for never showing the horizontal and vertical scroll
        // bars, so the arrow bars take their place.
        scrollPane.setHorizontalScrollBarPolicy(31);
        scrollPane.setVerticalScrollBarPolicy(21);
        JComponent top = createFilterBar(northFilter, 1);
        JComponent bottom = createFilterBar(southFilter, 5);
        scrollPane.getVerticalScrollBar().getModel().addChangeListener(new ScrollChangeListener(this, owner, top, bottom));
        FilterView.getRowContainer(owner).addContainerListener(new ContainerChangeListener(this, owner, top, bottom));
        setBorder(BorderFactory2.createTitledBorder("Filter"));
        add(scrollPane);
        add(top, "North");
        add(bottom, "South");
    }

    static FilterPanel create(FilterView owner) {
        return new FilterPanel(owner, new java.awt.BorderLayout());
    }

    static JScrollPane getScrollPane(FilterPanel panel) {
        return panel.scrollPane;
    }

    private JComponent createFilterBar(TradeAction action, int orientation) {
        JPanel bar = new JPanel();
        ToolbarButton button = new ToolbarButton(action,
                ArrowIcons.forDirection(orientation), "");
        bar.setLayout(new BoxLayout(bar, BoxLayout.X_AXIS));
        // Glue on each side keeps the button centred as the bar widens.
        bar.add(Box.createHorizontalGlue());
        bar.add(button);
        bar.add(Box.createHorizontalGlue());
        return bar;
    }

}
