/*
 * Puts chart markers and annotations onto the plots an AxisMapper supplies. addMarker picks a
 * handler by the marker's runtime type. Line, text and point annotations go to the plot named by
 * the marker, order annotations go to the primary plot, and axis markers become JFreeChart
 * ValueMarkers added as range or domain markers. The helpers here skip a plot the mapper cannot
 * find, without error. The selection state decides colour and stroke, and whether extra point dots
 * or labels are drawn.
 */
package com.ib.chart;

import com.ib.chart.charting.ChartMarkerState;
import com.ib.chart.charting.ChartPainter;
import com.ib.chart.charting.annotations.OrderMarkersAnnotation;
import com.ib.chart.charting.annotations.TextAnnotationMarker;
import com.ib.chart.charting.plot.AxisMapper;
import com.ib.chart.charting.plot.ChartPlot;
import com.ib.chart.charting.plot.HmdsPlot;
import com.ib.chart.order.OrderPriceLabel;
import com.ib.chart.order.OrderModel;

import java.awt.Color;
import java.awt.Font;
import java.awt.Stroke;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

import cybezo.settings.ChartColorMgr;

import belvalio.chart.TwsAxisMarker;
import belvalio.chart.TwsChartAnnotation;
import belvalio.chart.TwsChartMarker;
import belvalio.chart.TwsMarkerDirection;
import belvalio.chart.TwsTextAnnotation;

import jutils.AdjustmentSettings;

import jutils.ColorUtils;

import org.jfree.chart.annotations.XYAnnotation;
import org.jfree.chart.annotations.XYLineAnnotation;
import org.jfree.chart.plot.Marker;
import org.jfree.chart.plot.ValueMarker;
import org.jfree.ui.Layer;
import org.jfree.ui.RectangleAnchor;
import org.jfree.ui.RectangleInsets;
import org.jfree.ui.TextAnchor;

/**
 * Helpers that add markers and annotations to chart plots.
 * 
 */

public class ChartMarkers {
	
	/**
	 * Positions in this list are the indexes that anchorAt and anchorIndex convert; for example, 3
	 * is CENTER and 8 is TOP_RIGHT.
	 */
	private static final List ANCHORS = new ArrayList();
	static {
		ANCHORS.add(RectangleAnchor.BOTTOM);
		ANCHORS.add(RectangleAnchor.BOTTOM_LEFT);
		ANCHORS.add(RectangleAnchor.BOTTOM_RIGHT);
		ANCHORS.add(RectangleAnchor.CENTER);
		ANCHORS.add(RectangleAnchor.LEFT);
		ANCHORS.add(RectangleAnchor.RIGHT);
		ANCHORS.add(RectangleAnchor.TOP);
		ANCHORS.add(RectangleAnchor.TOP_LEFT);
		ANCHORS.add(RectangleAnchor.TOP_RIGHT);

	}
	
	/**
	 * Returns null for any index outside 0 to 8, such as -1 or 9, instead of throwing.
	 */
	public static RectangleAnchor anchorAt(int index) {
		if (index >= 0) {
			if (index < ANCHORS.size())
				return (RectangleAnchor)ANCHORS.get(index);			
		}
		return null;
	}
	
	/**
	 * Returns -1 for an anchor that is not in the list, including null.
	 */
	public static int anchorIndex(RectangleAnchor anchor) {
		return ANCHORS.indexOf(anchor);
	}
	
	private ChartMarkers() {}
	
	/**
	 * Looks the plot up by name; an unknown name drops the annotation through the null check in
	 * addAnnotationToPlot.
	 */
	private static void addAnnotationByName(String plotName, AxisMapper plotMapper, XYAnnotation annotation) {
        HmdsPlot plot = plotMapper.getPlotByName(plotName);
        addAnnotationToPlot(plot, annotation);
	}
	
	public static void addAnnotation(AxisMapper plotMapper, XYAnnotation annotation) {
	    HmdsPlot plot = plotMapper.getPrimaryPlot();
	    addAnnotationToPlot(plot, annotation);
	}
	
    private static void addAnnotationToPlot(HmdsPlot plot, XYAnnotation annotation) {
        if (plot != null) {
            plot.addAnnotation(annotation);
        }
    }
	
