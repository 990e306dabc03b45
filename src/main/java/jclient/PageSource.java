/*
 * Marker interface: a DataSourceBase for pages that adds no members.
 */
package jclient;

import rallero.DataSourceBase;

public interface PageSource extends DataSourceBase {

}
