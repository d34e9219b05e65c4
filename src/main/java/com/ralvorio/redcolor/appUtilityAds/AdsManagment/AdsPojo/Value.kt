/*
 * Mutable string triple that can travel through Java serialization.
 */
package com.ralvorio.redcolor.appUtilityAds.AdsManagment.AdsPojo

import java.io.Serializable

/**
 * Serializable lets instances be written with ObjectOutputStream; all three fields start empty.
 */
class Value:Serializable{
    var id = ""
    var  attr = ""
    var data = ""
}
