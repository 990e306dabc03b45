package jclient;

import javax.swing.JToolBar;

/**
 * A page that shows the main frame's toolbar in place of one of its own: the frame hands its
 * toolbar to the page when the page is added, and takes it back (null) when the page leaves.
 */
public interface ToolbarPage {

    void setToolbar(JToolBar toolbar);
}
