// Stand-in for the loader of SQLCipher's native library. On a device it loads the library before
// the first database opens; the SQLCipher stand-in (stubs/net/zetetic) runs on the framework
// SQLite and needs no native library, so there is nothing to load here.
package com.salesforce.android.smi.database.room

internal object LoadSystemLibrary {
    fun sqlCipher() = Unit
}
