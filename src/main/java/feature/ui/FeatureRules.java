package feature.ui;

import java.util.ArrayList;
import java.util.List;

import jclient.AppContext;

import feature.selector.SelectorEvent;
import feature.selector.SelectorFeature;
import feature.selector.SelectorListener;

/**
 * Screen items by the feature they belong to. Each item is shown while its feature is on, and
 * again each time the feature is switched or refresh is called; a feature may hold several items.
 */
public class FeatureRules implements SelectorListener
{
    private final List features = new ArrayList();
    private final List rules = new ArrayList();

    public void register(SelectorFeature feature, BaseMessage rule)
    {
        features.add(feature);
        rules.add(rule);
        AppContext.getInstance().getFeatures().addListener(feature, this);
        rule.setComponentVisible(isEnabled(feature));
    }

    /**
     * Applies the state of every feature to its items again.
     */
    public void refresh()
    {
        for (int i = 0; i < rules.size(); i++) {
            ((BaseMessage) rules.get(i)).setComponentVisible(isEnabled((SelectorFeature) features.get(i)));
        }
    }

    public void onSelectionChanged(SelectorEvent event)
    {
        refresh();
    }

    private static boolean isEnabled(SelectorFeature feature)
    {
        return AppContext.getInstance().getFeatures().isEnabled(feature);
    }
}
