package jclient.login;

/**
 * Kinds of start-up instrument the login can name.
 */
public class LoginTypes {
    /**
     * The start-up instrument asks for the FX trader when it names FX or CASH, in any case.
     */
    public static boolean isFx(String instrument) {
        if (instrument == null)
            return false;
        String name = instrument.trim();
        return name.equalsIgnoreCase("FX") || name.equalsIgnoreCase("CASH");
    }
}
