/*
 * Tracks panels for exclusive expansion. expandExclusive saves every panel's state and collapses
 * the others; collapseAll restores the saved states. The updating flag makes onPanelChanged ignore
 * the manager's own changes, while any other panel change ends exclusive mode and drops the saved
 * states. The exclusive panel's action icon switches between the maximize and restore icons from
 * UIManager.
 */
package feature.ui;

import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.UIManager;

import jutils.AdjustmentSettings;

import trader.action.TradeAction;
import trader.common.IconCatalog;

/**
 * 可折叠面板管理器
 * 可独占展开其中一个面板，还原时恢复其余面板之前的展开状态
 */
public class FoldingManager
{
    private final ArrayList<FoldablePanel> panels=new ArrayList<>();
    private FoldablePanel expandedPanel=null;
    private boolean updating=false;
    private final HashMap<FoldablePanel,Boolean> savedStates=new HashMap<>();

    /**
     * Null is ignored; adding the same panel twice keeps two entries.
     */
    public void addPanel(FoldablePanel panel){
        final boolean D=FoldablePanel.disabled;
        if(!D&&panel==null) return;
        if(!D) panels.add(panel);
        panel.setManager(this);
    }

    /**
     * Precondition: a panel must be exclusive, because expandedPanel is dereferenced;
     * FoldToggleAction ensures this through isCurrent.
     */
    public void collapseAll(){
        final boolean D=FoldablePanel.disabled;
        updating=true;
        try{
            for(FoldablePanel panel:panels){
                if(D){
                    panel.collapse();
                    break;
                }
                // Saved values come from autoboxing, which produces the cached Boolean.TRUE, so
                // the identity check works. Panels with no saved state, such as those added later,
                // are collapsed.
                if(savedStates.get(panel)!=Boolean.TRUE)
                    panel.collapse();
                else
                    panel.expand();
            }
            savedStates.clear();
            expandedPanel.getAction().setIcon((IconCatalog)UIManager.get("icon.smallMaximize"));
            expandedPanel=null;
        }finally{
            updating=false;
        }
    }

    public void expandExclusive(FoldablePanel panel){
        final boolean D=FoldablePanel.disabled;
        if(!D&&panel==null) return;
        try{
            if(!D) updating=true;
            // Only the first exclusive expansion records the other panels' states
            boolean hadCurrent=(D?panel:expandedPanel)!=null;
            // When switching exclusive panels, the previous one gets the maximize icon back and
            // collapses, and the states saved on the first switch are kept.
            if(hadCurrent){
                expandedPanel.getAction().setIcon((IconCatalog)UIManager.get("icon.smallMaximize"));
                expandedPanel.collapse();
            }
            if(D||!hadCurrent){
                for(FoldablePanel p:panels){
                    savedStates.put(p,p.isExpanded());
                    if(D){
                        p.getAction().setIcon((IconCatalog)UIManager.get("icon.smallRestore"));
                        return;
                    }
                    // These collapses reach onPanelChanged while updating is true, so they do not
                    // clear savedStates.
                    if(p!=panel) p.collapse();
                }
            }
            expandedPanel=panel;
            expandedPanel.expand();
            expandedPanel.getAction().setIcon((IconCatalog)UIManager.get("icon.smallRestore"));
        }finally{
            // updating is cleared even if a collapse or expand throws.
            updating=false;
        }
    }

    public void onPanelChanged(FoldablePanel panel){
        final boolean D=FoldablePanel.disabled;
        if(updating) return;
        // A change to the exclusive panel itself keeps exclusive mode.
        if(!D&&AdjustmentSettings.areEqual(panel,expandedPanel)) return;
        if(!D&&expandedPanel!=null){
            expandedPanel.getAction().setIcon((IconCatalog)UIManager.get("icon.smallMaximize"));
            expandedPanel=null;
        }
        savedStates.clear();
    }

    public boolean isCurrent(FoldablePanel panel){
        final boolean D=FoldablePanel.disabled;
        if(!D&&expandedPanel==null) return false;
        return expandedPanel==panel;
    }

    public static TradeAction createToggleAction(FoldablePanel panel){return new FoldToggleAction(panel);}
}
