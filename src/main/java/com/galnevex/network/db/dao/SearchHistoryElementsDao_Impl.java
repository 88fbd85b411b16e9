/*
 * Keeps a history of searched names per isoCode in the search_history_elements table, with
 * timeStamp setting their order. Each write runs synchronously in its own transaction that commits
 * only when the statement succeeds. Delete and update locate rows by name alone and ignore
 * isoCode. getSearchHistoryElements returns a Flow that re-queries whenever the table changes, so
 * inserts, updates, deletes and removeAll calls here refresh its collectors. removeAll clears the
 * history of one isoCode.
 */
package com.galnevex.network.db.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galnevex.network.db.model.RSearchHistoryElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

public final class SearchHistoryElementsDao_Impl implements SearchHistoryElementsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RSearchHistoryElement> __insertionAdapterOfRSearchHistoryElement;

  private final EntityDeletionOrUpdateAdapter<RSearchHistoryElement> __deletionAdapterOfRSearchHistoryElement;

  private final EntityDeletionOrUpdateAdapter<RSearchHistoryElement> __updateAdapterOfRSearchHistoryElement;

  private final SharedSQLiteStatement __preparedStmtOfRemoveAll;

  public SearchHistoryElementsDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRSearchHistoryElement = new EntityInsertionAdapter<RSearchHistoryElement>(__db) {
      @Override
      protected String createQuery() {
        // A row that clashes on a unique key is replaced, taking the new isoCode and timeStamp
        // instead of making the insert fail.
        return "INSERT OR REPLACE INTO `search_history_elements` (`name`,`isoCode`,`timeStamp`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final RSearchHistoryElement value) {
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getIsoCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getIsoCode());
        }
        // timeStamp is a primitive long and always binds a number; the name and isoCode bind NULL
        // when absent.
        stmt.bindLong(3, value.getTimeStamp());
      }
    };
    this.__deletionAdapterOfRSearchHistoryElement = new EntityDeletionOrUpdateAdapter<RSearchHistoryElement>(__db) {
      @Override
      protected String createQuery() {
        // Deletes by name only, so passing an element removes that name whatever its isoCode or
        // timeStamp.
        return "DELETE FROM `search_history_elements` WHERE `name` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final RSearchHistoryElement value) {
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
      }
    };
    this.__updateAdapterOfRSearchHistoryElement = new EntityDeletionOrUpdateAdapter<RSearchHistoryElement>(__db) {
      @Override
      protected String createQuery() {
        // Slots 1-3 carry the new values and slot 4 locates the row by the same name, so the name
        // itself never changes; only isoCode and timeStamp are rewritten.
        return "UPDATE OR REPLACE `search_history_elements` SET `name` = ?,`isoCode` = ?,`timeStamp` = ? WHERE `name` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final RSearchHistoryElement value) {
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getIsoCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getIsoCode());
        }
        stmt.bindLong(3, value.getTimeStamp());
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
      }
    };
    // Statement behind removeAll, compiled once and shared between calls; every acquire must be
    // matched by a release.
    this.__preparedStmtOfRemoveAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM search_history_elements where isoCode = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final RSearchHistoryElement element) {
    // Guards against running this blocking write inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRSearchHistoryElement.insert(element);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final RSearchHistoryElement... element) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole array is inserted in one transaction, so one failing element rolls back the
      // batch.
      __insertionAdapterOfRSearchHistoryElement.insert(element);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final RSearchHistoryElement element) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfRSearchHistoryElement.handle(element);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final RSearchHistoryElement element) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfRSearchHistoryElement.handle(element);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes every entry for isoCode with one statement in one transaction; a null isoCode binds
   * NULL, which matches no row, so nothing is deleted.
   */
  @Override
  public void removeAll(final String isoCode) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAll.acquire();
    int _argIndex = 1;
    if (isoCode == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, isoCode);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Released in the outer finally so the shared statement goes back even when the delete
      // throws.
      __preparedStmtOfRemoveAll.release(_stmt);
    }
  }

  /**
   * Emits the 20 newest entries for isoCode, newest first. With 25 entries stored for one code,
   * the 5 oldest are not emitted but stay in the table.
   */
  @Override
  public Flow<List<RSearchHistoryElement>> getSearchHistoryElements(final String isoCode) {
    final String _sql = "SELECT * FROM search_history_elements where isoCode = ? ORDER BY timeStamp DESC LIMIT 20";
    // Acquired and bound once, then reused each time the Flow re-runs the query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (isoCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, isoCode);
    }
    // The Flow watches search_history_elements and runs the callable again after each change to
    // that table.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"search_history_elements"}, new Callable<List<RSearchHistoryElement>>() {
      @Override
      public List<RSearchHistoryElement> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are resolved by name, so the mapping survives any column order; a missing
          // column throws.
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIsoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "isoCode");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final List<RSearchHistoryElement> _result = new ArrayList<RSearchHistoryElement>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RSearchHistoryElement _item;
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpIsoCode;
            if (_cursor.isNull(_cursorIndexOfIsoCode)) {
              _tmpIsoCode = null;
            } else {
              _tmpIsoCode = _cursor.getString(_cursorIndexOfIsoCode);
            }
            final long _tmpTimeStamp;
            _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            _item = new RSearchHistoryElement(_tmpName,_tmpIsoCode,_tmpTimeStamp);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is released only when the callable is garbage collected, because every
      // re-run of the query needs it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * No type converters are needed: name and isoCode map to Strings and timeStamp to a long.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
