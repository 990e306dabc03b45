/*
 * Hosts the controller's current spread strategy in a vertical container, beside a bottom panel of
 * up and down buttons around a persistent slider. On a rebuild it clears the old rows, refreshes
 * the slider, installs the strategy into the container, applies the settings' row model and pushes
 * the slider value into every row. Settings that cover all rows, such as font, model, item list,
 * enabled and visible state, are applied by running a row operation over each row. detach undoes
 * the listener registration made in the constructor.
 */
package feature.spread.chain;

import feature.spread.SpreadContext;
import feature.spread.SpreadListener;
import feature.spread.strategy.SpreadStrategy;

import java.awt.Font;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

import jclient.Instrument2;
import jclient.ItemList;

import belvalio.IContentProvider;

import veldaren.PersistentSlider;

import trader.action.TradeAction;
import trader.common.BorderFactory2;
import trader.common.IconCatalog;
import trader.common.RowModel;

public class ChainPanel extends JPanel
{
	private final SpreadContext context;
	private final RowList rows = new RowList(null);
	
	private final JPanel container = new JPanel();
	private final PersistentSlider slider;
	private final JPanel bottomPanel = new JPanel();
	
	/**
	 * Records whether the bottom panel is currently added, which guards against adding it twice.
	 */
	private boolean loaded;
	  
    private final TradeAction top = new SliderUpAction(this, IconCatalog.UP);
    private final TradeAction bottom = new SliderDownAction(this, IconCatalog.DOWN);

    private final SpreadListener listener;

    private static final RowOperation ROW_LOADER = new RowLoader();
    private static final RowOperation ROW_REFRESHER = new RowRefresher();
    private static final RowOperation ROW_RESETTER = new RowResetter();
	
    public ChainPanel(IContentProvider ipersistable, SpreadContext spreadcontext)
    {
    	context = spreadcontext;
        slider = new PersistentSlider(ipersistable, 1, 0, 100, 50);
        // Axis 0 is BoxLayout.X_AXIS, so the container and, once shown, the bottom panel sit side
        // by side.
        setLayout(new BoxLayout(this, 0));
        container.setLayout(new BoxLayout(container, BoxLayout.PAGE_AXIS));
        listener = new ChainListener(this);
        context.getController().addListener(listener);
        add(container);
        slider.addChangeListener(new SliderChangeListener(this));
        bottomPanel.setLayout(new BoxLayout(bottomPanel, BoxLayout.Y_AXIS));
        bottomPanel.add(top.getComponent());
        bottomPanel.add(slider);
        bottomPanel.add(bottom.getComponent());
        loaded = false;
    }
    
	private void refreshRows()
    {
        for(int i = 0; i < rows.size(); i++)
        	rows.getRow(i).setValue(slider.getValue());
    }
	
	private void buildRows()
    {
        // Old rows and components are cleared before the new strategy installs, otherwise its
        // components would be added beside the previous ones.
        clearRows();
        refreshSlider();
        SpreadStrategy spreadstrategy;
        spreadstrategy = context.getController().getStrategy();
        spreadstrategy.install(container);
        spreadstrategy.setListener(new StrategyListener(this));
        setBorder(BorderFactory2.createBorder(spreadstrategy.getTitle()));
        setRowModel(context.getSettings().getRowModel());
        validate();
        repaint();
        container.validate();
        container.repaint();
        // Runs last, so every row present after the rebuild gets the current slider value.
        refreshRows();
    }
	
	private void showBottom()
    {
	    if(!loaded)
	        add(bottomPanel);
	    
        loaded = true;
    }
	
	private void clearRows()
    {
        // Each row gets the loader operation before the container is emptied and the list cleared.
        // The bottom panel is then removed and loaded is reset, so the next showBottom adds it
        // again.
        rows.apply(ROW_LOADER);
        container.removeAll();
        remove(bottomPanel);
        rows.clear();
        loaded = false;
    }
	
	public void refreshSlider() {
        rows.apply(ROW_REFRESHER);
        slider.refresh();
    }

    public void resetSlider() {
        rows.apply(ROW_RESETTER);
        slider.reset();
    }
    
    public void detach() {
        clearRows();
        context.getController().removeListener(listener);
    }

    public void setRowFont(Font font) {
        rows.apply(new RowFontSetter(this, font));
    }
    
    public void setRowModel(RowModel rowmodel) {
        rows.apply(new RowModelSetter(this, rowmodel));
    }

    public void setRowSource(ItemList itemlist) {
        rows.apply(new RowConsumer(this, itemlist));
    }

    public void setRowsEnabled(boolean flag) {
        rows.apply(new RowEnabledSetter(this, flag));
    }

    public void setRowsVisible(boolean flag) {
        rows.apply(new RowVisibilitySetter(this, flag));
    }

    public boolean isRowVisible(int n) {
    	// Returns true as soon as any row reports the id visible; with no rows the result is
    	// false.
    	boolean flag1 = false;
    	
        for(int j = 0; j < rows.size(); j++)
        {
            CashDividendAnnotation cashdividendannotation = rows.getRow(j);
            if(cashdividendannotation.isRowVisible(n))
            {
                flag1 = true;
                break;
            }
        }

        return flag1;
    }
    
    public boolean matchesRow(Instrument2 instrument2)
    {
    	// Uses the same any-row rule: true on the first matching row, false when there are no
    	// rows.
    	boolean flag1 = false;
    	
        for(int i = 0; i < rows.size(); i++)
        {
            CashDividendAnnotation crosslistdisplay = rows.getRow(i);
            if(crosslistdisplay.matchesRow(instrument2))
            {
                flag1 = true;
                break;
            }
        }

        return flag1;
    }

    /**
     * These static accessors expose the panel's private state and rebuild steps to other classes
     * in this package.
     */
    static PersistentSlider getSlider(ChainPanel chainpanel) {
        return chainpanel.slider;
    }

    static void rebuild(ChainPanel chainpanel) {
        chainpanel.buildRows();
    }

    static void refreshValues(ChainPanel chainpanel) {
        chainpanel.refreshRows();
    }

    static SpreadContext getContext(ChainPanel chainpanel) {
        return chainpanel.context;
    }

    static RowList getRows(ChainPanel chainpanel) {
        return chainpanel.rows;
    }

    static JPanel getContainer(ChainPanel chainpanel) {
        return chainpanel.container;
    }

    static void attachBottom(ChainPanel chainpanel) {
        chainpanel.showBottom();
    }
}
