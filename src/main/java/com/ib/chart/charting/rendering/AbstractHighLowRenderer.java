/*
 * Base class for renderers that draw one high/low bar for each dataset item, as a JFreeChart XY
 * item renderer. drawItem reads the item's high, low, open and close from a HighLowOHLCDataset and
 * picks paints for it. It then calls the subclass hooks drawHighLowItem and drawOverlay in that
 * order, so subclasses find the per-item fields (isUpItem, the four paints, barWidth, horizontal)
 * set just before. Bar width is cached for each plot area and computed by the render context. When
 * the context's tooltip generator is active, each drawn item also gets a hotspot entity reaching
 * halfway to its neighbours.
 */
package com.ib.chart.charting.rendering;

import solleza.data.HighLowDataItem;
import solleza.data.HighLowDataSeries;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.geom.Rectangle2D;

import com.ib.chart.bridge.HighLowOHLCDataset;
import com.ib.chart.charting.ChartPainter;
import com.ib.chart.charting.plot.ChartPlot;
import com.ib.chart.charting.tooltip.TooltipGenerator;

import org.jfree.chart.LegendItem;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.entity.EntityCollection;
import org.jfree.chart.plot.CrosshairState;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.PlotRenderingInfo;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.AbstractXYItemRenderer;
import org.jfree.chart.renderer.xy.XYItemRendererState;
import org.jfree.data.Range;
import org.jfree.data.xy.OHLCDataset;
import org.jfree.data.xy.XYDataset;
import org.jfree.ui.RectangleEdge;

public abstract class AbstractHighLowRenderer extends AbstractXYItemRenderer implements RenderSettings,	HighLowColoring {
  protected final HighLowRenderContext context;
  protected final SeriesColors colors;
  protected final HighLowPaints paintFactory;
  /**
   * barWidth and halfBarWidth are recomputed only when a different plot area object arrives; see
   * updateBarWidth.
   */
  protected int barWidth;
  protected double halfBarWidth;
  protected boolean horizontal;
  /**
   * The area last used to size bars, compared by reference, not by its bounds.
   */
  protected Rectangle2D lastArea;
  /**
   * These four paints and isUpItem are per-item state that drawItem sets before calling
   * drawHighLowItem; they hold the current item's values only during that call.
   */
  protected Paint upPaint;
  protected Paint downPaint;
  protected Paint upOutlinePaint;
  protected Paint downOutlinePaint;
  protected boolean isUpItem;

  /**
   * Subclass hook, called once for each drawable item; for removed up items the values passed are
   * the item's original ones.
   */
  public abstract void drawHighLowItem(double x, double yMax, double yMin, double openY, double closeY, XYPlot plot, Rectangle2D plotArea,
                                       ValueAxis domainAxis, ValueAxis rangeAxis);

  /**
   * Called after drawHighLowItem, with the item's stroke already set on graphics.
   */
  public abstract void drawOverlay(Graphics2D graphics);

  public boolean isFilled() {
    return true;
  }

  /** The price range of the bars takes in their lows and highs, not their closes alone. */
  public Range findRangeBounds(XYDataset dataset) {
    return findRangeBounds(dataset, true);
  }

  public AbstractHighLowRenderer(HighLowRenderContext context, SeriesColors colors, ChartPainter factory) {
    this.context = context;
    this.colors = colors;
    this.paintFactory = new HighLowPaints(colors, factory);
  }

