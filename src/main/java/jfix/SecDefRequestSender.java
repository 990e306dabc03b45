package jfix;

import jconnection.FixConnection;

/**
 * Sends a security definition request (type 'c') under the given request id.
 */
public class SecDefRequestSender {

	private SecDefRequestSender() {
	}

	/**
	 * Returns false when the connection could not send it.
	 */
	public static boolean send(FixConnection connection, String reqId, FundUpdateRequest request) {
		return connection.send(new RequestMessage(reqId, request));
	}

	/**
	 * The request fields after the id (320).
	 */
	static class RequestMessage extends FixMessage {
		private final String reqId;
		private final FundUpdateRequest request;

		RequestMessage(String reqId, FundUpdateRequest request) {
			super('c');
			this.reqId = reqId;
			this.request = request;
		}

		@Override
		public void appendTo(StringBuffer sb) {
			appendTag(sb, 320, reqId);
			request.appendTo(sb);
		}
	}
}
