package feature.cscreen;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import jclient.PriceMath;

import jutils.AdjustmentSettings;

/**
 * Reads one CScreen message: a count n, then n pairs of int field id and double value.
 */
public class CScreenParser {

  private final byte[] data;

  public CScreenParser(byte[] data) {
    this.data = data;
  }

  /**
   * Stores the values of the message in the screen data of the instrument. Fields the message
   * lacks keep their earlier values; an instrument without screen data takes none.
   */
  public void applyTo(PriceMath ec) {
    ScreenData screen = ec.getInstrument().getCScreenInfo();
    if (screen == null) {
      return;
    }
    DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
    try {
      int n = in.readInt();
      for (int i = 0; i < n; ++i) {
        screen.setValue(in.readInt(), in.readDouble());
      }
    }
    catch (IOException e) {
      AdjustmentSettings.warn("CScreen parse error");
    }
  }
}
