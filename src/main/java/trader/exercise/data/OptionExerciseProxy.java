/*
 * Talks to the option exercise web service over HTTP POST, sending the login's username and
 * password, an account and a one-letter action code as form parameters. List and status calls
 * parse an XML reply into a map from contract id to account to quantity. Exercise and lapse calls
 * return the reply as text, turning XML ERROR or FAILURE replies into readable messages. In test
 * mode the test endpoint is used, and a socket factory built around IssuerTrustManager is kept in
 * a shared static field and applied to HTTPS connections.
 */
package trader.exercise.data;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import jclient.AppContext;
import jclient.login.AuthToken;

import talrenex.WeightedAccount;
import talrenex.WeightedAccountList;

import ji18n.Language;

import jutils.ServerEndpoint;
import jutils.AdjustmentSettings;

import mivalia.ExerciseRequest;
import mivalia.ListOfExerciseRequests;
import mivalia.XmlParser;

import org.w3c.dom.Element;
import org.xml.sax.InputSource;

import trader.common.ServiceUrls;

public class OptionExerciseProxy {
	
	/**
	 * Action codes are sent raw as the action parameter: B and C go through loadExerciseRequests,
	 * and D and E through sendOptionRequest, whose error text is chosen by comparing against the
	 * last two.
	 */
	private static final String LIST_ACTION = "B";
	private static final String STATUS_ACTION = "C";
	private static final String EXERCISE_ACTION = "D";
	private static final String LAPSE_ACTION = "E";
	/**
	 * Charset for URL-encoding parameters, taken from the JVM's file.encoding property, or "UTF8"
	 * when that property is unset.
	 */
	private static final String FILE_ENCODING = System.getProperty("file.encoding", "UTF8");
	/**
	 * Written by installTrustManager and read in sendOptionRequest; volatile so a factory built on
	 * one thread is seen on another. It stays null until an install succeeds.
	 */
	private static volatile SSLSocketFactory testSocketFactory;
	
	private AppContext getSettings() {
		return AppContext.getInstance();
	}

	private static String encodeParam( String param) throws UnsupportedEncodingException {
		return URLEncoder.encode( param, FILE_ENCODING);
	}

	// external entities and DTDs are not needed for the server responses
	private static DocumentBuilder newDocumentBuilder() throws ParserConfigurationException {
		// If the parser doesn't support one of these features, setFeature throws, and both callers
		// catch that in their general Exception handler.
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		factory.setExpandEntityReferences(false);
		return factory.newDocumentBuilder();
	}
	
	/**
	 * Any failure is only logged, so callers always get a map: empty on error, on an ERROR or
	 * FAILURE reply, or on an unknown root tag, and possibly partly filled if parsing stops
	 * midway.
	 */
	public ExerciseRequestMap loadExerciseRequests(String action, String account) {
		ExerciseRequestMap exerciseMap = new ExerciseRequestMap();
		BufferedReader in = null;
		PrintWriter params = null;
		
		try {
			java.net.HttpURLConnection url = (java.net.HttpURLConnection ) ServiceUrls.EXERCISE.getEndpoint().openConnection();
			
			url.setDoOutput( true);
			params = new PrintWriter( url.getOutputStream());
			
			AuthToken auth = getSettings().getLogin().getAuthToken();
			params.println("username=" + encodeParam(auth.getUsername()) +
					       "&password=" + encodeParam(auth.getPassword()) +
					       "&account=" + encodeParam(account) + 	
					       "&action=" + action);
			// The request body must be written and closed before getInputStream is called, because
			// reading the response is what completes the POST.
			params.close();
			
			// read the stream
			in = new BufferedReader(  new InputStreamReader( url.getInputStream()));
			DocumentBuilder builder = newDocumentBuilder(); 
			Element e = builder.parse( new InputSource( in )).getDocumentElement();
			
			// Entries are grouped by contract, then by account. For example, two requests with
			// conid 1234 for account A end up in one ExerciseQuantity under "1234" then "A", the
			// second being passed to add.
			if( e.getTagName().equals( "ListOfExerciseRequests")) {
				ListOfExerciseRequests reqmap = new ListOfExerciseRequests();
				XmlParser.parse( reqmap, e);
				
				final Iterator iter = reqmap.iterator();
				
				while( iter.hasNext() ) {
					final ExerciseRequest req = (ExerciseRequest ) iter.next();
					// The map is keyed by strings, so the integer conid is converted first.
					final String conid = Integer.toString( req.m_conid);
					
					AccountMap accountMap = exerciseMap.get(conid);
					
					if( accountMap == null) {
						accountMap = new AccountMap();
						exerciseMap.put(conid, accountMap);
					}
					
					ExerciseQuantity quantity = accountMap.get(req.m_acctId);
					
					if( quantity == null) {
						quantity = new ExerciseQuantity( req.m_quantity);
						accountMap.put(req.m_acctId, quantity);
					}
					else {
						quantity.add( req.m_quantity);
					}
				}
			}
			else if( e.getTagName().equals( "ERROR")) {
				// If the root element has no child node, getFirstChild returns null, and the
				// resulting exception is logged by the outer catch as a connection error.
				AdjustmentSettings.log("ERROR: Type: "
						+ e.getAttribute("type") + ", Description: "
						+ e.getFirstChild().getNodeValue());
			}
			else if( e.getTagName().equals( "FAILURE")) {
				String tmpResponse = "FAILURE: Type: "
						+ e.getAttribute("type") + ", Description: "
						+ e.getFirstChild().getNodeValue();
				AdjustmentSettings.log(tmpResponse);
			}
			in.close();
		} catch ( Exception e ) {
			AdjustmentSettings.log( "URL connection Error: " + e);
		} finally {
			// Both streams may already be closed on the success path; closing them again here
			// covers the exception paths.
			try {
				if ( in != null)
					in.close();
				if ( params != null)
					params.close();
			} catch ( Exception e ) {
				AdjustmentSettings.log("Error closing streams - " + e);
			}
		}  

		return exerciseMap;
	}
	
