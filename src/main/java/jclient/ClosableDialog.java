package jclient;

/**
 * A dialog that DisposeAction closes.
 */
interface ClosableDialog {

    void dispose();

    void setVisible(boolean visible);
}
