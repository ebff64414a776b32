/*
 * Tests Conio's prompt loop and its observers, with stdin, stdout and stderr swapped for in-memory
 * streams.
 */
package solrato.nusek.commons;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ConioTest {

  @Test
  public void observersGetEachLineAndAskUserTakesTheFirstNonEmptyOne() {
    PrintStream stdout = System.out;
    PrintStream stderr = System.err;
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    ByteArrayOutputStream err = new ByteArrayOutputStream();
    // Two empty lines come before "Trampoline", so askUser prompts three times and "Toppers" is
    // never read.
    System.setIn(new ByteArrayInputStream("\n\nTrampoline\nToppers\n".getBytes()));
    System.setOut(new PrintStream(out, true));
    System.setErr(new PrintStream(err, true));
    try {
      assertEquals("Trampoline", Conio.askUser("OS? "));

      List<Object> seen = new ArrayList<>();
      // The observer gets each printed line, whether it goes to stdout or to stderr.
      Conio.getInst().addObserver((o, line) -> seen.add(line));
      Conio.getInst().println("made 3 traces", false);
      Conio.getInst().println("NuSMV failed", true);
      assertEquals(List.of("made 3 traces", "NuSMV failed"), seen);
      // Each prompt is a tab and the text with no newline, and a println flagged true goes to
      // stderr instead of stdout.
      assertEquals("\tOS? \tOS? \tOS? made 3 traces\n", out.toString());
      assertEquals("NuSMV failed\n", err.toString());
    } finally {
      System.setOut(stdout);
      System.setErr(stderr);
    }
  }
}