	public ExerciseRequestMap getExerciseRequests(String account) {
		// The empty result is returned only when connected and exercising is not allowed; when not
		// connected, the server is still queried.
		if( getSettings().isConnected() && ! getSettings().getOptions().getExercise().isAllowed() )
			return new ExerciseRequestMap();
		
		return loadExerciseRequests( LIST_ACTION, account);
	}
	
	public ExerciseRequestMap getRequestStatus(String account) {
		return loadExerciseRequests( STATUS_ACTION, account);
	}

	public String exerciseOption( String contractId, String numberOfContracts, String exchange, String account) {
		return submitOptionRequest( EXERCISE_ACTION, contractId, numberOfContracts, exchange, account);
	}

	public String lapseOption( String contractId, String numberOfContracts, String exchange, String account) {
		return submitOptionRequest( LAPSE_ACTION, contractId, numberOfContracts, exchange, account);
	}

	/**
	 * Each account with a quantity of 1 or more gets its own request. For example, quantities 2, 0
	 * and 1 send two requests. The replies are concatenated with no separator, and a null list
	 * yields "".
	 */
	public String exercisePositions( String contractId, WeightedAccountList positions, String exchange) { 
		String textResponse = "";
		
		if ( positions == null ) {
			return textResponse;
		}
		for (final Object entry : positions ) {
			final WeightedAccount elem = (WeightedAccount) entry;
			
			if( elem.getQuantity() >= 1) {
				textResponse += sendOptionRequest( EXERCISE_ACTION, elem.getAccount(), contractId, String.valueOf( elem.getQuantity()), exchange);			
			}
		}
		return textResponse;		
	}

	/**
	 * Same per-account loop as exercisePositions, but with the lapse action.
	 */
	public String lapsePositions( String contractId, WeightedAccountList positions, String exchange) { 
		String textResponse = "";
		
		if ( positions == null ) {
			return textResponse;
		}

		for (final Object entry : positions ) {
			final WeightedAccount elem = (WeightedAccount) entry;
			if( elem.getQuantity() >= 1) {
				textResponse += sendOptionRequest( LAPSE_ACTION, elem.getAccount(), contractId, String.valueOf( elem.getQuantity()), exchange);			
			}
		}
		return textResponse;		
	}
	
