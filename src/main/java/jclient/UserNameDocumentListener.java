/*
 * Keeps the login window's store-settings box in step with the user name field: each edit to the
 * field re-checks the name, disabling and unticking the box for a restricted user, and otherwise
 * enabling it unless the client runs in restricted mode.
 */
package jclient;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import jclient.login.LoginUtils;
import jutils.AdjustmentSettings;

class UserNameDocumentListener implements DocumentListener
{
    final LoginWindow dialog;
    
    UserNameDocumentListener( LoginWindow dialog )
    { this.dialog = dialog; }
    
      public void changedUpdate(DocumentEvent de)
      {
          updateButtons();
      }
      
      public void insertUpdate(DocumentEvent de)
      {
          updateButtons();
      }
      
      public void removeUpdate(DocumentEvent de)
      {
          updateButtons();
      }

      private void updateButtons()
      {
          if ( LoginUtils.isRestrictedUser( LoginWindow.getUserNameField( dialog ).getText() ) )
          {
              LoginWindow.getStoreSettingsBox( dialog ).setEnabled( false );
              
              // Unticking as well as disabling keeps a tick set for an earlier name from staying
              // on.
              LoginWindow.getStoreSettingsBox( dialog ).setSelected( false );
              
          }
          else if ( !AdjustmentSettings.isRestrictedMode() )
          { 
              // In restricted mode this method never enables the box; its state stays as it was.
              LoginWindow.getStoreSettingsBox( dialog ).setEnabled( true );              
          }
      }
}
