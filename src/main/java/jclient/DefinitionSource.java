package jclient;

import elrelin.SecDefRequester;

/**
 * Where contracts that go into a page come from: the requester of their definitions (a
 * definitions dialog, when the contracts were picked from one), or null.
 */
public interface DefinitionSource {

    SecDefRequester getOwner();
}
