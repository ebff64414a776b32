package solrato.nusek.commons;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Observable;
import java.util.Scanner;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * @brief Console input and output. Printed lines are also passed on to observers.
 */

public class Conio extends Observable {
  private static final Logger LOGGER = Logger.getLogger(Conio.class.getName());
  private static Scanner in = null;
  private static Conio self = null;

  /**
   * The Scanner on System.in is built only when the first instance is made; askUser makes the
   * instance when there is none yet.
   */
  private Conio() {
    in = new Scanner(System.in);
  }

  /**
   * Observers are notified before the line is printed, on System.err when error is set and on
   * System.out otherwise.
   */
  public void println(String w, boolean error) {
    setChanged();
    notifyObservers(w);

    (error ? System.err : System.out).println(w);
  }

  private static String getTime() {
    SimpleDateFormat formatter = new SimpleDateFormat("dd-HH:mm:ss");
    return formatter.format(new Date());
  }

  public static void logTime() {
    LOGGER.log(Level.FINE, getTime());
  }

  public static Conio getInst() {
    if (self == null) {
      self = new Conio();
    }
    return self;
  }

  public static String askUser(String msg) {
    boolean askAgain = true;
    String inputString = "";
    getInst();
    while (askAgain) {
      System.out.print("\t" + msg);
      // nextLine throws NoSuchElementException once input is closed. An empty line asks again with
      // no limit.
      inputString = in.nextLine();
      if ("".equals(inputString) == false)
        askAgain = false;
    }
    return inputString;
  }

}
