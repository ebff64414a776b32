/*
 * Holds the run's configuration in static fields shared by the whole program, reached through
 * static getters and setters, with one eagerly built instance. setSuitePath is the central call:
 * it stores the path, takes the last path segment as the suite name, and derives the output file
 * names from both. Until it has run, the getters for the suite path and for the trace, script,
 * log, model, memory and test sequence names throw IllegalAccessException. Other settings, such as
 * the checking strategy, BMC bound and target OS, have defaults and can be read at any time.
 */
package solrato.nusek.commons;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import solrato.nusek.oil.OilSpec;

/**
 * @brief This class maintains run-time configuration parameters.
 */

public class Config {
  private static final Logger LOGGER = Logger.getLogger(Config.class.getName());

  private static Config self = new Config();

  /**
   * Stays null until setOil is called; getOil throws IllegalAccessException before then.
   */
  private static OilSpec oil = null;

  private static boolean handleError = false;
  private static boolean propertyParsing = true;

  private static final String DEFAULT_OIL_FILENAME = "solrato.oil";
  private static final String DEFAULT_CSL_FILENAME = "solrato.csl";
  private static final String DEFAULT_YAML_FILENAME = "solrato.yaml";

  /**
   * Start as the default names and are replaced by the suite name plus an extension once
   * setSuitePath runs.
   */
  private static String oilFname = DEFAULT_OIL_FILENAME;
  private static String yamlFname = DEFAULT_YAML_FILENAME;
  private static String cslFname = DEFAULT_CSL_FILENAME;

  private static MCStrategy mcStrategy = MCStrategy.LTL;
  /**
   * Defaults to 10; setBmcBound accepts any int without a range check.
   */
  private static int bmcBound = 10;

  private static String suitePath = null;
  private static String suiteName = null;

  // File names that are dependent on suitePath
  private static String traceDirName = null;
  private static String testSeqDirName = null;
  private static String mcScriptFname = null;
  private static String mcLogFname = null;
  private static String modelFname = null;
  private static String memFname = null;
  private static String memScriptFname = null;

  /**
   * setFilenames resets tracePrefix to "t" on each suite change, while testSeqPrefix keeps
   * whatever setTestSeqPrefix stored.
   */
  private static String tracePrefix = "t";
  private static String testSeqPrefix = "t";

  private static TargetOs targetOs = TargetOs.TRAMPOLINE;

  private Config() {
  }

  public static String getDirDelim() {
    // Returns a single backslash on Windows and a slash elsewhere, for building paths by
    // concatenation.
    return isWindows() ? "\\" : "/";
  }

  private static boolean isWindows() {
    return System.getProperty("os.name").startsWith("Windows");
  }

  public static Config getInstance() {
    return self;
  }

  /**
   * Example: suiteName "mySuite" with path "out/mySuite" gives oilFname "mySuite.oil" with no
   * directory part, and traceDirName "out/mySuite/trace". The OIL, CSL and YAML names come from
   * suiteName, not from path, so suiteName must be set first.
   */
  private static void setFilenames(String path) {
    oilFname = suiteName + ".oil";
    cslFname = suiteName + ".csl";
    yamlFname = suiteName + ".yaml";

    LOGGER.log(Level.FINE, "oil filename is set to " + oilFname);
    LOGGER.log(Level.FINE, "csl filename is set to " + cslFname);
    LOGGER.log(Level.FINE, "yaml filename is set to " + yamlFname);
    traceDirName = path + Config.getDirDelim() + "trace";
    mcScriptFname = path + Config.getDirDelim() + "batch";
    mcLogFname = path + Config.getDirDelim() + "mclog.smvt";
    modelFname = path + Config.getDirDelim() + "osek_vdx.smv";
    memFname = path + Config.getDirDelim() + "mem.txt";
    memScriptFname = path + Config.getDirDelim() + "memchk.sh";
    testSeqDirName = path + Config.getDirDelim() + "test_seq";
    tracePrefix = "t";
  }

  public static String getTracePrefix() {
    return tracePrefix;
  }

  /**
   * The run id, "suite" followed by the current time as yyMMdd_HHmm, is used as the whole path.
   * The suite name therefore equals the run id, and every derived file goes under a relative
   * directory of that name.
   */
  public static void setSuiteNameWithRunId() {
    final SimpleDateFormat formatter = new SimpleDateFormat("yyMMdd_HHmm");
    final String runId = "suite" + formatter.format(new Date());
    setSuitePath(runId);
  }

