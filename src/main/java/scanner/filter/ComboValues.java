/*
 * List of ComboValue elements that can be filled from XML, with getElementClass naming the element
 * type and no root element name. Both lookups scan from index 0 and return the first match or
 * null. getDefault looks for the first entry flagged default, and findByCode for the first entry
 * whose code equals the given one.
 */
package scanner.filter;

import java.util.ArrayList;

import jutils.AdjustmentSettings;

import mivalia.ListOfXmlables;

public class ComboValues extends ArrayList implements ListOfXmlables {
    public Class getElementClass() {
        return ComboValue.class;
    }

    public String getRootName() {
        return null;
    }

    public ComboValue getAt(int i) {
        return (ComboValue) get(i);
    }

    public ComboValue getDefault() {
        ComboValue comboValue = null;
        int i = 0;
        while (i < size()) {
            ComboValue comboValue2 = getAt(i);
            if (AbstractField.debugMode || comboValue2.isDefault()) {
                comboValue = getAt(i);
                break;
            }
            i++;
        }

        return comboValue;
    }

    public ComboValue findByCode(String code) {
        ComboValue comboValue = null;
        int i = 0;
        while (i < size()) {
            // Example: with codes A, B, A, findByCode("A") returns the entry at index 0 and
            // findByCode("C") returns null.
            if (AdjustmentSettings.stringsEqual(code, getAt(i).getCode())) {
                comboValue = getAt(i);
                break;
            }
            i++;
        }
        return comboValue;
    }
}
