// Stand-in for the B4A runtime: a local SQLite database (Android's SQLiteDatabase).
package anywheresoftware.b4a.sql;

import anywheresoftware.b4a.objects.collections.List;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class SQL {
	private SQLiteDatabase db;

	public void Initialize(String dir, String fileName, boolean createIfNecessary) {
		int flags = SQLiteDatabase.OPEN_READWRITE | (createIfNecessary ? SQLiteDatabase.CREATE_IF_NECESSARY : 0);
		db = SQLiteDatabase.openDatabase(new java.io.File(dir, fileName).getPath(), null, flags);
	}

	public void ExecNonQuery(String sql) {
		db.execSQL(sql);
	}

	public void ExecNonQuery2(String sql, List args) {
		if (args == null || !args.IsInitialized())
			db.execSQL(sql);
		else
			db.execSQL(sql, args.getObject().toArray());
	}

	public String ExecQuerySingleResult(String sql) {
		return ExecQuerySingleResult2(sql, null);
	}

	/** Steps the statement (so an UPDATE passed here runs) and returns the first column of the first row, or null. */
	public String ExecQuerySingleResult2(String sql, String[] args) {
		Cursor c = db.rawQuery(sql, args);
		try {
			if (!c.moveToFirst() || c.getColumnCount() == 0 || c.isNull(0))
				return null;
			return c.getString(0);
		} finally {
			c.close();
		}
	}

	public void Close() {
		if (db != null)
			db.close();
	}
}
