package solrato.nusek.csl;

import java.io.Serializable;

/*
 * This is an abstract class which represents, well, a constraint.
 * Every Constraint instance should be one of below.
 * 		1) CallerMode
 * 		2) CalleeMode
 * 		3) InPairs [global]
 * 		4) NotInBetween
 * 		5) MustEndWith
 * 		6) Limited[global]
 * And all the child should implement the cslEquals() method.
 */

public abstract class Csl implements Serializable {
	private CslType type;
	
	/**
	 * Package-private, so constraint kinds can be added only in this package.
	 */
	Csl(CslType type) {
		this.type = type;
	}
	
	// This method compares only the semantic, not the name
	public abstract boolean cslEquals(Csl csl);

	public String getName() {
		return type.getName();
	}

	public CslType getType() {
		return type;
	}
	
}
