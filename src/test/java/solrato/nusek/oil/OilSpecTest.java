/*
 * Tests that OilSpec collects the task, resource and event declarations of an OIL file, in file
 * order.
 */
package solrato.nusek.oil;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class OilSpecTest {
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void declarationsAreReadAndReferencesAndCommentsAreNot() throws IOException {
    File oil = tmp.newFile("s.oil");
    // Counted are t1, t2 (even with no space before its brace), r1, e1 and e2. Not counted are the
    // CPU and OS blocks, the RESOURCE and EVENT references inside tasks, and both commented-out
    // declarations.
    Files.write(oil.toPath(), Arrays.asList(
        "CPU cpu0 {",
        "  OS config { STATUS = EXTENDED; };",
        "  TASK t1 {",
        "    PRIORITY = 1;",
        "    RESOURCE = r1;",
        "    EVENT = e1;",
        "  };",
        "  /* TASK old { PRIORITY = 9; }; */",
        "  // EVENT gone { MASK = AUTO; };",
        "  TASK t2{ PRIORITY = 2; EVENT = e2; };",
        "  RESOURCE r1 { RESOURCEPROPERTY = STANDARD; };",
        "  EVENT e1 { MASK = AUTO; };",
        "  EVENT e2 { MASK = 4; };",
        "};"));
    OilSpec spec = new OilSpec(oil.getPath());
    assertEquals(Arrays.asList("t1", "t2"), spec.getTasks());
    assertEquals(Arrays.asList("r1"), spec.getResources());
    assertEquals(Arrays.asList("e1", "e2"), spec.getEvents());
  }

  /**
   * Reading a missing file makes the constructor fail with IOException.
   */
  @Test(expected = IOException.class)
  public void aMissingFileIsAnIOException() throws IOException {
    new OilSpec(new File(tmp.getRoot(), "none.oil").getPath());
  }
}
