/*
 * Tooltip entity whose text is built on the first request and then cached. It uses the generator
 * given at construction; otherwise it fetches one from the owner at that time. If no generator is
 * found, it logs an error and returns null, and nothing is cached, so the next call tries again.
 */
package com.ib.chart.charting.rendering;

import java.awt.Shape;

import jutils.AdjustmentSettings;

import com.ib.chart.charting.tooltip.TooltipGenerator;

import org.jfree.chart.entity.XYItemEntity;
import org.jfree.data.xy.XYDataset;

public class TooltipItemEntity extends XYItemEntity {
	private String tooltipText;
	
	private TooltipProvider owner;
	private TooltipGenerator tooltipGenerator = null;
	
	public TooltipItemEntity(TooltipProvider owner, Shape area, XYDataset dataset, int series, int item, TooltipGenerator ttg) {
		super(area, dataset, series, item, null, null);
		this.owner = owner;
		this.tooltipGenerator = ttg;
	}
	
	@Override
	public String getToolTipText() {
		if ( tooltipText == null ) {
			if ( tooltipGenerator == null ) {
				tooltipGenerator = owner.getTooltipGenerator();
			}

			if ( tooltipGenerator == null ) {
				AdjustmentSettings.logError("Error: no tool tip generator");
				return null;
			}

			tooltipText = tooltipGenerator.generateToolTip(getDataset(), getSeriesIndex(), getItem());
		}

		return tooltipText;
	}
}
