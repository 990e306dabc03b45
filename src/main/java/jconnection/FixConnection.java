/*
 * Runs one FIX session over the base connection. It drives login and authentication, handles
 * redirects and reconnect scheduling, numbers and sends outbound messages, keeps the link alive
 * with heartbeats and test requests, and records traffic in audit logs. Each outbound message
 * takes the current outSeq, which is then incremented. While a compressor is running, encoded
 * messages build up in it and go out only on refresh or end; otherwise each message is compressed
 * and written at once. Audit trail entries stay in memory until setBuffered picks active or
 * inactive mode. Most state changes lock the instance, and runCompressed also takes a shared lock
 * from AdjustmentSettings.
 */
package jconnection;

import jauthentication.LogonTask;

import java.awt.Component;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.swing.SwingUtilities;

import jclient.AppContext;
import jclient.Order;
import jclient.encrypt.Encryptor;
import jclient.login.LoginInfo;
import jclient.login.LoginResult;
import jclient.login.LoginState;

import jfix.EncodedMessage;
import jfix.LogonMessage;
import jfix.BaseRequest;
import jfix.ContractSecDefRequest;
import jfix.FieldDecoder;
import jfix.FieldSource;
import jfix.FixMessage;
import jfix.Heartbeat;
import jfix.MessageFilter;
import jfix.ParserBase;
import jfix.RejectMessage;
import jfix.RelatedContractsRequest;
import jfix.SequenceReset;
import jfix.TestRequest;

import torviria.TorviRia;

import feature.configupload.ConfigUploadManager;

import ji18n.Language;

import belvalio.IniFile;
import belvalio.Settings;

import jutils.AdjustmentSettings;
import jutils.AuditLogs;
import jutils.Timers;

/**
 * Pull together connection mechanics, the login process, and message buffering
 * to provide a utility class that allows connections to take place
 * transparently from the perspective of the entire application. Some generic
 * methods to respond to connections being made or lost are also provided here.
 */
public class FixConnection extends BaseConnection {
   /**
    * Appended to the name from AdjustmentSettings.getAuditFileName to form auditPath in
    * cleanupAuditFile.
    */
   public static final String AUDIT_FILE_EXT = ".audit.xml";
   public static final String FIX_IN_DIR = "fix_in";
   public static final String FIX_OUT_DIR = "fix_out";
   
   /**
    * Written only when the audit file is empty.
    */
   private static final String AUDIT_HEADER = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<AuditTrail>\n";
   /**
    * Rewritten after every entry, with the file pointer moved back over it, so the file ends with
    * this footer after each append.
    */
   private static final String AUDIT_FOOTER = "</AuditTrail>\n";
   
   public static final String MSG_IN_FILE = "msgIn.t";
   public static final String MSG_OUT_FILE = "msgOut.t";

   /* modes in which audit messages can be buffered */
   private static final int MODE_ACTIVE = 1;
   private static final int MODE_INACTIVE = 2;
   /**
    * Initial mode: entries collect in pendingMsgs until setBuffered chooses active or inactive.
    */
   private static final int MODE_BUFFERED = 3;
   
   public static final int MAX_RETRIES = 10;

   /* duration constants -- all values are in milliseconds */
   private static final int HEARTBEAT_TIMEOUT_MS = 15000;
   /**
    * Once idle time exceeds this, checkHeartbeat posts a type 12 event instead of pinging.
    */
   private static final int LONG_TIME_LIMIT_MS   = 35000;
   /**
    * Long time mode skips all heartbeat checks until this much elapsed time has passed since it
    * was entered.
    */
   private static final int LONG_TIME_RESET_MS   = 60000;
   /**
    * Lower bound applied to a configured ping interval.
    */
   private static final int PING_MIN_MS = 1000;

   /**
    * A heartbeat is sent once this much elapsed time has passed since the last successful write.
    */
   private static final int RESEND_TIMEOUT_MS = 10000;
   private static final int PING_DEFAULT_MS = 5000;

   /**
    * maybeRefresh flushes the compressor whenever the count is a positive multiple of this.
    */
   public static final int REFRESH_INTERVAL = 200; // for refresh

   /**
    * Endpoint status values that redirect and onLoginResult swap between.
    */
   public static final int STATUS_REDIRECT = 4001;
   public static final int STATUS_OK = 4000;
   
   /* values for the status of the current session */
   public static final int STATE_IDLE = 0;
   public static final int STATE_LOGGING_IN = 1;
   public static final int STATE_CONNECTED = 2;
   public static final int STATE_CLOSED = 3;

   /**
    * When null, writeAuditFile returns without writing anything.
    */
   public static String LOG_PREFIX;
   public static String SESSION_TAG;

