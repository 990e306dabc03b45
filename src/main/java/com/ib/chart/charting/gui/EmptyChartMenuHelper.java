/*
 * A package-private class that declares no fields, methods or constructors.
 */
package com.ib.chart.charting.gui;

class EmptyChartMenuHelper {
}
