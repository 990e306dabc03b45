package jutils;

/** The download status of the language files. */
public class LanguageDownloadStatus extends DownloadStatus {
}
