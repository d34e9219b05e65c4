/*
 * Constant names for a database file "RoyalPhoto.db", its version 1, and a table "response" with
 * columns id and store_response.
 */
package com.ralvorio.redcolor.database;

public class Helper {
    public static final String DATABASE_NAME = "RoyalPhoto.db";
    public static final int DATABASE_VERSION = 1;

    public static final String TABLE_RESPONSE = "response";

    public static final String ID = "id";

    public static final String RESPONSE = "store_response";

}
