package trader.tab;

import java.awt.Component;

import javax.swing.JToolBar;

import jtoolbar.ToolButton;

/**
 * Placeholder toolbar with a single disabled spacer button
 */
class PlaceholderToolBar extends JToolBar{

    PlaceholderToolBar(){
        // Both toolbar and button are disabled, so the spacer takes space but cannot be pressed.
        setEnabled(false);
        Component spacer=new ToolButton(new SpacerAction(this, " "));
        spacer.setEnabled(false);
        add(spacer);
    }
}
