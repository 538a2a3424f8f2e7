package minonex.mensuit.photo.editor;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** Test helper: the MediaStore provider, holding the photos a test adds and answering the app's queries on them. */
public class FakeMediaStore extends ContentProvider {
    private static final List<String> COLUMNS = List.of("_data", "bucket_id", "bucket_display_name", "_id", "date_modified", "datetaken");
    private static final List<Object[]> ROWS = new ArrayList<>();

    /** Empties the store and registers it on the MediaStore authority. */
    public static void install() {
        ROWS.clear();
        Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
    }

    /** Adds a photo; its _id is its 1-based place, and it was modified and taken at `modified`. */
    public static void add(String path, String bucketId, String bucketName, long modified) {
        ROWS.add(new Object[]{path, bucketId, bucketName, ROWS.size() + 1L, modified, modified});
    }

    // The app selects all rows (null), "<column> =?", or "<column> like ? " with % wildcards.
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        List<Object[]> rows = new ArrayList<>();
        for (Object[] row : ROWS) {
            String value = selection == null ? null : String.valueOf(row[COLUMNS.indexOf(selection.split("[ =]")[0])]);
            if (selection == null || (selection.contains(" like ")
                    ? value.matches(("\\Q" + args[0] + "\\E").replace("%", "\\E.*\\Q")) : value.equals(args[0]))) {
                rows.add(row);
            }
        }
        if (sortOrder != null) {
            String[] order = sortOrder.split(" ");
            int column = COLUMNS.indexOf(order[0]);
            Comparator<Object[]> byColumn = Comparator.comparing(row -> (Long) row[column]);
            rows.sort(order.length > 1 && order[1].equals("DESC") ? byColumn.reversed() : byColumn);
        }
        MatrixCursor cursor = new MatrixCursor(projection);
        for (Object[] row : rows) {
            Object[] out = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) out[i] = row[COLUMNS.indexOf(projection[i])];
            cursor.addRow(out);
        }
        return cursor;
    }

    @Override public boolean onCreate() { return true; }
    @Override public String getType(Uri uri) { return null; }
    @Override public Uri insert(Uri uri, ContentValues values) { return null; }
    @Override public int delete(Uri uri, String s, String[] a) { return 0; }
    @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
}
