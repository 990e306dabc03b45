package com.ib.chart.charting.alert;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jclient.AppContext;
import jclient.Instrument2;

import belvalio.chart.SettingType;
import belvalio.chart.TwsAxisMarker;

import trader.alert.data.Alert;
import trader.alert.data.AlertRepository;

/**
 * Keeps the axis markers of a chart in step with the session's alerts. A marker set with an alert
 * keeps the alert's name as its alert id; once the repository holds an alert of that name for the
 * manager's contract, the marker is linked to it and shows its trigger state. A deleted alert, or
 * one that no longer concerns the contract, loses its marker. The contract, its setting type, the
 * label and what selecting does (redrawing the markers) come from the subclass.
 */
public abstract class AlertManager
{
	/** The pass of the alert handlers; 0 is the normal pass. */
	static int step;

	private final List m_markers = new ArrayList();
	private final AlertCollectionHandler m_collectionHandler = new AlertCollectionHandler( this);
	private final AlertUpdateListener m_updateListener = new AlertUpdateListener( this);
	private final AlertRemoveListener m_removeListener = new AlertRemoveListener( this);
	private AlertRepository m_repository;

	protected abstract Instrument2 getContract();

	protected abstract SettingType getSettingType();

	protected abstract String getLabel();

	/** Shows the markers again, after a link or a trigger state changed. */
	protected abstract void onSelect();

	protected AppContext getContext()
	{
		return AppContext.getInstance();
	}

	/**
	 * Starts following the repository; the alerts it already holds for the contract are linked to
	 * their markers at once.
	 */
	public void attach( AlertRepository repository)
	{
		m_repository = repository;
		repository.addCollectionListener( m_collectionHandler);
		repository.addAlertListener( m_updateListener);
		repository.addRemovalCallback( m_removeListener);
		for ( Iterator it = repository.find( contractFilter()).iterator(); it.hasNext(); ) {
			addAlert( this, (Alert) it.next());
		}
	}

	/** Stops following the repository; the markers keep their alert ids but lose their links. */
	public void detach()
	{
		if ( m_repository == null) return;
		m_repository.removeCollectionListener( m_collectionHandler);
		m_repository.removeAlertListener( m_updateListener);
		m_repository.removeRemovalCallback( m_removeListener);
		m_repository = null;
		for ( Iterator it = new ArrayList( m_markers).iterator(); it.hasNext(); ) {
			unlink( (TwsAxisMarker) it.next());
		}
	}

	/** Shows the marker; a marker set with an alert the repository holds is linked to it. */
	public void addMarker( TwsAxisMarker marker)
	{
		if ( m_markers.contains( marker)) return;
		m_markers.add( marker);
		if ( m_repository != null && marker.isSet()) {
			for ( Iterator it = m_repository.find( contractFilter()).iterator(); it.hasNext(); ) {
				Alert alert = (Alert) it.next();
				if ( marker.getAlertId().equals( alert.getName())) {
					updateMarker( this, marker, alert);
				}
			}
		}
	}

	/** Takes the marker off the chart; its alert keeps running without it. */
	public void removeMarker( TwsAxisMarker marker)
	{
		if ( m_markers.remove( marker)) {
			unlink( marker);
			onSelect();
		}
	}

	/** @return the marker that keeps the alert's name as its alert id, or null */
	TwsAxisMarker findMarker( Alert alert)
	{
		for ( Iterator it = m_markers.iterator(); it.hasNext(); ) {
			TwsAxisMarker marker = (TwsAxisMarker) it.next();
			if ( marker.isSet() && marker.getAlertId().equals( alert.getName())) return marker;
		}
		return null;
	}

	/** A new alert of the contract is linked to its marker, if the chart shows one. */
	static void addAlert( AlertManager mgr, Alert alert)
	{
		if ( !needsRemoval( mgr, alert)) {
			updateMarker( mgr, mgr.findMarker( alert), alert);
		}
	}

	/** The marker takes the alert and its trigger state; the alert's trigger then reaches it. */
	static void updateMarker( AlertManager mgr, TwsAxisMarker marker, Alert alert)
	{
		if ( marker == null) return;
		marker.setAlert( alert);
		if ( !( alert.getTriggerable() instanceof AxisMarkerTriggerable)) {
			alert.setTriggerable( new AxisMarkerTriggerable( mgr, alert));
		}
		marker.setTriggerState( alert.isTriggered());
		mgr.onSelect();
	}

	/** The marker loses the alert; a deleted alert's id goes with it. */
	static void removeMarker( AlertManager mgr, TwsAxisMarker marker, Alert alert)
	{
		if ( marker == null) return;
		mgr.unlink( marker);
		if ( alert.isDeleted()) marker.setAlertId( null);
		mgr.onSelect();
	}

	/** @return true when the alert no longer concerns the manager's contract */
	static boolean needsRemoval( AlertManager mgr, Alert alert)
	{
		return !mgr.contractFilter().matches( alert);
	}

	/**
	 * The alert was taken out of the repository: its marker, if any, loses it.
	 * @return true when a marker held the alert
	 */
	static boolean removeAlert( AlertManager mgr, Alert alert)
	{
		TwsAxisMarker marker = mgr.findMarker( alert);
		if ( marker == null || marker.getAlert() != alert) return false;
		mgr.unlink( marker);
		marker.setAlertId( null);
		mgr.onSelect();
		return true;
	}

	private SymbolPrefixFilter contractFilter()
	{
		Instrument2 contract = getContract();
		return new SymbolPrefixFilter( contract == null || contract.getSymbol() == null ? "" : contract.getSymbol());
	}

	private void unlink( TwsAxisMarker marker)
	{
		marker.setAlert( null);
		marker.setTriggerState( false);
	}
}
