/*
 * Tests lookup of OSEK calls by full name or by acronym, and the Literal name constants.
 */
package solrato.nusek.commons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class OsekApiTest {

  @Test
  public void nameOrAcronymGivesTheCallAndUnknownGivesNone() {
    assertEquals(OsekApi.SET_ALARM, OsekApi.getAPI("SetRelAlarm"));
    assertEquals(OsekApi.SET_ALARM, OsekApi.getAPI("SA"));
    assertEquals(3, OsekApi.getAPI("SA").getNumParam());
    assertFalse(OsekApi.getAPI("GR").isReschedule());
    assertTrue(OsekApi.contains("TerminateTask"));

    // Lookup is case-sensitive, and an unknown name gives NONE rather than null.
    assertEquals(OsekApi.NONE, OsekApi.getAPI("activatetask"));
    assertFalse(OsekApi.contains("activatetask"));
    assertFalse(OsekApi.contains(null));

    // There is one string for each enum value.
    assertEquals(OsekApi.values().length, OsekApi.getAllApiStrings().size());
    assertTrue(OsekApi.getAllApiStrings().contains("CancelAlarm"));
    assertTrue(OsekApi.getAllApiAcronym().contains("GAB"));

    assertEquals("nAT", Literal._NAT);
    assertEquals("cSE", Literal._CSE);
    // dot joins two names with a period.
    assertEquals("task.state", Literal.dot("task", Literal._STATE));
  }
}
