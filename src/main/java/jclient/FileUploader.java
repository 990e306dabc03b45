/*
 * Splits a command string into a word and an argument, accepts only the words in UPLOAD_COMMANDS,
 * and for upload starts an UploadThread with the argument. uploadFile resolves the local path from
 * an optional -u or -a option and asks the user to confirm. It then zips the file under a
 * timestamped name beside the original, posts the zip as multipart form data to the Servers.UPLOAD
 * endpoint, and deletes the zip afterwards. The static upload method gives code outside the class
 * a way to reach the private uploadFile.
 */
package jclient;

import java.awt.Component;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URLConnection;

import jutils.AdjustmentSettings;
import jutils.Endpoint;
import jutils.TimeStamp;

import ji18n.Language;

import belvalio.Settings;

import trader.common.Servers;

/**
 * handles ccp commands; the upload command zips a local file and posts it
 * to the server.
 */
public class FileUploader {

    /**
     * Option -a: the text after the option is a full path, and only its last name part goes into
     * the zip entry name.
     */
    private static final char ARCHIVE_OPTION = 'a';

    /**
     * Option -u: the text after the option is a file name inside the context's upload directory.
     */
    private static final char UPLOAD_OPTION = 'u';

    public static final int MAX_UPLOAD_SIZE = 6000000;
    
    /**
     * This array refers to UPLOAD_COMMAND, which is declared below. It still works because that
     * field is a compile-time constant string and so is already set when the array is built.
     */
    private static final String[] UPLOAD_COMMANDS = { 
         jclient.FileUploader.UPLOAD_COMMAND };

    private static final String UPLOAD_COMMAND = "upload";

    private AppContext context;

    public FileUploader(AppContext appContext) {
        this.context = appContext;
    }

    public void handleCommand(String ccpCommand) {
        // isNull is reused: first it holds whether the command is blank, then whether the command
        // word matched a supported word.
        boolean isNull;
        if (!(isNull = AdjustmentSettings.isBlank(ccpCommand)))
            ccpCommand = ccpCommand.trim();
        else
            return;
        // A command with no space is taken whole as the command word, with an empty argument.
        int i = ccpCommand.indexOf(' ');
        String cmd = i < 0 ? ccpCommand : ccpCommand.substring(0, i);
        // For "upload -u report.txt", cmd is "upload" and arg is "-u report.txt". Only the first
        // space splits the string, so arg keeps any later spaces.
        String arg = i < 0 ? "" : ccpCommand.substring(i + 1);
        // Linear scan over the supported words. An unknown word only logs a warning, and nothing
        // is started.
        for (i = 0, isNull = false; i < jclient.FileUploader.UPLOAD_COMMANDS.length; i++) {
            String anArray = jclient.FileUploader.UPLOAD_COMMANDS[i];
            if (!anArray.equals(cmd))
                continue;
            isNull = true;
            break;
        }
        if (!isNull) {
            String message = "ccp cmd: " + ccpCommand + " not supported";
            AdjustmentSettings.warn(message);
            return;
        }
        // Hands the argument to a new UploadThread and starts it.
        if (jclient.FileUploader.UPLOAD_COMMAND.equals(cmd))
            new UploadThread(this, arg).start();
    }

