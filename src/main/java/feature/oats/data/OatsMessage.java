/*
 * Carries one OATS request or reply as a tagged field message. Outgoing messages are built from a
 * report and an action code and written by encode; incoming ones are read field by field from a
 * FieldDecoder, and toReport turns their XML field back into a report.
 */
package feature.oats.data;

import jclient.AppContext;

import jfix.ContractInfo;
import jfix.FieldDecoder;
import jfix.CustomMessage;
import jfix.ParserBase;

import jutils.ToolbarSettings;

import mivalia.XmlGenerator;
import mivalia.XmlParseException;

public class OatsMessage extends CustomMessage {
    public static final int   ACTION_ADD = 1;
    public static final int   ACTION_DELETE = 2;
    public static final int   ACTION_REPLACE = 3;
    public static final int   ACTION_BROADCAST = 4;
    public static final String   BROADCAST_ID = "broadcast";
    
    
    
    /**
     * error is only read from incoming messages; encode never writes it.
     */
    private String   reqId, reportId, account, xml, error, clientOrderId, reportSource;
    private int      action;
    
    public String getReqId()
        { return reqId; }
    
    public String getReportId()
    	{ return reportId; }
    
    public String getError()
        { return error; }
    
    public static OatsMessage broadcast() 
    	{ return new OatsMessage(null, ACTION_BROADCAST); }
    
    public static OatsMessage forAdd(OatsReport report) 
    	{ return new OatsMessage(report, ACTION_ADD); }
    
    public static OatsMessage forDelete(OatsReport report) 
    	{ return new OatsMessage(report, ACTION_DELETE); }
    
    public static OatsMessage forReplace(OatsReport report)
    	{ return new OatsMessage(report, ACTION_REPLACE); }
    
    public OatsMessage(FieldDecoder decoder)
    {
        reqId = decoder.getString(6336);
        action = decoder.getInt(6338);
        reportId = decoder.getString(6337);
        account = decoder.getString(6335);
        clientOrderId = decoder.getString(6339);
        xml = decoder.getString(6118);
        error = decoder.getString(58);
        reportSource = decoder.getString(6341);
    }
    
	public OatsMessage(OatsReport report, int action) 
    {
        // Each outgoing message gets a fresh id from ParserBase.nextId, and OatsManager uses that
        // id as the key for the processor awaiting the reply.
        reqId = ParserBase.nextId("oats");
        this.action = action;
        
        // The account comes from the report's account config when it has one, otherwise the user's
        // default account; a broadcast, which has no report, uses the default.
        account = (report == null) 
                    ? AppContext.getInstance().getUserInfo().getDefaultAccount()
                    : ((report.getAccountConfig() == null)
                            ? AppContext.getInstance().getUserInfo().getDefaultAccount()
                            : report.getAccountConfig().getSymbol());

        // a broadcast request carries no report
        if (report == null)
            return;

        reportId = (report.getId() + "");
        // The report travels as XML; toReport reverses this with OatsReport.fromXml.
        xml = XmlGenerator.getXml(report, "");
        if( jutils.ToolbarSettings.isDebug() )
        	jutils.ToolbarSettings.logDebug("oats xml: " + xml);
        ContractInfo contract = report.getContractInfo();
        // clientOrderId stays null when the report has no contract info.
        clientOrderId = (contract == null) ? null : contract.getId();
        reportSource = report.getReportSource();
    }

    @Override
    public void encode(StringBuffer out)
    {
        // The fixed value under 6040 is written first, ahead of the message's own fields.
        appendField(out, 6040, 43);
        appendField(out, 6336, reqId);
        appendField(out, 6338, action);
        appendField(out, 6337, reportId);
        appendField(out, 1, account);
        appendField(out, 6339, clientOrderId);
        appendField(out, 6118, xml);
        appendField(out, 6341, reportSource);
    }
    
    /**
     * A message counts as a broadcast by its action code or by carrying BROADCAST_ID as request
     * id, and either way its processor stays registered.
     */
    public boolean isBroadcast()
        { return (action == ACTION_BROADCAST) || BROADCAST_ID.equals(reqId); }
    
    public boolean isReplace()
        { return action == ACTION_REPLACE; }
    
    /**
     * Returns null both for an empty xml field and for XML that fails to parse, logging either
     * case; insertReport and replaceReport log and ignore a null report.
     */
    public OatsReport toReport()
    {
        if (ToolbarSettings.isNotEmpty(xml)) {
        	OatsReport ret = null;
        	
        	try {
				ret = OatsReport.fromXml(xml);
			} catch (XmlParseException e) {
				ToolbarSettings.logException(e);
			}
			
			return ret;
        }
        
        ToolbarSettings.logError("fix message has empty xml " + this);
        return null;
    }
    
    @Override
    public String toString()
    {
        return 	"FixOats: m_reqId [" + reqId +
        		"], m_action [" + action + 
        		"], " + "m_reportId [" + reportId + 
        		"], m_account [" + account +
        		"], " + "m_xml [" + xml + 
        		"], m_error [" + error +
        		"], m_clientOrderId [" + clientOrderId + "]";
    }
}
