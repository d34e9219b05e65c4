/*
 * Names of the response database, its table and its columns, plus the schema version.
 */
package com.caldabex.dravkjofate.database;

public class Helper {
    public static final String DATABASE_NAME = "RoyalPhoto.db";
    public static final String TABLE_RESPONSE = "response";
    public static final String ID = "id";
    public static final String RESPONSE = "store_response";
    public static final int DATABASE_VERSION = 1;
}
