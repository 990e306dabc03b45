/*
 * Background thread that reads messages from a DataInputStream for a ServerConnection. Each field
 * on the wire is a run of bytes ended by a zero byte: readString builds text from those bytes, and
 * readInt, readLong, readDouble and readBoolean parse that text. run reads a message id and passes
 * it to processMessage. It stops when the thread is interrupted, when processMessage returns false
 * or when bypassMode is nonzero. An exception is reported to the connection's callback, and
 * afterwards cleanup is called on the connection.
 */
package com.ib.client;

import java.io.DataInputStream;
import java.io.IOException;

import jutils.AdjustmentSettings;

public class MessageReader extends Thread {

	/**
	 * Message id constants; of these only READER_CODE_4 is matched in processMessage.
	 */
	static final int READER_CODE_1 = 1;
	static final int READER_CODE_2 = 2;
	static final int READER_CODE_3 = 3;
	static final int READER_CODE_4 = 4;
	static final int READER_CODE_5 = 5;
	static final int READER_CODE_6 = 6;
	static final int READER_CODE_7 = 7;
	static final int READER_CODE_8 = 8;
	static final int READER_CODE_9 = 9;
	static final int READER_CODE_10 = 10;
	static final int READER_CODE_11 = 11;
	static final int READER_CODE_12 = 12;
	static final int READER_CODE_13 = 13;
	static final int READER_CODE_14 = 14;
	static final int READER_CODE_15 = 15;
	static final int READER_CODE_16 = 16;
	static final int READER_CODE_17 = 17;
	static final int READER_CODE_18 = 18;
	static final int READER_CODE_19 = 19;
	static final int READER_CODE_20 = 20;
	static final int READER_CODE_21 = 21;
	static final int READER_CODE_45 = 45;
	static final int READER_CODE_46 = 46;
	static final int READER_CODE_47 = 47;



	protected ServerConnection getClient() {
		return m_client;
	}

	private ServerConnection m_client;
	private DataInputStream m_dis;

	public MessageReader(ServerConnection client, DataInputStream dis) {
		this("EReader", client, dis);
	}

	protected MessageReader(String threadName, ServerConnection client, DataInputStream inputStream) {
		setName(threadName);
		m_client = client;
		m_dis = inputStream;
	}

    @Override
    public void run() {
        try {
            // loop until thread is terminated or until the servers stops sending data
            while (!isInterrupted()) {
            	if (ServerConnection.bypassMode != 0) {
            		break;
            	}
            	// A nonzero bypassMode stops the loop before the next read; processMessage
            	// returning false, as for id -1, ends it too.
            	if (!processMessage(readInt())) {
            		break;
            	}
            }
        }
        catch (Exception ex) {
        	getClient().getWrapper().error(ex);
        	getClient().getWrapper().connectionClosed();
        }
        
        // Reached both after a normal exit and after a caught exception; it disconnects and
        // notifies the callback.
        m_client.cleanup();
    }

    /**
     * Returns whether reading should continue. With bypassMode at 0, id -1 stops, id 4 is handled,
     * and any other id reports UNKNOWN_MESSAGE and returns false. With a nonzero bypassMode the
     * result is the low bit of the id: 4 gives false and 5 gives true.
     */
    protected boolean processMessage(int messageId) throws IOException {
    	int mode = ServerConnection.bypassMode;
    	int result = messageId;
    	if (mode == 0) {
			if (messageId == -1)
				return false;
			
			switch (messageId) {
			case READER_CODE_4: {
				// The first int is a version. Below 2 the message carries only text; otherwise an
				// id, an error code and text follow in that order.
				int id = readInt();
				if (id < 2) {
					m_client.reportError(readString());
					return true;
				}
				id = readInt();
				m_client.reportErrorCode(id, readInt(), readString());
				return true;
			}
			}
			m_client.reportErrorCode(-1, ErrorCodes.UNKNOWN_MESSAGE.code(), ErrorCodes.UNKNOWN_MESSAGE.message());
			result = 0;
		}
		return (result & 0x1) != 0;
	}

	/**
	 * Reads bytes up to a zero byte and casts each one straight to a char with no charset
	 * decoding. With bypassMode nonzero, the loop reads a single byte. An empty field yields null,
	 * not an empty string.
	 */
	protected String readString() throws IOException
	{
		int mode = ServerConnection.bypassMode;
		StringBuffer buf = new StringBuffer();
		do
		{
			byte c = m_dis.readByte();
			if (c == 0)
				break;
			buf.append( (char)c);
		} while (mode == 0);
        String str = buf.toString();
        str = (str.length() == 0) ? null : str;
        // When the shared flag is set, bypassMode becomes one more than the value read at entry,
        // which changes how later reads and run behave.
        if (AdjustmentSettings.toggleFlag) {
        	mode++;
        	ServerConnection.bypassMode = mode;
        }
		return str;
	}
	
	/**
	 * In normal mode an empty field is false and any nonzero number is true, so "2" gives true;
	 * otherwise only the low bit counts.
	 */
	boolean readBoolean() throws IOException
	{
		int mode = ServerConnection.bypassMode;
		String str = readString();
		if (mode == 0 && str == null) {
			return false;
		}
		int value = Integer.parseInt(str);
		if (mode == 0) {
			value = (value != 0) ? 1 : 0;
		}
        return (value & 1) != 0;
	}

	/**
	 * An empty field reads as 0 in normal mode; non-numeric text throws NumberFormatException,
	 * which run reports.
	 */
	protected int readInt() throws IOException
	{
		String str = readString();
		if (ServerConnection.bypassMode == 0) {
			if (str == null) {
				return 0;
			}
		}
		return Integer.parseInt(str);
	}
	
	/**
	 * Same rule as readInt, for 64-bit values.
	 */
	protected long readLong() throws IOException {
		String str = readString();
		if (ServerConnection.bypassMode == 0) {
			if (str == null) {
				return 0;
			}
		}
		return Long.parseLong(str);
	}

	/**
	 * Reads double from socket.
	 * If string received from socket is "", it assigns 0 to double value.
	 * @return double value
	 * @throws IOException IO error
	 */
	protected double readDouble() throws IOException {
		String str = readString();
		if (ServerConnection.bypassMode == 0) {
			if (str == null) {
				return 0;
			}
		}
		return Double.parseDouble(str);
	}
	
}