	public static void addChartAnnotation(TwsChartAnnotation chartAnnotation, ChartMarkerState state, AxisMapper plotMapper, ChartColorMgr colorMgr, ChartPainter chartPainter) {
		// The state chooses colour and stroke, so the same annotation draws differently when it is
		// selected.
		Color c = state.color(chartAnnotation, colorMgr, chartPainter);
		XYLineAnnotation lineAnnotation = createLineAnnotation(chartAnnotation, c, state.stroke(chartAnnotation));
		addAnnotationByName(chartAnnotation.getPlotName(), plotMapper, lineAnnotation);
		// Only the selected state adds dots at the start and end points, drawn in the line's
		// colour.
		if (state == ChartMarkerState.SELECTED){
			addAnnotationLines(chartAnnotation, plotMapper, c);
		}
	}
	
	private static XYLineAnnotation createLineAnnotation(TwsChartAnnotation annotation, Color c, Stroke stroke ) {
		XYLineAnnotation lineAnnotation =
			new XYLineAnnotation(
					annotation.getX1(), 
					annotation.getY1(), 
					annotation.getX2(), 
					annotation.getY2(),
					stroke, c);
		return lineAnnotation;
	}	
	
	/**
	 * A zero-length line from (x, y) to itself, so only the stroke decides what appears at that
	 * point.
	 */
	private static XYLineAnnotation createPointAnnotation(double x, double y, Color c, Stroke stroke) {
		return new XYLineAnnotation( x, y, 
					x, y,
					stroke, c);
	}
	
	private static void addAnnotationLines(TwsChartAnnotation chartAnnotation, AxisMapper plotMapper, Color c) {
		addPointToPlot(chartAnnotation.getPlotName(), chartAnnotation.getStartPoint(), plotMapper, c);
		addPointToPlot(chartAnnotation.getPlotName(), chartAnnotation.getEndPoint(), plotMapper, c);
	}
	
	/**
	 * Adds a thick dot in colour c, then a thin white dot at the same point. The check against
	 * WHITE_COLOR compares references, so only that exact Color object skips the second dot; an
	 * equal white created elsewhere still gets it.
	 */
	private static void addPointToPlot(String plotName, Point2D p, AxisMapper plotMapper, Color c) {
		HmdsPlot plot = plotMapper.getPlotByName(plotName);
		if (plot == null) {
			return;
		}
		XYLineAnnotation lineAnnotation = 
			createPointAnnotation( p.getX(), p.getY(), c, 
					ChartPlot.THICK_STROKE);
		plot.addAnnotation(lineAnnotation);
		if ( c == ChartPlot.WHITE_COLOR) return;
		lineAnnotation = 
			createPointAnnotation( p.getX(), p.getY(), ChartPlot.WHITE_COLOR, 
					ChartPlot.THIN_STROKE);
		plot.addAnnotation(lineAnnotation);
	}
	
	/**
	 * Passes WHITE_COLOR itself, so a point marker gets only the thick white dot.
	 */
	public static void addPointMarker(String plotName, Point2D p, AxisMapper plotMapper) {
		addPointToPlot(plotName, p, plotMapper, ChartPlot.WHITE_COLOR);
	}
	
	public static void addTextAnnotation(TwsTextAnnotation textAnnotation, ChartMarkerState state, AxisMapper plotMapper, ChartColorMgr colorMgr, ChartPainter chartPainter) {
		TextAnnotationMarker marker = new TextAnnotationMarker(textAnnotation, colorMgr, chartPainter, 
				plotMapper, state);
		addAnnotationByName(textAnnotation.getPlotName(), plotMapper, marker);
	}
	
	/**
	 * Placement 0 puts the label at the top left, 1 at the top centre, and any other value, such
	 * as 2 or -1, at the top right. The text sits above the anchor, and the offset is zeroed in
	 * every case.
	 */
	private static void setLabelPlacement(Marker marker, int placement) {
		if (placement == 0) {
			marker.setLabelAnchor(RectangleAnchor.TOP_LEFT);
			marker.setLabelTextAnchor(TextAnchor.BOTTOM_LEFT);
			marker.setLabelOffset(RectangleInsets.ZERO_INSETS);
		}
		else if (placement == 1) {
			marker.setLabelAnchor(RectangleAnchor.TOP);
			marker.setLabelTextAnchor(TextAnchor.BOTTOM_CENTER);
		}
		else {
			marker.setLabelAnchor(RectangleAnchor.TOP_RIGHT);
			marker.setLabelTextAnchor(TextAnchor.BOTTOM_RIGHT);
		}
		marker.setLabelOffset(RectangleInsets.ZERO_INSETS);
	}
	
