/*
 * Callback that getVersionCommonMethods fires once a version response has been parsed and stored.
 */
package com.ralvorio.redcolor.async

interface GetVersion {
    fun onResponse()
}
