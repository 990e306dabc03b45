/*
 * Keeps one resize-to-fit flag for a description window. The flag is true on construction and
 * after reset. updateCheckBox copies it into a checkbox and readCheckBox copies the box's state
 * back. loadState and saveState do nothing, so the flag changes only through these calls.
 */
package feature.description;

import java.io.Serializable;

import jclient.AppContext;

import belvalio.AbstractContent;

import jutils.CheckBox;

import mivalia.DontObfuscate;

import trader.tab.Page;
import trader.tab.TabFrame;

public class DescriptionWindowContent extends AbstractContent implements DontObfuscate, Serializable {
    public static final String CONFIG_NAME = "DescriptionExtConfig";

    private static final long serialVersionUID = 1L;

    private boolean m_resizeToFit;
    
    public DescriptionWindowContent() {
        m_resizeToFit = true;
    }

    @Override
    public void loadState(AppContext context, TabFrame parentFrame) {}

    @Override
    public void saveState(Page parentFrame) {}

    @Override
    public void reset() {
        m_resizeToFit = true;
    }

    @Override
    public boolean isResizeToFit() {
        return m_resizeToFit;
    }

    public void updateCheckBox(CheckBox resizeToFit) {
        resizeToFit.setSelected(m_resizeToFit);
    }

    public void readCheckBox(CheckBox resizeToFit) {
        m_resizeToFit = resizeToFit.isSelected();
    }

    @Override
    public String toString() {
        return "DescriptionFrameContent: m_resizeToFit [" + m_resizeToFit + "] " + super.toString();
    }
}
