package jclient;

import javax.swing.JLabel;

class IconLabel extends JLabel   {

    // refs
    final IconSource owner;

    // methods
    IconLabel( IconSource aOwner)  {
        super();
        owner = aOwner;
        setIcon(owner.getIcon());
    }

    @Override
    public void updateUI()  {
        // The icon is read again from the owner on every UI update, so a look-and-feel change
        // picks up the current icon. JLabel's constructor calls this before the owner is set.
        super.updateUI();

        if (owner != null) {
            setIcon(owner.getIcon());
        }
    }
}
