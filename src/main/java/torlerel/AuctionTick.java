/*
 * Decodes one auction update from big-endian bytes into the price model and fires a single change
 * event. Every payload starts with five fields: volume, auction value, price, imbalance and
 * regImb. Extended-auction instruments carry two floats and two ints more. For these, the listener
 * is told about each field that differs before the new values are stored. isAvailable offers the
 * tick to auction-eligible instruments, or else to stocks on three listed exchanges.
 */
package torlerel;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import jclient.Instrument2;
import jclient.PriceMath;

import jfix.InstrumentType;

import jutils.AdjustmentSettings;

/**
 Auction data, available for stocks on the ARCA, CBSX and NYSE
 exchanges.
 */

public class AuctionTick extends TorleRel {

  public AuctionTick() {
    super(AUCTION_TYPE, "Auction");
  }

  @Override
  public void onData(byte[] data, PriceMath ec, int ttype) {
    try {
      DataInputStream in =
          new DataInputStream(new ByteArrayInputStream(data));
      // Layout: int, int, float, int, int make 20 bytes, and extended auctions add float, float,
      // int, int for 36 bytes in all.
      int iz = in.readInt();

      int auction = in.readInt();
      // The float is widened to double, so the stored price keeps float precision.
      double price = in.readFloat();
      int imbalance = in.readInt();
      // These two ints are read so that the extended fields that follow start at byte 20.
      int regImb = in.readInt();

      ec.setAuctionVolume(iz);
      ec.setAuctionImbalance(auction);
      ec.setAuctionPrice(price);

      if (ec.getInstrument().getInstrumentType() == InstrumentType.EXTENDED_AUCTION) {
        double a = in.readFloat();
        double b = in.readFloat();
        int as = in.readInt();
        int bs = in.readInt();

        // The comparisons and listener calls all run before the setters below, so each call
        // receives the value held before this update.
        if (a != ec.getAuctionBid()) {
          ec.getInstrument().getAuctionListener().onBidChange(ec.
                                getAuctionBid());
        }
        if (b != ec.getAuctionAsk()) {
          ec.getInstrument().getAuctionListener().onAskChange(ec.
                                getAuctionAsk());
        }
        // Size changes are reported through the same onBidChange and onAskChange calls as price
        // changes.
        if (as != ec.getAuctionBidSize()) {
          ec.getInstrument().getAuctionListener().onBidChange(ec.
                                getAuctionBidSize());
        }
        if (bs != ec.getAuctionAskSize()) {
          ec.getInstrument().getAuctionListener().onAskChange(ec.
                                getAuctionAskSize());
        }

        ec.setAuctionBid(a);
        ec.setAuctionBidSize(as);
        ec.setAuctionAsk(b);
        ec.setAuctionAskSize(bs);
      }

      // Runs only when every read succeeded.
      ec.fireChanged();
    }
    catch (Exception e) {
      // A short payload throws EOFException here, and fireChanged is then skipped, though fields
      // set before the failing read keep their new values.
      AdjustmentSettings.error("auction parse error", e);
    }
  }

  @Override
  public boolean isAvailable(Instrument2 c) {
    // The eligibility flag wins outright; otherwise an ARCA, CBSX or NYSE instrument must also be
    // a stock, so an NYSE option gets false.
    boolean av = c.isAuctionEligible();
    if (!av) {
      av = ("ARCA".equals(c.getExchange()) || "CBSX".equals(c.getExchange()) || "NYSE".equals(c.getExchange()));
      if (av) {
        av=c.getInstrumentType()==InstrumentType.STOCK;
      }
    }
    return av;
  }
}
