/*
 * Stores references in a single refs table in references.db, where app is 1 for app references and
 * 0 for online ones. Rows are read in rowid order, which is insertion order, so the order in which
 * defaults are added becomes their display order. add stores getTarget() for both kinds. query
 * hands the target column back as the URL for online rows and as the target for app rows. Each
 * method opens the database through the helper, and every write takes effect immediately.
 */
package data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import model.Reference;

/**
 * The stored references, kept in insertion order in a small SQLite table: online references
 * (title and URL) and app references (title and package or "package/class").
 */
public class ReferenceLoader {

	private static final String[][] DEFAULT_ONLINE = {
			{"Wikipedia", "https://en.wikipedia.org/wiki/@@"},
			{"Wiktionary", "https://en.wiktionary.org/wiki/@@"},
			{"Web search", "https://duckduckgo.com/?q="},
	};

	private static final String[][] DEFAULT_APPS = {
			{"Wikipedia app", "org.wikipedia"},
			{"Google app", "com.google.android.googlequicksearchbox/com.google.android.googlequicksearchbox.SearchActivity"},
	};

	private final SQLiteOpenHelper helper;

	public ReferenceLoader(Context context) {
		// The table is created on first open. onUpgrade does nothing, so raising the version would
		// leave existing tables unchanged.
		helper = new SQLiteOpenHelper(context, "references.db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("CREATE TABLE refs (title TEXT NOT NULL, target TEXT NOT NULL, app INTEGER NOT NULL)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
	}

	/**
	 * The number of stored references, online and app ones together.
	 */
	public int getReferenceCount() {
		// Counts both kinds together; getAppReferenceCount counts only rows with app = 1.
		return (int) DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), "refs");
	}

	public int getAppReferenceCount() {
		return (int) DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), "refs", "app = ?", new String[]{"1"});
	}

	/**
	 * Stores the default online references followed by the default app references.
	 */
	public void createDefaultReferences() {
		// Nothing checks for existing rows, so calling this twice stores every default twice.
		for (Reference ref : getDefaultReferences())
			add(ref);
		createDefaultAppReferences();
	}

	public void createDefaultAppReferences() {
		for (String[] app : DEFAULT_APPS)
			add(Reference.forApp(app[0], app[1]));
	}

	public List<Reference> getOnlineReferences() {
		return query(false);
	}

	public List<Reference> getAppReferences() {
		return query(true);
	}

	/**
	 * A new list of the default online references.
	 */
	public List<Reference> getDefaultReferences() {
		// Built fresh on each call, so a caller can change the list without touching the stored
		// rows or the defaults.
		List<Reference> list = new ArrayList<>();
		for (String[] online : DEFAULT_ONLINE) {
			Reference ref = new Reference();
			ref.setTitle(online[0]);
			ref.setUrl(online[1]);
			list.add(ref);
		}
		return list;
	}

	public void add(Reference ref) {
		ContentValues values = new ContentValues();
		values.put("title", ref.getTitle());
		values.put("target", ref.getTarget());
		// Stored as 1 or 0, the same values that query and remove compare against.
		values.put("app", ref.isApp() ? 1 : 0);
		helper.getWritableDatabase().insert("refs", null, values);
	}

	/**
	 * Removes the stored references equal to the given one.
	 */
	public void remove(Reference ref) {
		// Matches on all three columns, so every duplicate of the reference goes. A row that
		// matches only by title stays.
		helper.getWritableDatabase().delete("refs", "title = ? AND target = ? AND app = ?",
				new String[]{ref.getTitle(), ref.getTarget(), ref.isApp() ? "1" : "0"});
	}

	/**
	 * Removes every stored reference.
	 */
	public void clear() {
		helper.getWritableDatabase().delete("refs", null, null);
	}

	private List<Reference> query(boolean apps) {
		List<Reference> list = new ArrayList<>();
		// ORDER BY rowid returns each kind in the order it was added.
		try (Cursor c = helper.getReadableDatabase().rawQuery("SELECT title, target FROM refs WHERE app = ? ORDER BY rowid",
				new String[]{apps ? "1" : "0"})) {
			while (c.moveToNext()) {
				Reference ref;
				if (apps) {
					ref = Reference.forApp(c.getString(0), c.getString(1));
				} else {
					ref = new Reference();
					ref.setTitle(c.getString(0));
					ref.setUrl(c.getString(1));
				}
				list.add(ref);
			}
		}
		return list;
	}
}
