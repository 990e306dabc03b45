/*
 * Parses an XML response string into a CompanyDetails record and hands it to the callback given at
 * construction. The name comes from the longName element when the instrument type reports a long
 * name, and from descr otherwise. Industry, industry group and sector come from the inds, indg and
 * indsg elements. Any exception while parsing or reading is logged with the request id and type,
 * and the callback then gets CompanyDetails.EMPTY through forward rather than deliver.
 */
package feature.company;

import java.io.StringReader;

import jclient.AppContext;
import jclient.ClientEventListener;

import jfix.InstrumentType;

import jutils.Log;
import jutils.async.ResultCallback;

import mivalia.Util;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

public class CompanyDetailsParser implements ClientEventListener {
	
	private static final String LONG_NAME_TAG = "longName";
	private static final String DESCR_TAG = "descr";
	private static final String INDS_TAG = "inds";
	private static final String INDG_TAG = "indg";
	private static final String INDSG_TAG = "indsg";
	
	private final InstrumentType secType;
	private final ResultCallback callback;
	/**
	 * Used only to identify the request in the warning log.
	 */
	private final int requestId;

	public CompanyDetailsParser(int requestId, InstrumentType secType, 
			ResultCallback callback) {
		this.secType = secType;
		this.requestId = requestId;
		this.callback = callback;
	}

	@Override
	public void handle(String xml, AppContext context) {
		try {
			InputSource source = new InputSource(new StringReader(xml));
			Document doc = Util.parseDocument(source);
			
			String name = Util.getElementText(doc, 
					secType.hasLongName() ? LONG_NAME_TAG : DESCR_TAG);
			String industry = Util.getElementText(doc, INDS_TAG);
			String industryGroup = Util.getElementText(doc, INDG_TAG);
			String sector = Util.getElementText(doc, INDSG_TAG);
			
			callback.deliver(new CompanyDetails(name, industry, 
					industryGroup, sector));
		} catch (Exception ex) {
			Log.warn("Contract details query rejected:" + 
					requestId + "/" + secType + 
					" details:" + ex.getMessage());
			callback.forward(CompanyDetails.EMPTY);
		}
	}

}
