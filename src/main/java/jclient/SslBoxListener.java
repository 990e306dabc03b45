/*
 * Each click on the login window's SSL checkbox enables or disables the SSL setting of its login
 * configuration, matching the box's checked state.
 */
package jclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SslBoxListener implements ActionListener {
    final LoginWindow owner;

    SslBoxListener(LoginWindow owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.getLoginConfig().getSslSetting().setEnabled(LoginWindow.getSslBox(owner).isSelected());            
    }
}
