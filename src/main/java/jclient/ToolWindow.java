package jclient;

/**
 * A tool window that WindowHideListener hides.
 */
interface ToolWindow {

    void setVisible(boolean visible);
}
