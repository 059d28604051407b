/*
 * Appends text lines to log.txt in the working directory and deletes that file on demand; each
 * write opens, appends and closes the file itself, so no handle stays open between calls.
 */
package Logger;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class Logger {

    private static String fileName = "log.txt";
    private static BufferedWriter writer = null;

    /**
     * Synchronized because the writer field is static and shared by all callers; I/O errors are
     * printed to standard output rather than thrown.
     */
    public static synchronized void writeToFile(String msg){
        try {

            writer = new BufferedWriter(new FileWriter(fileName,true));
            writer.append(msg);
            writer.newLine();
            writer.close();

        }catch (IOException e){
            System.out.println(e.getMessage());
        }
    }

    public static void clearFile(){
        File f = new File(fileName);
        try {
            f.delete();
        }catch (Exception e){
            writeToFile(e.getMessage());
        }
    }
}
