/*
 * Static builders for the three renderer kinds, each resolving its colors from a ChartColorMgr
 * through the ChartPainter before construction. Candlestick and OHLC renderers each get a
 * SeriesColors scheme made from seven manager colors, and their series 0 is painted with the first
 * display color. The line renderer instead gets separate colors for series 0 and 1 and uses the
 * selected-bar color as its down paint.
 */
package com.ib.chart.charting.rendering;

import java.awt.Color;
import java.awt.Paint;

import solleza.HmdsDataManager;
import com.ib.chart.charting.ChartPainter;
import cybezo.settings.ChartColorMgr;

public class RendererFactory {

	private RendererFactory() { }

	public static RenderSettings createCandlestickRenderer(HighLowRenderContext ctx, ChartColorMgr clrMgr, ChartPainter painter, boolean isTransparent) {
		SeriesColors colorScheme = createColorScheme(clrMgr, painter);

		RenderSettings rs = new CandlestickRenderer( ctx, colorScheme, painter, isTransparent );
		Paint p = painter.resolveColor(clrMgr.getFirstDisplayColor());
		rs.setSeriesPaint(0, p);
		return rs;
	}
	
	public static RenderSettings createOhlcRenderer(HighLowRenderContext ctx, ChartColorMgr clrMgr, ChartPainter painter, boolean useRangeColor, double period) {
		
		SeriesColors colorScheme = createColorScheme(clrMgr, painter);

		// Without range coloring, the range up, range down and up paints of this scheme are
		// cleared to null.
		if (!useRangeColor) {
			colorScheme.setRangeUpPaint(null);
			colorScheme.setRangeDownPaint(null);
			colorScheme.setUpPaint(null);
		}
			
		RenderSettings rs = new TickMarkRenderer(ctx,colorScheme, painter);
		
		Paint p = painter.resolveColor(clrMgr.getFirstDisplayColor());
		rs.setSeriesPaint(0, p);
		
		return rs;
	}

	public static RenderSettings createLineRenderer(RenderingParams renderParams, ChartColorMgr clrMgr, ChartPainter painter, HmdsDataManager dataMgr) {

		// live data is transparent only for snapshot times below 300
		boolean isTransparent = true;
		if ( dataMgr.isLive() ) {
			isTransparent = dataMgr.getSnapshotTimeSeconds() < 300;
		}

		RenderSettings rs = new LineHighLowRenderer(renderParams, renderParams.getTooltipGenerator(),isTransparent, dataMgr, clrMgr );
		rs.setSeriesPaint(0, painter.resolveColor(clrMgr.getFirstDisplayColor()));
		rs.setSeriesPaint(1, painter.resolveColor(clrMgr.getSecondDisplayColor()));
		rs.setDownPaint(painter.resolveColor(clrMgr.getSelectedBarColor()));
		
		return rs;
	}
	
	/**
	 * Builds a new scheme on each call, so clearing paints for one OHLC renderer leaves other
	 * renderers' schemes unchanged; colors are passed in the order up, down, base, wap, average,
	 * selected, removed.
	 */
	private static SeriesColors createColorScheme(ChartColorMgr clrMgr, ChartPainter painter) {
		Color upPaint = painter.resolveColor(clrMgr.getHighLowBarUpColor());
		Color downPaint = painter.resolveColor(clrMgr.getHighLowBarDownColor());
		Color basePaint = painter.resolveColor(clrMgr.getHighLowBarBaseColor());
		Color wapPaint = painter.resolveColor(clrMgr.getWapColor());
		Color averagePaint = painter.resolveColor(clrMgr.getTimeAvgColor());
		Color selectedPaint = painter.resolveColor(clrMgr.getSelectedBarColor());
		Color removedPaint = painter.resolveColor(clrMgr.getRemovedBarColor());

		SeriesColors cs = new SeriesColors(upPaint,downPaint,basePaint,wapPaint,averagePaint,selectedPaint,removedPaint);
		return cs;
	}
}
