/*
 * Stores the update prices settings as plain fields, with enums kept as labels or codes, and
 * converts them to and from an UpdatePricesSettings. toRequest builds a new settings object from
 * the fields, and fromRequest copies a settings object's values back. The two methods handle the
 * same set of fields, so a settings object written by fromRequest is rebuilt unchanged by
 * toRequest.
 */
package pelbetec;

import norrivio.attribs.AllowPreOpenForRth;
import norrivio.attribs.IgnoreOpeningAuctionForRth;
import norrivio.attribs.OutsideRth;
import norrivio.attribs.orderdef.ConfigureOrdersLmtPriceOffset;
import norrivio.attribs.orderdef.ConfigureOrdersLmtPriceType;
import norrivio.attribs.orderdef.ConfigureOrdersLmtPriceUnit;
import norrivio.attribs.orderdef.ConfigureOrdersStopPriceOffset;
import norrivio.attribs.orderdef.ConfigureOrdersStopPriceType;
import norrivio.attribs.orderdef.ConfigureOrdersStopPriceUnit;

import syvivio.OrderTypes;

import mivalia.DontObfuscate;

import trader.order.MultipleOrdersPresets;
import trader.order.OrderSettings2;
import trader.order.UpdatePricesParameters;
import trader.order.UpdatePricesSettings;

public class UpdatePricesActionParams implements DontObfuscate {
   /**
    * Label form of the which-orders choice, converted by toWhichOrdersLabel and
    * fromWhichOrdersLabel.
    */
   private String m_whichOrders;
   private boolean m_convertMktToLmt;
   /**
    * Order type code; null means no order type and stays null in both directions.
    */
   private String m_orderType;
   /**
    * Copied as is and null by default, because the constructor does not set it.
    */
   private String m_timeInForce;
   /**
    * The three RTH flags are not set in the constructor, so they start false. They go into the
    * shared attributes, not the buy or sell ones.
    */
   private boolean m_outsideRth;
   private boolean m_allowPreOpenForRth;
   private boolean m_ignoreOpeningAuctionForRth;
   /**
    * Each side has a type, an offset and a unit for its limit price and for its stop price, stored
    * in that side's attributes under the matching attribute class.
    */
   private int m_buyLmtPriceType;
   private double m_buyLmtPriceOffset;
   private int m_buyLmtPriceUnit;
   private int m_buyStopPriceType;
   private double m_buyStopPriceOffset;
   private int m_buyStopPriceUnit;
   private int m_sellLmtPriceType;
   private double m_sellLmtPriceOffset;
   private int m_sellLmtPriceUnit;
   private int m_sellStopPriceType;
   private double m_sellStopPriceOffset;
   private int m_sellStopPriceUnit;
   /**
    * Trailing and offset amounts start at Double.MAX_VALUE and are passed through unchanged.
    */
   private double m_buyTrailingAmt;
   private double m_buyOffsetAmount;
   private double m_sellTrailingAmt;
   private double m_sellOffsetAmount;
   private boolean m_mirrorImage;
   /**
    * Label form of the validation instruction, converted by OrderSettings2.
    */
   private String m_validationFaultAction;

   public UpdatePricesActionParams() {
      // The default is all orders on the page, so a fresh action mass edits every active order
      // when executed.
      this.m_whichOrders = UpdatePricesSettings.toWhichOrdersLabel(UpdatePricesParameters.WhichOrders.ALL_ORDERS_ON_PAGE);
      this.m_convertMktToLmt = false;
      this.m_buyLmtPriceType = 0;
      this.m_buyLmtPriceOffset = 0.0D;
      this.m_buyLmtPriceUnit = 2;
      this.m_buyStopPriceType = 0;
      this.m_buyStopPriceOffset = 0.0D;
      this.m_buyStopPriceUnit = 0;
      // The two sides start out differently: buy limit type 0 and sell limit type 1, while both
      // limit units start at 2 and both stop units at 0.
      this.m_sellLmtPriceType = 1;
      this.m_sellLmtPriceOffset = 0.0D;
      this.m_sellLmtPriceUnit = 2;
      this.m_sellStopPriceType = 0;
      this.m_sellStopPriceOffset = 0.0D;
      this.m_sellStopPriceUnit = 0;
      this.m_buyTrailingAmt = Double.MAX_VALUE;
      this.m_buyOffsetAmount = Double.MAX_VALUE;
      this.m_sellTrailingAmt = Double.MAX_VALUE;
      this.m_sellOffsetAmount = Double.MAX_VALUE;
      // Mirror image starts on, unlike the other flags.
      this.m_mirrorImage = true;
      // By default invalid orders are skipped and the rest go ahead.
      this.m_validationFaultAction = OrderSettings2.toLabel(MultipleOrdersPresets.ValidationInstruction.PROCEED_SKIP_INVALID);
   }

