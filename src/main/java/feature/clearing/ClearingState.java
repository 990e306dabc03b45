/*
 * Holds one resolved clearing setting: the parent's clearing texts plus a PTA flag, a config name,
 * and a derived Clearing object and ClearingInfo. Most comparisons and checks read the static
 * ClearingRules.mode, and mode 0 applies stricter rules. In that mode equals and hashCode take the
 * PTA flag into account, isSameClearing compares more fields, and isClearingRequired consults the
 * gateway marker. The public constructors funnel into the protected one, which builds the derived
 * objects in a fixed order.
 */
package feature.clearing;

import norrivio.attribs.Clearing;
import norrivio.attribs.ClearingAttrib;

import feature.configure.ConfigRef;

import jutils.AdjustmentSettings;

import trader.common.tag.Tags;

public class ClearingState extends ClearingBase {
  private static final int  HASH_MULTIPLIER = 31;

  public static final int   MODE_NONE    = 0;
  public static final int   MODE_PARTIAL = 1;
  public static final int   MODE_FULL    = 2;

  private final boolean    pta;
  private final String     configName;
  private final ClearingInfo info;
  private final Clearing       clearing;
  /**
   * Built from configName at construction; getConfigText returns its string form, which both
   * isSameClearing methods compare.
   */
  private ConfigRef            configRef;

  public boolean isPta() {
    return pta;
  }

  public final boolean isAcctClearing() {
    return ClearingUtils.hasGatewayMarker( getClearingText() );
  }

  public final boolean isDirectClearing() {
    return ClearingUtils.isValid( getClearingText() );
  }

  public final boolean isFlagged() {
    return ClearingUtils.isNonClearing( getClearingText() );
  }

  public ClearingInfo getInfo() {
    return info;
  }

  public String getConfigText() {
    return configRef.toString();
  }

  public String getConfigName() { return configName; }

  public Clearing getClearing() {
    return clearing;
  }

  public String getFirm() {
    return clearing.getFirm();
  }

  public String getType() {
    return clearing.getType();
  }

  public String getCode() {
    return clearingCode();
  }

  public String getName() {
    return configName;
  }

  /**
   * The account the state applies to.
   */
  public String getAccountName() {
    return getAccount();
  }

  public int getMode() {
    return MODE_FULL;
  }

  /**
   * Plain states never clear per account; AccountClearingState tells its own.
   */
  public boolean isPerAccountAllocation() {
    return false;
  }

  /**
   * In mode 0 an active state never needs clearing, and an inactive one needs it only when its
   * clearing text carries a gateway marker. In other modes the answer is simply whether the state
   * is active.
   */
  public boolean isClearingRequired() {
      int mode = ClearingRules.mode;
      
      boolean answer = isActive();

      if ( mode == 0 ) {
          if ( answer ) return false;
          answer = isAcctClearing();
      }

      return answer;
  }

  public ClearingState( ClearingBase base, boolean ignoreAdjust ) {
    // The config text is the clearing text with its gateway part stripped.
    this( base, ClearingUtils.removeGateway( base.getClearingText() ), ignoreAdjust );
  }

  public ClearingState( String clearingText, boolean pta, boolean active ) {
	// Arguments go in the protected constructor's order, so pta becomes the ignoreAdjust flag. The
	// IB text is empty when pta or active is set, and the default clearing text otherwise.
	this( clearingText, ClearingUtils.removeGateway( clearingText ), 
	              ( pta || active ) ?  "" : Tags.DEFAULT_CLEARING.getText(), "", active, pta, false, null, false );
  }
  
  public ClearingState( ClearingBase base, String configText, boolean ignoreAdjust ) {
    this(
      base.getClearingText(),
      configText,
      base.getIbClearingText(),
      base.getAwayClearingText(),
      base.isActive(),
      ignoreAdjust,
      base.isAllowBlanks(),
      base.getKey(),
      false  );
  }

