package games.moisoni.google_iab.models;

import games.moisoni.google_iab.enums.ErrorType;

/**
 * Stand-in for the in-app billing library (games.moisoni.google_iab), which no registry here serves:
 * only the members the app calls. It answers unpaid: no purchase ever succeeds.
 */
public class BillingResponse {

    private final ErrorType errorType;

    public BillingResponse(ErrorType errorType) {
        this.errorType = errorType;
    }

    public ErrorType getErrorType() {
        return errorType;
    }
}