   /**
    * onConnected takes the next value, so continueLogin can tell whether a reconnection happened
    * while it waited.
    */
   public static int connectionCounter = 1;
   
   private ConnectionHost owner;
   private LoginInfo loginInfo;
   private final boolean auditEnabled;
   private final boolean sendAuditEnabled;
   private Compressor compressor;

   /**
    * Zero means long time mode is off; otherwise it holds the elapsedMs value at entry.
    */
   protected long longTimeStart = 0L;
   
   private int state = STATE_IDLE;
   private int bufferMode = MODE_BUFFERED;
   private int reconnectIndex = -1;
   private boolean sendEnabled = true;
   private String host;
   private ClientAuthenticator loginHelper = new ClientAuthenticator(this);
   private RandomAccessFile auditFile;
   /**
    * Null until the first buffered entry, and set back to null by flushPending.
    */
   private List pendingMsgs;
   /**
    * Sent once in the logon response, then cleared.
    */
   private String pendingContext;
   /**
    * Not wall-clock time: checkHeartbeat adds pingInterval on each call, so seven calls at 5000 ms
    * give 35000.
    */
   private long elapsedMs;
   /**
    * elapsedMs at the last write of more than 22 bytes.
    */
   private long lastSendTime;
   public String auditPath;
   private AuthHandler authHandler;
   /**
    * Logon text held while the config upload runs; login resumes with it from onS3Uploaded or
    * onReject.
    */
   private String retryTarget;
   /**
    * Next outbound sequence number; startLogin sets it back to 1.
    */
   private int outSeq = 1;
   /**
    * Makes type 7 disconnects reconnectable.
    */
   private boolean authenticated;
   private int connectionId;
   private Encryptor encryptor;
   /**
    * Read once when the connection is built.
    */
   private int pingInterval = FixConnection.loadPingInterval();
   /**
    * startLogin takes its next delay from here before each login thread.
    */
   private final RetryTimer scheduler
      = new RetryTimer(getBaseDelay());
   private ShortSaleService shortSaleService;

   public int getState() { return state; }
   public int getOutSeq() { return outSeq; }
   public int getReconnectIndex() { return reconnectIndex; }
   public RetryTimer getScheduler() { return scheduler; }

   /**
    * Sends the short sale details of the order tickets over this connection; made on first use.
    */
   public synchronized ShortSaleService getShortSaleService() {
      // Created under the instance lock, so concurrent first callers share one service.
      if (shortSaleService == null) {
         shortSaleService = new ShortSaleService(this);
      }
      return shortSaleService;
   }
   
   public void setState(int value) { state = value; }
   public void setReconnectIndex(int value) { reconnectIndex = value; }
   public void setContext(String value) { pendingContext = value; }
   public void setSendEnabled(boolean v) { this.sendEnabled = v; }
   public void setEncryptor(Encryptor e) { encryptor = e; }
   
   public FixConnection(ConnectionHost owner) {
      // Audit flags are fixed here from the owner's login info: debug enables file auditing, and
      // service debug also gates auditWriteTo. The starting host is the configured connection's
      // host.
      super(owner.getLoginInfo().getConnection());
      
      this.owner = owner;
      this.auditEnabled = owner.getLoginInfo().isDebug();
      this.sendAuditEnabled = owner.getLoginInfo().isServiceDebug();
      host = owner.getLoginInfo().getConnection().getHost();
   }
   
   /**
    * Switch audit buffering to active or inactive, then write out or discard
    * the messages buffered so far.
    */
   public synchronized void setBuffered(boolean pendingActive) {
      if (pendingActive) {
         bufferMode = MODE_ACTIVE;
      } else {
         bufferMode = MODE_INACTIVE;
      }

      // Runs after the mode change, so buffered entries are written under active mode and dropped
      // under inactive mode.
      flushPending();
   }
   
   private boolean isLoginReady() {
      // False when no login info has been given yet; sendLogon uses this to choose how the logon
      // task starts.
      if (loginInfo == null)
         return false;

      return loginInfo.isComplete();
   }
   
   /**
    * User completed login information and the application should connect
    */
   public synchronized void startLogin(LoginInfo v) {
      if (isConnected()) {
         AdjustmentSettings.logError("Can't start login thread, already connected");

         return;
      }
      
      loginInfo = v;
      // Each new login attempt restarts outbound numbering at 1.
      outSeq = 1;
      
      // The delay comes from the retry scheduler and is passed to the login thread.
      int preDelay = getScheduler().getNextDelay();

      AdjustmentSettings.logInfo("Prelogin delay:" + preDelay);
         
      new LoginThread(this, preDelay).start();
   }

   @Override
   protected int getBaseDelay() {
      return 5000; // 5 seconds
   }
   
