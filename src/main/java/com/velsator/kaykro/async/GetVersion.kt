/*
 * Callback with no data, run once the remote config rows are saved.
 */
package com.velsator.kaykro.async

interface GetVersion {
    fun onResponse()
}
