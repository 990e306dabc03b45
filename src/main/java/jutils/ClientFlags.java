package jutils;

/** The download status of the language files. */
public class ClientFlags extends DownloadStatus {
}
