package app.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.io.Closeable;
import java.io.File;

/**
 * One helper owns one database; close() below narrows Closeable's signature.
 */
public interface SupportSqliteHelper extends Closeable {

    /**
     * Gets the name of the database.
     *
     * @return The database name.
     */
    String getDatabaseName();

    /**
     * Enable write-ahead logging.
     */
    void setWriteAheadLoggingEnabled(boolean enabled);

    /**
     * Returns the database instance.
     *
     * @return The database instance.
     */
    SupportSQLiteDatabase getWritableDatabase();


    /**
     * Redeclared without throws IOException, so callers can close the helper without catching a
     * checked exception.
     */
    @Override
    void close();

    /**
     * Creates {@link SupportSqliteHelper} instances.
     */
    interface OpenHelperFactory {

        /**
         * Create an {@link SupportSqliteHelper} instance.
         *
         * @param configuration The configuration to apply when creating the helper.
         * @return A {@link SupportSqliteHelper}.
         */
        SupportSqliteHelper create(Configuration configuration);
    }

    /**
     * A class with information needed to create a database.
     */
    class Configuration {
        /**
         * The application context.
         */
        public final Context context;

        /**
         * The name of the database.
         */
        public final String name;

        /**
         * Callback that receives the version and upgrade calls of the database.
         */
        public final Callback callback;

        /**
         * Whether to use the no-backup directory.
         */
        public final boolean useNoBackupDirectory;

        /**
         * No argument is checked here; all four fields are final, so a configuration cannot change
         * after a helper is built from it.
         */
        public Configuration(
                Context context,
                String name,
                Callback callback,
                boolean useNoBackupDirectory) {
            this.context = context;
            this.name = name;
            this.callback = callback;
            this.useNoBackupDirectory = useNoBackupDirectory;
        }

    }

    /**
     * Callback holding the database version and receiving upgrade calls.
     */
    abstract class Callback {
        /**
         * Version number of the database described by this callback.
         */
        public final int version;

        /**
         * Creates a new {@link Callback} with the given {@code version}.
         *
         * @param version The version of the database.
         */
        public Callback(int version) {
            // Fixed for the lifetime of the callback.
            this.version = version;
        }

        /**
         * Called when the database needs to be upgraded.
         *
         * @param db         The database.
         * @param oldVersion The old database version.
         * @param newVersion The new database version.
         */
        public abstract void onUpgrade(
                SupportSQLiteDatabase db, int oldVersion, int newVersion);

        /**
         * Deletes the database file unless it is in-memory or unnamed.
         */
        public final void deleteDatabase(String filePath) {
            // ":memory:" matches in any letter case, and blank or whitespace-only paths are
            // skipped. A null filePath throws NullPointerException here, outside the try.
            if (filePath.equalsIgnoreCase(":memory:") || filePath.trim().length() == 0) {
                return;
            }
            // The boolean result of deleteDatabase is not read, so callers cannot tell whether
            // anything was removed.
            try {
                SQLiteDatabase.deleteDatabase(new File(filePath));
            } catch (Exception e) {
                // No worries, we tried.
            }
        }
    }
}