	public String sendOptionRequest(  String requestType, String account, String contractId, 
			String numberOfContracts, String exchange) {
		// connect/get response

		String textResponse = "";
		BufferedReader br = null;
		PrintWriter params = null;

		try {

			ServerEndpoint endpoint = ServiceUrls.EXERCISE.getEndpoint();
			
			// In test mode the trust manager and socket factory are rebuilt on every call.
			if( getSettings().isTestMode()) {
				endpoint = ServiceUrls.EXERCISE_TEST.getEndpoint();
				installTrustManager();
			}
			
			AdjustmentSettings.logDebug( "OptionExerciseProxy: Submitting request to URL: " + endpoint.getUrl());  ;
				
			java.net.HttpURLConnection url = (java.net.HttpURLConnection ) endpoint.openConnection();
			
			// The test factory is applied only to HTTPS connections. If no install has ever
			// succeeded, the connection keeps its default factory.
			if( getSettings().isTestMode() && testSocketFactory != null && url instanceof HttpsURLConnection) {
				((HttpsURLConnection) url).setSSLSocketFactory( testSocketFactory);
			}
			
			url.setDoOutput( true);
			AuthToken auth = getSettings().getLogin().getAuthToken();
			// Only username, password and account are URL-encoded. The contract id and count are
			// just trimmed, and credcheck is always yes.
			String requestParam = "username=" + encodeParam(auth.getUsername()) + 
			   "&password=" + encodeParam(auth.getPassword()) +
			   "&account=" + encodeParam(account) + 	
			   "&action=" + requestType +
			   "&conid=" + contractId.trim() +
			   "&numofcontracts=" + numberOfContracts.trim() +
			   "&credcheck=yes";
			
			// With a null exchange, the exchange parameter is left out entirely.
			if( exchange != null) {
				requestParam += "&exchange=" + exchange.trim();
			}
			
			// the password is sent encoded, so the encoded form is masked
			StringBuffer logMsg = new StringBuffer( requestParam);
			String encodedPassword = encodeParam(auth.getPassword());
			// indexOf finds only the first occurrence of the encoded password; the request is sent
			// whether or not masking succeeded.
			int end = logMsg.indexOf( encodedPassword);
			
			if( end != -1) {
				logMsg.replace(end, end + encodedPassword.length(), "xxxxx"); 
			}else {
				AdjustmentSettings.log( "Error: could not find password in " + logMsg);
			}
			
			AdjustmentSettings.logDebug( "OptionExerciseProxy: request params: " + logMsg.toString());
			
			params = new PrintWriter( url.getOutputStream());
			params.println( requestParam);
			params.close();
			
			InputStream ins = url.getInputStream();
			InputStreamReader isr = new InputStreamReader(ins);
			br = new BufferedReader(isr);
			String tmpStr;
			tmpStr = br.readLine();
			// Each line is trimmed and appended with no separator, so "OK " and " done" become
			// "OKdone".
			while ( tmpStr != null) {
				textResponse += tmpStr.trim();
				tmpStr = br.readLine();
			}
			// An XML-looking reply is replaced by parseResponse's result, which is "" when the
			// root is neither ERROR nor FAILURE.
			if( AdjustmentSettings.isXmlLike( textResponse)) {
				textResponse = parseResponse( textResponse); 
			}
		} catch ( Exception e) {
			AdjustmentSettings.logException( e);
			
			// After an exception the logged details are replaced by a localized message chosen by
			// action.
			if( EXERCISE_ACTION.equals(requestType)) {
				textResponse = Language.getString( "Error_creating_options_exercise_request");
			}else if( LAPSE_ACTION.equals( requestType)) {
				textResponse = Language.getString( "Error_creating_options_lapse_request");
			}else {
				textResponse = Language.getString( "Error_creating_options_request");
			}

		} finally {
			try {
				if (br != null)
					br.close();
				if ( params != null)
					params.close();
			} catch ( Exception e ) {
				AdjustmentSettings.log("Error closing streams - " + e);
			}
		}

		// Every outcome is logged, including the localized error text.
		AdjustmentSettings.log("Options exercise response: " + textResponse);
		return textResponse;

	}


	/**
	 * The parameters are reordered here: account comes last in this signature but second in
	 * sendOptionRequest.
	 */
	public String submitOptionRequest(String requestType, String conid, String numberOfContracts, String exchange, String account) {
		return sendOptionRequest(requestType, account, conid, numberOfContracts, exchange);
	}

	/**
	 * getBytes uses the platform default charset. Any parse or null-child failure becomes "Error
	 * in returned XML" followed by the exception message.
	 */
	static String parseResponse( String response) {
		AdjustmentSettings.log("received xml " + response);
		
		String textResponse = "";
		
		try {
			DocumentBuilder builder = newDocumentBuilder(); 
			Element e = builder.parse( new ByteArrayInputStream(response.getBytes())).getDocumentElement();

			if( e.getTagName().equals( "ERROR")) {
				textResponse = "Error: Type: "
					+ e.getAttribute("type") + ", Description: "
					+ e.getFirstChild().getNodeValue();
			}
			if( e.getTagName().equals( "FAILURE")) {
				textResponse = "Failure: Type: "
					+ e.getAttribute("type") + ", Description: "
					+ e.getFirstChild().getNodeValue();
			}
		} catch (Exception e) {
			textResponse = "Error in returned XML" + e.getMessage();
		}
		return textResponse;
	}

	/**
	 * Case-insensitive substring checks, so "Request submitted between hours" counts as a failure.
	 * A null response throws NullPointerException.
	 */
	public static boolean isFailureResponse(String response) {
		String respMsg = response.toUpperCase();
		return (respMsg.indexOf("FAILURE") != -1)
				|| (respMsg.indexOf("SUBMITTED BETWEEN") != -1)
				|| (respMsg.indexOf("ERROR") != -1);
	}
	
	/**
	 * If the protocol is unavailable or init fails, the error is logged and testSocketFactory
	 * keeps its previous value.
	 */
	private final static void installTrustManager() {
		try {
			SSLContext ctx = SSLContext.getInstance("SSLv3");
			ctx.init(null, new TrustManager[] { new IssuerTrustManager() }, null);
			testSocketFactory = ctx.getSocketFactory();
			
		}catch( final Throwable t) {
			AdjustmentSettings.logException( t);
		}
	}
}
