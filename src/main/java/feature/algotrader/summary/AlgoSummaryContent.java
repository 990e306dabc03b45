/*
 * Page content that restores the algo summary tab: restore builds a fresh summary table and tab
 * and adds them to the frame. store saves nothing, and clear only marks the content as cleared for
 * isCleared.
 */
package feature.algotrader.summary;

import feature.algotrader.AlgoSummaryTable;

import jclient.AppContext;

import belvalio.AbstractContent;

import jutils.AdjustmentSettings;

import trader.tab.Page;
import trader.tab.TabFrame;

public class AlgoSummaryContent extends AbstractContent {
    private boolean m_isCleared;

    @Override
    public void clear() {
        m_isCleared = true;
    }

    @Override
    public boolean isCleared() {
        return m_isCleared;
    }

    @Override
    public void store(Page page) {

    }

    @Override
    public void restore(AppContext ctx, TabFrame frame) {
        boolean b = AlgoSummaryTab.isCreatingSummary;
        AlgoSummaryTable top = new AlgoSummaryTable();
        AlgoSummaryTab tab = new AlgoSummaryTab(top, this);
        frame.addTab(tab);
        if (AdjustmentSettings.stateFlag) {
            AlgoSummaryTab.isCreatingSummary = !b;
        }
    }
}