	public static void addAxisMarker(TwsAxisMarker axisMarker, ChartMarkerState state, AxisMapper plotMapper, ChartColorMgr colorMgr, ChartPainter chartPainter) {
		Marker marker = createValueMarker(axisMarker, state.color(axisMarker, colorMgr, chartPainter), state.stroke(axisMarker));
		// Labels are set only in the NORMAL state and only for a non-empty label; other states add
		// the bare marker.
		if (state == ChartMarkerState.NORMAL) {
			if (AdjustmentSettings.isNotEmpty(axisMarker.getLabel())){
				marker.setLabel(axisMarker.getLabel());
				// Price and time markers take their placement from the plot configuration. Any
				// other marker uses its stored anchor index, which anchorAt maps to null when it
				// is out of range.
				if (axisMarker.isPriceMarker()) {
					setLabelPlacement(marker, plotMapper.getConfig().getPriceLabelPlacement());
				}
				else if (axisMarker.isTimeMarker()){
					setLabelPlacement(marker, plotMapper.getConfig().getTimeLabelPlacement());
				}
				else {
                    marker.setLabelAnchor(anchorAt(axisMarker.getLabelAnchorIndex()));
                }
				
				// The label colour comes from the configured label style's colour key, adjusted by
				// ColorUtils.toLabelColor.
				marker.setLabelPaint(ColorUtils.toLabelColor(chartPainter.getColor(plotMapper
				.getConfig().getLabelStyle().getColorKey())));
			}
			addMarkerToPlot(axisMarker.getPlotName(), plotMapper, marker, axisMarker.getDirection());
		}
		else {
			addMarkerToPlot(axisMarker.getPlotName(), plotMapper, marker, axisMarker.getDirection());
		}
	}
	
	/**
	 * The given colour and stroke draw the line, the outline is red with a thin stroke, and the
	 * whole marker is drawn at alpha 0.8.
	 */
	public static Marker createValueMarker(TwsAxisMarker am, Color c, Stroke stroke) {
		return new ValueMarker(am.getValue(), c,
				stroke, 
				Color.RED, 
				ChartPlot.THIN_STROKE, 
				0.8F);
	}
	
	
	public static void addOrderAnnotations(OrderModel orderModel, 
			List orderList, OrderPriceLabel orderMarker, AxisMapper plotMapper, ChartColorMgr colorMgr, 
			ChartPainter chartPainter, Font font) {
		// Order annotations always go to the primary plot, not to a plot looked up by name.
		OrderMarkersAnnotation orderAnnotation = new OrderMarkersAnnotation(
				orderModel, orderList, orderMarker, 
				plotMapper, colorMgr, chartPainter, font);
		addAnnotation(plotMapper, orderAnnotation);
	}

	
	public static void addMarker(TwsChartMarker chartMarker, ChartMarkerState state,
			AxisMapper plotMapper, ChartColorMgr colorMgr,
			ChartPainter chartPainter) {
		// CustomChartMarker is tested first, so such a marker draws itself even if it is also one
		// of the types below; a marker of no listed type is ignored.
		if (chartMarker instanceof CustomChartMarker) {
			((CustomChartMarker)chartMarker).addToPlot(plotMapper, state, colorMgr, chartPainter);
		}
		else if (chartMarker instanceof TwsChartAnnotation) {
			addChartAnnotation((TwsChartAnnotation)chartMarker, state, plotMapper, colorMgr, chartPainter);
		}
		else if (chartMarker instanceof TwsAxisMarker) {
			addAxisMarker((TwsAxisMarker)chartMarker, state, plotMapper, colorMgr, chartPainter);
		}
		else if (chartMarker instanceof TwsTextAnnotation) {
			addTextAnnotation((TwsTextAnnotation)chartMarker, state, 
					plotMapper, colorMgr, chartPainter);
		}
	}
	
	public static void addMarkerToPlot(String plotName, AxisMapper plotMapper, Marker marker, TwsMarkerDirection direction) {
	    addIndexedMarkerToPlot(plotName, plotMapper, marker, direction, 0);
	}
	
	/**
	 * Direction is compared by key, so any key other than RANGE's makes a domain marker. Markers
	 * go to the foreground layer at the given index, and addMarkerToPlot always passes 0.
	 */
	public static void addIndexedMarkerToPlot(String plotName, AxisMapper plotMapper,
	        Marker marker, TwsMarkerDirection direction, int index) {
		HmdsPlot plot = plotMapper.getPlotByName(plotName);
		if (plot != null) {
			if (TwsMarkerDirection.RANGE.getKey().equals(direction.getKey())) {
	        	plot.addRangeMarker(index, marker, Layer.FOREGROUND);
			}
	        else {
	        	plot.addDomainMarker(index, marker, Layer.FOREGROUND);
	        }
		}
	}

}