  public void drawItem(Graphics2D g2, XYItemRendererState state, Rectangle2D dataArea, PlotRenderingInfo info, XYPlot plot,
                       ValueAxis domainAxis, ValueAxis rangeAxis, XYDataset dataset, int series, int item, CrosshairState crosshairState,
                       int pass) {
	    PlotOrientation orientation = plot.getOrientation();
	    // Any orientation other than horizontal or vertical draws nothing; otherwise the flag is
	    // stored for the subclass hooks.
	    if (orientation != PlotOrientation.HORIZONTAL && orientation != PlotOrientation.VERTICAL ) { 
	    	return ; 
	    } else if (orientation == PlotOrientation.HORIZONTAL) { 
	    	horizontal = true;
	    } else {
	    	horizontal = false;
	    }

	  // Other dataset types fail at once, because the item and its original values can only be
	  // reached through this type.
	  if (!(dataset instanceof HighLowOHLCDataset)) { 
		  throw new ClassCastException( "This Renderer applicable only for HighLowOHLCDataset"); 
	  }
	  HighLowOHLCDataset hloDataset = (HighLowOHLCDataset) dataset;
		  
	  // Indices past the end of the series are ignored instead of raising an error.
	  if ( item >= hloDataset.getItemCount(series) ) { 
		  return; 
	  }
	  
	  HighLowDataSeries hloSet = hloDataset.getHighLowSeries(series);
	  HighLowDataItem i = hloSet.getDataItem(item);
	  double x = hloDataset.getXValue(series, item);
	  double hi = hloDataset.getHighValue(series, item);
	  double lo = hloDataset.getLowValue(series, item);
	  double open = hloDataset.getOpenValue(series, item);
	  double close = hloDataset.getCloseValue(series, item);
	  boolean removed = i.isRemoved();
	  isUpItem = hloSet.isUpItem(i);
	  // Removed items are drawn only when they are up items, and then with their original high,
	  // low, open and close instead of the dataset's current values.
	  if ( removed && !isUpItem ) { 
		  return; 
	  }
	  
	  if ( removed ) {
		  hi = i.getOriginalHigh();
		  lo = i.getOriginalLow();
		  open = i.getOriginalOpen();
		  close = i.getOriginalClose();
	  }

	  // An item with Double.MAX_VALUE in any of its four values is not drawn and gets no tooltip
	  // entity.
	  if ( hasInfiniteValue(hi, lo, open, close) ) { 
		  return ; 
	  }

	  // Width is refreshed before paints and drawing so the subclass hook uses the current area.
	  updateBarWidth(dataArea, domainAxis);
	  upPaint = getDownItemPaint(i, isUpItem);
	  downPaint = getUpItemPaint(i, isUpItem);
	  // Only downPaint and downOutlinePaint fall back to the series paint when the factory returns
	  // null; upPaint and upOutlinePaint may stay null.
	  if ( downPaint == null ) { 
		  downPaint = getSeriesPaint(series); 
	  }

	  // Outline paints are looked up with isUpItem set to false, whatever the item's direction.
	  upOutlinePaint = getDownItemPaint(i, false);
	  downOutlinePaint = getUpItemPaint(i, false);
	  if ( downOutlinePaint == null ) { 
		  downOutlinePaint = getSeriesPaint(series); 
	  }

	  drawHighLowItem(x, hi, lo, open, close, plot, dataArea, domainAxis, rangeAxis);
	  g2.setStroke(getItemStroke(series, item));
	  drawOverlay(g2);

	  // Without a generator no entity is added; an inactive generator likewise skips addEntity.
	  TooltipGenerator ttGathr = this.context.getTooltipGenerator();
	  if ( ttGathr == null ) { return; }

	  if ( ttGathr.isActive() ) {
		  addEntity(dataArea, info, plot, domainAxis, hloDataset, series, item);
	  }
  }

  protected void updateBarWidth(Rectangle2D area, ValueAxis axis) {
	  // If this is the same area object as last time, the call returns at once and keeps the
	  // earlier width; a new object triggers a recompute even when its bounds are equal.
	  if( lastArea == area ) { return; }

	  lastArea = area;
	  barWidth = context.computeItemWidth(area,axis);
	  halfBarWidth = this.barWidth/2;
  }

  /**
   * Tests each value against Double.MAX_VALUE exactly; a true result means the item is skipped.
   */
  protected boolean hasInfiniteValue(double yMax, double yMin, double open, double close) {
	  if( yMax == Double.MAX_VALUE  ) { return true; }
	  if( yMin == Double.MAX_VALUE  ) { return true; }
	  if( open == Double.MAX_VALUE  ) { return true; }
	  if( close == Double.MAX_VALUE  ) { return true; }
	  return false;
  }

