/*
 * Runs on ChartPlot's refresh timer: it snapshots the annotations in the chart settings and
 * fetches the cutoff through ChartPlot.getCutoff. Each annotation whose right end falls short of
 * the cutoff is rewritten so that its left point stays and its right point lies on the cutoff, on
 * the same line. The chart is redrawn once if anything changed.
 */
package com.ib.chart.charting.plot;

import belvalio.chart.TwsChartAnnotation;

/** Extends annotations that end before the cutoff so that they reach it. */
class AnnotationUpdater implements Runnable {
    final ChartPlot owner;

    AnnotationUpdater(ChartPlot owner) {
        this.owner = owner;
    }

    public void run() {
        boolean updated = false;
        Object[] annotations = owner.getSettings().getAnnotations().toArray();
        long cutoff = ChartPlot.getCutoff(owner);

        for (Object element : annotations) {
            TwsChartAnnotation annotation = (TwsChartAnnotation) element;
            // Rightmost x, truncated to long. Annotations already reaching the cutoff are skipped,
            // and equal x values match neither branch below, so vertical lines never move.
            long time = (long) Math.max(annotation.getX1(), annotation.getX2());

            if (time >= cutoff) {
                continue;
            }

            if (annotation.getX1() > annotation.getX2()) {
                double startX = annotation.getX1();
                double startY = annotation.getY1();
                double endX = annotation.getX2();
                double endY = annotation.getY2();

                // Example: (10,5) and (0,0) with cutoff 20 give slope 0.5 and nextY 10, so the
                // points become (0,0) and (20,10).
                double nextY = startY + ((endY - startY) / (endX - startX)) * (cutoff - startX);
                annotation.setPoints(endX, endY, cutoff, nextY);
                updated = true;
            } else if (annotation.getX2() > annotation.getX1()) {
                double startX = annotation.getX2();
                double startY = annotation.getY2();
                double endX = annotation.getX1();
                double endY = annotation.getY1();

                double nextY = endY + ((startY - endY) / (startX - endX)) * (cutoff - endX);
                annotation.setPoints(endX, endY, cutoff, nextY);
                updated = true;
            }
        }

        if (updated) {
            // Passes false so this redraw does not call scheduleRefresh again.
            ChartPlot.refreshLayers(owner, false);
        }

    }
}
