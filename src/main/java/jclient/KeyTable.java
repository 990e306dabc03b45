/*
 * Hashtable whose keys can be copied into an ExchangePairList, either a new one via toSnapshot or
 * a given store.
 */
package jclient;

import java.util.Hashtable;

import jfix.ExchangePairList;

public class KeyTable extends Hashtable
{
  public ExchangePairList toSnapshot()
  {
    ExchangePairList result = new ExchangePairList();

    copyKeysTo( result );

    return result;
  }

  public void copyKeysTo( ExchangePairList aStore )
  {
    aStore.addAll( keySet() );
  }
}
