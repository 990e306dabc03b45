/*
 * Text field that paints its owner's placeholder hint while it is empty, drawing after the normal
 * painting so the hint appears on top.
 */
package feature.ui;

import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JTextField;

import trader.common.BorderFactory2;

@SuppressWarnings("all")
final class PlaceholderTextField extends JTextField
{
    final PlaceholderOwner owner;

    /**
     * The constructor is private, so instances can only be created inside this class.
     */
    private PlaceholderTextField(PlaceholderOwner owner){
        this.owner=owner;
    }

    @Override
    public void paint(Graphics g){
        super.paint(g);
        if(getText().equals("")) BorderFactory2.paintHint((Graphics2D)g,this,owner.getPlaceholder());
    }
}
