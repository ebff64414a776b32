/*
 * Enumerates OSEK API calls, each with its full name, acronym, parameter count and rescheduling
 * flag, and maps either spelling back to a constant. getAPI does the lookup, and contains builds
 * on it by treating a NONE result as absent. The list helpers walk values() in declaration order.
 */
package solrato.nusek.commons;

import java.util.ArrayList;
import java.util.List;

/**
 * @brief DESCRIPTION: This is an enumerated class that represents every OSEK API.
 */

public enum OsekApi {
  /**
   * NONE stands for no call, and getAPI also returns it for any string it does not recognise.
   */
  NONE("None", "None", 0, false),

  ACTIVATE_TASK("ActivateTask", "AT", 1, true),

  CHAIN_TASK("ChainTask", "CT", 1, true),

  TERMINATE_TASK("TerminateTask", "TT", 0, true),

  SCHEDULE("Schedule", "SC", 0, true),

  GET_RESOURCE("GetResource", "GR", 1, false),

  RELEASE_RESOURCE("ReleaseResource", "RR", 1, true),

  WAIT_EVENT("WaitEvent", "WE", 1, true),

  SET_EVENT("SetEvent", "SE", 2, true),

  CLEAR_EVENT("ClearEvent", "CE", 1, false),

  GET_ALARM_BASE("GetAlarmBase", "GAB", 2, false),

  GET_ALARM("GetAlarm", "GA", 2, false),

  SET_ALARM("SetRelAlarm", "SA", 3, true),

  CANCEL_ALARM("CancelAlarm", "CA", 1, false);

  private final String name;
  private final String acronym;
  private final int nParam;
  private final boolean reschedules;

  /**
   * nParam is read back by getNumParam; SET_ALARM, at 3, has the highest count.
   */
  OsekApi(String name, String acronym, int nParam, boolean reschedule) {
    this.name = name;
    this.acronym = acronym;
    this.nParam = nParam;
    this.reschedules = reschedule;
  }

  public String getName() {
    return name;
  }

  public String getAcronym() {
    return acronym;
  }

  /**
   * Returns the call name, for example "ActivateTask", rather than the constant name; name() still
   * yields "ACTIVATE_TASK".
   */
  public String toString() {
    return name;
  }

  /**
   * Returns false for null, for unknown strings and for "None" itself, because the last two end at
   * NONE; "AT" returns true.
   */
  public static boolean contains(final String alphabet) {
    if (alphabet == null || NONE.equals(getAPI(alphabet)))
      return false;
    else
      return true;
  }

  public static OsekApi getAPI(final String alphabet) {

    // The assert runs only when assertions are enabled; otherwise a null reaches the switch and
    // throws NullPointerException.
    assert alphabet != null;

    // Matching is exact and case-sensitive, so "at" falls through to NONE; SET_ALARM also accepts
    // "SetAlarm" and "SRA".
    switch (alphabet) {
    case "GetResource":
    case "GR":
      return GET_RESOURCE;
    case "ReleaseResource":
    case "RR":
      return RELEASE_RESOURCE;
    case "SetEvent":
    case "SE":
      return SET_EVENT;
    case "WaitEvent":
    case "WE":
      return WAIT_EVENT;
    case "ClearEvent":
    case "CE":
      return CLEAR_EVENT;
    case "CancelAlarm":
    case "CA":
      return CANCEL_ALARM;
    case "ActivateTask":
    case "AT":
      return ACTIVATE_TASK;
    case "ChainTask":
    case "CT":
      return CHAIN_TASK;
    case "TerminateTask":
    case "TT":
      return TERMINATE_TASK;
    case "Schedule":
    case "SC":
      return SCHEDULE;
    case "GetAlarmBase":
    case "GAB":
      return GET_ALARM_BASE;
    case "SetRelAlarm":
    case "SetAlarm":
    case "SRA":
    case "SA":
      return SET_ALARM;
    case "GetAlarm":
    case "GA":
      return GET_ALARM;
    case "None":
      return NONE;
    default:
      break;
    }
    return NONE;
  }

  /**
   * NONE is included, so the first entry is "None".
   */
  public static List<String> getAllApiStrings() {
    List<String> allApis = new ArrayList<String>();
    for (OsekApi a : values())
      allApis.add(a.name);
    return allApis;
  }

  public static List<String> getAllApiAcronym() {
    List<String> allApis = new ArrayList<String>();
    for (OsekApi a : values())
      allApis.add(a.getAcronym());
    return allApis;
  }

  public int getNumParam() {
    return this.nParam;
  }

  public boolean isReschedule() {
    return this.reschedules;
  }
}
