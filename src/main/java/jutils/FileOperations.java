package jutils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** File copies and deletes that collect their errors instead of throwing. */
public class FileOperations {

    public static OperationResult newResult() {
        return new OperationResult();
    }

    /** Copies the file to the path, replacing it; an error goes to the result. */
    public static void copy(File file, String toPath, OperationResult result) {
        try {
            Files.copy(file.toPath(), new File(toPath).toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            String error = "can't copy " + file + " to " + toPath + ": " + e;
            AdjustmentSettings.logWarning(error);
            if (result != null) {
                result.addError(error);
            }
        }
    }

    /** Deletes the file or the directory with all it holds; true when it is gone. */
    public static boolean delete(String path) {
        return path == null || delete(new File(path));
    }

    private static boolean delete(File f) {
        File[] children = f.listFiles();
        if (children != null) {
            for (int i = 0; i < children.length; i++) {
                delete(children[i]);
            }
        }
        if (f.exists() && !f.delete()) {
            AdjustmentSettings.logWarning("can't delete " + f);
            return false;
        }
        return true;
    }
}
