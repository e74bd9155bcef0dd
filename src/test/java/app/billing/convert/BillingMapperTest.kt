/*
 * Checks how BillingMapper turns Play Billing ProductDetails and Purchase objects into the app's
 * product and purchase models. Product details are built from raw JSON, so each test states
 * exactly which offer fields exist. The tests then compare the mapped fields, including the empty
 * or null values used when an offer or field is missing.
 */
package app.billing.convert

import app.billing.convert.BillingMapper.toInAppProduct
import app.billing.convert.BillingMapper.toPurchaseRecord
import app.billing.convert.BillingMapper.toSubscriptionProduct
import app.billing.model.OneTimePrice
import app.billing.model.PricingPhase
import app.billing.model.ProductType
import app.billing.model.PurchaseState
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Robolectric gives the billing classes working Android framework code, such as the JSON parser
 * they read from.
 */
@RunWith(RobolectricTestRunner::class)
class BillingMapperTest {
    /**
     * ProductDetails has no public JSON constructor, so reflection opens the String one. An
     * exception thrown while parsing arrives wrapped by reflection.
     */
    private fun productDetails(json: String): ProductDetails =
        ProductDetails::class.java.getDeclaredConstructor(String::class.java).apply { isAccessible = true }.newInstance(json)

    /**
     * Shared fields without braces, spliced into each product object. Title and name differ, and
     * the assertions expect shortName to follow name.
     */
    private val base = """"productId":"coins","title":"Coins (App)","name":"Coins","description":"100 coins""""

    @Test
    fun inAppProductTakesTheOneTimeOffer() {
        val product = productDetails("""{$base,"type":"inapp","oneTimePurchaseOfferDetails":{"formattedPrice":"€1.99","priceAmountMicros":1990000,"priceCurrencyCode":"EUR"}}""")
            .toInAppProduct()
        // The micros amount stays the string "1990000", while introductoryPrice is that amount
        // divided by a million: 1990000 / 1000000 = 1.99.
        assertEquals(OneTimePrice("€1.99", "1990000", "EUR"), product.oneTimePrice)
        assertEquals(1.99, product.introductoryPrice!!, 0.0)
        assertEquals(listOf("€1.99", "EUR", "Coins", "coins", ProductType.InApp), listOf(product.price, product.currencyCode, product.shortName, product.id, product.type))

        // Without oneTimePurchaseOfferDetails, the mapper gives a null oneTimePrice, an empty
        // price and a 0.0 introductory price instead of failing.
        val noOffer = productDetails("""{$base,"type":"inapp"}""").toInAppProduct()
        assertEquals(listOf(null, "", 0.0), listOf(noOffer.oneTimePrice, noOffer.price, noOffer.introductoryPrice))
    }

    @Test
    fun subscriptionTakesItsFirstOfferAndPhaseAsPrice() {
        // billingCycleCount 0 and recurrenceMode 1 reappear as the first and last PricingPhase
        // arguments below.
        val phase = """{"billingPeriod":"P1M","priceCurrencyCode":"USD","formattedPrice":"$9.99","priceAmountMicros":9990000,"recurrenceMode":1,"billingCycleCount":0}"""
        val product = productDetails("""{$base,"type":"subs","subscriptionOfferDetails":[{"basePlanId":"monthly","offerIdToken":"tok","offerTags":["intro"],"pricingPhases":[$phase]}]}""")
            .toSubscriptionProduct()
        // The price comes from the first offer's first phase: 9990000 micros gives 9.99.
        assertEquals(listOf("$9.99", "USD", 9.99, ProductType.Subs), listOf(product.price, product.currencyCode, product.introductoryPrice, product.type))
        val offer = product.offers!!.single()
        // No offerId in the JSON maps to null, while offerIdToken becomes offerToken.
        assertEquals(listOf("monthly", null, listOf("intro"), "tok"), listOf(offer.basePlanId, offer.offerId, offer.offerTags, offer.offerToken))
        assertEquals(listOf(PricingPhase(0, "P1M", "$9.99", "9990000", "USD", 1)), offer.pricingPhases.pricingPhaseList)
        // Converted to product info, the subscription comes back as an InAppProduct that is still
        // typed Subs.
        assertEquals(ProductType.Subs, (product.toProductInfo() as app.billing.model.InAppProduct).type)

        // A subscription with no offers gets an empty price, a null introductory price and an
        // empty offer list. The in-app case gave 0.0 instead of null.
        val empty = productDetails("""{$base,"type":"subs"}""").toSubscriptionProduct()
        assertEquals(listOf("", null, emptyList<Any>()), listOf(empty.price, empty.introductoryPrice, empty.offers))
    }

    @Test
    fun purchaseRecordAndEntity() {
        // purchaseState 4 maps to Pending. purchaseTime 1700000000000 ms reads back as the Double
        // 1.7E12.
        val json = """{"orderId":"GPA.1","packageName":"com.vallelix","productIds":["coins"],"purchaseTime":1700000000000,"purchaseState":4,"purchaseToken":"pt","quantity":2,"acknowledged":false,"autoRenewing":true,"obfuscatedAccountId":"acc"}"""
        val record = Purchase(json, "sig").toPurchaseRecord("inapp")
        assertEquals(listOf("GPA.1", "coins", PurchaseState.Pending, 2, "acc", "", 1.7E12), listOf(record.transactionId, record.productId, record.state, record.quantity, record.obfuscatedAccountId, record.obfuscatedProfileId, record.purchaseTime))
        assertEquals(false, record.isAcknowledged)
        // Here the entity comes out acknowledged while the record it was made from is not.
        assertEquals(true, record.toPurchaseEntity().isAcknowledged)

        // Without an orderId, the purchase token becomes the transactionId and orderId stays null.
        // An empty productIds list gives an empty productId, and state 1 maps to Purchased.
        val noOrder = Purchase("""{"packageName":"p","productIds":[],"purchaseToken":"pt","purchaseState":1}""", "").toPurchaseRecord("inapp")
        assertEquals(listOf("pt", "", PurchaseState.Purchased), listOf(noOrder.transactionId, noOrder.productId, noOrder.state))
        assertNull(noOrder.orderId)
        // A state code outside the known ones falls back to Unknown.
        assertEquals(PurchaseState.Unknown, PurchaseState.toPurchaseState(7))
    }
}
