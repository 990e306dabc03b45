package feature.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Keys on the header's toggle button: left collapses the panel, right expands it.
 */
class HeaderKeyListener extends KeyAdapter
{
    final FoldablePanel panel;

    HeaderKeyListener(FoldablePanel panel){
        this.panel=panel;
    }

    @Override
    public void keyPressed(KeyEvent e){
        if(e.getKeyCode()==KeyEvent.VK_LEFT&&panel.isExpanded()){
            panel.collapse();
            e.consume();
        }else if(e.getKeyCode()==KeyEvent.VK_RIGHT&&!panel.isExpanded()){
            panel.expand();
            e.consume();
        }
    }
}
