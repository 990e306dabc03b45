package feature.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JPanel;

/**
 * The body of a foldable panel. Once a minimum height is set on the panel, the body reports it as
 * its minimum.
 */
@SuppressWarnings("serial")
class LayoutKeys extends JPanel
{
    final FoldablePanel owner;

    LayoutKeys(FoldablePanel owner,Component body){
        super(new BorderLayout());
        this.owner=owner;
        if(body!=null) add(body,BorderLayout.CENTER);
    }

    @Override
    public Dimension getMinimumSize(){
        Dimension size=super.getMinimumSize();
        int minHeight=FoldablePanel.getMinHeightOf(owner);
        return minHeight==Integer.MAX_VALUE?size:new Dimension(size.width,minHeight);
    }
}
