/*
 * Callback that getVersionCommonMethods invokes once the remote config is stored.
 */
package com.elsalor.nvibanvo.async

interface GetVersion{
    fun onResponse()
}
