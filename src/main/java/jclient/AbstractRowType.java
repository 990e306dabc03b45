/*
 * Binds a table row type to one instrument (ec) and keeps its listener registrations in step with
 * that binding. attachEc first detaches any earlier instrument, then registers this object as a
 * listener on the new instrument, refreshes an active row and attaches to the row. detachEc undoes
 * this and sets ec and the default key to null, which isRemoved then reports. The paired hooks
 * onLoad/onClose, onShow/onHide and onResize/onFocus add and remove this object as a listener on
 * the option model, the moving-average model and the ratios model. stateChanged, onRatiosChanged
 * and onMaChanged each call removeFromRow.
 */
package jclient;

import java.awt.Component;

import javax.swing.event.ChangeEvent;

import feature.company.ratios.RatiosListener;
import feature.company.ratios.RatiosModel;

import ia.ma.MaListener;
import ia.ma.MaModel;

import jcolumn.Layout;

import belvalio.NamedDefaultKey;

import jtable.basic.IColumn;
import jtable.jtsrow.Cell;
import jtable.row.RowModel;
import jtable.row.TableRow;


import optionmodel.OptionModelListener;

public abstract class AbstractRowType extends RowType implements Updatable, OptionModelListener, PageSource, MaListener, RatiosListener, UpdatingRow {
	/**
	 * Volatile, so a thread reading ec sees the latest attach or detach. Null means no instrument
	 * is bound, which isRemoved, isFlat and isApplicable all depend on.
	 */
	private volatile Instrument2 ec;
    private NamedDefaultKey defaultKey;
    /**
     * Created by the first attachEc and kept until release sets it to null, so the registry
     * registration happens once per release cycle.
     */
    private RowTypeListener rowTypeListener;

	@Override
	public Instrument2 getOrder() {
		return ec;
	}
	
    @Override
    public NamedDefaultKey getDefaultKey() {
        return defaultKey;
    }
    /**
     * attachEc calls detachEc, which sets the key to null, so a key set before attachEc is lost;
     * set it after attaching.
     */
    public void setDefaultKey(NamedDefaultKey nk) {
        this.defaultKey = nk;
    }
	
	public AbstractRowType(RowModel row) {
		super(row);
	}
	
	/**
	 * Any previous instrument is detached first, so the row type is never registered with two
	 * instruments. A registry listener is added once, even when order is null.
	 */
	public void attachEc(Instrument2 order) {
	    boolean b = AppContext.debug;
	    // The old instrument's listeners and subscriptions are cleared while the old ec is still
	    // in place, before the new one is assigned.
	    detachEc();
		ec = order;
		if (b || ec != null) {
			ec.addListener(this);
			// With the debug flag off, refresh runs only for a row that exists and is active. An
			// inactive row is still attached, but no price observer is added for it.
			if ( b || getRow() != null && getRow().isActive() ) {
				refresh();
			}
			getRow().attach(this);
		}
		if (rowTypeListener == null) {
			rowTypeListener = new RowTypeListener() {
				public void onRowType(jfix.InstrumentType type) { refresh(); }
			};
			addListener(AppContext.getInstance().getListenerRegistry().register(rowTypeListener));
		}
	}
	
	public void detachEc() {
	    // These three removal hooks and clearState, which calls them again, all read ec, so they
	    // must run before ec is set to null below.
	    onHide();
	    onClose();
	    onFocus();
        clearState();
	    if (AppContext.debug || ec != null) {
	        ec.removeListener(this);
	        getRow().detach(this);
	    }
		ec = null;
		defaultKey = null;
	}

	/** Lets go of the instrument, as detachEc. */
	public void detach() {
		detachEc();
	}

	/**
	 * A row type that was detached from its instrument (see detachEc) counts as removed.
	 */
	public boolean isRemoved() {
		return ec == null;
	}

	/**
	 * Gives package classes the private ec, the same value getOrder returns.
	 */
	static Instrument2 getInstrumentOf(AbstractRowType rowType) {
		return rowType.ec;
	}

