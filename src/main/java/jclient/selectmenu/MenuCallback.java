/*
 * Marker interface: a Callback that adds no members of its own.
 */
package jclient.selectmenu;

import jutils.Callback;

public interface MenuCallback extends Callback {}
