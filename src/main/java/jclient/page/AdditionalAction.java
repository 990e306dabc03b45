package jclient.page;

/**
 * System toolbar slot that runs the current page's primary action through the dispatcher.
 */
class AdditionalAction extends ForwardingAction
{
}