   /**
    * Called once the connection to the CCP is established.
    */
   @Override
   public void onConnected() {
      state = STATE_IDLE;
      // Postfix increment, so the first connection gets id 1 and each later one the next number.
      connectionId = connectionCounter++;
      
      AdjustmentSettings.logInfo("Authenticating");
      
      sendLogon();
   }
   
   /**
    * Create and register the logon task.
    */
   private LogonTask newLogonTask() {
      // Each logon builds a fresh task bound to the current login info, resets the authenticator
      // to its initial state, then registers the task with the base connection.
      LogonTask task = new LogonTask(this, loginHelper, loginInfo);
      
      loginHelper.setInitState();
      
      registerTask(task);
      
      return task;
   }
   
   private void sendLogon() {
      setProtocol("CCP");
      
      LogonTask task = newLogonTask();
      
      AdjustmentSettings.logInfo("Sending connect request");
      
      // Without complete login info the task is started directly; with complete info it begins by
      // asking for the session key.
      if (!isLoginReady()) {
         task.start(true, false);
         
         return;
      }

      task.getSessionKey();
   }

   @Override
   public synchronized void onSocketClosed() {
      // The close is handled by ClosedSocketTask on the timer after 100 ms, not inside this
      // callback.
      Timers.schedule("ClosedSocket", 100L, new ClosedSocketTask(this));
   }

   /**
    * Connection was redirected to a new host.
    * @param host host name
    * @param status login status indicated in redirect message
    */
   public final synchronized void redirect(String host, int status) {
      if (!isConnected()) {
         AdjustmentSettings.logError("Can't redirect, not connected");

         return;
      }

      transitionTo(8);

      connect(host);
      
      // The status is set from the redirect, then flipped by endpoint validity: a valid endpoint
      // with STATUS_OK becomes STATUS_REDIRECT, and an invalid one with STATUS_REDIRECT goes back
      // to STATUS_OK.
      setStatus(status);
      
      this.host = host;
      
      Endpoint ep = getEndpoint();

      if (ep.isValid()) {
         if (ep.getStatus() == STATUS_OK)
            setStatus(STATUS_REDIRECT);
      }
      else if (ep.getStatus() == STATUS_REDIRECT) {
         setStatus(STATUS_OK);
      }

      // The endpoint is stored after the status fix, so the saved copy carries the adjusted
      // status.
      IniFile.storeEndpoint(getEndpoint());
      
      AdjustmentSettings.logInfo("Redirecting to " + getEndpoint().getHost());
      
      // Starts a new login with the same login info, which resets outSeq to 1.
      startLogin(loginInfo);
   }   
   
   /**
    * Called when the server has finished the authentication.
    */
   private synchronized void onAuthenticated() {
      if (!isConnected()) {
         AdjustmentSettings.logError("Can't complete login, not connected");

         return;
      }
      
      authenticated = true;
      
      AdjustmentSettings.logInfo("Authentication complete");

      // The dispatcher is registered before the state becomes connected and before the logon
      // response is sent.
      registerTask(new LogonDispatcher(this));
      
      state = STATE_CONNECTED;

      LogonMessage rsp = new LogonMessage(false, reconnectIndex, owner.getSessionMode(),
            getEndpoint().isValid(), getSessionKey(), pendingContext);
      
      // If the send fails, authentication is not completed, pendingContext is kept, and neither
      // heartbeat nor ping starts.
      if (!send(rsp))
         return;

      completeAuth();
      pendingContext = null;
      startHeartbeat();

      startPing(pingInterval, "CCPPing");
      
      // Leaves any long time mode, so idle checks run normally on the new session.
      longTimeStart = 0L;
   }
   
   synchronized void reportFailure(String text) {
      // When not connected, the owner is only asked to update; otherwise a type 7 event is posted
      // and the error is shown.
      if (!isConnected()) {
         owner.scheduleUpdate();
         
         return;
      }
         
      postEvent(new ConnectionEvent(getEndpoint(), 7, text));

      owner.showError(text);
   }
   
   public synchronized void onLockout() {
      transitionTo(7);

      owner.onLockout();
   }
   
   private boolean isReconnectable(int typ) {
      // Types 1 and 12 always allow a reconnect, type 7 only after authentication, and all others
      // never.
      if (typ == 1 || typ == 12)
         return true;

      if (typ != 7)
         return false;

      return authenticated;
   }
   
   /**
    * Connection was closed, schedule a reconnect if the cause allows it.
    */
   @Override
   public synchronized void onDisconnect(ConnectionEvent e) {
      // Base handling runs first, whether or not a reconnect follows.
      super.onDisconnect(e);
      
      if (!isReconnectable(e.getType()))
         return;
      
      if (!sendEnabled)
         return;
      
      // No reconnect while the authenticator is still mid-handshake, while sending is disabled, or
      // when the cause is not reconnectable.
      if (loginHelper.isAuthenticating())
         return;
      
      resetConnection();
      
      Timers.schedule("Reconnect", getReconnectDelay(), new ReconnectTask(this));
   }
   
