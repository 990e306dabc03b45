/*
 * Holds the toolbar items of a chart in a list that can be stored as XML and edited item by item.
 * The chart factory supplies the item class and each new item.
 */
package cybezo.settings;

import java.util.ArrayList;
import java.util.List;

import feature.configure.data_holders.ConfigurableItemList;

import jclient.AppResources;

import mivalia.DontObfuscate;
import mivalia.ListOfXmlables;

public class ArChartToolbarItem extends ArrayList implements ListOfXmlables, DontObfuscate, ConfigurableItemList {
    public String getLabel() {
        return null;
    }

    public Class getItemClass() {
        return AppResources.chartFactory.getToolbarItemClass();
    }
    
    public void addItemAfter(int index) {
        add(index+1, AppResources.chartFactory.createToolbarItem());
    }
    
    /**
     * Returns the index of the first item whose action is the very same object, or -1 when there
     * is none. Every item must be an ActionToggle, or the cast fails.
     */
    public int indexOfAction(ChartAction actionToFind) {
        int result = -1;
        for (int i = 0; i < size(); ++i) {
            ActionToggle tbi = (ActionToggle)get(i);
            if (tbi.getAction() == actionToFind) {
                result = i;
                break;
            }
        }
        return result;
    }
    
    public boolean addAllItems(List list) {
        return addAll(list);
    }
}
