/*
 * Parses an account message into an account code, an account type and a what-if flag, or builds
 * such a record directly through the two factories. The parsing constructor walks tag=value tokens
 * separated by the character 0x0001 and pairs each value token with the key token before it. A
 * separate id tag overrides the code at the end. Callers then query the type through isMultiple
 * and hasAccountType, and hasValidCode passes the code to AccountList.endsWithA.
 */
package jalrotor;

import java.util.StringTokenizer;

import jfix.AccountList;

public final class AccountInfo
{
    /**
     * StringTokenizer treats every character of the delimiter string as a separator, and adjacent
     * separators produce no empty tokens.
     */
    private static final char[] DELIMITER_CHARS = new char[] { 0x0001 };
    private static final String DELIMITER = new String(DELIMITER_CHARS);
    private static final String MULTIPLE_TYPE = "MULTIPLE";
    
    /**
     * Tag 8001 carries a key name, tag 8004 the value for the most recent key, and tag 6529 an id
     * that replaces the account code.
     */
    private static final int KEY_TAG = 8001;
    private static final int VALUE_TAG = 8004;
    private static final int ID_TAG = 6529;
    
    private static final String WHAT_IF_PM_KEY = "WhatIfPMEnabled";
    private static final String DAY_TRADES_KEY = "DayTradesRemaining";
    private static final String ACCOUNT_TYPE_KEY = "AccountType";
    private static final String ACCOUNT_CODE_KEY = "AccountCode";
    
    private String accountCode;
    private String accountType;
    private boolean whatIfPmEnabled;

    public String getAccountCode()
    {
        return accountCode;
    }

    /** The account code, which identifies the account. */
    public String getId()
    {
        return accountCode;
    }
    
    public String getAccountType()
    {
        return accountType;
    }
    
    /**
     * Needs a non-null type. forAccount leaves the type null, so check hasAccountType first or
     * this throws NullPointerException. Case is ignored, so "multiple" also matches.
     */
    public boolean isMultiple()
    {
        return accountType.equalsIgnoreCase(MULTIPLE_TYPE);
    }
    
    public boolean isWhatIfPmEnabled()
    {
        return whatIfPmEnabled;
    }
    
    public boolean hasAccountType()
    {
        return (accountType != null) && (accountType.length() > 0);
    }
    
    private AccountInfo(String code, String type)
    {
        accountCode = code;
        accountType = type;
    }
    
    public AccountInfo(String message)
    {
        StringTokenizer tokens = new StringTokenizer(message,DELIMITER);
        String returnId = null;
        String key = null;
        
        while (tokens.hasMoreElements())
            {
            String token = (String) tokens.nextToken();
            // Tokens with no '=', or with '=' as their first character, are skipped. A tag that
            // isn't an integer makes parseInt throw NumberFormatException out of the constructor.
            int index = token.indexOf('=');
            if (index > 0)
                {
                int tag = Integer.parseInt(token.substring(0,index));
                String value = token.substring(index + 1);
                if (tag == KEY_TAG)
                    key = value;
                    else
                    {
                    if (tag == VALUE_TAG)
                        {
                        // Each recognised key is cleared after use, so a later stray value token
                        // has no key to attach to. An unrecognised key stays pending and its value
                        // is ignored until the next key tag. The day-trades value is consumed and
                        // dropped. The what-if flag is set by the key's presence alone, whatever
                        // the value text.
                        if (ACCOUNT_CODE_KEY.equals(key))
                            {accountCode = value;
                            key = null;}
                        else
                        if (ACCOUNT_TYPE_KEY.equals(key))
                            {accountType = value;
                            key = null;}
                        else
                        if (DAY_TRADES_KEY.equals(key))
                            key = null;
                        else
                        if (WHAT_IF_PM_KEY.equals(key))
                            {whatIfPmEnabled = true;
                            key = null;}
                        }
                        else
                        {
                        if (tag == ID_TAG)
                            returnId = value;
                        }
                    }
                }
            }
        
        // Example: tokens 8001=AccountCode, 8004=U1, 6529=U2 leave the code U2; without the 6529
        // token it stays U1.
        if (returnId == null)
            return;

        // an id tag takes precedence over the account code
        if (!returnId.equals(accountCode))
            accountCode = returnId;
        }
    
    /**
     * Empty code with the multiple type, so isMultiple returns true for it.
     */
    public static AccountInfo createMultiple()
    {return new AccountInfo("",MULTIPLE_TYPE);}

    /**
     * The account of the code, of no known type.
     */
    public static AccountInfo forAccount(String code)
    {return new AccountInfo(code,null);}

    public boolean hasValidCode()
        {return AccountList.endsWithA(accountCode);}
    
}
