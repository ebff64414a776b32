package solrato.nusek.oil;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @brief The specification read from an OIL file: the names of the tasks, resources and events it
 *        declares.
 */

public class OilSpec {
  private static final Logger LOGGER = Logger.getLogger(OilSpec.class.getName());

  /**
   * A declaration is a kind, a name and an opening brace, as in "TASK t1 {". A reference inside a
   * task, as in "RESOURCE = r1;", has no name before its '=' and does not match.
   */
  private static final Pattern DECLARATION = Pattern
      .compile("\\b(TASK|RESOURCE|EVENT)\\s+([A-Za-z_]\\w*)\\s*\\{");
  /**
   * DOTALL lets a block comment span lines. The lazy match stops at the first closing mark, so
   * code between two comments is kept.
   */
  private static final Pattern COMMENT = Pattern.compile("/\\*.*?\\*/|//[^\\n]*", Pattern.DOTALL);

  private final List<String> tasks = new ArrayList<>();
  private final List<String> resources = new ArrayList<>();
  private final List<String> events = new ArrayList<>();

  /**
   * Reads the OIL file; a missing file throws IOException.
   */
  public OilSpec(String filename) throws IOException {
    String text = COMMENT.matcher(new String(Files.readAllBytes(Paths.get(filename)))).replaceAll(" ");
    Matcher m = DECLARATION.matcher(text);
    while (m.find()) {
      switch (m.group(1)) {
      case "TASK":
        // Names keep file order, and a name declared twice is listed twice.
        tasks.add(m.group(2));
        break;
      case "RESOURCE":
        resources.add(m.group(2));
        break;
      // Only EVENT can reach here, since the pattern admits just three kinds.
      default:
        events.add(m.group(2));
        break;
      }
    }
    LOGGER.log(Level.FINE, "read " + filename + ": tasks " + tasks + ", resources " + resources
        + ", events " + events);
  }

  /**
   * These getters return the lists themselves, not copies, so a caller's changes reach this spec.
   */
  public List<String> getTasks() {
    return tasks;
  }

  public List<String> getResources() {
    return resources;
  }

  public List<String> getEvents() {
    return events;
  }
}
