/*
 * Stores and reads setting items in the SQLite table setting_item through Room. The constructor
 * builds three statement adapters for insert, delete and update, each mapping an RSettingItem onto
 * positional parameters, with its RLanguage title flattened into the five text columns por, es,
 * en, mn and ca and its kids flag stored as 0 or 1. The write methods each wrap one adapter call
 * in its own transaction on the shared RoomDatabase. getSettingItems reads the same ten columns
 * back into new objects and returns them as a Flow that re-runs the query whenever setting_item
 * changes.
 */
package com.galnevex.network.db.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galnevex.network.db.model.RLanguage;
import com.galnevex.network.db.model.RSettingItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SettingItemDao_Impl implements SettingItemDao {
  // Shared by every method for transactions and queries, and handed to each adapter so they
  // compile their statements against the same database.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RSettingItem> __insertionAdapterOfRSettingItem;

  private final EntityDeletionOrUpdateAdapter<RSettingItem> __deletionAdapterOfRSettingItem;

  private final EntityDeletionOrUpdateAdapter<RSettingItem> __updateAdapterOfRSettingItem;

  public SettingItemDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // On a conflict, INSERT OR REPLACE drops the existing row and writes this one instead of
    // failing, so inserting an item twice leaves one row holding the later values.
    this.__insertionAdapterOfRSettingItem = new EntityInsertionAdapter<RSettingItem>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `setting_item` (`id`,`value`,`settingId`,`name`,`kids`,`por`,`es`,`en`,`mn`,`ca`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, RSettingItem value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getValue() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getValue());
        }
        if (value.getSettingId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSettingId());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        // kids is stored as an integer: true becomes 1 and false becomes 0; the reader turns any
        // non-zero value back into true.
        final int _tmp = value.getKids() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        // The title must not be null, because its five getters are called on it directly with no
        // check.
        final RLanguage _tmpTitle = value.getTitle();
        if (_tmpTitle.getPor() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmpTitle.getPor());
        }
        if (_tmpTitle.getEs() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmpTitle.getEs());
        }
        if (_tmpTitle.getEn() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmpTitle.getEn());
        }
        if (_tmpTitle.getMn() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmpTitle.getMn());
        }
        if (_tmpTitle.getCa() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmpTitle.getCa());
        }
      }
    };
    // Rows are matched only by id; the other fields of the passed object play no part in which row
    // is removed.
    this.__deletionAdapterOfRSettingItem = new EntityDeletionOrUpdateAdapter<RSettingItem>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `setting_item` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, RSettingItem value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    // The update statement takes eleven parameters: the first ten set every column, and the
    // eleventh is the id again for the WHERE clause.
    this.__updateAdapterOfRSettingItem = new EntityDeletionOrUpdateAdapter<RSettingItem>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR REPLACE `setting_item` SET `id` = ?,`value` = ?,`settingId` = ?,`name` = ?,`kids` = ?,`por` = ?,`es` = ?,`en` = ?,`mn` = ?,`ca` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, RSettingItem value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getValue() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getValue());
        }
        if (value.getSettingId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSettingId());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        final int _tmp = value.getKids() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        final RLanguage _tmpTitle = value.getTitle();
        if (_tmpTitle.getPor() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmpTitle.getPor());
        }
        if (_tmpTitle.getEs() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmpTitle.getEs());
        }
        if (_tmpTitle.getEn() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmpTitle.getEn());
        }
        if (_tmpTitle.getMn() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmpTitle.getMn());
        }
        if (_tmpTitle.getCa() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmpTitle.getCa());
        }
        // The WHERE clause uses the object's own id, so the row it updates is the one that already
        // has this id, and the id column keeps that same value.
        if (value.getId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getId());
        }
      }
    };
  }

  // assertNotSuspendingTransaction guards against running inside a coroutine-based transaction;
  // setTransactionSuccessful is reached only if the insert returns without throwing, so on an
  // exception endTransaction in the finally block rolls the work back.
  @Override
  public void insert(final RSettingItem obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRSettingItem.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // All items go into one transaction, so if any insert throws, none of the rows in this call are
  // kept.
  @Override
  public void insertAll(final RSettingItem... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRSettingItem.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // If no row has the object's id, nothing is removed and no error is raised; the count of
  // affected rows that handle returns is dropped.
  @Override
  public void delete(final RSettingItem obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfRSettingItem.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // An item whose id has no row is not inserted; the statement simply changes nothing.
  @Override
  public void update(final RSettingItem obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfRSettingItem.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // A null id binds SQL NULL, and settingId = NULL is never true in SQL, so that Flow emits only
  // empty lists.
  @Override
  public Flow<List<RSettingItem>> getSettingItems(final String id) {
    final String _sql = "SELECT * FROM setting_item where settingId = ?";
    // The statement is bound once here and reused by every re-run of the query below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    // The table array lists setting_item, so any write to that table, including those from this
    // class, makes the Flow run the Callable again and emit a fresh list; false means the query is
    // not wrapped in a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"setting_item"}, new Callable<List<RSettingItem>>() {
      @Override
      public List<RSettingItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, and the lookup throws if a column
          // is missing from the result.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfSettingId = CursorUtil.getColumnIndexOrThrow(_cursor, "settingId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfKids = CursorUtil.getColumnIndexOrThrow(_cursor, "kids");
          final int _cursorIndexOfPor = CursorUtil.getColumnIndexOrThrow(_cursor, "por");
          final int _cursorIndexOfEs = CursorUtil.getColumnIndexOrThrow(_cursor, "es");
          final int _cursorIndexOfEn = CursorUtil.getColumnIndexOrThrow(_cursor, "en");
          final int _cursorIndexOfMn = CursorUtil.getColumnIndexOrThrow(_cursor, "mn");
          final int _cursorIndexOfCa = CursorUtil.getColumnIndexOrThrow(_cursor, "ca");
          // The list is sized to the cursor's row count, and rows keep the order SQLite returns
          // them in, since the query has no ORDER BY.
          final List<RSettingItem> _result = new ArrayList<RSettingItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RSettingItem _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpValue;
            if (_cursor.isNull(_cursorIndexOfValue)) {
              _tmpValue = null;
            } else {
              _tmpValue = _cursor.getString(_cursorIndexOfValue);
            }
            final String _tmpSettingId;
            if (_cursor.isNull(_cursorIndexOfSettingId)) {
              _tmpSettingId = null;
            } else {
              _tmpSettingId = _cursor.getString(_cursorIndexOfSettingId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            // For example a stored 1 reads as true and 0 as false.
            final boolean _tmpKids;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfKids);
            _tmpKids = _tmp != 0;
            final String _tmpPor;
            if (_cursor.isNull(_cursorIndexOfPor)) {
              _tmpPor = null;
            } else {
              _tmpPor = _cursor.getString(_cursorIndexOfPor);
            }
            final String _tmpEs;
            if (_cursor.isNull(_cursorIndexOfEs)) {
              _tmpEs = null;
            } else {
              _tmpEs = _cursor.getString(_cursorIndexOfEs);
            }
            final String _tmpEn;
            if (_cursor.isNull(_cursorIndexOfEn)) {
              _tmpEn = null;
            } else {
              _tmpEn = _cursor.getString(_cursorIndexOfEn);
            }
            final String _tmpMn;
            if (_cursor.isNull(_cursorIndexOfMn)) {
              _tmpMn = null;
            } else {
              _tmpMn = _cursor.getString(_cursorIndexOfMn);
            }
            final String _tmpCa;
            if (_cursor.isNull(_cursorIndexOfCa)) {
              _tmpCa = null;
            } else {
              _tmpCa = _cursor.getString(_cursorIndexOfCa);
            }
            // The five language columns are rebuilt into one RLanguage in the same order the
            // adapters wrote them: por, es, en, mn, ca.
            final RLanguage _tmpTitle = new RLanguage(_tmpPor,_tmpEs,_tmpEn,_tmpMn,_tmpCa);
            _item = new RSettingItem(_tmpId,_tmpTitle,_tmpValue,_tmpSettingId,_tmpName,_tmpKids);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when reading a column throws.
          _cursor.close();
        }
      }

      // The pooled statement outlives each individual query run, so it is handed back only when
      // this Callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // No type converters are needed, since every column maps to a String or to the kids boolean
  // stored as an integer.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
