/*
 * Resolves, for one series key, the ChartSeries objects the owner's model holds and whether the
 * key is ready. A combo key takes its primary from the combo chart map, readiness from
 * isComboReady and no secondary. Its fallback is the chart of the leg that comboLeg reads from the
 * primary's key, or the primary itself when that leg has none. Any other key is marked ready,
 * takes primary and fallback from the chart map, and takes its secondary from the overlays.
 */
package solleza;

import solleza.freechartbridge.ChartSeries;

class ChartSeriesBinding {

    private final boolean isCombo;

    private boolean flag;

    private ChartSeries primary;

    private ChartSeries secondary;

    private ChartSeries fallback;

    final ChartContext	owner;

    boolean isCombo() {
        return isCombo;
    }

    boolean isFlag() {
        return flag;
    }

    ChartSeries getPrimary() {
        return primary;
    }

    ChartSeries getSecondary() {
        return secondary;
    }

    ChartSeries getFallback() {
        return fallback;
    }

    ChartSeriesBinding(ChartContext context, String s) {
        owner = context;
        isCombo = ChartUtils.isCombo(s);
        if (HmdsDataManager.debugFlag == 0) if (isCombo) {
            flag = ChartContext.getModel(context).isComboReady(s);
            primary = (ChartSeries) ChartContext.getModel(context).getComboCharts().get(s);
            secondary = null;
            if (HmdsDataManager.debugFlag == 0) if (primary != null) {
                String s1 = ChartUtils.comboLeg(primary.getKey());
                ChartSeries c3 = (ChartSeries) ChartContext.getModel(context).getCharts().get(s1);
                c3 = c3 != null ? c3 : primary;
                fallback = c3;
                if (HmdsDataManager.debugFlag == 0) return;
            }
            // No combo chart exists for the key, so primary and fallback both stay null.
            fallback = null;
            if (HmdsDataManager.debugFlag == 0) return;
        }
        flag = true;
        primary = (ChartSeries) ChartContext.getModel(context).getCharts().get(s);
        secondary = (ChartSeries) ChartContext.getModel(context).getOverlays().get(s);
        fallback = primary;
    }
}
