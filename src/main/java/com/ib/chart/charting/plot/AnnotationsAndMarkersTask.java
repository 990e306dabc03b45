package com.ib.chart.charting.plot;

import java.util.Iterator;

import com.ib.chart.charting.ChartTask;

import belvalio.chart.TwsAxisMarker;
import belvalio.chart.TwsChartAnnotation;
import belvalio.chart.TwsListOfAnnotations;
import belvalio.chart.TwsListOfMarkers;

/**
 *  Applies the specified list of annotation and markers.
 */
class AnnotationsAndMarkersTask extends ChartTask {
    
    /** List of markers to be applied.*/
    final TwsListOfMarkers markers;
       
    /** List of annotations to be applied.*/
    final TwsListOfAnnotations annotations;
    
    /** Chart marker manager who owns this task.*/
    final ChartMarkerController owner;
    
    AnnotationsAndMarkersTask(final ChartMarkerController owner, 
                              final TwsListOfAnnotations annotations,
                              final TwsListOfMarkers markers) {
        super();
        this.owner = owner;
        this.annotations = annotations;
        this.markers = markers;
    }
    
    /**
     * Deletes all annotations and markers.
     */
    @Override
    public boolean clear() {
        // Clears annotations and markers together, and always reports success.
        owner.clearAll(false);
        return true;
    }

    /** 
     *  Adds all supplied annotations, then all supplied markers.
     */
    @Override
    public boolean apply() {
        // One iterator is reused: it walks the annotations first, then is switched to the markers,
        // so all annotations are added before any marker.
        Iterator iterator = annotations.iterator();
        addAnnotations: {
            while (iterator.hasNext()) {
                TwsChartAnnotation annotation = (TwsChartAnnotation) iterator.next();
                owner.addAnnotation(annotation, false);
            }
            // Reassigned here so the loop below walks the markers.
            iterator = markers.iterator();
        }
        
        while (iterator.hasNext()) {
            TwsAxisMarker marker = (TwsAxisMarker) iterator.next();
            owner.addMarker(marker, false);
        }
        // Always true, even when both lists are empty.
        return true;

    }


}
