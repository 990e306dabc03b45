/*
 * Runnable that hides the workspace view's dialog and then reports that same dialog as closed to
 * the view's dialog handler.
 */
package jclient;

class DialogCloseRefresh implements Runnable
{    
    final WorkspaceView view;
    
    DialogCloseRefresh( WorkspaceView view )
    { this.view = view; }
    
    public void run()
    { 
        WorkspaceView.getDialog( view ).setVisible( false ); 
        // The handler is told only after the dialog is hidden, so it sees it already invisible.
        WorkspaceView.getDialogHandler( view ).dialogClosed( WorkspaceView.getDialog( view ) );
    }    
}
