/*
 * Tests Bash's process launch, its clock string and its file helpers inside a JUnit temporary
 * folder that is removed after each test.
 */
package solrato.nusek.commons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BashTest {
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void processRunsWithItsArgumentsAsGiven() throws Exception {
    // The output "a b|$HOME|*|" shows that each argument reaches printf as one word, with no word
    // splitting, variable expansion or globbing.
    Process p = Bash.exec("printf", "%s|", "a b", "$HOME", "*");
    assertEquals("a b|$HOME|*|", new String(p.getInputStream().readAllBytes()));
    assertEquals(0, p.waitFor());
    // Only the shape is checked: two digits, a dash, then three colon-separated pairs of digits.
    assertTrue(Bash.getTime().matches("\\d\\d-\\d\\d:\\d\\d:\\d\\d"));
  }

  @Test
  public void filesAreCopiedAndFoldersMadeCountedAndRemoved() throws Exception {
    File src = tmp.newFile("src.txt");
    Files.write(src.toPath(), "line\n".getBytes());
    String dir = new File(tmp.getRoot(), "dir").getPath();
    Bash.mkdir(dir);
    Bash.copyFile(src.getPath(), dir);
    assertEquals("line\n", new String(Files.readAllBytes(new File(dir, "src.txt").toPath())));
    assertEquals(1, Bash.countFilesInDir(dir));

    // The file is removed first, so the folder is empty when rmdir removes it.
    Bash.rmdir(new File(dir, "src.txt").getPath());
    Bash.rmdir(dir);
    assertFalse(new File(dir).exists());
  }

  @Test
  public void countingAMissingFolderOrCopyingAMissingFileIsAnIOException() {
    String none = new File(tmp.getRoot(), "none").getPath();
    // A missing folder throws instead of counting as zero files.
    assertThrows(IOException.class, () -> Bash.countFilesInDir(none));
    assertThrows(IOException.class, () -> Bash.copyFile(none, tmp.getRoot().getPath()));
  }
}
