/*
 * Tests the SuiteInfo summary figures, the summary file, saving the state for a later run and
 * reading the memory log. All three tests share one SuiteInfo instance and one suite folder, the
 * class's temporary folder.
 */
package solrato.nusek.commons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import solrato.nusek.csl.Csl;
import solrato.nusek.csl.CslInPairs;
import solrato.nusek.oil.OilSpec;

public class SuiteInfoTest {
	@ClassRule
	public static TemporaryFolder tmp = new TemporaryFolder();

	@BeforeClass
	public static void setSuitePath() {
		Config.setSuitePath(tmp.getRoot().getPath());
	}

	/**
	 * A later run: sets the same suite path and prints the summary it gets.
	 */
	public static void main(String[] args) {
		Config.setSuitePath(args[0]);
		System.out.print(SuiteInfo.getInstance().getSummary());
	}

	@Test
	public void summaryShowsFiguresOilCountsAndConstraintsAndIsWritten() throws Exception {
		File oil = tmp.newFile("s.oil");
		// The "RESOURCE = r" inside a task is a reference, so the counts are two tasks, one
		// resource and one event.
		Files.write(oil.toPath(), Arrays.asList("TASK a { RESOURCE = r; };", "TASK b {};",
				"RESOURCE r {};", "EVENT e {};"));
		SuiteInfo info = SuiteInfo.getInstance();
		info.updateConfig(new OilSpec(oil.getPath()));
		info.setnProperty(12);
		info.setnTraces(9);
		info.setnTests(8);
		// The summary still shows 8, so a zero leaves the earlier count in place.
		info.setnTests(0);
		info.setAvgLen(4.5);
		// 3725 is 3600 + 120 + 5, printed as "1h 2m 5s".
		info.setMcTime(3725);
		info.setConstraints(Arrays.<Csl> asList(new CslInPairs(OsekApi.GET_RESOURCE,
				OsekApi.RELEASE_RESOURCE)));

		String summary = info.getSummary();
		for (String part : new String[] { "Trap properties: 12\n", "Traces         : 9\n",
				"Test sequences : 8\n", "Avg. test len. : 4.50\n", "M.C. Time      : 1h 2m 5s",
				"Tasks    : 2\n", "Resources: 1\n", "Events   : 1\n",
				"  - InPairs(GetResource, ReleaseResource)--Global\n" }) {
			assertTrue(part, summary.contains(part));
		}
		info.printSummaryOnFile();
		// The file suiteinfo.md in the suite path holds exactly the printed summary.
		assertEquals(summary, new String(Files.readAllBytes(new File(tmp.getRoot(), "suiteinfo.md")
				.toPath())));
	}

	@Test
	public void aLaterRunOnTheSameSuitePathGetsTheSameSummary() throws Exception {
		SuiteInfo.getInstance().setnTraces(31);
		SuiteInfo.serialize();
		// A second JVM, using this JVM's java binary and classpath, runs main above on the same
		// suite path; its summary must match this one, including the 31 set just before serialize.
		Process later = Bash.exec(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), SuiteInfoTest.class.getName(),
				tmp.getRoot().getPath());
		String summary = new String(later.getInputStream().readAllBytes());
		assertEquals(0, later.waitFor());
		assertEquals(SuiteInfo.getInstance().getSummary(), summary);
		assertTrue(summary.contains("Traces         : 31\n"));
	}

	@Test
	public void largestNusmvLineOfTheMemoryLogGivesTheMemoryInMb() throws Exception {
		// Only lines naming NuSMV count, and the largest of them, 307200, gives the 1200 MB shown;
		// the 999999 on the shell line is ignored.
		Files.write(new File(Config.getMemFname()).toPath(), Arrays.asList(
				"root 4242 0:01 S 51200 NuSMV -source batch",
				"root 4242 0:02 S 307200 NuSMV -source batch",
				"root 4243 0:00 S 999999 sh memchk.sh",
				"root 4242 0:03 S 256000 NuSMV -source batch"));
		SuiteInfo.getInstance().parseMemLog();
		assertTrue(SuiteInfo.getInstance().getSummary().contains("M.C. Memory    : 1200 MB"));
	}
}
