/*
 * Holds the API list of a VALID_REFERENCE constraint, prints it in the same form CslType.parse
 * reads, and compares two such constraints by their lists.
 */
package solrato.nusek.csl;

import java.util.List;

import solrato.nusek.commons.OsekApi;

public class CslValidReference extends Csl {
	private List<OsekApi> apiset;
	public CslValidReference(List<OsekApi> api) {	// csl type: VALID_REFERENCE
		super(CslType.VALID_REFERENCE);
		// A null list, or one holding OsekApi.NONE, throws IllegalArgumentException; the list is
		// stored as given.
		if (api != null && !api.contains(OsekApi.NONE)) {
			this.apiset = api;
		}
		else
			throw new IllegalArgumentException();
	}
	/**
	 * Get the api set of CslValidReference.
	 * 
	 * @return a list of api set.
	 */
	public List<OsekApi> getApiSet() {
		return apiset;
	}
	@Override
	public String toString() {
		String w = "";
		// Names are joined with ", " and no trailing separator.
		for(int i=0; i<apiset.size(); i++) {
			w += apiset.get(i).getName();
			if(i != apiset.size()-1)
				w += ", ";
		}			
		return CslType.VALID_REFERENCE.toString() + "(" + w +")";
	}
	
	@Override
	public boolean cslEquals(Csl csl) {
		if (!(csl instanceof CslValidReference)) return false;
		final CslValidReference comparee = (CslValidReference) csl;
		// True when the other list holds every API of this one, in any order, so this one with (A)
		// against the other with (A, B) gives true, but the reverse gives false.
		return comparee.apiset.containsAll(this.apiset);
	}
	
}
