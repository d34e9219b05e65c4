/*
 * Names and version of the response cache database; raising the version wipes it through
 * onUpgrade.
 */
package com.elsalor.nvibanvo.database;

public class Helper {
    public static final int DATABASE_VERSION = 1;
    public static final String DATABASE_NAME = "RoyalPhoto.db";
    public static final String TABLE_RESPONSE = "response";

    public static final String ID = "id";
    public static final String RESPONSE = "store_response";
}