   public void onEvent(ConnectionEvent e) {
      owner.sendMessage(e);
   }
   
   @Override
   protected long getElapsedMs() {
      return elapsedMs;
   }
   
   public void enterLongTimeMode() {
      AdjustmentSettings.logInfo("Entering long time mode");
      
      // If called before any checkHeartbeat tick, elapsedMs is still 0, so long time mode stays
      // off.
      longTimeStart = getElapsedMs();
   }
   
   public void reconnectToHost() {
      connect(host);
   }
   
   /**
    * Called on a regular basis to check status of server and keep connection alive
    */
   @Override
   public synchronized void checkHeartbeat() {
      // Advanced before the connection check, so elapsed time counts every tick even while
      // disconnected.
      elapsedMs += (long) pingInterval;

      if (!isConnected() || Thread.currentThread().isInterrupted()) {
         AdjustmentSettings.logError("Can't ping");

         return;
      }
      
      // In long time mode every check is skipped until more than 60000 ms have passed. For
      // example, if it was entered at 40000, the mode resets on the first tick past 100000, which
      // is 105000 with a 5000 ms interval.
      if (longTimeStart > 0L) {
         if (getElapsedMs() - longTimeStart <= LONG_TIME_RESET_MS)
            return;

         AdjustmentSettings.logInfo("Resetting long time mode");

         longTimeStart = 0L;

         exitLongTimeMode();
         
         return;
      }
      
      if (getIdleMs() > LONG_TIME_LIMIT_MS) {
         AdjustmentSettings.logInfo("It's time to reset the connection.");
         
         // A type 12 event, which isReconnectable accepts.
         postEvent(new ConnectionEvent(getEndpoint(), 12, "timeout"));
         
         return;
      }
      
      // The heartbeat and the test request can both go out on the same tick.
      if (getElapsedMs() - lastSendTime >= RESEND_TIMEOUT_MS) {
         try {
            /* send heartbeat regularly to avoid idle connection drop */
            sendAndPropagate(new Heartbeat(null));
         }
         catch (IOException ex) {
            AdjustmentSettings.logError("Error while sending heartbeat - "
                  + ex);
            
            postEvent(new ConnectionEvent(getEndpoint(), 1, ex));
         }
      }
      
      // testRequestSent allows only one test request until it is cleared elsewhere.
      if (getIdleMs() >= HEARTBEAT_TIMEOUT_MS && !testRequestSent) {
         try {
            AdjustmentSettings.logError("Warning: sending test request at " + getElapsedMs());
            
            sendAndPropagate(new TestRequest(ParserBase.createId("FixTestRequest")));
            
            this.testRequestSent = true;
            
            return;
         }
         catch (IOException ex) {
            AdjustmentSettings.logError("Error while pinging - " + ex);
            
            postEvent(new ConnectionEvent(getEndpoint(), 1, ex));
            
            return;
         }
      }
      
      // Only logs; from 11000 ms idle, before the 15000 ms test request threshold.
      if (getIdleMs() >= 11000L)
         AdjustmentSettings.logError("Warning: not received heartbeat at " + getElapsedMs()
               + " elapsed:" + getIdleMs());
   }

   public boolean send(FixMessage msg) {
      // Sends with region '?' and no key.
      return sendFix(msg, '?', null);
   }

   public synchronized boolean sendFix(FixMessage msg, char region, String key) {
      if (!isConnected()) {
         AdjustmentSettings.logError("Can't send message, not connected");

         return false;
      }

      // Prepared only when TorviRia is enabled.
      if (TorviRia.isEnabled())
         msg.prepare();
         
      // Orders are encrypted when an encryptor is set; every other message, and any order sent
      // without an encryptor, is encoded as plain text.
      EncodedMessage encoded = msg instanceof Order && encryptor != null
            ? encryptor.encrypt((Order) msg, outSeq, region, key)
            : new EncodedMessage(msg.encode(outSeq, region, key));
      // Incremented before the write, so a message that then fails to send still uses up its
      // number.
      outSeq++;
      
      if (isCompressing()) {
         /* buffer the output until the compressor batch is sent */
         writeCompressed(encoded);
         
         return true;
      }
      
      // Outside a batch each message is compressed on its own with a fresh Compressor.
      byte[] temp2 = new Compressor().compress(encoded.getText().getBytes());

      try {
         sendCompressed(temp2);
      
         // Auditing happens only after a successful write; on IOException a type 1 event is posted
         // and nothing is audited.
         auditWrite(FIX_OUT_DIR, LOG_PREFIX, encoded.getText());
         
         writeAudit(encoded.getAuditText());
         
         return true;
      }
      catch (IOException ex) {
         AdjustmentSettings.logError("Error sending msg - " + ex);

         postEvent(new ConnectionEvent(getEndpoint(), 1, "send: " + ex, ex));

         return false;
      }
   }
   
