/*
 * Describes the pivot points overlay, which draws on the price panel rather than a separate one
 * and takes the contract as its only input. It declares five day-line outputs named R2, R1, PP, S1
 * and S2, in that order. getOutputNames builds those labels through getActiveName and buildName,
 * so overriding buildName changes both the active name and every output label. The static
 * PivotPointsPanel.flag and AdjustmentSettings.toggleFlag are read and updated in
 * getOutputDescriptors and getOutputNames.
 */
package com.ib.indicators.pivot;

import com.ib.support.indicator.AxisRange;
import com.ib.support.indicator.IBIndicator;
import com.ib.support.indicator.IIndicatorPanel;
import com.ib.support.indicator.IIndicatorSettings;
import com.ib.support.indicator.InputDescriptor;
import com.ib.support.indicator.OutputDescriptor;

import ji18n.Language;

import jutils.AdjustmentSettings;

public class PivotPointsIndicator implements IBIndicator {
    
    /*PUBLIC METHODS*/
    @Override
    public String getLongName() {
        return Language.translate("Pivot_points");
    }
    
    @Override
    public String getShortName() {
        return "Pivot point";
    }
   
    @Override
    public boolean isSeparatePanel() {
        return false;
    }
    
    @Override
    public InputDescriptor[] getInputDescriptors() {
        return new InputDescriptor[] {InputDescriptor.CONTRACT};
    }
    
    @Override
    public OutputDescriptor[] getOutputDescriptors() {
        int flag = PivotPointsPanel.flag;
        // The five descriptors line up index for index with the five labels from getOutputNames,
        // so the two arrays have to keep the same length and order.
        OutputDescriptor[] descriptors = new OutputDescriptor[] {
            OutputDescriptor.DAY_LINE, OutputDescriptor.DAY_LINE,
            OutputDescriptor.DAY_LINE, OutputDescriptor.DAY_LINE, 
            OutputDescriptor.DAY_LINE};
        if (AdjustmentSettings.toggleFlag) {
                // When the shared toggle is set, each call to getOutputDescriptors raises the
                // panel flag by one, which getOutputNames then reads.
                PivotPointsPanel.flag = flag + 1;
        }
        return descriptors;
    }
    
    @Override
    public AxisRange getYAxisRange() {
        return AxisRange.AUTO_RANGE;
    }
    
    @Override
    public double getYAxisIncrement() {
        return Double.MAX_VALUE;
    }
    
    @Override
    public String getYAxisName() {
        return getShortName();
    }

    @Override
    public String getActiveName(String streamName, IIndicatorSettings settings) {
        return buildName(streamName);
    }
    
    @Override
    public String[] getOutputNames(String streamName, IIndicatorSettings settings) {
        int flag = PivotPointsPanel.flag;
        // For a stream named "XYZ" this gives "Pivot point XYZ", and the labels become "Pivot
        // point XYZ (R2)" through "Pivot point XYZ (S2)".
        String streamName1 = resolveActiveName(streamName, settings);
        String[] array = new String[] {
                streamName1 + " " + "(R2)",
                streamName1 + " " + "(R1)",
                streamName1 + " " + "(PP)",
                streamName1 + " " + "(S1)",
                streamName1 + " " + "(S2)"};
        if (flag != 0) {
            AdjustmentSettings.toggleFlag = !AdjustmentSettings.toggleFlag;
        }
        return array;
    }
    
    /*PROTECTED METHODS*/
    protected String buildName(String activeName) {
        // The short name is placed before the stream name, separated by one space; this is the
        // single place where both the active name and the output labels get their prefix.
        return getShortName() + " " + activeName;
    }
    
    private String resolveActiveName(String streamName, IIndicatorSettings settings) {
        return getActiveName(streamName, settings);
    }

    @Override
    public IIndicatorPanel getView() {
        return new PivotPointsPanel();
    }
    
    @Override
    public String getFeatureTagKey() {
        return "Pivot Points";
    }
    
    @Override
    public String getAlgorithmClass() {
        return PivotPointsAlgorithm.class.getName();
    }
}
