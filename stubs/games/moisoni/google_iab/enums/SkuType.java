package games.moisoni.google_iab.enums;

/**
 * Stand-in for the in-app billing library (games.moisoni.google_iab), which no registry here serves:
 * only the members the app calls. It answers unpaid: no purchase ever succeeds.
 */
public enum SkuType {
    INAPP, SUBS
}