   /**
    * Encode the message with the next outbound sequence number and either add
    * it to the running compressor or send it right away.
    */
   public synchronized void sendAndPropagate(FixMessage msg) throws IOException {
      // Unlike sendFix, nothing is audited outside a batch, and an IOException from the write
      // reaches the caller.
      if (!isConnected()) {
         AdjustmentSettings.logError("Error: can't send and propogate, not connected");
   
         return;
      }

      String currrent = msg.encode(outSeq);
      
      outSeq++;
      
      if (isCompressing()) {
         writeCompressed(new EncodedMessage(currrent));
         
         return;
      }

      sendCompressed(new Compressor().compress(currrent.getBytes()));
   }
   
   public void appendText(String temp) {
      ((ContinueLoginTask) loginTask).run(temp);
   }
   
   void auditWrite(String dir, String before, String string) {
      // Needs only auditEnabled; no text is placed before the message.
      auditWriteSync(dir, before, null, string);
   }
   
   void auditWriteTo(String dir, String before, String temp0, String string) {
      // Needs both sendAuditEnabled and auditEnabled.
      if (!sendAuditEnabled)
         return;
      
      auditWriteSync(dir, before, temp0, string);
   }
   
   synchronized void auditWriteSync(String dir, String before, String temp0,
         String string) { 
      if (!auditEnabled)
         return;
      
      writeAuditFile(dir, before, temp0, string);
   }
   
   /**
    * Static and synchronized, so the class lock orders writes from all connections.
    */
   public synchronized static void writeAuditFile(String dir, String before,
         String temp0, String string) {
      if (before == null)
         return;
      
      try {
         FileOutputStream fs = AuditLogs.getInstance().openStream(dir, before);
      
         if (temp0 != null)
            fs.write(temp0.getBytes());
         
         fs.write(string.getBytes());
         fs.write(AuditLogs.getInstance().getLineEnd().getBytes());
         // The stream is flushed but not closed here.
         fs.flush();
      }
      catch (IOException ex) {
         AdjustmentSettings.logError("Error: couldn't write log file - " + ex);

         // On a write failure AuditLogs is asked to clean up the directory's file.
         AuditLogs.getInstance().cleanupFile(dir);
      }
   }
   
   /**
    * Write a message to the audit trail. While the mode is still undecided the
    * message is kept in memory; in inactive mode it is dropped.
    */
   synchronized void writeAudit(String string) {
      if (bufferMode == MODE_BUFFERED) {
         if (pendingMsgs == null)
            pendingMsgs = new ArrayList<>();

         pendingMsgs.add(string);
      }
      else {
         if (bufferMode == MODE_INACTIVE)
            return;

         // Entries are filtered first, and any that AdjustmentSettings reports as duplicates are
         // dropped.
         String filtered = MessageFilter.filter(string);

         if (AdjustmentSettings.isDuplicate(filtered))
            return;

         // Opened on first use; auditPath must already be set by cleanupAuditFile.
         if (auditFile == null)
            openAuditFile();
         
         // If opening failed, the entry is dropped.
         if (auditFile == null)
            return;
         
         appendAudit(filtered);
      }
   }
   
   public void cleanupAuditFile(String version, String history) {
      final int oneDayMs = 24 * 60 * 60 * 1000;
      
      // Also sets auditPath, which openAuditFile uses later.
      auditPath = AdjustmentSettings.getAuditFileName(version, history) + AUDIT_FILE_EXT;

      File file = new File(auditPath);

      if (file.exists()) {
         Calendar now = Calendar.getInstance();
         
         if (now == null)
            return;

         long last = now.getTime().getTime() - file.lastModified();
         
         // A file last modified more than 24 hours ago is deleted, for example one written 25
         // hours earlier.
         if (last > oneDayMs)
            file.delete();
      }
   }
   
   private synchronized void flushPending() {
      if (pendingMsgs == null)
         return;
      
      // Because the mode is no longer MODE_BUFFERED, writeAudit sends each entry to the file
      // rather than back into the list; in inactive mode the list is simply dropped.
      if (bufferMode == MODE_ACTIVE) {
         for (int i = 0; i < pendingMsgs.size(); i++) {
            writeAudit((String) pendingMsgs.get(i));
         }
      }
      
      pendingMsgs = null;
   }
   
