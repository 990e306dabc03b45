/*
 * Resolves, for one key, the HighLowDataSeries and overlay ChartSeries that the owner's model
 * holds. The map is chosen by the kind of key: combo, price, base-prefixed indicator or any other.
 * Combo keys follow the same scheme as ChartSeriesBinding and fall back to the base series of the
 * leg read from the combo series' key. For every non-combo key the fallback is the resolved series
 * itself and the ready flag is true.
 */
package solleza;

import solleza.data.HighLowDataSeries;
import solleza.freechartbridge.ChartSeries;
import solleza.indicator.IndicatorFacade;
import solleza.settings.ChartKeys;

class HighLowSeriesBinding {

    private final boolean isCombo;

    private boolean flag;

    private HighLowDataSeries fallbackSeries;

    private ChartSeries chart;

    private HighLowDataSeries series;

    final ChartContext	owner;

    boolean isCombo() {
        return isCombo;
    }

    boolean isFlag() {
        return flag;
    }

    HighLowDataSeries getSeries() {
        return series;
    }

    ChartSeries getChart() {
        return chart;
    }

    HighLowDataSeries getFallbackSeries() {
        return fallbackSeries;
    }

    /**
     * The parameter named chart is the owning ChartContext and shadows the ChartSeries field, so
     * the field is written as this.chart.
     */
    HighLowSeriesBinding(ChartContext chart, String key) {
        owner = chart;
        isCombo = ChartUtils.isCombo(key);
        if (HmdsDataManager.debugFlag == 0) if (isCombo) {
            flag = ChartContext.getModel(chart).isComboReady(key);
            series = (HighLowDataSeries) ChartContext.getModel(chart).getComboSeries().get(key);
            // Combo keys carry no overlay chart.
            this.chart = null;
            if (HmdsDataManager.debugFlag == 0) if (series != null) {
                String s = ChartUtils.comboLeg(series.getKey());
                HighLowDataSeries hloseries = (HighLowDataSeries) ChartContext.getModel(chart).getBaseSeries().get(s);
                hloseries = hloseries != null ? hloseries : series;
                fallbackSeries = hloseries;
                if (HmdsDataManager.debugFlag == 0) return;
            }
            // No combo series exists for the key, so series and fallback stay null.
            fallbackSeries = null;
            if (HmdsDataManager.debugFlag == 0) return;
        }
        flag = true;
        // Price keys take no overlay chart.
        boolean flag1 = ChartKeys.PRICE_KEYS.matches(key);

        HighLowDataSeries hloseries1;
        HighLowDataSeries hloseries2;
        if (flag1) {
            hloseries1 = (HighLowDataSeries) ChartContext.getModel(chart).getBaseSeries().get(key);
            hloseries2 = (HighLowDataSeries) ChartContext.getModel(chart).getSeries().get(key);
            // Any model mode other than 0 uses the base series. Mode 0 prefers the plain series
            // map entry and falls back to the base series when it is missing.
            series = ChartContext.getModel(chart).getMode() != 0 ? hloseries1
                    : hloseries2 == null ? hloseries1 : hloseries2;
            this.chart = null;
            fallbackSeries = series;
            return;
        }
        // Base-prefixed keys read the indicator series map and all others the plain series map;
        // both look up the overlay chart under the same key.
        if (IndicatorFacade.isBasePrefixed(key)) {
            series = (HighLowDataSeries) ChartContext.getModel(chart).getIndicatorSeries().get(key);
            this.chart = (ChartSeries) ChartContext.getModel(chart).getOverlays().get(key);
        } else {
            series = (HighLowDataSeries) ChartContext.getModel(chart).getSeries().get(key);
            this.chart = (ChartSeries) ChartContext.getModel(chart).getOverlays().get(key);
        }
        fallbackSeries = series;
    }
}
