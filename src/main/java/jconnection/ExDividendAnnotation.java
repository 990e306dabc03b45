package jconnection;

import ji18n.Language;

/**
 * Shows the number of the connect attempt in the login dialog.
 */
class ExDividendAnnotation implements Runnable {
    final LoginThread owner;
    final LoginDialog dialog;
    final int attempt;

    ExDividendAnnotation(LoginThread owner, LoginDialog dialog, int attempt) {
        this.owner = owner;
        this.dialog = dialog;
        this.attempt = attempt;
    }

    public void run() {
        dialog.setStatus(Language.get("Login_in_progress") + " (" + attempt + ")");
    }
}
