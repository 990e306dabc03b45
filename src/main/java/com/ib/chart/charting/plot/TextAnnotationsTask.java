package com.ib.chart.charting.plot;

import com.ib.chart.charting.ChartTask;

import belvalio.chart.TwsListOfTextAnnotations;
import belvalio.chart.TwsTextAnnotation;

/**
 *  Applies the specified list of annotations.
 */
class TextAnnotationsTask extends ChartTask {

    /** List of annotations to be applied.*/
    final TwsListOfTextAnnotations textAnnotations;
    
    /** Chart marker manager who owns this task.*/
    final ChartMarkerController owner;
    
    TextAnnotationsTask(final ChartMarkerController owner, 
                              final TwsListOfTextAnnotations annotations) {
        super();
        this.owner = owner;
        this.textAnnotations = annotations;
    }
    
    /**
     * Deletes all annotations.
     */
    @Override
    public boolean clear() {
        // Clearing always reports success.
        owner.clearTextAnnotations(false);
        return true;
    }

    /** 
     *  Adds all supplied annotations.
     */
    @Override
    public boolean apply() {
        // Annotations are added in list order. An empty list adds nothing, and the result is still
        // true.
        for (TwsTextAnnotation  annotation: (Iterable<TwsTextAnnotation>) textAnnotations) {
            owner.addTextAnnotation(annotation, false);
        }
        return true;
    }


}
