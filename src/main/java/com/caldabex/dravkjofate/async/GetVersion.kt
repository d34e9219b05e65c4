/*
 * Callback that getVersionCommonMethods invokes once all fetched setup data has been stored.
 */
package com.caldabex.dravkjofate.async

interface GetVersion {
    fun onResponse()
}
