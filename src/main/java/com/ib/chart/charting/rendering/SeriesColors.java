package com.ib.chart.charting.rendering;

import java.awt.Paint;

/**
 * The paints of a high/low renderer, resolved once from the chart colours: up and down bars,
 * their range (bar line) colouring, the base colour, and the paints of removed bars. A null paint
 * means "not set": callers fall back to the base or the series paint.
 */
public class SeriesColors {

	private Paint upPaint;
	private Paint downPaint;
	private Paint rangeUpPaint;
	private Paint rangeDownPaint;
	private final Paint basePaint;
	private final Paint wapPaint;
	private final Paint averagePaint;
	private final Paint selectedPaint;
	private final Paint removedPaint;

	/**
	 * Range colouring starts with the up and down paints, so an up bar's line takes the up colour
	 * until the range paints are changed or cleared.
	 */
	public SeriesColors(Paint upPaint, Paint downPaint, Paint basePaint, Paint wapPaint, Paint averagePaint, Paint selectedPaint, Paint removedPaint) {
		this.upPaint = upPaint;
		this.downPaint = downPaint;
		this.rangeUpPaint = upPaint;
		this.rangeDownPaint = downPaint;
		this.basePaint = basePaint;
		this.wapPaint = wapPaint;
		this.averagePaint = averagePaint;
		this.selectedPaint = selectedPaint;
		this.removedPaint = removedPaint;
	}

	public Paint getUpPaint() {
		return upPaint;
	}

	public void setUpPaint(Paint paint) {
		this.upPaint = paint;
	}

	Paint getDownPaint() {
		return downPaint;
	}

	public void setDownPaint(Paint paint) {
		this.downPaint = paint;
	}

	Paint getRangeUpPaint() {
		return rangeUpPaint;
	}

	public void setRangeUpPaint(Paint paint) {
		this.rangeUpPaint = paint;
	}

	Paint getRangeDownPaint() {
		return rangeDownPaint;
	}

	public void setRangeDownPaint(Paint paint) {
		this.rangeDownPaint = paint;
	}

	Paint getBasePaint() {
		return basePaint;
	}

	Paint getRemovedPaint() {
		return removedPaint;
	}
}