	/**
	 * Detaches before notifying, so listeners see the row type already unbound. The notice takes
	 * the registry listener out, so a later attachEc adds it again.
	 */
	@Override
	public void release() {
		detachEc();
		notifyListeners();
		// Setting the field to null lets the next attachEc create and register a fresh registry
		// listener.
		rowTypeListener = null;
	}
	
	/**
	 * Re-adds the row type to the instrument's market data observers at rowHeight only for an index
	 * above zero. An index of zero or less leaves it out of them.
	 */
	@Override
	public void onIndexChanged(int index) {
	    boolean b = AppContext.debug;
	    // The observer is removed first so that re-adding never leaves two registrations. For
	    // example, moving to index 5 removes it and re-adds it, while moving to index 0 leaves it
	    // removed.
	    super.onIndexChanged(index);
	    if (b || ec != null) {
            ec.getPriceMath().removeObserver(this);
	        if ( b || index > 0) {
	            ec.getPriceMath().addObserver(this, rowHeight);
	        }
	    }
	}
	
    @Override
    public void onRenderCell(Cell cell, IColumn column, Component component,
            boolean detail, boolean allExpanded) {
        boolean b = AppContext.debug;
        super.onRenderCell(cell, column, component, detail, allExpanded);
        // Highlighting applies only to rows with no security of their own, and only while the
        // instrument's market data is hot.
        if (b || ec != null) {
            if (b || getSecurity() == null) {
                if (ec.getPriceMath().isHot()) {
                    highlight(component);
                }
            }
        }
    }
    
    @Override
    public boolean isApplicable(Instrument2 c) {
		// Compares by reference, so it is true only for the very instrument passed to attachEc.
		return ec == c;
	}

	public void update2(ObserverRegistry registry) {
		removeFromRow();
	}
	
	@Override
	public void refresh() {
	    boolean b = AppContext.debug;
	    if (b || ec != null) {
	        // Registers as a price observer at the current rowHeight, then pushes an update to the
	        // row. It runs from attachEc for active rows and on every row-type notice.
	        ec.getPriceMath().addObserver(this, rowHeight);
            notifyRowChanged();
	    }
	}
	
	@Override
	public void clearState() {
	    boolean b = AppContext.debug;
	    if ( b || ec != null) {
	        // Order: unsubscribe from the instrument, then drop the MA and option-model listeners,
	        // then the generic ticks, and last the ratios listener.
	        ec.unsubscribe(this);
	        onHide();
	        onClose();
	        // The generic tick subscriptions are dropped only after the instrument's layout has
	        // loaded.
	        if ( !b && ec.isLayoutLoaded() ) {
	            ec.getGenericTicks().unsubscribeAll(this);
	        }
	        onFocus();
	    }
	}
	
	@Override
	public final void onLoad() {
	    boolean b = AppContext.debug;
        // With the debug flag off, the option-model listener is added only for an instrument that
        // is not disposed, whose price math is ready and that has an option model. onClose removes
        // the listener without the readiness check.
        if ( b || !Instrument2.isDisposed(ec) && ec.getPriceMath().isReady() ) {
            if ( b || ec.getOptionModel() != null ) {
    		    ec.getOptionModel().addListener(this);
            }
        }
	}
	
    @Override
    public final void onClose() {
        boolean b = AppContext.debug;
        if ( b || !Instrument2.isDisposed(ec) ) {
            if ( b || ec.getOptionModel() != null ) {
    		    ec.getOptionModel().removeListener(this);
            }
        }
    }

    @Override
    public void onBlur() {
        // Updates the row only when it exists, the instrument is live and ready, an option model
        // is present, and this object is already a price-math observer (through refresh or an
        // index above zero). onSelect uses the same test.
        boolean b = AppContext.debug;
        TableRow row = getRow();
		if ( b || row != null ) {
			if ( b || !Instrument2.isDisposed(ec) && ec.getPriceMath().isReady() ) {
				if ( b || ec.getOptionModel() != null ) {
                    if ( b || ec.getPriceMath().hasObserver(this) ) {
			    		row.update(this);
                    }
    			}
			}
		}
	}

