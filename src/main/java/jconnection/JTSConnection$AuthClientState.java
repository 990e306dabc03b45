package jconnection;

/**
 * Progress of a non-token authentication: INIT once a logon task is set up, AUTH while the server
 * authenticates, DONE before and after.
 */
public enum JTSConnection$AuthClientState {
    INIT,
    AUTH,
    DONE
}
