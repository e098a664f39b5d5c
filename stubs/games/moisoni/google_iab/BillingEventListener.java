package games.moisoni.google_iab;

import games.moisoni.google_iab.enums.SkuType;
import games.moisoni.google_iab.models.BillingResponse;
import games.moisoni.google_iab.models.PurchaseInfo;
import games.moisoni.google_iab.models.SkuInfo;

import java.util.List;

/**
 * Stand-in for the in-app billing library (games.moisoni.google_iab), which no registry here serves:
 * only the members the app calls. It answers unpaid: no purchase ever succeeds.
 */
public interface BillingEventListener {
    void onProductsFetched(List<SkuInfo> skuInfoList);

    void onPurchasedProductsFetched(SkuType skuType, List<PurchaseInfo> purchases, boolean areSubscriptionsSupported);

    void onProductsPurchased(List<PurchaseInfo> purchases);

    void onPurchaseAcknowledged(PurchaseInfo purchase);

    void onPurchaseConsumed(PurchaseInfo purchase);

    void onBillingError(BillingConnector billingConnector, BillingResponse response);
}
