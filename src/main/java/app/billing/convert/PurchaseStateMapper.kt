/*
 * Maps Play Billing purchase-state codes onto PurchaseState, and reduces a PurchaseRecord to the
 * fields kept in a PurchaseEntity.
 */
package app.billing.convert

import app.billing.model.PurchaseEntity
import app.billing.model.PurchaseRecord
import app.billing.model.PurchaseState

/**
 * Code 0 and any unrecognised code both yield Unknown.
 */
fun PurchaseState.Companion.toPurchaseState(state: Int): PurchaseState {
    return when (state) {
        0 -> PurchaseState.Unknown
        1 -> PurchaseState.Purchased
        2 -> PurchaseState.Pending
        else -> PurchaseState.Unknown
    }
}

/**
 * The entity is always marked acknowledged, whatever the record's own isAcknowledged says.
 */
fun PurchaseRecord.toPurchaseEntity(): PurchaseEntity {
    return PurchaseEntity(
        purchaseToken = purchaseToken,
        isAcknowledged = true,
        purchaseTime = purchaseTime,
        packageName = packageName,
        productId = productId,
        orderId = orderId,
    )
}
