/*
 * Builds a chart's right-click menu from what lies under the pointer: a marker or text annotation,
 * a high/low data item and an indicator graph, adding their action groups in that order with
 * separators between groups. Each builder reads the static ChartMouseTool.flowFlag; at zero,
 * checks on visibility, editability and settings choose the items, and when it is nonzero several
 * checks are skipped and the item set differs.
 */
package com.ib.chart.charting.gui;

import com.ib.chart.charting.ChartModel;
import com.ib.chart.charting.plot.ChartPlot;

import solleza.data.HighLowDataItem;
import solleza.freechartbridge.IndicatorGraph;
import solleza.indicator.IndicatorFacade;

import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

import javax.swing.JFrame;

import cybezo.settings.ChartColorMgr;

import belvalio.chart.GraphKey;
import belvalio.chart.TwsAxisMarker;
import belvalio.chart.TwsChartMarker;
import belvalio.chart.TwsIndicatorGraphSettings;
import belvalio.chart.TwsMarkerDirection;
import belvalio.chart.TwsTextAnnotation;

import veldaren.ContextMenu;

import trader.common.IconCatalog;
import trader.common.tag.Tags;

public class ChartContextMenu extends ContextMenu {
    private final ChartModel chart;

    public ChartContextMenu(ChartModel chart, ChartMouseController controller, MouseEvent event, Rectangle2D area, TwsChartMarker marker, HighLowDataItem item, IndicatorGraph graph) {
        int flag = ChartMouseTool.flowFlag;
        this.chart = chart;
        // At zero flag a text annotation gets only its annotation actions and any other marker
        // gets the marker actions; a nonzero flag gives a text annotation both groups.
        if (flag != 0 || marker != null) {
            if (marker.isTextAnnotation()) {
                this.addTextAnnotationMenu(chart.getPlot(), controller, event, area, (TwsTextAnnotation)marker);
                if (flag != 0) {
                    this.addMarkerMenu(chart.getHost().getFrame(), chart.getPlot(), chart.getColorMgr(), controller, event, area, marker);
                }
            } else {
                this.addMarkerMenu(chart.getHost().getFrame(), chart.getPlot(), chart.getColorMgr(), controller, event, area, marker);
            }

            // Added only when another group follows, so no separator trails the marker group.
            if (item != null || graph != null) {
                this.addSeparator();
            }
        }

        if (item != null) {
            this.addDataItemMenu(chart.getHost().getFrame(), chart.getColorMgr(), item);
            // A nonzero flag places no separator between the data item and indicator groups.
            if (flag == 0) {
                if (graph != null) {
                    this.addSeparator();
                }
            }
        }

        if (graph != null) {
            this.addIndicatorMenu(graph);
        }

    }

    /**
     * The show/hide toggle reflects the item's hidden state. At zero flag a hidden item gets
     * nothing more, while a visible one gets dialog and settings actions, select and reset-colour
     * actions when they apply, and the feature action only if the chart panel is editable; a
     * nonzero flag adds the feature action only for a hidden item.
     */
    private void addDataItemMenu(JFrame frame, ChartColorMgr colorMgr, HighLowDataItem item) {
        int flag = ChartMouseTool.flowFlag;
        String label = item.isHidden() ? Tags.SHOW_HIGH_LOW_ITEM.getText() : Tags.HIDE_HIGH_LOW_ITEM.getText();
        IconCatalog icon = item.isHidden() ? IconCatalog.ICON_SHOW_ITEM : IconCatalog.ICON_HIDE_ITEM;
        this.add(new ToggleHighLowItemAction(this, label, icon, item));
        boolean show = item.isHidden();
        if (flag == 0) {
            if (show) {
                return;
            }

            this.add(new ToggleBarRemovedAction(this, Tags.HIGH_LOW_ITEM_DIALOG.getText(), IconCatalog.ICON_ITEM_DIALOG, frame, item));
            this.add(new OpenSettingsAction(this, Tags.HIGH_LOW_ITEM_SETTINGS.getText(), IconCatalog.ICON_ITEM_SETTINGS, frame, colorMgr, item));
            if (item.isSelectable()) {
                this.add(new HighLowItemAction(this, Tags.SELECT_HIGH_LOW_ITEM, IconCatalog.ICON_SELECT_ITEM, item));
            }

            if (item.hasCustomColor()) {
                this.add(new ResetColorAction(this, Tags.RESET_ITEM_COLOR, IconCatalog.ICON_RESET_COLOR, item));
            }

            show = this.chart.getChartPanel().isEditable();
        }

        if (show) {
            this.add(new ToggleFeatureAction(this, Tags.HIGH_LOW_ITEM_FEATURE, IconCatalog.ICON_ITEM_FEATURE, frame, item));
        }

    }

