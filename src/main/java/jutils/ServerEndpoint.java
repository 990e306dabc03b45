package jutils;

/** The address of a service of the trading server. */
public class ServerEndpoint extends Endpoint {

    public ServerEndpoint(String url) {
        super(url);
    }
}
