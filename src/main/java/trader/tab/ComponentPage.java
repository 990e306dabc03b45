/*
 * Wraps an arbitrary Swing component as an OrderData page so it can sit in a tab frame beside
 * table pages. It is built with a placeholder layout and a hidden header, and it registers itself
 * with the selection manager. Filtering, closing, instrument linking and reload are turned off.
 * Closing runs the base close first and then drops the owner and component references.
 */
package trader.tab;

import java.awt.Component;

import jclient.Instrument2;
import jclient.OrderData;

import jcolumn.Layout;

import jtable.basic.RowModel;
import jtable.layout.TableMode;

/**
 * OrderData-based wrapper for arbitrary Component
 */
public class ComponentPage extends OrderData implements PageEventHandler{
    private Component component;
    private Instrument2 owner;

    public ComponentPage(Instrument2 owner, Component component){
        // A named placeholder layout with the default table mode satisfies the OrderData
        // constructor, and no real columns are shown.
        super(new Layout("dummy", null), TableMode.DEFAULT, false);
        this.owner = owner;
        this.component = component;

        context.getSelectionManager().register(this);
        getHeader().setDisplayed(false);
    }

    /**
     * Close the page and release the owner and component.
     */
    @Override
    public void close(){
        super.close();
        this.owner=null;
        // After close, getComponent and getOwner both return null.
        this.component = null;
    }

    /**
     * Get component
     */
    public Component getComponent(){
        return this.component;
    }

    public Instrument2 getOwner(){
        return this.owner;
    }

    /**
     * Filter implementation, never matches
     */
    @Override
    public boolean matchesFilter(String s){
        return false;
    }

    @Override
    public boolean isFilterable(){
        return false;
    }

    @Override
    public void onPageAddedToBook(){
        //do nothing
    }

    //PageEventHandler interface
    @Override
    public void setActive(boolean p){
        //do nothing
    }

    @Override
    public boolean isClosable(){
        return false;
    }

    @Override
    public boolean acceptsInstrument(Instrument2 ins){
        return false;
    }

    @Override
    public boolean isLinkable(){
        return false;
    }

    @Override
    public void reload(){
        //do nothing
    }

    @Override
    protected RowModel createModel(){
        return new PageRowModel(null);
    }
}
