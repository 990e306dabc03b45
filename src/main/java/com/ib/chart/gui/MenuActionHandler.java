/*
 * One method per chart menu or toolbar command. Each takes no arguments and returns nothing, so an
 * implementation must act on the chart it already holds and report any outcome through that chart
 * rather than to the caller.
 */
package com.ib.chart.gui;

/**
 * Carries out the commands of a chart's menus and toolbar.
 */
public interface MenuActionHandler {
    void onAddAnotherChart();

    void onFullScreen();

    void onOpenChartTrader();

    void onGoTo();

    void onGoToNow();

    void onRefresh();

    void onReconnect();

    void onCompareToIndex();

    void onToggleCrosshair();

    void onRemoveCrosshair();

    void onRemoveAllText();

    void onAddHorizontalMarker();

    void onAddVerticalMarker();

    void onInflateBar();

    void onDeflateBar();

    void onEdit();

    void onPrint();

    void onRemoveMarker();

    void onRemoveAllMarker();

    void onSaveImage();

    void onZoomIn();

    void onZoomOut();

    void onChangeBarSize();

    void onSwitchToHighLow();

    void onSwitchToCandlesticks();

    void onShowHideVolume();

    void onTimeSales();

    void onAddFibonacciLine();
}
