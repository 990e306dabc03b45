package trader.common;

import jutils.ServerEndpoint;

import trader.common.url.UrlDispatcher;

/**
 * Services of the trading server that the client calls over HTTP (option exercise, and its test
 * instance), by their path below the service address of UrlDispatcher.
 */
public class ServiceUrls
{
    public static final ServiceUrls EXERCISE = new ServiceUrls("exercise");

    public static final ServiceUrls EXERCISE_TEST = new ServiceUrls("exercise_test");

    private final String service;

    public ServiceUrls(String service)
    {
        this.service = service;
    }

    public String getService()
    {
        return service;
    }

    /** The address of the service; its URL is null (and invalid) where no service address is set. */
    public ServerEndpoint getEndpoint()
    {
        return new ServerEndpoint(UrlDispatcher.getInstance().getServiceUrl(service));
    }
}
