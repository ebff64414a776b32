package solrato.nusek.csl;

import solrato.nusek.commons.OsekApi;

/*
 * InPairs constraint describes limitations regarding 
 * certain operations that can only be called in pairs.
 * All the natural number >= 1 that satisfies the following proposition 
 * is an accepting word:
 * 		There exists n such that <situation>.
 * OSEK does not permit a task to be activated while it is already running. 
 * Hence, during the execution of a task, its TaskActivated counter must 
 * be less than or equal to one:
 * 		Global(TaskBody_f1 InPairs {ActivateTask, TerminateTask})
 */

public class CslInPairs extends Csl {
	/**
	 * Order matters: (A, B) and (B, A) are different constraints.
	 */
	private OsekApi first;
	private OsekApi second;
	private boolean global;

	/**
	 * Defaults to the global scope.
	 */
	public CslInPairs(OsekApi first, OsekApi second) {
		this(first, second, true);
	}
	
	public CslInPairs(OsekApi first, OsekApi second, boolean global) {
		super(CslType.IN_PAIRS);
		if (first == OsekApi.NONE || second == OsekApi.NONE || first == null
				|| second == null) {
			throw new IllegalArgumentException("Invalid api");
		}
		this.first = first;
		this.second = second;
		this.global = global;
	}
	
	public CslInPairs(CslInPairs csl) {
		super(CslType.IN_PAIRS);
		// Always true when csl is not null; a null argument throws NullPointerException on the
		// field reads below.
		if (!(csl instanceof CslInPairs)) {
			throw new IllegalArgumentException("invalid type!");
		}
		this.first = csl.first;
		this.second = csl.second;
		this.global = csl.global;
	}

	public OsekApi getFirst() {
		return first;
	}

	public OsekApi getSecond() {
		return second;
	}
	
	public boolean isGlobal() {
		return this.global;
	}

	@Override
	public String toString() {
		if (global) {
			return "InPairs(" + first.getName() + ", " + second.getName() + ")" + "--" + "Global";	
		}
		return "InPairs(" + first.getName() + ", " + second.getName() + ")" + "--" + "Local";

	}

	@Override
	public boolean cslEquals(Csl csl) {
		if (!(csl instanceof CslInPairs)) {
			return false;
		}

		CslInPairs comparee = (CslInPairs) csl;
		// The XOR test requires both to have the same scope, global or local.
		if (first.equals(comparee.first) && second.equals(comparee.second) && !(global ^ comparee.global)) {
			return true;
		}
		return false;
	}
}
