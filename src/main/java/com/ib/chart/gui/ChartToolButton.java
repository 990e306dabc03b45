/*
 * Toolbar button that runs the given MethodAction and shows the chart icon and the chart tag's
 * text.
 */
package com.ib.chart.gui;

import jtoolbar.ActionToolButton;

import trader.action.MethodAction;

import trader.common.IconCatalog;

import trader.common.tag.Tags;

public class ChartToolButton
extends ActionToolButton {
    public ChartToolButton(MethodAction action) {
        super(action, IconCatalog.CHART_ICON, Tags.CHART_TAG.getText());
    }
}
