/* The legal documents the settings open. */
package legal;

public enum LegalDocument {
    TERMS,
    PRIVACY,
    OPEN_SOURCE
}
