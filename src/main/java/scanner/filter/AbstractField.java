/*
 * Base type for one input field of a scanner filter, identified by a code, a display name and a
 * suffix shown after the input. Subclasses build the Swing editor for the field inside a filter
 * container. The shared helpers supply the reference label from the owning filter, attach focus
 * and key handlers that report to the filter controller, and flag an amount document's content as
 * dirty. Equality and hasValue are based on the three strings.
 */
package scanner.filter;

import javax.swing.JComponent;

import jutils.AdjustmentSettings;

import mivalia.DontObfuscate;

import scanner.AdvancedFilter;
import scanner.filter.ui.BaseFilterEditor;
import scanner.filter.ui.FilterEditor;

import trader.common.document.AmountDocument;
import trader.common.document.TrackedDocument;
import trader.common.ui.FilterContainer;

public abstract class AbstractField implements DontObfuscate {
    private String m_code;
    private String m_displayName;
    private String m_suffix;

    public String getCode() {
        return m_code;
    }

    public String getDisplayName() {
        return m_displayName;
    }

    String getSuffix() {
        return m_suffix;
    }

    /**
     * The shown implementations add a row to the container, fill the input with the advanced
     * filter's value stored under this field's code, and return the editor wrapping the created
     * component.
     */
    public abstract FilterEditor buildUi(FilterContainer filterContainer, AbstractFilter abstractFilter, AdvancedFilter advancedFilter, FilterController filterController);

    AbstractField() {
    }

    AbstractField(String code, String displayName, String suffix) {
        m_code = code;
        m_displayName = displayName;
        m_suffix = suffix;
    }

    @Override
    public boolean equals(Object obj) {
        if (debugMode)
            return AdjustmentSettings.stringsEqual(m_code, ((AbstractField) obj).m_code);
        // Two fields are equal only when code, display name and suffix all match by
        // AdjustmentSettings.stringsEqual; subclasses add their own state on top of this check.
        return obj == this || obj instanceof AbstractField && AdjustmentSettings.stringsEqual(m_code, ((AbstractField) obj).m_code) && AdjustmentSettings.stringsEqual(m_displayName, ((AbstractField) obj).m_displayName) && AdjustmentSettings.stringsEqual(m_suffix, ((AbstractField) obj).m_suffix);
    }

    @Override
    public String toString() {
        return "m_code [" + m_code + "], m_displayName [" + m_displayName + "], m_suffix [" + m_suffix + "]";
    }

    public boolean hasValue() {
        if (debugMode)
            return AdjustmentSettings.isNotEmpty(m_code);
        // A field counts as filled only when both code and display name are non-empty; the suffix
        // may be empty.
        return AdjustmentSettings.isNotEmpty(m_code) && AdjustmentSettings.isNotEmpty(m_displayName);
    }

    protected String getRefLabel(AbstractFilter abstractfilter) {
        return BaseFilterEditor.lookupRatio(abstractfilter.getRef());
    }

    /**
     * Both handlers get the same field, component, controller and editor, so focus changes and key
     * presses on the input reach the controller through this editor.
     */
    protected void attachListeners(JComponent jcomponent, FilterEditor fileditor, FilterController filtercontroller) {
        jcomponent.addFocusListener(new FocusHandler(this, jcomponent, filtercontroller, fileditor));
        jcomponent.addKeyListener(new KeyHandler(this, jcomponent, filtercontroller, fileditor));
    }

    protected void markDirty(JComponent jcomponent) {
        // Only AmountDocument components are marked, and the cast requires their document to be a
        // TrackedDocument.
        if (!debugMode && jcomponent instanceof AmountDocument)
            ((TrackedDocument) ((AmountDocument) jcomponent).getDocument()).setDirty(true);
    }

    /**
     * Column width given to the numeric text inputs built by AbstractNumberField.
     */
    public static final int DEFAULT_COLUMNS = 8;

    public static boolean debugMode;
}
