package com.drabelia.tchlogin.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher reads, writes and clears the login user through the app's userinfo provider. */
@RunWith(RobolectricTestRunner.class)
public class LoginInfoProviderTest {

    /**
     * Each test registers the provider under this authority, so every URI built from it reaches
     * that provider.
     */
    private static final String AUTHORITY = "com.brasavia.pptAssistant.userinfo.provider";

    @Test
    public void hostQueriesUpdatesAndDeletesTheLoginUser() {
        Robolectric.setupContentProvider(LoginInfoProvider.class, AUTHORITY);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri users = Uri.parse("content://" + AUTHORITY + "/user");

        ContentValues values = new ContentValues();
        values.put("name", "{\"isLogin\":true}");
        // The returned URI must end in the new row's id, because the query below compares its
        // parsed id with the userid column.
        Uri row = resolver.insert(users, values);

        values.put("name", "{\"isLogin\":false}");
        assertEquals(1, resolver.update(row, values, null, null));
        try (Cursor cursor = resolver.query(users, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals(ContentUris.parseId(row), cursor.getLong(cursor.getColumnIndexOrThrow("userid")));
            assertEquals("{\"isLogin\":false}", cursor.getString(cursor.getColumnIndexOrThrow("name")));
        }

        // Deleting on the table URI with no selection removes every row. Only one row exists here,
        // so the count is 1 and the next query is empty.
        assertEquals(1, resolver.delete(users, null, null));
        try (Cursor cursor = resolver.query(users, null, null, null, null)) {
            assertEquals(0, cursor.getCount());
        }
    }

    @Test
    public void rowDeleteWithAnOrSelectionKeepsOtherRows() {
        Robolectric.setupContentProvider(LoginInfoProvider.class, AUTHORITY);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri users = Uri.parse("content://" + AUTHORITY + "/user");
        ContentValues values = new ContentValues();
        values.put("name", "a");
        Uri row = resolver.insert(users, values);
        values.put("name", "b");
        resolver.insert(users, values);

        // The row URI must bound the whole OR selection. Matching only row a gives 1, while an OR
        // that escaped the row bound would also take row b and give 2.
        assertEquals(1, resolver.delete(row, "name = ? or name = ?", new String[]{"b", "a"}));
        try (Cursor cursor = resolver.query(users, null, null, null, null)) {
            assertEquals(1, cursor.getCount());
        }
    }

    @Test(expected = IllegalArgumentException.class)
    public void unknownPathIsRefused() {
        Robolectric.setupContentProvider(LoginInfoProvider.class, AUTHORITY);
        RuntimeEnvironment.getApplication().getContentResolver()
                .query(Uri.parse("content://" + AUTHORITY + "/other"), null, null, null, null);
    }
}
