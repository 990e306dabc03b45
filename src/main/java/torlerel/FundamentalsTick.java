/*
 * Fundamentals tick. Each payload, after an 8-byte header, is decoded to text, parsed into a
 * RatioSet and stored in the app-wide ratio cache, and empty or failed results are cached as
 * errors under ttype. isExcluded reads the same cache, so once ratios for a conid are cached they
 * are copied to the company data and that instrument is reported as excluded. Requests use a fixed
 * symbol, the underlying's id and type, and no order options.
 */
package torlerel;

import java.io.ByteArrayOutputStream;

import feature.company.ratios.RatioSet;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.PriceMath;

import jconnection.TextDecoder;

import jalrorio.OrderOptions;

import jfix.InstrumentType;

import jutils.AdjustmentSettings;

public class FundamentalsTick extends TorleRel {
  private static final int HEADER_LENGTH = 8;

  public FundamentalsTick() {
    // This is the only tick in this set created with an explicit secondary type, 47.
    super(FUNDAMENTALS_TYPE,47,"Fundamentals");
  }

  @Override
  public boolean supports(InstrumentType securityType) {
    return true;
  }

  @Override
  public boolean isAvailable(Instrument2 c) {
    return AppContext.getInstance().getFeatures().hasFundamentals();
  }

  @Override
  public String getSymbol(Instrument2 c) {
    return "RTRSFND";
  }

  @Override
  public int getSize(Instrument2 c) {
    // The underlying's conid wins when it is non-zero: an option with conid 123 and underlying 456
    // is requested as 456, and a stock with no underlying uses its own conid.
    return c.getUnderlyingConid()==0?c.getConid():c.getUnderlyingConid();
  }

  @Override
  public InstrumentType getSecurityType(Instrument2 c) {
    return c.getUnderlyingType();
  }

  @Override
  public OrderOptions getMarketData(Instrument2 c) {
    return null;
  }

  @Override
  public void onData(byte[] data, PriceMath ec, int ttype) {
    try {
      
      String rawData=decodeText(data);
      RatioSet rs=RatioSet.parse(ec.getInstrument().getConid(),rawData);
      // An empty set is cached as an error under ttype, not under the instrument's conid.
      if (RatioSet.isEmpty(rs)) {
        AppContext.getInstance().getRatioCache().
            putError(ttype,"Not available");
      } else {
        AppContext.getInstance().getRatioCache().put(rs);
      }
    }
    catch (Exception e) {
      // The log includes the raw payload converted to a string with the platform charset.
      AdjustmentSettings.error(
          "Fundamentals error for conid:"+ttype+" ec:" + ec.getInstrument() +
                            " dataSize:" + data.length + " data:" +
                            new String(data), e);
      AppContext.getInstance().getRatioCache().putError(ttype,e.getMessage());
    } 
  }

  // skips the header and decodes the rest into text
  private String decodeText(byte[] dataBuffer) throws Exception {
    // A payload of 8 bytes or fewer yields an empty string, which RatioSet.parse then receives; a
    // 20-byte payload gives 12 encoded bytes to decode.
    if (dataBuffer.length<=HEADER_LENGTH) {
      return "";
    }
    byte[] encodedSubset=new byte[dataBuffer.length - HEADER_LENGTH];
    System.arraycopy(dataBuffer, HEADER_LENGTH, encodedSubset, 0, encodedSubset.length);
    ByteArrayOutputStream bytesOut = new ByteArrayOutputStream();
    TextDecoder td=new TextDecoder(encodedSubset);
    td.decodeTo(bytesOut);
    byte[] decodedData=bytesOut.toByteArray();
    // Uses the platform default charset, and trim drops leading and trailing whitespace.
    String s = new String(decodedData);
    return s.trim();
  }

  @Override
  public boolean isExcluded(Instrument2 c) {
    // A cache hit has a side effect: the cached ratios are pushed into the instrument's company
    // data before returning true.
    RatioSet rs=AppContext.getInstance().getRatioCache().get(c.getConid());
    if (rs==null) {
      return false;
    }
    c.getCompanyData().setRatios(rs);
    return true;
  }
}
