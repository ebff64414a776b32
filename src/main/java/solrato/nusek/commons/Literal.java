/*
 * Gathers string constants for model variables, task and alarm states and API names, plus dot for
 * joining qualified names. The API constants are read from OsekApi acronyms, and the n- and
 * c-prefixed forms are built from those, so changing an acronym in OsekApi changes these strings
 * too.
 */
package solrato.nusek.commons;

/**
 * @brief This class is a repository of string constants used for modeling FSM.
 */

public class Literal {
  public final static String _EXC_SET = "exc_set";
  public final static String _END_SET = "end_set";
  public final static String _TS = "ts";
  public final static String _STATE = "state";
  public final static String _TRUE = "TRUE";
  public final static String _FALSE = "FALSE";
  public final static String _0 = "0";
  public final static String _1 = "1";
  public final static String _2 = "2";
  public final static String _PLUS = " + ";
  public final static String _MINUS = " - ";
  public final static String _DOT = ".";
  public final static String _ENV = "env";
  public final static String _API = "api";
  public final static String _VALID = "valid";

  /**
   * These come from method calls, so they are not compile-time constants and are set during class
   * initialisation in declaration order. For example, _AT is "AT" and _NONE is "None".
   */
  public final static String _AT = OsekApi.ACTIVATE_TASK.getAcronym();
  public final static String _CT = OsekApi.CHAIN_TASK.getAcronym();
  public final static String _TT = OsekApi.TERMINATE_TASK.getAcronym();
  public final static String _SC = OsekApi.SCHEDULE.getAcronym();
  public final static String _WE = OsekApi.WAIT_EVENT.getAcronym();
  public final static String _SE = OsekApi.SET_EVENT.getAcronym();
  public final static String _GR = OsekApi.GET_RESOURCE.getAcronym();
  public final static String _RR = OsekApi.RELEASE_RESOURCE.getAcronym();
  public final static String _CE = OsekApi.CLEAR_EVENT.getAcronym();
  public final static String _CA = OsekApi.CANCEL_ALARM.getAcronym();
  public final static String _NONE = OsekApi.NONE.getAcronym();

  /**
   * Each prepends "n" to an acronym above, giving "nAT" for ActivateTask. These lines must stay
   * below the acronyms they read, or the read would see null and produce "nnull".
   */
  public final static String _NAT = "n" + Literal._AT;
  public final static String _NCT = "n" + Literal._CT;
  public final static String _NTT = "n" + Literal._TT;
  public final static String _NSC = "n" + Literal._SC;
  public final static String _NWE = "n" + Literal._WE;
  public final static String _NSE = "n" + Literal._SE;
  public final static String _NCE = "n" + Literal._CE;
  public final static String _NGR = "n" + Literal._GR;
  public final static String _NRR = "n" + Literal._RR;
  /**
   * Written out because this class holds no constant for the SA acronym; the value still equals
   * "n" plus the acronym of OsekApi.SET_ALARM.
   */
  public final static String _NSA = "nSA";
  public final static String _NCA = "n" + Literal._CA;

  /**
   * Same pattern with the prefix "c", so _CAT is "cAT"; _CSA below is written out in the same way
   * as _NSA.
   */
  public final static String _CAT = "c" + Literal._AT;
  public final static String _CCT = "c" + Literal._CT;
  public final static String _CTT = "c" + Literal._TT;
  public final static String _CSC = "c" + Literal._SC;
  public final static String _CWE = "c" + Literal._WE;
  public final static String _CSE = "c" + Literal._SE;
  public final static String _CCE = "c" + Literal._CE;
  public final static String _CGR = "c" + Literal._GR;
  public final static String _CRR = "c" + Literal._RR;
  public final static String _CSA = "cSA";
  public final static String _CCA = "c" + Literal._CA;

  public final static String _RAND_1 = "rand_1";
  public final static String _P_T = "p_t";
  public final static String _P_R = "p_r";
  public final static String _P_E = "p_e";

  public final static String _RDY = "RDY";
  public final static String _RUN = "RUN";
  public final static String _SUS = "SUS";
  public final static String _WIT = "WIT";

  public final static String _WAIT_E = "wait_e";
  public final static String _PTIV = "ptiv";
  public final static String _PRI = "pri";
  /**
   * _AUTOSTRT and _AUTOSTART are two distinct strings, so a caller must pick the one it means.
   */
  public final static String _AUTOSTRT = "autostrt";
  public final static String _AUTOSTART = "autostart";
  public final static String _EXTENDED = "extended";

  public final static String _TID = "tid";
  public final static String _ID = "id";

  public final static String _EXT = "ext";

  public final static String _GO_RDY = "go_rdy";
  public final static String _MODE = "mode";

  public final static String _ACT_CNT = "act_cnt";
  public final static String _ALARM = "alarm";
  public final static String _ST = "st";
  public final static String _CY = "cy";
  public final static String _AID = "aid";
  public final static String _EID = "eid";
  public final static String _CNTER = "counter";
  public final static String _BIP = "bip";
  public final static String _START = "start";
  public final static String _CYCLE = "cycle";

  /**
   * _ALMSET holds upper-case "SET", while _SET below holds lower-case "set"; the two never compare
   * equal.
   */
  public final static String _ALMSET = "SET";
  public final static String _ALM = "ALARMED";
  public final static String _STP = "STOPPED";

  public final static String _AAPI = "aapi";
  public final static String _ATID = "atid";
  public final static String _AEID = "aeid";

  public final static String _Q0 = "q0";
  public final static String _Q1 = "q1";
  public final static String _Q2 = "q2";

  public final static String _F = "f";
  public final static String _F1 = "f1";
  public final static String _F2 = "f2";

  public final static String _CNT = "cnt";
  public final static String _APISET = "apiset";
  public final static String _E_RUN = "e_run";
  public final static String _RUNNING_TID = "running_tid";
  public final static String _PQ = "pq";
  public final static String _RQ = "rq";
  public final static String _MAX_PRIO = "max_prio";

  public final static String _PRIO = "prio";
  public final static String _EVT = "evt";
  public final static String _CLEAR = "clear";
  public final static String _SET = "set";
  /**
   * Unlike the others, its value itself starts with an underscore.
   */
  public final static String __OWNS = "_owns";
  public final static String _RES = "res";
  public final static String _CEIL_PRIO = "ceil_prio";
  public final static String _RP = "rp";
  public final static String _HLD = "hld";
  public final static String _REL = "rel";

  /**
   * Joins two names with a dot: dot("t1", _STATE) returns "t1.state". Neither argument is checked,
   * so a null part becomes the text "null".
   */
  public static String dot(String a, String b) {
    return a + Literal._DOT + b;
  }
}
