/*
 * Exposes a name and accepts the factory that builds its SupportSqliteHelper.
 */
package app.sqlite;

public interface SqliteHolder {
    String getName();

    void setOpenHelperFactory(SupportSqliteHelper.OpenHelperFactory factory);
}
