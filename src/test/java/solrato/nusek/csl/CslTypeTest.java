/*
 * Tests CslType.parse, which turns one constraint line into the Csl subclass of its kind, the
 * ParseException it throws on other lines, and the lookup of kinds by name.
 */
package solrato.nusek.csl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.text.ParseException;
import java.util.Arrays;

import org.junit.Test;

import solrato.nusek.commons.OsekApi;

public class CslTypeTest {

	@Test
	public void eachKindParsesToItsConstraint() throws ParseException {
		// Calls may be given by full name or by acronym, and a trailing "--Global" or "--Local"
		// sets the scope.
		CslInPairs global = (CslInPairs) CslType.parse("InPairs(GetResource, ReleaseResource)--Global");
		assertEquals(OsekApi.GET_RESOURCE, global.getFirst());
		assertEquals(OsekApi.RELEASE_RESOURCE, global.getSecond());
		assertTrue(global.isGlobal());
		assertFalse(((CslInPairs) CslType.parse("InPairs(AT, TT)--Local")).isGlobal());

		CslLimited limited = (CslLimited) CslType.parse("Limited(ActivateTask, TerminateTask, 3)--Global");
		assertTrue(limited.cslEquals(new CslLimited(OsekApi.ACTIVATE_TASK, OsekApi.TERMINATE_TASK, 3, true)));
		assertFalse(((CslLimited) CslType.parse("Limited(AT, TT, 3)--Local")).isGlobal());

		// The braced set keeps the order of its entries.
		CslNotInBetween nib = (CslNotInBetween) CslType.parse("NotInBetween({WaitEvent, Schedule}, GR, RR)");
		assertEquals(Arrays.asList(OsekApi.WAIT_EVENT, OsekApi.SCHEDULE), nib.getExclusiveSet());
		assertEquals(OsekApi.GET_RESOURCE, nib.getFirst());
		assertEquals(OsekApi.RELEASE_RESOURCE, nib.getSecond());

		// MustEndWith takes a plain list of calls, without braces.
		CslMustEndWith end = (CslMustEndWith) CslType.parse("MustEndWith(TerminateTask, ChainTask)");
		assertEquals(Arrays.asList(OsekApi.TERMINATE_TASK, OsekApi.CHAIN_TASK), end.getEndSet());

		CslCallerMode caller = (CslCallerMode) CslType.parse("CallerMode(extended, WaitEvent)");
		assertEquals(OsekApi.WAIT_EVENT, caller.getApi());
		assertTrue(caller.isExtended());

		CslCalleeMode callee = (CslCalleeMode) CslType.parse("CalleeMode(basic, SetEvent)");
		assertEquals(OsekApi.SET_EVENT, callee.getApi());
		assertFalse(callee.isExtended());

		CslValidReference ref = (CslValidReference) CslType.parse("ValidReference(SetEvent, ClearEvent)");
		assertEquals(Arrays.asList(OsekApi.SET_EVENT, OsekApi.CLEAR_EVENT), ref.getApiSet());
	}

	@Test
	public void aLineThatIsNoConstraintIsAParseException() {
		// Empty or blank lines, unknown kinds, ERROR, an unknown call in any position, a
		// non-numeric limit and too few arguments all fail.
		for (String line : new String[] { "", "  ", "Hello(AT, TT)", "ERROR(AT)", "InPairs(Foo, TT)",
				"ValidReference(SetEvent, Foo)",
				"Limited(AT, TT, many)--Global", "InPairs(AT)", "CallerMode(extended)" }) {
			try {
				CslType.parse(line);
				fail("parsed: " + line);
			} catch (ParseException e) {
				// The message is the whole line as given.
				assertEquals(line, e.getMessage());
			}
		}
	}

	@Test
	public void namesGiveTheirTypeAndErrorIsNoConstraint() {
		assertEquals(CslType.NOT_IN_BETWEEN, CslType.getCSL("NotInBetween"));
		assertTrue(CslType.contains("MustEndWith"));
		// ERROR names a type, since it throws nothing here, yet it does not count as a constraint;
		// null also gives false.
		assertFalse(CslType.contains("ERROR"));
		assertFalse(CslType.contains(null));
		// A name with no type throws IllegalArgumentException instead of returning false.
		try {
			CslType.contains("Hello");
			fail();
		} catch (IllegalArgumentException e) {
			// an unknown name is no type
		}
	}
}
