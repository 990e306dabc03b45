package feature.ui;

import java.util.ArrayList;
import java.util.List;

/**
 * How a foldable panel marks its header: a style may mark the panels that use it, for example
 * when their section holds values that differ from the defaults. Subclasses decide isMarked and
 * call refresh when that changes; DEFAULT never marks.
 */
public class FoldStyle
{
    public static final FoldStyle DEFAULT=new FoldStyle();

    private final List<FoldablePanel> panels=new ArrayList<>();

    public void register(FoldablePanel panel){
        if(!panels.contains(panel)) panels.add(panel);
    }

    public void unregister(FoldablePanel panel){
        panels.remove(panel);
    }

    public boolean isMarked(){
        return false;
    }

    /**
     * Shows or hides the indicator of every registered panel after isMarked changed.
     */
    protected void refresh(){
        for(FoldablePanel panel:new ArrayList<>(panels))
            panel.updateIndicator();
    }
}