   public UpdatePricesSettings toRequest() {
      UpdatePricesSettings updateLimitPricesRequest = new UpdatePricesSettings();
      updateLimitPricesRequest.setWhichOrders(UpdatePricesSettings.fromWhichOrdersLabel(this.m_whichOrders));
      updateLimitPricesRequest.setConvertMktToLmt(this.m_convertMktToLmt);
      // Checks for null first, so an unset type is never passed to fromCode.
      updateLimitPricesRequest.setOrderType(this.m_orderType == null ? null : OrderTypes.fromCode(this.m_orderType));
      updateLimitPricesRequest.setTimeInForce(this.m_timeInForce);
      // Buy values go into getBuyAttributes and sell values into getSellAttributes, one setter per
      // field with the same attribute class used in fromRequest.
      updateLimitPricesRequest.getBuyAttributes().setInt(ConfigureOrdersLmtPriceType.class, this.m_buyLmtPriceType);
      updateLimitPricesRequest.getBuyAttributes().setDouble(ConfigureOrdersLmtPriceOffset.class, this.m_buyLmtPriceOffset);
      updateLimitPricesRequest.getBuyAttributes().setInt(ConfigureOrdersLmtPriceUnit.class, this.m_buyLmtPriceUnit);
      updateLimitPricesRequest.getBuyAttributes().setInt(ConfigureOrdersStopPriceType.class, this.m_buyStopPriceType);
      updateLimitPricesRequest.getBuyAttributes().setDouble(ConfigureOrdersStopPriceOffset.class, this.m_buyStopPriceOffset);
      updateLimitPricesRequest.getBuyAttributes().setInt(ConfigureOrdersStopPriceUnit.class, this.m_buyStopPriceUnit);
      updateLimitPricesRequest.getSellAttributes().setInt(ConfigureOrdersLmtPriceType.class, this.m_sellLmtPriceType);
      updateLimitPricesRequest.getSellAttributes().setDouble(ConfigureOrdersLmtPriceOffset.class, this.m_sellLmtPriceOffset);
      updateLimitPricesRequest.getSellAttributes().setInt(ConfigureOrdersLmtPriceUnit.class, this.m_sellLmtPriceUnit);
      updateLimitPricesRequest.getSellAttributes().setInt(ConfigureOrdersStopPriceType.class, this.m_sellStopPriceType);
      updateLimitPricesRequest.getSellAttributes().setDouble(ConfigureOrdersStopPriceOffset.class, this.m_sellStopPriceOffset);
      updateLimitPricesRequest.getSellAttributes().setInt(ConfigureOrdersStopPriceUnit.class, this.m_sellStopPriceUnit);
      updateLimitPricesRequest.getAttributes().setBoolean(OutsideRth.class, this.m_outsideRth);
      updateLimitPricesRequest.getAttributes().setBoolean(AllowPreOpenForRth.class, this.m_allowPreOpenForRth);
      updateLimitPricesRequest.getAttributes().setBoolean(IgnoreOpeningAuctionForRth.class, this.m_ignoreOpeningAuctionForRth);
      updateLimitPricesRequest.setBuyTrailingAmt(this.m_buyTrailingAmt);
      updateLimitPricesRequest.setBuyOffsetAmount(this.m_buyOffsetAmount);
      updateLimitPricesRequest.setSellTrailingAmt(this.m_sellTrailingAmt);
      updateLimitPricesRequest.setSellOffsetAmount(this.m_sellOffsetAmount);
      updateLimitPricesRequest.setMirrorImage(this.m_mirrorImage);
      updateLimitPricesRequest.setValidationFaultAction(OrderSettings2.fromLabel(this.m_validationFaultAction));
      return updateLimitPricesRequest;
   }