  protected ClearingState( 
    String clearingText,     // getClearingText()
    String configText,
    String ibClearingText,   // getIbClearingText()
    String awayClearingText, // getAwayClearingText()
    boolean active,          // isActive()
    boolean ignoreAdjust,
    boolean allowBlanks,     // isAllowBlanks()
    String key,              // getKey()
    boolean perGateway ) {
    
        // The parent takes the away text before the IB text, the reverse of this constructor's own
        // parameter order.
        super( clearingText, awayClearingText, ibClearingText, active, allowBlanks, key );

        this.configName = configText;
        // pta must be set before the clearing object below, since clearingCode reads it along with
        // isActive.
        this.pta        = ignoreAdjust;

        // Per-gateway entries and blank inactive entries use the shared clearing objects.
        this.clearing = (  perGateway 
                         ? ClearingAttrib.PerGateway
                         : ( ( AdjustmentSettings.isNull( ibClearingText ) && AdjustmentSettings.isNull( awayClearingText ) && !active && !ignoreAdjust ) 
                           ? ClearingAttrib.IB
                           : Clearing.create( getIbClearingText(), clearingCode() ) ) );

        // Built after clearing because it takes the clearing object.
        this.info       = new ClearingInfo( clearingText, clearing, awayClearingText );
        this.configRef  = new ConfigRef( configName );
  }

  @Override
  public int hashCode() {
      // Example: super hash 10 and pta true gives 310 + 1231 = 1541 in mode 0, or 310 otherwise.
      int prime = HASH_MULTIPLIER;
      int hc = prime * super.hashCode();
      int flag = 0;
      if( ClearingRules.mode == 0 ) flag = pta ? 1231 : 1237;
      return hc + flag;
  }
  
  @Override
  public boolean equals( Object that ) {
      // The identity shortcut applies only in mode 0. In other modes equality rests solely on the
      // parent's equals, which matches hashCode leaving pta out there.
      if( ClearingRules.mode == 0 && this == that ) return true;
      if ( ! super.equals(that) ) return false;
      if ( ClearingRules.mode == 0 ) {
          // The class check keeps an AccountClearingState from equalling a plain ClearingState
          // with the same fields.
          if( getClass() != that.getClass( ) ) return false;
          ClearingState other = (ClearingState)that;
          if ( pta != other.pta ) return false;
      }
      return true;
  }

  /**
   * Compares the clearing settings of two states; the rules mode decides which fields count.
   */
  public boolean isSameClearing( ClearingState other ) {
      int mode = ClearingRules.mode;

      boolean sameGateway;
      if ( mode == 0 ) {
          // Mode 0 needs both states to be per-gateway; other modes check only the other state's
          // clearing object.
          sameGateway = other.getClearing() == ClearingAttrib.PerGateway
                        && getClearing() == ClearingAttrib.PerGateway
                        && AdjustmentSettings.isEqual( this.getConfigText(), other.getConfigText() );
      } else {
          sameGateway = other.getClearing() == ClearingAttrib.PerGateway
                        && AdjustmentSettings.isEqual( this.getConfigText(), other.getConfigText() );
      }

      boolean sameText;
      if ( mode == 0 ) {
          sameText = AdjustmentSettings.isEqual( other.getIbClearingText(), this.getIbClearingText() )
                     && AdjustmentSettings.isEqual( other.getClearingText(), this.getClearingText() )
                     && other.pta == this.pta;
      } else {
          sameText = AdjustmentSettings.isEqual( other.getIbClearingText(), this.getIbClearingText() );
      }

      // Both modes require the same active flag. For example, in mode 1 two inactive states with
      // equal IB text still differ unless the other is per-gateway with the same config text.
      if ( other.isActive() != this.isActive() ) return false;
      if ( mode == 0 && this.getMode() != other.getMode() ) return false;
      if ( mode != 0 ) return sameGateway;

      return sameGateway || sameText;
  }
  
  public String clearingCode() {
      // Example: pta true but inactive gives "Away", since pta counts only while the state is
      // active.
      return (pta && isActive() ) ? "PTA" : ( isActive() ? "IB"  : "Away" );
  }

  public String getClearingLabel() {
      // A preset clearing outranks the PTA and IB labels; an inactive non-preset state falls back
      // to toString().
      if ( clearing.isPreset() ) return Tags.PRESET_CLEARING.getText();
      return (pta && isActive() ) ? Tags.PTA_CLEARING.getText() : ( isActive() ? Tags.IB_CLEARING.getText()  : toString() );
  }
}
