/*
 * Specializes the clearing state for account-level settings by adding a clearing mode and a
 * per-account flag. The public constructor maps a clearing type string onto the parent's active
 * and PTA flags. The factory methods build per-account, code-only and default states, and
 * per-account states get the shared per-gateway clearing object. Comparison adds a config-text
 * check in rules mode 0.
 */
package feature.clearing;

import jclient.AppContext;

import jutils.AdjustmentSettings;

import trader.common.tag.Tags;

public class AccountClearingState extends ClearingState {
    
    /**
     * Returned by getMode in place of the parent's fixed MODE_FULL; createDefault stores -1 for
     * the "All" key and 0 for any other key.
     */
    private final int clearingMode;
    private final boolean perAccount;

    public boolean isPerAccount() {
        return perAccount;
    }

    /**
     * A group's allocation clears per account when the state was made for its accounts one by one.
     */
    @Override
    public boolean isPerAccountAllocation() {
        return isPerAccount();
    }
    
    @Override
    public int getMode() {
        return clearingMode;
    }

  public AccountClearingState( String configName, String acctKey, String clearing, String clearingType, String away, int clearingMode, String type ) {
    // acctKey becomes the clearing text and configName the config text. An "Away" type with no
    // clearing gets the default clearing text, "IB" or "PTA" marks the state active, and only
    // "PTA" sets the PTA flag.
    super( acctKey, configName, "Away".equals( clearingType ) && AdjustmentSettings.isNull( clearing ) ? Tags.DEFAULT_CLEARING.getText() : clearing, away,
                    "IB".equals(clearingType) || "PTA".equals(clearingType), "PTA".equals(clearingType), false, type, false );
    this.clearingMode = clearingMode;
    this.perAccount = false;
  }

  private AccountClearingState( String defaultKey, int value ) {
    // createFromCode lands here, so its account key is used as the default key and the account
    // text is empty.
    this( "", defaultKey, value );
  }

  private AccountClearingState( String acctKey, String defaultKey, int value ) {
      // Passing perGateway true makes the parent pick ClearingAttrib.PerGateway as the clearing
      // object, and the state is inactive.
      super( acctKey, defaultKey, "PerAccount", "",  false, false, false, null, true );
      this.clearingMode = value;
      this.perAccount = true;
  }

  public static AccountClearingState createPerAccount( String acctKey, String defaultKey, int value ) {
      return new AccountClearingState( acctKey, defaultKey, value );
  }

  public static AccountClearingState createFromCode( String acctKey, int clearingMode ) {
    return new AccountClearingState( acctKey, clearingMode );
  }

  public static AccountClearingState createDefault( String acctKey ) {
    return new AccountClearingState(
      acctKey,
      AppContext.getInstance().getAccountId(),
      "",
      "IB",
      null,
      AdjustmentSettings.isEqual( acctKey, "All" ) ? -1 : 0,  
      null );
  }

  @Override
  public boolean isSameClearing( ClearingState other ) {
      
      int mode = ClearingRules.mode;
      
      boolean answer = super.isSameClearing( other );
      // Only mode 0 also demands equal config text; other modes keep the parent's answer
      // unchanged.
      if ( mode == 0 ) {
          if ( !answer ) return false;
          
          answer = AdjustmentSettings.isEqual( this.getConfigText(), other.getConfigText() );
      }
      
      return answer;
  }
}