   private void openAuditFile() {
      try {
         auditFile = new RandomAccessFile(auditPath, "rw");
         
         // An existing file is opened with the pointer placed just before its footer, so the next
         // entry overwrites the footer; this relies on the file ending with AUDIT_FOOTER.
         if (auditFile.length() == 0L) {
            auditFile.write(AUDIT_HEADER.getBytes());
         }
         else
            auditFile.seek(auditFile.length() - AUDIT_FOOTER.length());
      }
      catch (Exception ex1) {
         AdjustmentSettings.logError("Error: openAuditLogFile");
      }   
   }
   
   private void appendAudit(String temp0) {
      if (auditFile == null || temp0 == null)
         return;
      
      try {
         auditFile.write(temp0.getBytes());
         auditFile.write(AUDIT_FOOTER.getBytes());
         // The footer is 14 bytes, so a file 100 bytes long after the write is positioned at 86,
         // ready to overwrite the footer next time.
         auditFile.seek(auditFile.length() - AUDIT_FOOTER.length());
      }
      catch (Exception ex1) {
         AdjustmentSettings.logError("Error: writeAuditLogFile");
      }   
   }
   
   public void closeAuditFile() {
      if (auditFile == null)
         return;

      try {
         auditFile.close();
      }
      catch (Exception ex1) {
         AdjustmentSettings.logError("Error: closeAuditLogFile");
      }

      // Cleared so the next active writeAudit reopens the file.
      auditFile = null;
   }

   private synchronized void sendCompressed(byte[] value) throws IOException {
      if (!isConnected()) {
         AdjustmentSettings.logError("Can't send compressed msg, not connected");

         return;
      }

      // Null or empty payloads are ignored without a log, and payloads of 22 bytes or fewer are
      // logged and dropped.
      if (value != null && value.length != 0) {
         if (value.length > 22) {
            writeBytes(value, 0, value.length);
         
            // Only a real write moves the heartbeat timer.
            lastSendTime = getElapsedMs();
         }
         else
            AdjustmentSettings.logInfo("Can't send less than 23 bytes");
      }
   }

   /**
    * Is a compressor running
    */
   public boolean isCompressing() {
      return compressor != null;
   }

   /**
    * Start the compressor for the duration of the call so all messages sent by
    * the runnable are compressed, then send the batch. On error the batch is
    * aborted.
    */
   public void runCompressed(Runnable run) {
      // Locks the shared AdjustmentSettings lock, not this instance. If a compressor is already
      // running, startCompressor does nothing and the endCompressor here finishes and clears that
      // outer batch too.
      synchronized (AdjustmentSettings.getSyncLock()) {
         startCompressor();

         try {
            run.run();

            endCompressor();
         }
         catch (Exception ex) {
            AdjustmentSettings.logException(ex);

            // On an exception the whole batch is discarded and nothing of it is sent.
            abortCompressor();
         }
      }
   }

   /**
    * Start a compressor. While it is active, encoded messages are buffered and
    * compressed rather than sent immediately.
    */
   public synchronized void startCompressor() {
      // A second start keeps the current batch.
      if (compressor != null) {
         return;
      }
      
      AdjustmentSettings.logInfo("Starting compressor");
      
      compressor = new Compressor();
   }

   /**
    * Don't send the current compressed batch of messages, but shut down
    * compressor anyway. Used in case an error occurred in the middle of the
    * batch to prevent a bad state from being propagated.
    */
   public synchronized void abortCompressor() {
      AdjustmentSettings.logInfo("Aborting compressor");

      compressor = null;
   }

   /**
    * Audit a message and add it to the compressor's current batch.
    */
   private synchronized void writeCompressed(EncodedMessage msg) {
      // Messages are audited when buffered, not when sent, so an aborted batch still appears in
      // the audit logs.
      if (compressor != null) {
         auditWrite(FIX_OUT_DIR, LOG_PREFIX, msg.getText());

         writeAudit(msg.getAuditText());
         compressor.write(msg.getText().getBytes());
      }
   }

   /**
    * Refresh the compressor every REFRESH_INTERVAL messages.
    */
   public void maybeRefresh(int temp0) {
      // Counts up to zero never refresh. For example, 400 refreshes and 401 does not.
      if (temp0 <= 0)
         return;
      
      if (temp0 % REFRESH_INTERVAL == 0)
         refreshCompressor();
   }

   /**
    * Flush the current batch of strings to provide a checkpoint in case of
    * shutdown before current batch finishes.
    */
   public synchronized void refreshCompressor() {
      // Read once, so the null check and the flush use the same compressor.
      Compressor obj = compressor;

      if (obj == null) {
         return;
      }

      // Only the data gathered so far is sent; the compressor stays open for more.
      byte[] mys = obj.flush();

      try {
         sendCompressed(mys);

         // Entering long time mode after a batch send holds off idle resets for the next 60000 ms
         // of elapsed time.
         enterLongTimeMode();
      }
      catch (IOException ex) {
         AdjustmentSettings.logError("Error refreshing - " + ex);

         postEvent(new ConnectionEvent(getEndpoint(), 1, "send: " + ex, ex));
      }
   }
   
