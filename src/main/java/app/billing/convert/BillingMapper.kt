/*
 * Turns Play Billing ProductDetails and Purchase objects into the app's own product and purchase
 * models. The three mappers are extension functions declared inside the object, so callers need
 * the object in scope, for example through with(BillingMapper), to use them. Every result is
 * stamped Store.Android. The product mappers copy name into both name and shortName, and
 * description into both description and fullDescription.
 */
package app.billing.convert

import app.billing.model.InAppProduct
import app.billing.model.OneTimePrice
import app.billing.model.PricingPhase
import app.billing.model.PricingPhaseList
import app.billing.model.ProductType
import app.billing.model.PurchaseRecord
import app.billing.model.PurchaseState
import app.billing.model.Store
import app.billing.model.SubscriptionOffer
import app.billing.model.SubscriptionProduct
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase

object BillingMapper {

  fun ProductDetails.toInAppProduct(): InAppProduct {
    // Without a one-time offer, price and currencyCode become empty strings and priceMicros
    // becomes 0, so introductoryPrice ends up 0.0 rather than null.
    val (
      price, currencyCode, priceMicros
    ) = oneTimePurchaseOfferDetails.let { offer ->
      Triple(
        offer?.formattedPrice ?: "",
        offer?.priceCurrencyCode ?: "",
        offer?.priceAmountMicros ?: 0L
      )
    }

    // introductoryPrice converts micros to units by dividing by 1,000,000, so 1_990_000 becomes
    // 1.99; offers stays null for in-app products.
    return InAppProduct(
      currencyCode = currencyCode,
      description = this.description,
      fullDescription = this.description,
      shortName = this.name,
      price = price,
      id = this.productId,
      name = this.name,
      oneTimePrice = oneTimePurchaseOfferDetails?.let {
        // Null when the product has no one-time offer; priceAmount keeps the raw micros as text,
        // e.g. "1990000" for a price of 1.99.
        OneTimePrice(
          formattedPrice = it.formattedPrice,
          priceAmount = it.priceAmountMicros.toString(),
          priceCurrencyCode = it.priceCurrencyCode
        )
      },
      store = Store.Android,
      introductoryPrice = priceMicros / 1_000_000.0,
      offers = null,
      title = this.title,
      type = ProductType.InApp
    )
  }

  fun ProductDetails.toSubscriptionProduct(): SubscriptionProduct {
    // A null offer list becomes empty, so offers in the result is an empty list and never null.
    val offers = subscriptionOfferDetails ?: emptyList()
    // The first offer and its first pricing phase stand for the whole product in the top-level
    // price, currency and introductoryPrice. With no offers or no phases, price and currency fall
    // back to empty strings and introductoryPrice to null.
    val representativeOffer = offers.firstOrNull()
    val representativePricingPhase = representativeOffer?.pricingPhases?.pricingPhaseList?.firstOrNull()

    return SubscriptionProduct(
      currencyCode = representativePricingPhase?.priceCurrencyCode ?: "",
      description = this.description,
      fullDescription = this.description,
      shortName = this.name,
      price = representativePricingPhase?.formattedPrice ?: "",
      id = this.productId,
      name = this.name,
      oneTimePrice = oneTimePurchaseOfferDetails?.let {
        OneTimePrice(
          formattedPrice = it.formattedPrice,
          priceAmount = it.priceAmountMicros.toString(),
          priceCurrencyCode = it.priceCurrencyCode
        )
      },
      store = Store.Android,
      introductoryPrice = representativePricingPhase?.priceAmountMicros?.let { it / 1_000_000.0 },
      offers = offers.map { offer ->
        SubscriptionOffer(
          basePlanId = offer.basePlanId,
          offerId = offer.offerId,
          offerTags = offer.offerTags,
          offerToken = offer.offerToken,
          pricingPhases = PricingPhaseList(
            offer.pricingPhases.pricingPhaseList.map { phase ->
              PricingPhase(
                billingCycleCount = phase.billingCycleCount,
                billingPeriod = phase.billingPeriod,
                formattedPrice = phase.formattedPrice,
                priceAmountMicros = phase.priceAmountMicros.toString(),
                priceCurrencyCode = phase.priceCurrencyCode,
                recurrenceMode = phase.recurrenceMode
              )
            }
          )
        )
      },
      title = this.title,
      type = ProductType.Subs
    )
  }

  /**
   * transactionId falls back to purchaseToken when orderId is null. productId is the first listed
   * product, or an empty string if there is none. purchaseTime is widened from epoch milliseconds
   * to Double.
   */
  fun Purchase.toPurchaseRecord(productType: String): PurchaseRecord {
    return PurchaseRecord(
      autoRenewing = isAutoRenewing,
      originalJson = originalJson,
      developerPayload = developerPayload,
      transactionId = orderId ?: purchaseToken,
      products = products,
      isAcknowledged = isAcknowledged,
      isAutoRenewing = isAutoRenewing,
      obfuscatedAccountId = accountIdentifiers?.obfuscatedAccountId,
      obfuscatedProfileId = accountIdentifiers?.obfuscatedProfileId,
      packageName = packageName,
      store = Store.Android,
      productId = products.firstOrNull() ?: "",
      state = PurchaseState.toPurchaseState(purchaseState),
      purchaseToken = purchaseToken,
      quantity = quantity,
      signature = signature,
      purchaseTime = purchaseTime.toDouble(),
      orderId = orderId
    )
  }
}
