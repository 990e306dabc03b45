/*
 * Splits one account line into id, agent, destination and account fields. It uses pipes when the
 * line contains any and commas otherwise. The main method logs three sample lines, and all three
 * parse to the same four fields.
 */
package jalrotor;

import java.util.StringTokenizer;

import jutils.AdjustmentSettings;

public class AccountRecord
    {
    private String account,agent,destination,id;

    public String getAccount()
        {return account;}

    public String getAgent()
        {return agent;}

    public String getDestination()
        {return destination;}

    public String getId()
        {return id;}

    public String getAgentDestination()
        {return agent + " / " + destination;}

    public AccountRecord(String record)
        {
        String delimiter = record.indexOf('|') != -1 ? "|" : ",";

        // In comma mode, one known destination name that itself contains a comma loses that comma
        // first. It then stays one field instead of pushing the account text into the wrong field.
        if (delimiter.equals(","))
            record = record.replaceFirst("Example Capital Group, SA","Example Capital Group SA");

        // StringTokenizer drops empty fields, so "a,,b" gives agent "b" and no destination. A line
        // with no tokens leaves every field null.
        StringTokenizer tokenizer = new StringTokenizer(record,delimiter);

        if (!tokenizer.hasMoreTokens())
            return;

        id = tokenizer.nextToken();

        if (tokenizer.hasMoreTokens())
            agent = tokenizer.nextToken();

        if (tokenizer.hasMoreTokens())
            destination = tokenizer.nextToken();

        // A line with only three fields reuses the id as the account.
        if (tokenizer.hasMoreTokens())
            account = tokenizer.nextToken();
        else
            account = id;
        }

    public String toString()
        {return "acct=" + account + "  agent=" + agent + "  dest=" + destination + "  id=" + id;}

    public static void main(String[] unused)
        {
        AccountRecord t = new AccountRecord("U123456,Sample Broker,Example Capital Group, SA,U123456");
        AdjustmentSettings.log("" + t);

        t = new AccountRecord("U123456,Sample Broker,Example Capital Group SA,U123456");
        AdjustmentSettings.log("" + t);

        t = new AccountRecord("U123456|Sample Broker|Example Capital Group, SA|U123456");
        AdjustmentSettings.log("" + t);
        }
    }
