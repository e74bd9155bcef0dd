package com.salesforce.android.smi.network.data.model

/**
 * Facts about this build of the SDK.
 */
object InstallBuild {
    /**
     * The version of what this SDK can handle; a device registered under another version is
     * registered again.
     */
    const val capabilitiesVersion: String = "1"
}