   /**
    * Sends the part of the batch gathered so far; the batch stays open.
    */
   public void flush() {
      refreshCompressor();
   }

   /**
    * Shut down the compressor and send the final batch of messages.
    */
   public synchronized void endCompressor() {
      // When not connected the batch cannot be sent; the compressor is cleared so isCompressing
      // returns false.
      if (!isConnected()) {
         AdjustmentSettings.logError("Error: can't end and send, not connected");
         
         compressor = null;
         
         return;
      }

      if (compressor == null)
         return;
      
      AdjustmentSettings.logInfo("Shutting down compressor.");
      
      // finish closes the batch; the compressor is cleared afterwards even if the send fails.
      byte[] temp9 = compressor.finish();
    
      try {
         sendCompressed(temp9);
   
         enterLongTimeMode();
      }
      catch (IOException ex) {
         AdjustmentSettings.logError("Error on send compressor", ex);
   
         postEvent(new ConnectionEvent(getEndpoint(), 1, ex));
      }
   
      compressor = null;
   }

   /**
    * Simulate a regular disconnect (should induce reconnection)
    */
   public synchronized void simulateDisconnect() {
      AdjustmentSettings.logError("Simulating disconnect");

      // A type 1 event, which isReconnectable accepts.
      postEvent(new ConnectionEvent(getEndpoint(), 1, "hotkey"));
   }

   /**
    * Simulate an infrequent CCP reset.
    */
   public synchronized void simulateCcpRestart() {
      AdjustmentSettings.logError("Simulating ccp restart");

      // Cleared before the disconnect, so the next logon response carries -1.
      reconnectIndex = -1;

      simulateDisconnect();
   }

   /**
    * Get the ping interval (period between ticks) from the IniFile when
    * enabled, otherwise the default.
    */
   public static int loadPingInterval() {
      // A configured value of 500 becomes 1000; a missing entry gives 5000.
      if (AdjustmentSettings.isEnabled())
         return Math.max(PING_MIN_MS, IniFile.readInt("communication", "ping", PING_DEFAULT_MS));
      
      return PING_DEFAULT_MS;
   }

   void runLater(String temp) {
      SwingUtilities.invokeLater(new ShowMessageTask(this, temp));
   }

   void handleS3Support(String temp) {
      LogonMessage evt = new LogonMessage(temp);

      // An S3-capable logon goes straight to login.
      if (evt.isS3Capable()) {
         scheduleLogin(temp, false);

         return;
      }
      
      // With protocol "S3" the upload location is stored. If the user enabled upload, the logon
      // text is kept in retryTarget and login waits for onS3Uploaded or onReject.
      if ("S3".equals(evt.getProtocol())) {
         AdjustmentSettings.logInfo("S3: CCP supports S3");

         ConfigUploadManager.getInstance().setS3Url(evt.getS3Url());
         ConfigUploadManager.getInstance().setS3Region(evt.getS3Region());

         if (ConfigUploadManager.getInstance().isEnabled()) {
            AdjustmentSettings.logInfo("S3: checkbox was checked by user");

            retryTarget = temp;

            final String dir = Settings.getContextDir();
            final String history = AppContext.buildFileName(loginInfo.getUsername(),
                  owner.getLoginInfo().getClientId());
            String temp11 = System.getProperty("file.separator");
            // The path is the context dir, then the user/client file name, then the separator and
            // "tws.xml".
            String path = new StringBuilder().append(dir).append(history).append(temp11)
                  .append("tws").append(".xml").toString();
            final File file = new File(path);
            ConfigUploadManager.getInstance().start(owner.getLoginInfo(),
                        loginInfo, this, file);

            return;
         }
         
         AdjustmentSettings.logInfo("S3: checkbox was not checked by user");

         scheduleLogin(temp, false);
         
         return;
      }
      
      AdjustmentSettings.logError("S3: CCP does not support S3");
      
      // Without S3 support the upload manager is reset and login proceeds.
      ConfigUploadManager.getInstance().reset();
      
      scheduleLogin(temp, false);
   }

   /**
    * Config upload finished; now schedule the login.
    */
   public void onS3Uploaded(FieldDecoder fields) {
      ConfigUploadManager.getInstance().setDecoder(fields);

      // Passing true makes continueLogin clear retryTarget once the session starts.
      scheduleLogin(retryTarget, true);
   }

   /** An answer of the historical data queries: the handler waiting for its key gets it. */
   void onQueryReply(String xml) {
      try {
         jclient.AppContext.getInstance().getResponseRouter().dispatch(solleza.xml.ResultSet.fromXml(xml));
      } catch (mivalia.XmlParseException e) {
         // A reply that fails to parse is logged and nothing is dispatched.
         AdjustmentSettings.logError(e);
      }
   }

