import solrato.nusek.commons.Bash;
import solrato.nusek.commons.Config;
import solrato.nusek.commons.SuiteInfo;
import solrato.nusek.csl.ConstraintWrapper;
import solrato.nusek.oil.OilSpec;

/**
 * A caller's part: reads SUITE_NAME.oil and SUITE_NAME.csl from the working directory, writes the
 * constraints and the suite summary into the suite folder SUITE_PATH, and keeps the summary there
 * for the next run.
 */
public class Example {
  public static void main(String[] args) throws Exception {
    // Set the suite path first: every name derived from it, the suite path itself included, throws
    // IllegalAccessException until it is set.
    Config.setSuitePath(args[0]);
    Bash.mkdir(Config.getSuitePath());

    OilSpec oil = new OilSpec(Config.getOilFilename());
    Config.setOil(oil);
    SuiteInfo info = SuiteInfo.getInstance();
    info.updateConfig(oil);

    ConstraintWrapper constraints = new ConstraintWrapper(Config.getCslFilename());
    constraints.writeOnFile(Config.getSuitePath() + Config.getDirDelim() + Config.getCslFilename());

    System.out.print(info.getSummary());
    info.printSummaryOnFile();
    // Saving the state lets a later run on the same suite path get the same summary back from
    // SuiteInfo.getInstance().
    SuiteInfo.serialize();
  }
}
