/*
 * Names the stored-response database file, its schema version, its table, and the id and response
 * columns.
 */
package com.velsator.kaykro.database;

public class Helper {
    public static final String DATABASE_NAME = "RoyalPhoto.db";
    public static final int DATABASE_VERSION = 1;
    public static final String TABLE_RESPONSE = "response";
    public static final String ID = "id";
    public static final String RESPONSE = "store_response";
}
