/*
 * Exposes the user table of the LoginDatabaseHelper database through a ContentProvider. A URI
 * ending in user addresses the whole table, and one ending in user/ plus a number addresses the
 * row whose userid equals that number. Each operation matches the URI, opens the database and runs
 * the matching SQLiteDatabase call, adding the id filter for row URIs. Insert works only on the
 * table URI and notifies observers, and any unmatched URI throws IllegalArgumentException.
 */
package com.drabelia.tchlogin.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import app.userdb.LoginDatabaseHelper;
import app.userdb.UserProviderHelper;

public class LoginInfoProvider extends ContentProvider {

    /**
     * Match codes 1 (whole table) and 2 (single row) are shared by every switch below, and no
     * other path is registered.
     */
    private static final UriMatcher uriMatcher;
    /**
     * Set in onCreate, which Android calls before the other callbacks, so each operation can open
     * the database from it.
     */
    private LoginDatabaseHelper database;

    static {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI(UserProviderHelper.AUTHORITY, "user", 1);
        // The # wildcard matches only a numeric segment, so user/abc gets NO_MATCH and every
        // operation throws for it.
        uriMatcher.addURI(UserProviderHelper.AUTHORITY, "user/#", 2);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase sqLiteDatabase = database.getWritableDatabase();
        switch (uriMatcher.match(uri)) {
            case 1:
                // Returns the number of deleted rows; a null selection removes every row of the
                // table.
                return sqLiteDatabase.delete("user", selection, selectionArgs);
            case 2:
                // The path id is added as a parsed long, and a caller's selection is joined in
                // front with "and". For example, selection "name = ?" on .../user/7 gives "(name =
                // ?) and userid = 7". selectionArgs bind only to the caller's placeholders.
                String where = "userid = " + ContentUris.parseId(uri);
                if (selection != null && !"".equals(selection)) {
                    where = "(" + selection + ") and " + where;
                }
                return sqLiteDatabase.delete("user", where, selectionArgs);
            default:
                throw new IllegalArgumentException("Unkwon Uri:" + uri.toString());
        }
    }

    @Override
    public String getType(Uri uri) {
        switch (uriMatcher.match(uri)) {
            case 1:
                return "vnd.android.cursor.dir/user";
            case 2:
                return "vnd.android.cursor.item/user";
            default:
                throw new IllegalArgumentException("Unkwon Uri:" + uri.toString());
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        SQLiteDatabase sqLiteDatabase = database.getWritableDatabase();
        switch (uriMatcher.match(uri)) {
            case 1:
                // The name column serves as the null-column hack, so an empty ContentValues still
                // inserts a row with name set to null; the returned row id is appended, e.g. id 12
                // gives .../user/12.
                long id = sqLiteDatabase.insert("user", "name", values);
                Uri insertUri = ContentUris.withAppendedId(uri, id);
                getContext().getContentResolver().notifyChange(uri, null);
                return insertUri;
            // Falls through to default, so a row URI throws the same exception as an unknown one.
            case 2://无法插入一条记录
            default:
                throw new IllegalArgumentException("Unkwon Uri:" + uri.toString());
        }
    }

    @Override
    public boolean onCreate() {
        database = new LoginDatabaseHelper(getContext());
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteDatabase sqLiteDatabase = database.getReadableDatabase();
        switch (uriMatcher.match(uri)) {
            case 1:
                // Table queries pass the caller's selection and sort order unchanged, with no
                // grouping or having clause.
                return sqLiteDatabase.query("user", projection, selection, selectionArgs, null, null, sortOrder);
            case 2:
                // Built the same way as in delete, so the caller's filter can only narrow the
                // result to that single userid.
                String where = "userid = " + ContentUris.parseId(uri);
                if (selection != null && !"".equals(selection)) {
                    where = "(" + selection + ") and " + where;
                }
                return sqLiteDatabase.query("user", projection, where, selectionArgs, null, null, sortOrder);
            default:
                throw new IllegalArgumentException("Unkwon Uri:" + uri.toString());
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SQLiteDatabase sqLiteDatabase = database.getWritableDatabase();
        switch (uriMatcher.match(uri)) {
            case 1:
                // Returns the count of changed rows; the values are written to every row the
                // selection matches.
                return sqLiteDatabase.update("user", values, selection, selectionArgs);
            case 2:
                String where = "userid = " + ContentUris.parseId(uri);
                if (selection != null && !"".equals(selection)) {
                    where = "(" + selection + ") and " + where;
                }
                return sqLiteDatabase.update("user", values, where, selectionArgs);
            default:
                throw new IllegalArgumentException("Unkwon Uri:" + uri.toString());
        }
    }
}
