/*
 * Wraps one named, app-private SharedPreferences file opened in the constructor, with string, int
 * and boolean reads and writes plus removal of one key or all keys. Reads and the three save
 * methods lock on the preferences object. Every write uses commit, so it reaches storage before
 * the call returns. Exceptions in get, save and delete are printed and swallowed, so callers never
 * see them.
 */
package consumer.ttpc.com.consumer.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 简单的数据库，用于保存设置
 * 
 */
public class ShareDB {
	private final String dbname_;
	Context app_;
	/**
	 * Doubles as the monitor for the synchronized reads and saves.
	 */
	SharedPreferences store_;

	public ShareDB(Context app, String dbname) {
		this.dbname_ = dbname;
		this.app_ = app;
		store_ = app_.getSharedPreferences(dbname, Context.MODE_PRIVATE);
	}

	String dbname() {
		return dbname_;
	}

	/**
	 * Clears every key in this named file, not only keys this class wrote; unlike the other
	 * writes, it lets exceptions propagate.
	 */
	protected void deleteDB() throws Exception {
		store_.edit().clear().commit();
	}

	/**
	 * A missing key reads as the empty string; null comes back only if the read throws, for
	 * example when the key holds a non-string value.
	 */
	public String get(String field) {
		synchronized (store_) {
			String ret = null;
			try {
				ret = store_.getString(field, "");
			} catch (Exception e) {
				e.printStackTrace();
			}
			return ret;
		}
	}

	/**
	 * A missing key reads as -1, so a stored -1 cannot be told apart from an absent one.
	 */
	public int getInt(String field) {
		return getInt(field, -1);
	}

	public int getInt(String field, int def) {
		synchronized (store_) {
			// This -1 is returned only when the read throws; a missing key yields def.
			int ret = -1;
			try {
				ret = store_.getInt(field, def);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return ret;
		}
	}

	/**
	 * A missing key reads as true.
	 */
	public boolean getBoolean(String field) {
		return getBoolean(field, true);
	}

	public boolean getBoolean(String field, boolean def) {
		synchronized (store_) {
			boolean ret = false;
			try {
				ret = store_.getBoolean(field, def);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return ret;
		}
	}

	public void save(String field, String value) {
		synchronized (store_) {
			try {
				SharedPreferences.Editor editor = store_.edit();
				editor.putString(field, value);
				editor.commit();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void save(String field, boolean value) {
		synchronized (store_) {
			try {
				SharedPreferences.Editor editor = store_.edit();
				editor.putBoolean(field, value);
				editor.commit();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void save(String field, int value) {
		synchronized (store_) {
			try {
				SharedPreferences.Editor editor = store_.edit();
				editor.putInt(field, value);
				editor.commit();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void delete(String field) {
		try {
			SharedPreferences.Editor editor = store_.edit();
			editor.remove(field);

			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
