/*
 * Lists the target operating systems, each with a display name returned by getOsName().
 */
package solrato.nusek.commons;

public enum TargetOs {
	TOPPERS("Toppers"),
	TRAMPOLINE("Trampoline"),

	;

	private final String osName;

	private TargetOs(String name) {
		osName = name;
	}

	public String getOsName() {
		return osName;
	}

}
