package games.moisoni.google_iab.enums;

/**
 * Stand-in for the in-app billing library (games.moisoni.google_iab), which no registry here serves:
 * only the members the app calls. It answers unpaid: no purchase ever succeeds.
 */
public enum ErrorType {
    CLIENT_NOT_READY, CLIENT_DISCONNECTED, SKU_NOT_EXIST, CONSUME_ERROR, ACKNOWLEDGE_ERROR, ACKNOWLEDGE_WARNING,
    FETCH_PURCHASED_PRODUCTS_ERROR, BILLING_ERROR, USER_CANCELED, SERVICE_UNAVAILABLE, BILLING_UNAVAILABLE,
    ITEM_UNAVAILABLE, DEVELOPER_ERROR, ERROR, ITEM_ALREADY_OWNED, ITEM_NOT_OWNED
}