   public void onReject(RejectMessage sts) {
      AdjustmentSettings.logError("LogonDispatcher received reject"
            + "(probably running an old ccp version), reason ["
            + sts.getReason() + "]");

      boolean unsupported = false;
            
      // Only known reasons are checked for "no longer supported"; in that case the reason is shown
      // and login stops.
      if (AdjustmentSettings.isKnownReason(sts.getReason())) {
         unsupported = sts.getReason().indexOf("no longer supported") >= 0;
      }

      if (unsupported) {
         owner.showMessage(sts.getReason());
         
         return;
      }

      AdjustmentSettings.showMessage((Component) null, Language.get("Config_Download_Not_Supported"));

      // For any other reject the user is told config download is unsupported, and login continues
      // with the held text.
      scheduleLogin(retryTarget, true);
   }

   private void scheduleLogin(String temp0, boolean temp1) {
      // Runs continueLogin later through AdjustmentSettings.runDeferred instead of on the caller's
      // thread.
      AdjustmentSettings.runDeferred(new DeferredTask(this, temp0, temp1));
   }

   void continueLogin(String temp0, boolean temp1) {
      // The id is captured before startSession, which runs outside the lock, so a reconnect during
      // that call can be detected.
      final int connNum = connectionId;

      authHandler = owner.startSession();
      
      synchronized (this) {
         if (!isConnected()) {
            AdjustmentSettings.logError("Can't continue login, not connected");
   
            return;
         }
         
         // A changed id means a new connection replaced the one this login belonged to.
         if (connectionId != connNum) {
            AdjustmentSettings.logError("Can't continue login, reconnection occurred");
   
            return;
         }
   
         registerTask(new ContinueLoginTask(this, authHandler));
      }
      
      // Starts outside the lock, after the task is registered to receive its text.
      authHandler.start(temp0);
      
      if (!temp1)
         return;
      
      retryTarget = null;
   }

   public void onLoginResult(LoginResult rsp) {
      Endpoint ep = rsp.getEndpoint();

      // Example: with status STATUS_OK and a valid endpoint, status becomes STATUS_REDIRECT; with
      // STATUS_REDIRECT and an invalid endpoint, it returns to STATUS_OK; other combinations leave
      // it as it was.
      setEndpointValid(ep.isValid());

      if (getEndpoint().getStatus() == STATUS_OK) {
         if (ep.isValid()) {
            setStatus(STATUS_REDIRECT);
            
            return;
         }
      }

      if (getEndpoint().getStatus() != STATUS_REDIRECT)
         return;

      if (!ep.isValid())
         setStatus(STATUS_OK);
   }

   /**
    * Restart the outbound sequence at 2.
    */
   public synchronized void resetSeq() {
      outSeq = 2;
   }
   
   public synchronized void resync() {
      // Skips 50 numbers (12 becomes 62) and clears reconnectIndex before sending a reset carrying
      // the current session's next sequence number.
      outSeq += 50;
      reconnectIndex = -1;
      
      send(new SequenceReset(AppContext.getCurrentSession().getNextSeq()));
   }

   public synchronized void setLoginInfo(LoginInfo v) {
      loginInfo = v;
   }

   public synchronized LoginInfo getLoginInfo() {
      return loginInfo;
   }

   /**
    * Log in with the given state: it becomes the login info's state, then the login starts.
    */
   public void login(LoginState state) {
      // Changes the shared login info in place before restarting login with it.
      loginInfo.setLoginState(state);

      startLogin(loginInfo);
   }

   public synchronized void setAuthenticated(boolean v) {
      authenticated = v;
   }

   /**
    * A user message of the logon: the server's answer to the config upload.
    */
   void handleUserMessage(FieldSource fields) {
      // Passes the fields to onS3Uploaded, which resumes the held login.
      onS3Uploaded(fields);
   }

   public boolean sendBaseRequest(BaseRequest request) {
      return send(request);
   }

   public boolean sendRelatedContracts(RelatedContractsRequest request) {
      // a request without contracts writes no body (RelatedContractsRequest.encode) and is not sent
      return request.getPairCount() > 0 && send(request);
   }

   public boolean sendContractRequest(ContractSecDefRequest request) {
      return send(request);
   }

   static ConnectionHost getOwner(FixConnection connection) {
      // Package-level accessors let helper classes reach private members without making them
      // public.
      return connection.owner;
   }

   static boolean isLoginReadyAccessor(FixConnection connection) {
      return connection.isLoginReady();
   }

   static void onAuthenticatedAccessor(FixConnection connection) {
      connection.onAuthenticated();
   }

}