  /**
   * Adds a tooltip hotspot that spans the full plot height; does nothing when info is null and
   * throws when the owner has no entity collection.
   */
  protected void addEntity(Rectangle2D area, PlotRenderingInfo info, XYPlot plot,	ValueAxis domainAxis, OHLCDataset data, int series, int item) {
	    if ( info != null ) {
	      EntityCollection eCol = info.getOwner().getEntityCollection();
	      if ( eCol != null ) {
	        RectangleEdge xAxisLocation = plot.getDomainAxisEdge();
	        double entityY = area.getMinY();
	        double entityH = area.getHeight();
	        double startX = data.getXValue(series, item);
	        int prevX = item;
	        int nextX = item;
	        double entityX;
	        double entityW;
	        
	        // At the edges of the series a neighbour index stays equal to item; for example, item
	        // 0 of 3 keeps prevX at 0 and gets nextX 1.
	        if ( item + 1 < data.getItemCount(series) ) { 
	        	nextX = item + 1; 
	        }
	        
	        if ( item - 1 >= 0 ) { 
	        	prevX = item - 1; 
	        }

	        // a single item covers the whole area, otherwise the hotspot spans the midpoints to its neighbours
	        if ( prevX == item && nextX == item ) {
	          entityX = area.getMinX();
	          entityW = area.getWidth();
	        } else {
	          // Example: for x values 10, 20 and 30, item 1 gets a hotspot from the screen
	          // position of 15 to that of 25, while item 0 starts at the area's left edge and ends
	          // at 15.
	          entityX = area.getMinX() ;
	          
	          if ( prevX != item ) {
	            double prevX1 = data.getXValue(series, prevX);
	            entityX = domainAxis.valueToJava2D((startX + prevX1) / 2.0D, area, xAxisLocation);
	          }

	          double nextX1 = area.getMaxX();
	          if (nextX != item) {
	            double endX = data.getXValue(series, nextX);
	            nextX1 = domainAxis.valueToJava2D((endX + startX) / 2.0D, area, xAxisLocation);
	          }

	          entityW = nextX1 - entityX;
	        }
	        
	        Rectangle2D.Double hotspot = new Rectangle2D.Double(entityX, entityY, entityW, entityH);
	        // With a null generator, the entity fetches one from context the first time its
	        // tooltip text is requested.
	        TooltipItemEntity tooltipItem = new TooltipItemEntity(context, hotspot, data, series, item, null);
	        eCol.add(tooltipItem);
	      }	else { throw new IllegalArgumentException("No entities has been given"); }
	    }
  }

  /**
   * Legend entries are made only for HighLowOHLCDataset data; the label, description and URL text
   * all use the series name, with no tooltip, the series paint as fill and a thin black outline.
   */
  public LegendItem getLegendItem(int datasetIndex, int series) {
	  LegendItem result = null;
	    XYPlot plot = this.getPlot();
	    if (plot == null) { return result;  }

	    XYDataset dataset = plot.getDataset(datasetIndex);
	    if (dataset == null) { return result; }

	    if (!(dataset instanceof HighLowOHLCDataset)) { return result; }

	    HighLowOHLCDataset hloDataset = (HighLowOHLCDataset) dataset;
	    Paint p = getSeriesPaint(series);
	    
	    String seriesKey = hloDataset.getSeriesName(series);
	    String legendLabel = seriesKey;
	    
	    result = new LegendItem(legendLabel, seriesKey, null, seriesKey, DEFAULT_SHAPE, p, ChartPlot.THIN_STROKE, Color.BLACK);
	    return result;
  }

  @Override
  public Paint getSeriesPaint(int series) {
    return super.getSeriesPaint(series);
  }

  public void setSeriesPaint(int series, Paint paint) {
    // Passes notify as false, so changing a series paint fires no renderer change event.
    super.setSeriesPaint(series, paint, false);
  }

  /**
   * Up and down paints are stored in the SeriesColors given to the constructor, not in this
   * renderer.
   */
  public void setUpPaint(Paint paint) {
    colors.setUpPaint(paint);
  }

  public Paint getUpPaint() {
    return colors.getUpPaint();
  }

  public void setDownPaint(Paint paint) {
    colors.setDownPaint(paint);
  }

  /**
   * Per-item paints are resolved by the HighLowPaints built from colors and the painter.
   */
  public Paint getDownItemPaint(HighLowDataItem item, boolean isUpItem) {
    return paintFactory.getDownItemPaint(item, isUpItem);
  }

  public Paint getUpItemPaint(HighLowDataItem item, boolean isUpItem) {
    return paintFactory.getUpItemPaint(item, isUpItem);
  }
}
