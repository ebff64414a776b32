/*
 * Tests how ConstraintWrapper loads a csl file line by line, drops rejected and overlapping
 * constraints, copies itself, writes back to a file and lists its constraints in the SuiteInfo
 * summary; it also checks how cslEquals tells constraints apart.
 */
package solrato.nusek.csl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import solrato.nusek.commons.OsekApi;
import solrato.nusek.commons.SuiteInfo;

public class ConstraintWrapperTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Writes each argument as one line of a new temporary file and returns the file's path.
	 */
	private String write(String name, String... lines) throws Exception {
		File f = tmp.newFile(name);
		Files.write(f.toPath(), Arrays.asList(lines));
		return f.getPath();
	}

	@Test
	public void loadSkipsBadLinesAndDropsInPairsThatNotInBetweenNames() throws Exception {
		// Of the six lines, the free text is skipped. Both InPairs over GetResource and
		// ReleaseResource go, whatever their scope or spelling, because the NotInBetween line uses
		// that same pair. Three constraints remain, in file order.
		ConstraintWrapper cw = new ConstraintWrapper(write("a.csl",
				"InPairs(GetResource, ReleaseResource)--Global",
				"this is no constraint",
				"InPairs(GR, RR)--Local",
				"InPairs(ActivateTask, TerminateTask)--Global",
				"NotInBetween({WaitEvent}, GetResource, ReleaseResource)",
				"CallerMode(basic, Schedule)"));
		List<Csl> list = cw.getConstraints();
		assertEquals(3, list.size());
		assertTrue(list.get(0).cslEquals(new CslInPairs(OsekApi.ACTIVATE_TASK, OsekApi.TERMINATE_TASK)));
		assertEquals(CslType.NOT_IN_BETWEEN, list.get(1).getType());
		assertTrue(cw.contains(CslType.CALLER_MODE));
		assertFalse(cw.contains(CslType.MUST_END_WITH));

		// The copy has its own list: removing its first entry leaves the original at three, and
		// the second original entry becomes the copy's first.
		ConstraintWrapper copy = new ConstraintWrapper(cw);
		copy.getConstraints().remove(0);
		assertEquals(3, cw.getConstraints().size());
		assertEquals(list.get(1), copy.getConstraints().get(0));
	}

	@Test
	public void writtenFileReadsBackToTheSameConstraintsAndShowsInTheSummary() throws Exception {
		// All seven are kept: this NotInBetween uses ActivateTask and TerminateTask, so the
		// InPairs over GR and RR stays.
		ConstraintWrapper cw = new ConstraintWrapper(write("in.csl",
				"InPairs(GR, RR)--Local",
				"NotInBetween({WaitEvent, Schedule}, ActivateTask, TerminateTask)",
				"MustEndWith(TerminateTask)",
				"CallerMode(extended, WaitEvent)",
				"CalleeMode(extended, SetEvent)",
				"Limited(ActivateTask, TerminateTask, 3)--Global",
				"ValidReference(SetEvent)"));
		String out = new File(tmp.getRoot(), "out.csl").getPath();
		cw.writeOnFile(out);

		List<Csl> back = new ConstraintWrapper(out).getConstraints();
		assertEquals(7, back.size());
		assertEquals(cw.getConstraints().size(), back.size());
		// The summary is read after loading and writing, and lists each constraint as two spaces,
		// a dash, its toString and a newline.
		String summary = SuiteInfo.getInstance().getSummary();
		for (int i = 0; i < back.size(); i++) {
			assertTrue(back.get(i).toString(), back.get(i).cslEquals(cw.getConstraints().get(i)));
			assertTrue(summary.contains("  - " + back.get(i) + "\n"));
		}
	}

	@Test
	public void cslEqualsComparesScopeAndOrder() {
		// The two-argument form is global, and a third argument of false makes it local.
		CslInPairs global = new CslInPairs(OsekApi.GET_RESOURCE, OsekApi.RELEASE_RESOURCE);
		assertTrue(global.cslEquals(new CslInPairs(global)));
		assertFalse(global.cslEquals(new CslInPairs(OsekApi.GET_RESOURCE, OsekApi.RELEASE_RESOURCE, false)));
		assertFalse(global.cslEquals(new CslInPairs(OsekApi.RELEASE_RESOURCE, OsekApi.GET_RESOURCE)));

		CslLimited limited = new CslLimited(OsekApi.ACTIVATE_TASK, OsekApi.TERMINATE_TASK, 3, true);
		assertTrue(limited.cslEquals(new CslLimited(limited)));
		assertFalse(limited.cslEquals(new CslLimited(OsekApi.ACTIVATE_TASK, OsekApi.TERMINATE_TASK, 3, false)));
		assertFalse(limited.cslEquals(new CslLimited(OsekApi.ACTIVATE_TASK, OsekApi.TERMINATE_TASK, 2, true)));

		CslCalleeMode callee = new CslCalleeMode(OsekApi.SET_EVENT, true);
		assertTrue(callee.cslEquals(new CslCalleeMode(OsekApi.SET_EVENT, true)));
		assertFalse(callee.cslEquals(new CslCalleeMode(OsekApi.SET_EVENT, false)));
		// Even with the same call and mode, a caller constraint never equals a callee one.
		assertFalse(callee.cslEquals(new CslCallerMode(OsekApi.SET_EVENT, true)));
	}
}
