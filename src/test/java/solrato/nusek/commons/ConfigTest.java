/*
 * Tests that Config gives no suite-derived name until a suite path is set, and then derives every
 * name from that path.
 */
package solrato.nusek.commons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.concurrent.Callable;

import org.junit.Test;

public class ConfigTest {

  /**
   * Passes only when the getter throws IllegalAccessException; a returned value fails the test,
   * and any other exception escapes it.
   */
  private static void assertNotSet(Callable<?> getter) throws Exception {
    try {
      getter.call();
      fail("a name not yet set was given");
    } catch (IllegalAccessException e) {
      // expected
    }
  }

  @Test
  public void suitePathGivesEveryDerivedNameAndNoneBefore() throws Exception {
    Callable<?>[] derived = { Config::getSuitePath, Config::getTraceDirName, Config::getMcScriptFname,
        Config::getMcLogFname, Config::getModelFname, Config::getMemFname,
        Config::getMemScriptFname, Config::getTestSeqDirName, Config::getOil };
    for (Callable<?> getter : derived) {
      assertNotSet(getter);
    }

    // The name is the last path segment, "suite7". The oil, csl and yaml names are that name plus
    // an extension. The other names join the full path, a slash and a fixed file or folder name.
    Config.setSuitePath("runs/nightly/suite7");
    assertEquals("runs/nightly/suite7", Config.getSuitePath());
    assertEquals("suite7", Config.getSuiteName());
    assertEquals("suite7.oil", Config.getOilFilename());
    assertEquals("suite7.csl", Config.getCslFilename());
    assertEquals("suite7.yaml", Config.getYamlFname());
    assertEquals("runs/nightly/suite7/trace", Config.getTraceDirName());
    assertEquals("runs/nightly/suite7/batch", Config.getMcScriptFname());
    assertEquals("runs/nightly/suite7/mclog.smvt", Config.getMcLogFname());
    assertEquals("runs/nightly/suite7/osek_vdx.smv", Config.getModelFname());
    assertEquals("runs/nightly/suite7/mem.txt", Config.getMemFname());
    assertEquals("runs/nightly/suite7/memchk.sh", Config.getMemScriptFname());
    assertEquals("runs/nightly/suite7/test_seq", Config.getTestSeqDirName());

    // Afterwards the name is "suite", six digits, an underscore and four digits, and the path is
    // that bare name, so derived names become relative to the working directory.
    Config.setSuiteNameWithRunId();
    assertTrue(Config.getSuiteName().matches("suite\\d{6}_\\d{4}"));
    assertEquals(Config.getSuiteName(), Config.getSuitePath());
    assertEquals(Config.getSuiteName() + "/trace", Config.getTraceDirName());
  }
}
