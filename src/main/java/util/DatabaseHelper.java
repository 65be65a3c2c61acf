/*
 * Manages the local dictionary database file. getStatus tells a caller whether to use, upgrade or
 * prepare it, and copy rebuilds it from the shipped SQL script in one transaction, then adds
 * indexes through WordDatabase. The helper owns one connection, opened lazily by
 * getReadableDatabase or left open by copy; close releases it, and upgrade and recreate close it
 * before the file is replaced.
 */
package util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.fenvezo.android.wordweb.db.WordDatabase;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

/**
 * The dictionary database file: the app prepares it in its database folder from the shipped
 * assets/dictionary.sql and marks it with the dictionary's version (user_version).
 */
public class DatabaseHelper {

    /** Name of the database file in the app's database folder */
    private static final String NAME = "dictionary.db";

    /** The shipped dictionary: its schema and rows, one SQL statement a line */
    private static final String SCRIPT = "dictionary.sql";

    /** Version of the shipped dictionary; a prepared database with a lower user_version is older */
    private static final int VERSION = 1;

    /** The database is used as shipped: no locale table or localized collators are added */
    private static final int FLAGS = SQLiteDatabase.NO_LOCALIZED_COLLATORS;

    private final Context context;
    private SQLiteDatabase database;

    /**
     * The first helper also makes the dictionary instance (WordDatabase.init), so that
     * WordDatabase.open(Resources) can find the database files.
     */
    public DatabaseHelper(final Context context) {
        this.context = context.getApplicationContext();
        // Only the first helper initialises WordDatabase; later ones reuse the instance already
        // made.
        if (WordDatabase.instance == null) {
            WordDatabase.init(this.context);
        }
    }

    /**
     * @return 0 if the database is ready, 1 if an older one needs an upgrade, 2 if none is prepared
     */
    public int getStatus() {
        final File file = context.getDatabasePath(NAME);
        if (!file.exists()) {
            return 2;
        }
        // Opened read-only and closed in finally, so checking the status never changes the file or
        // leaves a connection open.
        final SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY | FLAGS);
        try {
            // A user_version above VERSION also counts as ready; only a lower one asks for an
            // upgrade.
            return db.getVersion() < VERSION ? 1 : 0;
        } finally {
            db.close();
        }
    }

    /**
     * Replaces an older database with the shipped one
     */
    public void upgrade() {
        close();
        copy();
    }

    /**
     * Deletes the database, if any, and prepares it again from the shipped one
     */
    public void recreate() {
        close();
        SQLiteDatabase.deleteDatabase(context.getDatabasePath(NAME));
        copy();
    }

    public void close() {
        if (database != null) {
            database.close();
            database = null;
        }
    }

    /**
     * Opens the database on first use; it is opened for writing too, for the indexes the app adds
     */
    public SQLiteDatabase getReadableDatabase() {
        if (database == null) {
            database = SQLiteDatabase.openDatabase(context.getDatabasePath(NAME).getPath(), null, SQLiteDatabase.OPEN_READWRITE | FLAGS);
        }
        return database;
    }

    /**
     * Replaces the database file with one built from the shipped statements, marks it with the
     * version and adds the indexes of the instance's kind
     */
    private void copy() {
        final File file = context.getDatabasePath(NAME);
        // The database folder may not exist yet, and the file cannot be created without it.
        file.getParentFile().mkdirs();
        // Any older file and its companion journal files go first, so the script runs on an empty
        // database.
        SQLiteDatabase.deleteDatabase(file);
        database = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE | SQLiteDatabase.CREATE_IF_NECESSARY | FLAGS);
        database.beginTransaction();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(context.getAssets().open(SCRIPT), StandardCharsets.UTF_8))) {
            String statement;
            while ((statement = in.readLine()) != null) {
                // Blank lines are skipped; every other line must hold one whole statement, since
                // lines are never joined.
                if (!statement.isEmpty()) {
                    database.execSQL(statement);
                }
            }
            // The version is set only after every statement has run, and the transaction is marked
            // successful last, so a failing statement or read leaves endTransaction to roll the
            // transaction back.
            database.setVersion(VERSION);
            database.setTransactionSuccessful();
        } catch (final IOException e) {
            throw new UncheckedIOException(e);
        } finally {
            database.endTransaction();
        }
        // Indexes are added after the transaction ends, on the connection that copy leaves open
        // for later use.
        WordDatabase.getInstance().createIndexes(database, context);
    }
}
