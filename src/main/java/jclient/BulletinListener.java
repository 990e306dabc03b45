/*
 * Bulletin handler that asks the trading menu to show bulletins, but only for bulletins of type 1;
 * other types are ignored.
 */
package jclient;

import feature.bulletin.Bulletin;
import feature.bulletin.BulletinHandler;

class BulletinListener implements BulletinHandler {

      // refs
      final TradingMenu owner;

      // methods
      BulletinListener( TradingMenu aOwner) {
          owner = aOwner;
      }

    public void onBulletin( Bulletin aListener)  {
        if (aListener.getType() == 1 )  {
            owner.showBulletins();
        }
      }
    }