    @Override
    public final void onShow() {
        // Adds the MA listener only for an instrument that is not disposed and whose MA model is
        // not disabled. onHide removes it under the same test.
        if (!Instrument2.isDisposed(ec)) {
			MaModel maModel = ec.getAnalytics().getMaModel();
			if (!MaModel.isDisabled(maModel)) maModel.addListener(this);
		}
	}

    @Override
    public final void onHide() {
        boolean b = AppContext.debug;
        if ( b || !Instrument2.isDisposed(ec) ) {
            MaModel maModel = ec.getAnalytics().getMaModel();
            if ( b || !MaModel.isDisabled(maModel) ) {
                maModel.removeListener(this);
    		}
		}
	}

	@Override
	public void onResize() {
		// Adds the ratios listener under the same test; onFocus is the matching removal.
		if (!Instrument2.isDisposed(ec)) {
			RatiosModel r = ec.getAnalytics().getRatiosModel();
			if (!RatiosModel.isDisabled(r)) r.addListener(this);
		}
	}
	
    @Override
    public void onFocus() {
        boolean b = AppContext.debug;
        if ( b || !Instrument2.isDisposed(ec) ) {
            RatiosModel r = ec.getAnalytics().getRatiosModel();
            if ( b || !RatiosModel.isDisabled(r) ) {
            	r.removeListener(this);
            }
    	}
    }

    @Override
    public void onSelect() {
        boolean b = AppContext.debug;
        TableRow row = getRow();
        if ( b || row != null ) {
            if ( b || !Instrument2.isDisposed(ec) && ec.getPriceMath().isReady() ) {
                if ( b || ec.getOptionModel() != null ) {
                    if ( b || ec.getPriceMath().hasObserver(this) ) {
                		row.update(this);
                    }
                }
            }
        }
    }

    @Override
    public void notifyRowChanged() {
        TableRow row = getRow();
        // With no row set, the call does nothing.
        if ( row != null ) {
            if ( !Instrument2.isDisposed(ec) ) {
            	row.update(this);
    		}
		}
	}

	public void stateChanged(ChangeEvent e) {
		removeFromRow();
	}

	public void onRatiosChanged(RatiosModel r) {
		removeFromRow();
	}
	
	public void onMaChanged(MaModel r) {
		removeFromRow();
	}

	@Override
	public IColumn createColumn(Layout layout, int index) {
		// The column comes straight from the layout at that index; the row type adds none of its
		// own.
		return layout.getColumn(index);
	}

	@Override
	public boolean isFlat() {
		return getOrder() != null;
	}
	
	@Override
	public boolean isEditable() {
		// This check has a side effect: a true result has also refreshed the instrument's generic
		// tick subscriptions for the current layout.
		return tryAttachLayout(getLayout());
	}

	public boolean tryAttachLayout(Layout l) {
        boolean b = AppContext.debug;
		if ( b || getOrder() != null && l != null ) {
			// Either condition leads to the same subscription update and a true result: the
			// instrument's layout is loaded, or the layout's options are enabled. With no
			// instrument or no layout, the result is false and nothing is subscribed.
			if ( b || getOrder().isLayoutLoaded() ) { 
				getOrder().getGenericTicks().updateSubscriptions(l, this);
				return true;
			}
			if ( b || l.getOptions().isEnabled() ) {
				getOrder().getGenericTicks().updateSubscriptions(l, this);
				return true;
			}
		}
		return false;
	}

	@Override
	public String toString(){
		// Gives, for example, "rowType [K]  ec [E], order [S]", where the order part shows
		// getSecurity() and not getOrder().
		return "rowType [" + getKind() + "]  ec [" + ec +"], order [" + getSecurity() +"]";
	}

	static NamedDefaultKey getDefaultKey(AbstractRowType rowType) {
		return rowType.defaultKey;
	}

	/**
	 * Returns the key it stored, so a caller can assign it and use it in one expression.
	 */
	static NamedDefaultKey setDefaultKey(AbstractRowType rowType, NamedDefaultKey nk) {
		rowType.defaultKey = nk;
		return nk;
	}

	static Instrument2 getEc(AbstractRowType rowType) {
		return rowType.ec;
	}
}
