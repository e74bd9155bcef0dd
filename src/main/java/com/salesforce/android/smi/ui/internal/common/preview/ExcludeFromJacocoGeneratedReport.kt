package com.salesforce.android.smi.ui.internal.common.preview

/**
 * Marks previews: JaCoCo leaves out of its report the code annotated with an annotation whose name
 * contains "Generated".
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.CLASS, AnnotationTarget.PROPERTY)
internal annotation class ExcludeFromJacocoGeneratedReport
