package Ae

/**
 * The SDK's marker for some of its API members (Core, CoreClient, Storage). It takes no arguments
 * and changes nothing at compile or run time; its name is the one the files use.
 */
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY, AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class e_2
