/*
 * Client side of a socket connection to a TWS server. It connects, exchanges version numbers and a
 * client id, starts a MessageReader thread to read incoming messages, and reports errors and
 * disconnection through a ConnectionCallback. Outgoing values are written as text, or as a raw
 * char, followed by a zero byte, which is the framing MessageReader reads. The static bypassMode
 * is shared with MessageReader and changes the checks in many methods; at 0 the usual checks
 * apply. cleanup, called by the reader when it stops, disconnects and notifies the callback.
 */
package com.ib.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

import jutils.AdjustmentSettings;

public class ServerConnection {

	/**
	 * Sent first after the socket opens, before the server version is read.
	 */
	private static final int API_VERSION = 31;
	private static final int MIN_VERSION = 1;

	public static int bypassMode;

	/**
	 * Maps the three feature type constants to names; any other code gives null.
	 */
	public static String getFeatureName(int code)
	{
	    switch (code) {
	    case GROUPS_TYPE: return "GROUPS";
	    case PROFILES_TYPE: return "PROFILES";
	    case ALIASES_TYPE: return "ALIASES";
	    }
		return null;
	}

    public int getServerVersion() {
        return m_serverVersion; 
    }

    public String getTwsTime() {
        return m_TwsTime; 
    }
    
    public ConnectionCallback getWrapper() {
        return m_connectionCallback; 
    }
    
    public MessageReader getReader() {
        return m_dataReader; 
    }

	private ConnectionCallback m_connectionCallback;
	private Socket m_socket;
	private DataOutputStream m_dos;
    /**
     * Starts at 1 and is replaced by the value the server sends in openSocket.
     */
    private int m_serverVersion = 1;
    private String m_TwsTime;
    private boolean m_connected = false;

	private MessageReader m_dataReader;

	private static final String BAG_SEC_TYPE = "BAG";

	
	public ServerConnection( ConnectionCallback connectionCallback){
		m_connectionCallback = connectionCallback;
	}
	
	public boolean isConnected() {
		return m_connected;
	}
	
