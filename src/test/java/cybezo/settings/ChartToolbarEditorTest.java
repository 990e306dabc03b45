package cybezo.settings;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import com.ib.chart.ChartActions;
import com.ib.chart.ChartModel;
import com.ib.chart.gui.ChartToolBar;

import jclient.AppContext;

import jtoolbar.ToolbarButton;

import org.junit.Test;

import trader.action.TraderAction;

public class ChartToolbarEditorTest {

    /** The names of the actions of the bar's buttons, in their order. */
    private static List buttonNames(ChartToolBar bar) {
        List names = new ArrayList();
        Component[] components = bar.getComponents();
        for (int i = 0; i < components.length; i++) {
            if (components[i] instanceof ToolbarButton) {
                names.add(((TraderAction) ((ToolbarButton) components[i]).getButton().getAction()).getName());
            }
        }
        return names;
    }

    /**
     * The default chart toolbar has a button for each of Option Implied Volatility, Option Open
     * Interest and Option Volume, after Historical Volatility; an item set not shown loses its own
     * button only, and set shown again gets it back in its place.
     */
    @Test
    public void eachOptionGraphHasItsButtonAndAnItemHidesOnlyItsOwn() {
        ArChartToolbarItem items = ChartToolbarEditor.createDefaultItems(false);
        ChartToolbarEditor editor = new ChartToolbarEditor(items);
        ChartToolBar bar = new ChartToolBar(AppContext.getInstance(), null);
        ChartModel chart = new ChartModel() {
            public belvalio.chart.TwsGraphSettings getGraphSettings() {
                return null;
            }
        };
        editor.applyToPanel(bar, chart);
        List all = buttonNames(bar);
        int historical = all.indexOf("Historical_Volatility");
        assertEquals("[Historical_Volatility, Option_Implied_Volatility, Option_Open_Interest, Option_Volume]",
                all.subList(historical, historical + 4).toString());

        ChartToolbarItem implied = (ChartToolbarItem) items.get(items.indexOfAction(ChartActions.optionImpliedVolatility));
        implied.setActive(false);
        editor.applyToPanel(bar, chart);
        List expected = new ArrayList(all);
        expected.remove("Option_Implied_Volatility");
        assertEquals(expected, buttonNames(bar));

        implied.setActive(true);
        editor.applyToPanel(bar, chart);
        assertEquals(all, buttonNames(bar));
    }
}
