package solrato.nusek.csl;

import solrato.nusek.commons.OsekApi;

/*
 * Caller mode is a given operation that can be called only from the 
 * tasks that are running in the given mode. 
 */
public class CslCallerMode extends Csl {

	private OsekApi api;
	private boolean isExtended;

	public CslCallerMode(OsekApi api, boolean isExtended) {
		super(CslType.CALLER_MODE);
		if (api == null || api == OsekApi.NONE) {
			throw new IllegalArgumentException();
		}
		this.api = api;
		this.isExtended = isExtended;
	}
	
	public boolean isExtended(){
		return this.isExtended;
	}
	
	public OsekApi getApi() {
		return this.api;
	}

	@Override
	public String toString() {
		String retval = "CallerMode(";
		String mode = isExtended ? "extended" : "basic";
		retval += mode + ", " + api.getName() + ")";
		return retval;
	}

	@Override
	public boolean cslEquals(Csl csl) {
		// Equal only when both the operation and the mode match.
		if (!(csl instanceof CslCallerMode))
			return false;

		CslCallerMode comparee = (CslCallerMode) csl;
		if (comparee.api.equals(this.api)
				&& comparee.isExtended == this.isExtended) {
			return true;
		}
		return false;
	}

}