    /**
     * resolveHost returns null after reporting ALREADY_CONNECTED, and then nothing is opened. A
     * failure creating the socket or during the handshake closes the socket if it exists and
     * reports CONNECT_FAIL.
     */
    public synchronized void connect(String host, int port, int clientId) {
        // already connected?
        host = resolveHost(host);
        if (host == null) {
            return;
        }
        Socket socket = null;
        try {
            socket = new Socket( host, port);
            openSocket(socket, clientId);
        }
        catch (Exception e) {
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException ignored) {
                }
            }
            handleConnectError();
        }
	}
    protected void handleConnectError() {
        m_connectionCallback.error( -1, ErrorCodes.CONNECT_FAIL.code(), ErrorCodes.CONNECT_FAIL.message());
        m_dataReader = null;
    }

	protected String resolveHost(String host) {
		boolean connected = m_connected;
        if (bypassMode == 0 && connected) {
            m_connectionCallback.error( -1, ErrorCodes.ALREADY_CONNECTED.code(), ErrorCodes.ALREADY_CONNECTED.message());
            return null;
        }

		if (bypassMode != 0 ? connected : isEmpty(host))
			host = "127.0.0.1";
		return host;
	}
	
	/**
	 * Handshake order: write the API version, read the server version, read the TWS time if the
	 * version is at least 20, send the client id, and only then start the reader thread. Starting
	 * it later keeps the thread from consuming the handshake fields.
	 */
	public synchronized void openSocket(Socket socket, int clientId) throws IOException 
	{
		int mode = bypassMode;
		m_socket = socket;

		// open I/O streams
		DataInputStream dis = new DataInputStream(m_socket.getInputStream());
		m_dos = new DataOutputStream(m_socket.getOutputStream());
		
		write(API_VERSION);

		// create a reader to consume messages from the TWS.
		// the reader is an endless blocking loop; running in a separate thread
		m_dataReader = createReader(this, dis);

		// check server version
		m_serverVersion = m_dataReader.readInt();
		System.out.println("Server Version:" + m_serverVersion);
		// In normal mode the client id is sent when the server version is at least 3, so version 2
		// sends none; otherwise the threshold stays 20.
		int clientIdVersion = 20;
		if (mode == 0) {
		    if (m_serverVersion >= 20) {
	    		m_TwsTime = m_dataReader.readString();
	    		System.out.println("TWS Time at connection:" + m_TwsTime);
	    	}
			// Returns with the reader unstarted and m_connected still false.
			if (m_serverVersion < 1) {
				m_connectionCallback.error(-1, ErrorCodes.UNSUPPORTED_VERSION.code(), ErrorCodes.UNSUPPORTED_VERSION.message());
				return;
			}
			clientIdVersion = 3;
		}

        // try to connect
        if (m_serverVersion >= clientIdVersion) {
        	write(clientId);
        }
		
 
        // start listener thread
		m_dataReader.start();

		m_connected = true;
		if (mode != 0) {
			AdjustmentSettings.toggleFlag = !AdjustmentSettings.toggleFlag;
		}
	}
	
	/**
	 * In normal mode this does nothing when not connected; otherwise it interrupts the reader and
	 * closes the socket. Exceptions are swallowed, and m_connected is cleared either way.
	 */
	public synchronized void disconnect() {
		int mode = bypassMode;
	    try {
			if (mode == 0) {
				if (!m_connected) {
					return;
				}
			}
			if (mode == 0 && m_dataReader != null)
				m_dataReader.interrupt();
			if (mode != 0 || m_socket != null)
				m_socket.close();
		} catch (Exception e) {
		}
		m_connected = false;
	}

	protected synchronized void reportError(String str) {
		m_connectionCallback.error(str);
	}
	protected synchronized void reportErrorCode(int code1, int code2, String str) {
		m_connectionCallback.error(code1, code2, str);
	}

	/**
	 * Called by MessageReader when its loop ends.
	 */
	protected void cleanup()
	{
		disconnect();
		m_connectionCallback.connectionClosed();
	}

    /**
     * In normal mode this is true for a non-null, non-empty string. With bypassMode set it is true
     * for odd lengths, so "abc" gives true.
     */
    private static boolean isNonEmpty(String str) {
    	int mode = bypassMode;
		if (mode == 0 && str == null) {
			return false;
		}
		int length = str.length();
		if (mode != 0) {
			return (length & 1) != 0;
		}
        return length > 0;
    }

	/**
	 * Negates isNonEmpty only in normal mode; with bypassMode set it returns the same value as
	 * isNonEmpty.
	 */
	private static boolean isEmpty(String str) {
		boolean result = isNonEmpty(str);
		if (bypassMode == 0) {
			result = !result;
		}
		return result;
	}
	
    private void reportFormattedError(int id, ErrorCode err, String tail) {
        reportErrorCode(id, err.code(), err.message() + tail);
    }

	/**
	 * Text is encoded with the platform default charset. Every field ends with a zero byte even
	 * when val is null, so null goes out as an empty field that MessageReader reads back as null.
	 */
	protected void write(String val) throws IOException {
		if (val != null) {
			m_dos.write( val.getBytes());
		}
		write();
	}
	
	private void write() throws IOException {
		m_dos.write(NULL_TERMINATOR);
	}

	/**
	 * Sent as decimal text, so 31 goes out as the bytes of "31" followed by a zero byte.
	 */
	protected void write(int val) throws IOException {
		write( String.valueOf( val));
	}
	
	/**
	 * DataOutputStream.write(int) sends only the low eight bits of the char, followed by the
	 * terminator.
	 */
	protected void write(char val) throws IOException {
		m_dos.write(val);
		write();
	}
		
	protected void write(double val) throws IOException {
		write( String.valueOf( val));
	}

	protected void write(long val) throws IOException {
		write( String.valueOf( val));
	}
	
    /**
     * Double.MAX_VALUE is treated as unset and goes out as an empty field in normal mode. With
     * bypassMode set, the value text follows that empty field as a second field.
     */
    private void writeDoubleMax(double val) throws IOException {
        if (val == Double.MAX_VALUE) {
            write();
            if (bypassMode == 0) {
            	return;
            }
        }
        write(String.valueOf(val));
    }

    /**
     * Same rule as writeDoubleMax, for Integer.MAX_VALUE.
     */
    private void writeIntMax(int val) throws IOException {
        if (val == Integer.MAX_VALUE) {
            write();
            if (bypassMode == 0) {
				return;
            }
        }
        write(String.valueOf(val));
    }
    
    private static final int CODE_1 = 1;
    private static final int CODE_2 = 2;
	private static final int CODE_3 = 3;
    private static final int CODE_4 = 4;
	private static final int CODE_5 = 5;
    private static final int CODE_6 = 6;
	private static final int CODE_7 = 7;
    private static final int CODE_8 = 8;
	private static final int CODE_9 = 9;
	private static final int CODE_10 = 10;
	private static final int CODE_11 = 11;
	private static final int CODE_12 = 12;
	private static final int CODE_13 = 13;
	private static final int CODE_14 = 14;
	private static final int CODE_15 = 15;
	private static final int CODE_16 = 16;
	private static final int CODE_17 = 17;
	private static final int CODE_18 = 18;
	private static final int CODE_19 = 19;
	private static final int CODE_20 = 20;
	private static final int CODE_21 = 21;
	private static final int CODE_22 = 22;
	private static final int CODE_23 = 23;
	private static final int CODE_24 = 24;
	private static final int CODE_25 = 25;
	
	/**
	 * Feature type codes accepted by getFeatureName.
	 */
	public static final int GROUPS_TYPE = 1;
	public static final int PROFILES_TYPE = 2;
	public static final int ALIASES_TYPE = 3;
	
	/**
	 * The single zero byte that ends every field.
	 */
	private static final byte[] NULL_TERMINATOR = new byte[] { 0 };
	
	/**
	 * Booleans go out as the text "1" or "0".
	 */
	protected void write(boolean val) throws IOException {
		int bit = val ? 1 : 0;
		if (bypassMode == 0) {
			bit = (bit != 0) ? 1 : 0;
		}
		write( bit);
	}
	
	/**
	 * Factory for the reader used by openSocket; a subclass can override it to supply a different
	 * MessageReader.
	 */
	public MessageReader createReader(ServerConnection connection, DataInputStream inputStream) {
		return new MessageReader(connection, inputStream);
	}
	
}
