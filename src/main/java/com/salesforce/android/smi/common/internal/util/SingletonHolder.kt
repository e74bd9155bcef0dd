package com.salesforce.android.smi.common.internal.util

/**
 * Holds one instance of [T], built from an argument of type [A] by [creator] on first use.
 */
open class SingletonHolder<T, A>(creator: (A) -> T) {
    private var creator: ((A) -> T)? = creator

    @Volatile
    private var instance: Any? = null

    @Volatile
    private var instanceArg: Any? = null

    /**
     * The instance built by the first call; later arguments are ignored.
     */
    @Suppress("UNCHECKED_CAST")
    fun getInstance(arg: A): T {
        instance?.let { return it as T }
        return synchronized(this) {
            instance?.let { return it as T }
            create(arg)
        }
    }

    /**
     * The instance built for [arg]: kept while the same argument is passed, replaced by a new one
     * when another argument comes.
     */
    @Suppress("UNCHECKED_CAST")
    fun getIdempotentInstance(arg: A): T = synchronized(this) {
        instance?.takeIf { instanceArg == arg }?.let { return it as T }
        create(arg)
    }

    private fun create(arg: A): T {
        val created = requireNotNull(creator)(arg)
        instance = created
        instanceArg = arg
        return created
    }
}
