/*
 * Describes a Limited constraint over two operations, with a maximum count and a global or local
 * scope; a null or NONE operation is rejected. It prints itself as Limited(first, second,
 * max)--Global or --Local. Two instances count as the same constraint only when both operations,
 * the count and the scope all match.
 */
package solrato.nusek.csl;

import solrato.nusek.commons.OsekApi;

public class CslLimited extends Csl {
	private OsekApi first;
	private OsekApi second;
	private int MaxCount;
	private boolean global;

	public CslLimited(OsekApi first, OsekApi second, int maxCount, boolean global) {
		super(CslType.LIMITED);
		if (first == OsekApi.NONE || second == OsekApi.NONE || first == null
				|| second == null) {
			throw new IllegalArgumentException("Invalid api");
		}
		this.first = first;
		this.second = second;
		this.global = global;
		// The count is stored without any range check.
		this.MaxCount = maxCount;
	}
	
	public CslLimited(CslLimited csl) {
		super(CslType.LIMITED);
		// A null argument fails the instanceof test and so throws IllegalArgumentException.
		if (!(csl instanceof CslLimited)) {
			throw new IllegalArgumentException("invalid type!");
		}
		this.first = csl.first;
		this.second = csl.second;
		this.MaxCount = csl.MaxCount;
		this.global = csl.global;
	}

	public OsekApi getFirst() {
		return this.first;
	}

	public OsekApi getSecond() {
		return this.second;
	}

	public int getMaxCount() {
		return MaxCount;
	}
	
	public boolean isGlobal() {
		return this.global;
	}

	@Override
	public String toString() {
		String ret = "Limited(" + first.getName() + ", " + second.getName()
				+ ", " + MaxCount + ")";
		if (global) {
			return ret + "--" + "Global";
		}
		return ret + "--" + "Local";
	}

	@Override
	public boolean cslEquals(Csl csl) {
		if (!(csl instanceof CslLimited)) {
			return false;
		}

		CslLimited comparee = (CslLimited) csl;
		// !(global ^ comparee.global) is true exactly when both scopes are equal.
		if (first.equals(comparee.first) && second.equals(comparee.second) && this.MaxCount == comparee.MaxCount && !(global ^ comparee.global)) {
			return true;
		}

		return false;
	}
}
