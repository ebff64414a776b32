/*
 * Static helpers that start external processes and work on the file system, logging each step at
 * FINE level. exec and copyFile both go through ProcessBuilder. copyFile waits for cp and turns a
 * nonzero exit into an IOException, while exec hands back the running process without waiting. The
 * instance from getInst carries no fields of its own.
 */
package solrato.nusek.commons;

import java.io.File;
import java.io.IOException;
import java.security.InvalidParameterException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Observable;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * @brief Helper for starting external processes and simple file system operations.
 */

public class Bash extends Observable {
  private static final Logger LOGGER = Logger.getLogger(Bash.class.getName());
  private static Bash self = null;

  private Bash() {
  }

  public static String getTime() {
    SimpleDateFormat formatter = new SimpleDateFormat("dd-HH:mm:ss");
    return formatter.format(new Date());
  }

  public static void logTime() {
    LOGGER.log(Level.FINE, getTime());
  }

  public static Bash getInst() {
    if (self == null) {
      self = new Bash();
    }
    return self;
  }

  public static Process exec(final String... params) throws IOException {

    String paramString = "";
    for (String w : params) {
      paramString += w + " ";
    }
    LOGGER.log(Level.FINE, "Running " + paramString + "...");

    // Each element reaches the process as its own argument, with no shell in between; paramString
    // above only feeds the log and ends with a trailing space. The caller owns the returned
    // Process and must wait on it or drain it.
    final ProcessBuilder pb = new ProcessBuilder(params);
    return pb.start();
  }

  public static int countFilesInDir(String dirname) throws IOException {
    if (!new File(dirname).isDirectory())
      throw new IOException("no such directory named " + dirname);
    // list() counts every entry, subdirectories included, so a directory holding two files and one
    // folder yields 3.
    int numSeqs = new File(dirname).list().length;
    LOGGER.log(Level.FINE, "numTrace: " + numSeqs);
    return numSeqs;
  }

  public static void copyFile(String src, String dest) throws IOException, InterruptedException {
    if (src == null || dest == null)
      throw new IllegalArgumentException("dirname is null");

    final ProcessBuilder pb = new ProcessBuilder("cp", src, dest);
    try {
      final Process p = pb.start();
      // waitFor blocks until cp ends; a nonzero status becomes an IOException, which is logged and
      // rethrown in the same way as an interrupt.
      if (p.waitFor() != 0)
        throw new IOException("cp exited with " + p.exitValue());
    } catch (IOException | InterruptedException e) {
      LOGGER.log(Level.SEVERE, "Failed to copy " + src + " from " + dest, e);
      throw e;
    }
  }

  public static void mkdir(String dirname) throws IOException, InterruptedException {
    if (dirname == null)
      throw new IllegalArgumentException("dirname is null");

    final File dir = new File(dirname);
    dir.mkdir();
    LOGGER.log(Level.FINE, "successfully made a directory " + dirname);
  }

  public static void rmdir(String dirname) throws IOException, InterruptedException {
    if (dirname == null)
      throw new InvalidParameterException("dirname is null");

    final File dir = new File(dirname);
    // File.delete removes a directory only when it is empty.
    dir.delete();
    LOGGER.log(Level.FINE, "successfully remove a directory " + dirname);
  }

}
