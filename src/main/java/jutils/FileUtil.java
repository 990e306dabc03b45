package jutils;

/** File operations by path, under the name the trade report loader uses. */
public class FileUtil extends FileHelper {
}
