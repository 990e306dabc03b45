package jclient.login;

import jconnection.Endpoint;

/**
 * Outcome of a login as the server reported it: the endpoint the server named, whose validity
 * decides the redirect status of the connection.
 */
public class LoginResult {
    private final Endpoint endpoint;

    public LoginResult(Endpoint endpoint) {
        this.endpoint = endpoint;
    }

    public Endpoint getEndpoint() {
        return endpoint;
    }
}