    /**
     * upload specified file
     * 
     * @param arg
     *            specifies file name and directory type
     */
    private void uploadFile(String arg) {
        // hisAccount holds the local path of the file to zip, and fileName becomes part of the
        // entry name inside the zip.
        String hisAccount = null;
        String fileName = null;
        // A blank argument only logs an info message.
        if (AdjustmentSettings.isBlank(arg)) {
            String hisAccount1 = "no file name for upload";
            AdjustmentSettings.info(hisAccount1);
            return;
        }
        arg = arg.trim();
        String accountId = this.context.getAccountId();
        // An argument that starts with '-' is read as an option letter, one space, then the name,
        // as in "-u report.txt".
        if (arg.charAt(0) == '-') {
            int beginIndex = arg.indexOf(' ');
            // substring(3) assumes exactly one letter and one space, so "-u report.txt" gives
            // "report.txt".
            if (beginIndex > 1) { // at least has a file name
                char option = arg.charAt(1);
                fileName = arg.substring(3).trim();
                switch (option) {
                case jclient.FileUploader.UPLOAD_OPTION:
                    // The upload directory and the name are joined with no separator added. For
                    // example, "/up/" and "a.txt" give "/up/a.txt".
                    hisAccount = this.context.getUploadDir() + fileName;
                    break;
                case jclient.FileUploader.ARCHIVE_OPTION:
                    hisAccount = fileName;
                    // The whole text is the path, and fileName is cut to its last part. For
                    // example, "/tmp/x/log.txt" gives "log.txt".
                    fileName = new File(hisAccount).getName();
                    break;
                default:
                    // Any other option letter leaves fileName null, which is rejected after the
                    // confirmation step.
                    fileName = null;
                }
            } else {
                // With no space past the first two characters, the whole argument is treated as a
                // plain file name and resolved by Settings.getFilePath.
                fileName = arg;
                hisAccount = Settings.getFilePath(arg);
            }
        } else {
            fileName = arg;
            hisAccount = Settings.getFilePath(arg);
        }
        // The user must confirm in a dialog over the main frame before anything is zipped, and a
        // refusal is only logged.
        boolean confirmed = AdjustmentSettings.confirm((Component) this.context.getMainFrame(),
                Language.format("Upload_warning", new String[] { hisAccount }));
        if (!confirmed) {
            String message = "System upload request for file " + hisAccount + " is denied";
            AdjustmentSettings.info(message);
            return;
        }
        if (fileName == null) {
            String message = "invalid file name with arg for upload: "
                    + arg;
            AdjustmentSettings.info(message);
            return;
        }
        // For example, the path "/tmp/a.log" becomes "/tmp/a.log.<stamp>.zip", where the stamp
        // comes from TimeStamp.toFileString.
        String zipName = hisAccount + "."
                + new TimeStamp().toFileString() + ".zip";
        File file1 = null;
        try {
            // The entry inside the zip is named accountId.fileName, and the limit literal 6000000
            // equals MAX_UPLOAD_SIZE. A false return stops the upload with a warning.
            if (!AdjustmentSettings.zipFile(hisAccount,
                    zipName, accountId + "."
                            + fileName, 6000000)) {
                String message = hisAccount + ".zip failed";
                AdjustmentSettings.warn(message);
                return;
            }
            file1 = new File(zipName);
            postFile(accountId, file1, Servers.UPLOAD
                    .getEndpoint());
        } catch (Exception e) {
            // Any exception from zipping or posting is logged and not rethrown.
            AdjustmentSettings.error(" upload failed ", e);
        } finally {
            // The zip is deleted whether or not the post succeeded. file1 stays null when zipping
            // failed, so nothing is deleted in that case.
            if (file1 != null) {
                if (file1.exists())
                    file1.delete();
            }
        }
    }

    /**
     * Sends one multipart request with the account id in acct_id and the zip in my_file. All
     * request properties are set before getOutputStream, because URLConnection rejects them once
     * it is connected.
     */
    public static void postFile(String hisAccount, File file1, Endpoint type1)
            throws Exception {
        String boundary = MultipartWriter.createBoundary();
        URLConnection connection = MultipartWriter.openConnection(type1);
        connection.setRequestProperty("Accept",
                "*/*");
        connection.setRequestProperty("Content-Type", MultipartWriter
                .contentType(boundary));
        connection.setRequestProperty("Connection", "Keep-Alive");
        connection.setRequestProperty("Cache-Control", "no-cache");
        MultipartWriter client = new MultipartWriter(connection
                .getOutputStream(), boundary);
        client.addField("acct_id", hisAccount);
        client.addFile("my_file",
                "application/zip", file1);
        client.finish();
        // Opening the response stream completes the exchange, and the response body is closed
        // without being read.
        new BufferedReader(new InputStreamReader(connection
                .getInputStream())).close();
    }

    /**
     * Static bridge that lets other code reach the private uploadFile for this uploader.
     */
    static void upload(FileUploader uploader, String arg) {
        uploader.uploadFile(arg);
    }
}
