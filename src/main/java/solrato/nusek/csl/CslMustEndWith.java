/*
 * Holds a MustEndWith constraint made of a non-empty list of operations, printed as MustEndWith(a,
 * b, c).
 */
package solrato.nusek.csl;

import java.util.ArrayList;
import java.util.List;

import solrato.nusek.commons.OsekApi;

/*
 * This represents a constraint of "Must end with {a, b, c, ...}"
 */
public class CslMustEndWith extends Csl {
	private List<OsekApi> endset = new ArrayList<OsekApi>();

	public CslMustEndWith(List<OsekApi> endset) throws IllegalArgumentException {
		super(CslType.MUST_END_WITH);
		if (endset == null || endset.isEmpty()) {
			throw new IllegalArgumentException("null param!");
		}
		// Keeps the given list itself rather than a copy.
		this.endset = endset;
	}
	
	/**
	 * The copy gets its own list with the same operations; a null argument throws
	 * IllegalArgumentException.
	 */
	public CslMustEndWith(CslMustEndWith csl) {
		super(CslType.MUST_END_WITH);
		if (!(csl instanceof CslMustEndWith)) {
			throw new IllegalArgumentException("Invalid type");
		}
		for (OsekApi end: csl.getEndSet()) {
			endset.add(end);
		}
	}

	public List<OsekApi> getEndSet() {
		return endset;
	}

	@Override
	public String toString() {
		String retval = "MustEndWith(";
		for (int i = 0; i < endset.size(); i++) {
			retval += endset.get(i).getName();
			if (i != endset.size() - 1) {
				retval += ", ";
			}
		}
		retval += ")";
		return retval;
	}

	@Override
	public boolean cslEquals(Csl csl) {
		if (!(csl instanceof CslMustEndWith))
			return false;

		CslMustEndWith comparee = (CslMustEndWith) csl;
		// One-way: true when this list contains every operation of the other. So {A, B} matches
		// {A}, but {A} does not match {A, B}; order and duplicates are ignored.
		return endset.containsAll(comparee.endset);
	}
}
