/*
 * Owns an editable list of constraints, created empty, copied from another wrapper, or parsed from
 * a constraint file through CslParser. Only the file path runs reduce(). writeOnFile() writes each
 * constraint's text on its own line, then passes the same list to the shared SuiteInfo so its
 * summary lists them.
 */
package solrato.nusek.csl;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import solrato.nusek.commons.SuiteInfo;

/*
 * Holds a list of constraints. When read from a file, the list is reduced.
 */
public class ConstraintWrapper {
	private static final Logger LOGGER = Logger
			.getLogger(ConstraintWrapper.class.getName());
	private List<Csl> cList;

	public ConstraintWrapper() {
		cList = new ArrayList<Csl>();
	}

	// Create a ConstraintWrapper object from an existing constraint file
	public ConstraintWrapper(String filename) throws IOException,
			ParseException {
		// Read file
		CslParser parser = new CslParser(filename);
		cList = parser.parse();
		reduce();
	}

	/**
	 * Copies the list but shares the Csl objects, so both wrappers hold the same constraint
	 * instances.
	 */
	public ConstraintWrapper(ConstraintWrapper c) {
		cList = new ArrayList<>();
		for (Csl cp : c.cList) {
			cList.add(cp);
		}
	}

	/**
	 * Returns the live list, not a copy, so callers' edits change this wrapper.
	 */
	public List<Csl> getConstraints() {
		return cList;
	}

	public void writeOnFile(String filename) throws IOException {
		try (BufferedWriter writer = new BufferedWriter(new FileWriter(new File(
				filename)))) {
			for (Csl csl : cList) {
				writer.write(csl.toString());
				writer.newLine();
			}
		}
		// Reached only after the file is written and closed without error.
		updateConstraintsToSuiteInfo();

	}

	private void updateConstraintsToSuiteInfo() {
		SuiteInfo.getInstance().setConstraints(cList);
	}

	/**
	 * Matches by type only, so any InPairs constraint, global or local, satisfies
	 * contains(CslType.IN_PAIRS).
	 */
	public boolean contains(CslType c) {
		for (Csl csl : cList) {
			if (c.equals(csl.getType())) {
				return true;
			}
		}
		return false;
	}

	/*
	 * Removes the InPairs constraints (global and local) whose pair of
	 * operations is also the pair of a NotInBetween constraint.
	 */
	private void reduce() {
		LOGGER.log(Level.FINE, "Before reduce: {0}", cList.toString());
		List<CslInPairs> removeList = new ArrayList<CslInPairs>();
		for (Csl csl : cList) {
			if (csl instanceof CslNotInBetween) {
				CslNotInBetween notInBetween = (CslNotInBetween) csl;
				removeList.add(new CslInPairs(notInBetween.getFirst(),
						notInBetween.getSecond(), true));
				removeList.add(new CslInPairs(notInBetween.getFirst(),
						notInBetween.getSecond(), false));
			}
		}
		// Removal happens after the scan, because removing from cList while iterating it would
		// throw ConcurrentModificationException.
		for (CslInPairs toRmv : removeList) {
			remove(toRmv);
		}
		LOGGER.log(Level.FINE, "After Reduce :" + cList.toString());
	}

	private void remove(CslInPairs csl) {
		Csl toRemove = null;
		// If several entries match, the last one found is removed, and only one is removed per
		// call.
		for (Csl c : cList) {
			if (c.cslEquals(csl)) {
				toRemove = c;
			}
		}
		if (toRemove != null) {
			cList.remove(toRemove);
		}
	}
}