   public void fromRequest(UpdatePricesSettings updateLimitPricesRequest) {
      this.m_whichOrders = UpdatePricesSettings.toWhichOrdersLabel(updateLimitPricesRequest.getWhichOrders());
      this.m_convertMktToLmt = updateLimitPricesRequest.isConvertMktToLmt();
      // A null order type is stored as a null code rather than being read through getCode.
      this.m_orderType = updateLimitPricesRequest.getOrderType() == null ? null : updateLimitPricesRequest.getOrderType().getCode();
      this.m_timeInForce = updateLimitPricesRequest.getTimeInForce();
      this.m_buyLmtPriceType = updateLimitPricesRequest.getBuyAttributes().getInt(ConfigureOrdersLmtPriceType.class);
      this.m_buyLmtPriceOffset = updateLimitPricesRequest.getBuyAttributes().getDouble(ConfigureOrdersLmtPriceOffset.class);
      this.m_buyLmtPriceUnit = updateLimitPricesRequest.getBuyAttributes().getInt(ConfigureOrdersLmtPriceUnit.class);
      this.m_buyStopPriceType = updateLimitPricesRequest.getBuyAttributes().getInt(ConfigureOrdersStopPriceType.class);
      this.m_buyStopPriceOffset = updateLimitPricesRequest.getBuyAttributes().getDouble(ConfigureOrdersStopPriceOffset.class);
      this.m_buyStopPriceUnit = updateLimitPricesRequest.getBuyAttributes().getInt(ConfigureOrdersStopPriceUnit.class);
      this.m_sellLmtPriceType = updateLimitPricesRequest.getSellAttributes().getInt(ConfigureOrdersLmtPriceType.class);
      this.m_sellLmtPriceOffset = updateLimitPricesRequest.getSellAttributes().getDouble(ConfigureOrdersLmtPriceOffset.class);
      this.m_sellLmtPriceUnit = updateLimitPricesRequest.getSellAttributes().getInt(ConfigureOrdersLmtPriceUnit.class);
      this.m_sellStopPriceType = updateLimitPricesRequest.getSellAttributes().getInt(ConfigureOrdersStopPriceType.class);
      this.m_sellStopPriceOffset = updateLimitPricesRequest.getSellAttributes().getDouble(ConfigureOrdersStopPriceOffset.class);
      this.m_sellStopPriceUnit = updateLimitPricesRequest.getSellAttributes().getInt(ConfigureOrdersStopPriceUnit.class);
      // Reads back from the same shared attributes that toRequest writes the RTH flags to.
      this.m_outsideRth = updateLimitPricesRequest.getAttributes().getBoolean(OutsideRth.class);
      this.m_allowPreOpenForRth = updateLimitPricesRequest.getAttributes().getBoolean(AllowPreOpenForRth.class);
      this.m_ignoreOpeningAuctionForRth = updateLimitPricesRequest.getAttributes().getBoolean(IgnoreOpeningAuctionForRth.class);
      this.m_buyTrailingAmt = updateLimitPricesRequest.getBuyTrailingAmt();
      this.m_buyOffsetAmount = updateLimitPricesRequest.getBuyOffsetAmount();
      this.m_sellTrailingAmt = updateLimitPricesRequest.getSellTrailingAmt();
      this.m_sellOffsetAmount = updateLimitPricesRequest.getSellOffsetAmount();
      this.m_mirrorImage = updateLimitPricesRequest.isMirrorImage();
      this.m_validationFaultAction = OrderSettings2.toLabel(updateLimitPricesRequest.getValidationFaultAction());
   }
}
