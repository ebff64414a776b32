package solrato.nusek.csl;

import java.util.ArrayList;
import java.util.List;

import solrato.nusek.commons.OsekApi;

/*
 * Not in between constraints stipulates that certain operations 
 * cannot be called in between certain other operations.
 * That is the natural number >= 1 such that there does not exist n that 
 * satisfies the following proposition.
 * 		There exists n such that <situation>.
 * NotInBetween(<Exclusive>, <First>, <Second>)
 * 		(1) Exclusive: the set of operations that we don't want to be in between
 * 		(2) First: first operation
 * 		(3) Second: second and final operation
 */

public class CslNotInBetween extends Csl {
	private List<OsekApi> exclusives = new ArrayList<OsekApi>();
	private OsekApi first;
	private OsekApi second;

	/**
	 * Only the exclusive set is checked; a null first or second is accepted and makes cslEquals
	 * throw.
	 */
	public CslNotInBetween(List<OsekApi> exclusive, OsekApi first,
			OsekApi second) {
		super(CslType.NOT_IN_BETWEEN);
		if (exclusive == null || exclusive.isEmpty()) {
			throw new IllegalArgumentException();
		}
		this.first = first;
		this.second = second;
		this.exclusives = exclusive;
	}
	
	public CslNotInBetween(CslNotInBetween csl) {
		super(CslType.NOT_IN_BETWEEN);
		if (!(csl instanceof CslNotInBetween)) {
			throw new IllegalArgumentException("illegal type");
		}
		this.first = csl.first;
		this.second = csl.second;
		for (OsekApi exclusive: csl.exclusives) {
			exclusives.add(exclusive);
		}
	}

	public List<OsekApi> getExclusiveSet() {
		return exclusives;
	}

	public OsekApi getFirst() {
		return first;
	}

	public OsekApi getSecond() {
		return second;
	}
	
	@Override
	public boolean cslEquals(Csl csl) {
		if (!(csl instanceof CslNotInBetween))
			return false;
		// The comparison is one-way like MustEndWith, so {A, B} matches {A} but not the reverse.
		CslNotInBetween comparee = (CslNotInBetween) csl;
		if (first.equals(comparee.first) &&
				second.equals(comparee.second) &&
				exclusives.containsAll(comparee.exclusives)) {
			return true;
		}

		return false;
	}

	@Override
	public String toString() {
		String retval = "NotInBetween({";
		for (int i = 0; i < exclusives.size(); i++) {
			retval += exclusives.get(i).getName();
			if (i != exclusives.size() - 1) {
				retval += ", ";
			}
		}
		// first and second are printed with their toString(), not getName() as the exclusives are.
		retval += "}, " + first + ", " + second +  ")";
		return retval;
	}
}
