package feature.ui;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * Sections stacked from top to bottom. Its foldable sections share one folding manager, so one of
 * them can be expanded alone, and the items of its sections are shown by their features.
 */
@SuppressWarnings("serial")
public class FoldableContainer extends JPanel implements HotkeyHandlerMarker
{
    private final FoldingManager manager = new FoldingManager();
    private final FeatureRules rules = new FeatureRules();

    public FoldableContainer()
    {
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    }

    public void addSection(Component section)
    {
        add(section);
        if (section instanceof FoldablePanel) {
            manager.addPanel((FoldablePanel) section);
        }
    }

    /**
     * The foldable sections, top first; other sections are left out.
     */
    public FoldablePanel[] getPanels()
    {
        List panels = new ArrayList();
        for (int i = 0; i < getComponentCount(); i++) {
            if (getComponent(i) instanceof FoldablePanel) {
                panels.add(getComponent(i));
            }
        }
        return (FoldablePanel[]) panels.toArray(new FoldablePanel[panels.size()]);
    }

    /**
     * The owner that the sections' own feature items register with.
     */
    public HotkeyHandlerMarker getController()
    {
        return this;
    }

    public FeatureRules getFeatureRegistry()
    {
        return rules;
    }

    public FeatureRules getPolicyManager()
    {
        return rules;
    }

    /**
     * Ends an exclusive expansion, giving the other sections back their states.
     */
    public void reset()
    {
        for (int i = 0; i < getComponentCount(); i++) {
            Component c = getComponent(i);
            if (c instanceof FoldablePanel && manager.isCurrent((FoldablePanel) c)) {
                manager.collapseAll();
                return;
            }
        }
    }
}
