/*
 * Lists three model checking strategies, each with a readable description that getDescription
 * returns.
 */
package solrato.nusek.commons;

/**
 * @brief Available model checking strategies.
 */

public enum MCStrategy {

  LTL("LTL(Linear Temporal Logic) model checking"),

  CTL("CTL(Computation Tree Logic) model checking"),

  BMC("Bounded Model Checking");

  private String description;

  private MCStrategy(final String desc) {
    this.description = desc;
  }

  public String getDescription() {
    return this.description;
  }
}
