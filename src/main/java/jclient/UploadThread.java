package jclient;

import jutils.NamedThread;

/**
 * Uploads a file off the caller's thread, see FileUploader.
 */
class UploadThread extends NamedThread {
    final FileUploader uploader;
    private final String arg;

    UploadThread(FileUploader uploader, String arg) {
        super("JTS-Upload");
        this.uploader = uploader;
        this.arg = arg;
    }

    @Override
    public void run() {
        FileUploader.upload(uploader, arg);
    }
}