    /**
     * Five marker actions are always added; at zero flag an axis section follows, after a
     * separator, only when the chart enables axis-marker editing and the marker is a horizontal
     * axis marker.
     */
    private void addMarkerMenu(JFrame frame, ChartPlot plot, ChartColorMgr colorMgr, ChartMouseController controller, MouseEvent event, Rectangle2D area, TwsChartMarker marker) {
        int flag = ChartMouseTool.flowFlag;
        this.add(new RemoveMarkerAction(this, Tags.REMOVE_MARKER, IconCatalog.ICON_REMOVE_MARKER, plot, marker));
        this.add((new TrendlineThicknessGroup(plot, marker)).createMenu());
        this.add(new ChartSettingsAction(this, Tags.MARKER_SETTINGS, IconCatalog.ICON_MARKER_SETTINGS, frame, plot, colorMgr, marker));
        this.add(new ChartMouseAction(this, Tags.CHART_MOUSE_ACTION, IconCatalog.ICON_CHART_MOUSE_ACTION, controller, event, area));
        this.add(new EditMarkerAction(this, Tags.MARKER_LAYOUT, IconCatalog.ICON_MARKER_LAYOUT, controller, event, area, marker));
        boolean enabled = this.chart.isAxisMarkerEditingEnabled();
        if (flag == 0) {
            if (!enabled) {
                return;
            }

            enabled = marker.isAxisMarker();
        }

        if (!enabled) {
            return;
        }

        // Requires a TwsAxisMarker; at zero flag isAxisMarker is checked before this cast.
        TwsAxisMarker axisMarker = (TwsAxisMarker)marker;

        if (flag == 0) {
            if (axisMarker.getDirection() != TwsMarkerDirection.HORIZONTAL) {
                return;
            }

            this.addSeparator();
        }

        // At zero flag an editable axis marker gets edit and dialog actions and stops there, so
        // remove appears only for non-editable ones; a nonzero flag adds remove in both cases.
        if (axisMarker.isEditable()) {
            this.add(new AxisMarkerAction(this, Tags.AXIS_MARKER_ACTION, IconCatalog.ICON_AXIS_MARKER_ACTION, axisMarker));
            this.add(new AxisMarkerDialogAction(this, Tags.AXIS_MARKER_DIALOG, IconCatalog.ICON_AXIS_MARKER_DIALOG, axisMarker, frame));
            if (flag == 0) {
                return;
            }
        }

        this.add(new RemoveAxisMarkerAction(this, Tags.REMOVE_AXIS_MARKER, IconCatalog.ICON_REMOVE_AXIS_MARKER, axisMarker));
    }

    /**
     * Adds three annotation actions: removal via the chart model, one built with the plot, and one
     * built with the mouse controller, event and area.
     */
    private void addTextAnnotationMenu(ChartPlot plot, ChartMouseController controller, MouseEvent event, Rectangle2D area, final TwsTextAnnotation annotation) {
        this.add(new RemoveChartTextAnnotationAction(this, Tags.REMOVE_TEXT_ANNOTATION, IconCatalog.ICON_REMOVE_TEXT_ANNOTATION, annotation));
        this.add(new RemoveTextAnnotationAction(this, Tags.REMOVE_PLOT_TEXT_ANNOTATION, IconCatalog.ICON_REMOVE_PLOT_TEXT_ANNOTATION, plot, annotation));
        this.add(new TextAnnotationAction(this, Tags.TEXT_ANNOTATION_ACTION, IconCatalog.ICON_TEXT_ANNOTATION_ACTION, controller, event, area, annotation));
    }

    /**
     * At zero flag, add and rename appear only when the facade is non-null and the session
     * settings hold a graph for the indicator's key; leaving the labelled block skips both. A
     * nonzero flag always adds rename.
     */
    private void addIndicatorMenu(IndicatorGraph graph) {
        int flag = ChartMouseTool.flowFlag;
        IndicatorFacade facade = graph.getIndicator().getIndicatorFacade();

        indicatorActions: {
            if (flag == 0) {
                if (facade == null) {
                    break indicatorActions;
                }
            }

            String name = facade.getDisplayName(graph.getIndicator());
            GraphKey key = facade.getGraphKey(graph.getIndicator());
            if (flag == 0) {
                if (this.chart.getSession().getSettings().getGraph(key) == null) {
                    break indicatorActions;
                }

                this.add(new AddIndicatorAction(this, Tags.ADD_INDICATOR, IconCatalog.ICON_BLANK, key, facade));
            }

            this.add(new RenameGraphAction(this, Tags.RENAME_GRAPH, IconCatalog.ICON_BLANK, key, name));
        }

        // At zero flag a hidden graph gets only this toggle; a visible one also gets the thickness
        // submenu and graph action, and settings are reread before the line-style check that gates
        // the option action.
        String label = graph.getSettings().isHidden() ? Tags.SHOW_INDICATOR.getText() : Tags.HIDE_INDICATOR.getText();
        IconCatalog icon = graph.getSettings().isHidden() ? IconCatalog.ICON_SHOW_INDICATOR : IconCatalog.ICON_HIDE_INDICATOR;
        this.add(new ToggleIndicatorAction(this, label, icon, graph));
        TwsIndicatorGraphSettings settings = graph.getSettings();
        if (flag == 0) {
            if (settings.isHidden()) {
                return;
            }

            this.add((new IndicatorThicknessGroup(this.chart, graph)).createMenu());
            this.add(new IndicatorGraphAction(this, Tags.INDICATOR_GRAPH_ACTION, IconCatalog.ICON_INDICATOR_GRAPH_ACTION, graph));
            settings = graph.getSettings();
        }

        if (settings.getLineStyle() != null) {
            this.add(new IndicatorGraphOptionAction(this, Tags.INDICATOR_GRAPH_OPTION, IconCatalog.ICON_INDICATOR_GRAPH_OPTION, graph));
        }

    }

    /**
     * Lets the action classes, which keep only the menu, reach its chart.
     */
    static ChartModel getChart(ChartContextMenu menu) {
        return menu.chart;
    }
}
