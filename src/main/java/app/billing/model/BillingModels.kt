/*
 * Plain data holders for billing: products, both one-time and subscription, described by their
 * prices and offers, and purchases in two shapes, a full PurchaseRecord and a smaller
 * PurchaseEntity. Prices and amounts are held as Strings and purchase times as Doubles, so
 * computing with them needs parsing first.
 */
package app.billing.model

enum class Store { Android }

enum class ProductType { InApp, Subs }

enum class PurchaseState {
    Unknown, Purchased, Pending;

    /**
     * An empty companion lets extension functions and values be declared on PurchaseState itself.
     */
    companion object
}

/**
 * Sealed, so its implementations must sit in this package and module; the ones here are
 * InAppProduct and SubscriptionProduct.
 */
sealed interface ProductInfo

data class OneTimePrice(
    val formattedPrice: String,
    val priceAmount: String,
    val priceCurrencyCode: String,
)

/**
 * priceAmountMicros is a String, not a number.
 */
data class PricingPhase(
    val billingCycleCount: Int,
    val billingPeriod: String,
    val formattedPrice: String,
    val priceAmountMicros: String,
    val priceCurrencyCode: String,
    val recurrenceMode: Int,
)

data class PricingPhaseList(val pricingPhaseList: List<PricingPhase>)

/**
 * offerId is nullable, while basePlanId and offerToken are always present.
 */
data class SubscriptionOffer(
    val basePlanId: String,
    val offerId: String?,
    val offerTags: List<String>,
    val offerToken: String,
    val pricingPhases: PricingPhaseList,
)

/**
 * Has the same fields as SubscriptionProduct; the class does not fix type, which is a separate
 * field.
 */
data class InAppProduct(
    val currencyCode: String,
    val description: String,
    val fullDescription: String,
    val shortName: String,
    val price: String,
    val id: String,
    val name: String,
    val oneTimePrice: OneTimePrice?,
    val store: Store,
    val introductoryPrice: Double?,
    val offers: List<SubscriptionOffer>?,
    val title: String,
    val type: ProductType,
) : ProductInfo

data class SubscriptionProduct(
    val currencyCode: String,
    val description: String,
    val fullDescription: String,
    val shortName: String,
    val price: String,
    val id: String,
    val name: String,
    val oneTimePrice: OneTimePrice?,
    val store: Store,
    val introductoryPrice: Double?,
    val offers: List<SubscriptionOffer>?,
    val title: String,
    val type: ProductType,
) : ProductInfo

data class PurchaseRecord(
    val autoRenewing: Boolean,
    val originalJson: String,
    val developerPayload: String,
    val transactionId: String,
    val products: List<String>,
    val isAcknowledged: Boolean,
    val isAutoRenewing: Boolean,
    val obfuscatedAccountId: String?,
    val obfuscatedProfileId: String?,
    val packageName: String,
    val store: Store,
    val productId: String,
    val state: PurchaseState,
    val purchaseToken: String,
    val quantity: Int,
    val signature: String,
    val purchaseTime: Double,
    val orderId: String?,
)

/**
 * Keeps only six of PurchaseRecord's fields, with the same names and types.
 */
data class PurchaseEntity(
    val purchaseToken: String,
    val isAcknowledged: Boolean,
    val purchaseTime: Double,
    val packageName: String,
    val productId: String,
    val orderId: String?,
)