  public static String getSuitePath() throws IllegalAccessException {
    if (suitePath == null)
      throw new IllegalAccessException("Suite name is not set");
    return suitePath;
  }

  public static void setSuitePath(String suitePath) {
    Config.suitePath = suitePath;

    // split takes a regex, so on Windows this literal is the escaped pattern matching one
    // backslash, and "C:\runs\s1" yields suite name "s1". split drops trailing empty pieces, so
    // "out/s1/" also yields "s1".
    final String DELIM = isWindows() ? "\\\\" : "/";
    String[] tokens = suitePath.split(DELIM);
    suiteName = tokens[tokens.length - 1];

    LOGGER.log(Level.FINE, "suite name is set to " + suiteName);
    LOGGER.log(Level.FINE, "suite path is set to " + suitePath);

    // Runs after suiteName is stored, because setFilenames reads it.
    setFilenames(suitePath);
  }

  public static void setOil(OilSpec oilspec) {
    oil = oilspec;
  }

  public static OilSpec getOil() throws IllegalAccessException {
    if (oil == null)
      throw new IllegalAccessException("OIL spec is not set");
    return oil;
  }

  public static void setMcStrategy(MCStrategy strategy) {
    mcStrategy = strategy;
  }

  public static MCStrategy getMcStrategy() {
    return mcStrategy;
  }

  /**
   * This can only be null after setOilFilename(null), since the field starts at the default name.
   */
  public static String getOilFilename() throws IllegalAccessException {
    if (oilFname == null)
      throw new IllegalAccessException("OIL filename is null");
    return oilFname;
  }

  public static void setOilFilename(String oilFilename) {
    oilFname = oilFilename;
  }

  public static String getCslFilename() throws IllegalAccessException {
    if (cslFname == null)
      throw new IllegalAccessException("CSL filename is null");
    return cslFname;
  }

  public static void setCslFilename(String cslFilename) {
    cslFname = cslFilename;
  }

  public static int getBmcBound() {
    return bmcBound;
  }

  public static void setBmcBound(int bmcBound) {
    Config.bmcBound = bmcBound;
  }

  /**
   * Like the other path-derived getters below, this throws until setSuitePath has run.
   */
  public static String getTraceDirName() throws IllegalAccessException {
    if (traceDirName == null)
      throw new IllegalAccessException("traceDirName is not set yet");
    return traceDirName;
  }

  public static String getMcScriptFname() throws IllegalAccessException {
    if (mcScriptFname == null)
      throw new IllegalAccessException("mcScriptFname is not set");
    return mcScriptFname;
  }

  public static String getMcLogFname() throws IllegalAccessException {
    if (mcLogFname == null)
      throw new IllegalAccessException("mc log filename is not set");
    return mcLogFname;
  }

  public static String getModelFname() throws IllegalAccessException {
    if (modelFname == null)
      throw new IllegalAccessException("model filename is null");
    return modelFname;
  }

  public static String getMemFname() throws IllegalAccessException {
    if (memFname == null)
      throw new IllegalAccessException("the memory log file name is not set");
    return memFname;
  }

  public static String getMemScriptFname() throws IllegalAccessException {
    if (memScriptFname == null)
      throw new IllegalAccessException("the memory script file name is not set");
    return memScriptFname;
  }

  public static String getTestSeqDirName() throws IllegalAccessException {
    if (testSeqDirName == null)
      throw new IllegalAccessException("the test sequence directory name is not set");
    return testSeqDirName;
  }

  public static boolean isPropertyParsing() {
    return propertyParsing;
  }

  public static void setPropertyParsing(boolean propertyParsing) {
    Config.propertyParsing = propertyParsing;
  }

  public static boolean isHandleError() {
    return handleError;
  }

  public static void setHandleError(boolean handleError) {
    Config.handleError = handleError;
  }

  public static void setTargetOs(TargetOs os) {
    targetOs = os;
  }

  public static TargetOs getTargetOs() {
    return targetOs;
  }

  public static String getTestSeqPrefix() {
    return testSeqPrefix;
  }

  public static void setTestSeqPrefix(String testSeqPrefix) {
    Config.testSeqPrefix = testSeqPrefix;
  }

  public static String getSuiteName() {
    return suiteName;
  }

  /**
   * Setting the name alone leaves the derived file names unchanged; only setSuitePath recomputes
   * them.
   */
  public static void setSuiteName(String suiteName) {
    Config.suiteName = suiteName;
  }

  /**
   * Unlike the other file name getters, this never throws; it returns the default name until
   * setSuitePath runs.
   */
  public static String getYamlFname() {
    return yamlFname;
  }

}
