package com.salesforce.android.smi.core

/**
 * A group of the SDK's log messages whose level can be set on its own.
 */
enum class LogCategory {
    SMI,
}
