/*
 * Stores and reads which programs a profile has already been reminded about, in the
 * reminder_notified table with columns programId, programStart and profileId. Each write (insert,
 * insertAll, delete, update, removeAll) runs synchronously in its own transaction, which commits
 * only if the statement completes. Delete and update find rows by the pair profileId and
 * programId. The two read methods return Flows that re-run their query whenever reminder_notified
 * changes, so any write through this class pushes fresh lists to collectors. removeAll does not
 * delete rows: it stamps programStart with now, so those rows drop out of
 * getFutureRemindersNotified, which keeps only programStart > now.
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

import com.galnevex.network.db.model.RReminderNotified;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

public final class ReminderNotifiedDao_Impl implements ReminderNotifiedDao {
  /**
   * Database that every adapter and statement is bound to; its transaction calls wrap every write.
   */
  private final RoomDatabase __db;

  /**
   * Uses INSERT OR REPLACE, so inserting a row that clashes with an existing one on a unique key
   * overwrites it instead of failing.
   */
  private final EntityInsertionAdapter<RReminderNotified> __insertionAdapterOfRReminderNotified;

  private final EntityDeletionOrUpdateAdapter<RReminderNotified> __deletionAdapterOfRReminderNotified;

  private final EntityDeletionOrUpdateAdapter<RReminderNotified> __updateAdapterOfRReminderNotified;

  private final SharedSQLiteStatement __preparedStmtOfRemoveAll;

  public ReminderNotifiedDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRReminderNotified = new EntityInsertionAdapter<RReminderNotified>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `reminder_notified` (`programId`,`programStart`,`profileId`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final RReminderNotified value) {
        // Null ids bind as SQL NULL; programStart is a primitive long, so it always binds a
        // number.
        if (value.getProgramId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getProgramId());
        }
        stmt.bindLong(2, value.getProgramStart());
        if (value.getProfileId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProfileId());
        }
      }
    };
    // Matches rows by profileId and programId only, so deleting an object whose programStart is
    // out of date still removes its row.
    this.__deletionAdapterOfRReminderNotified = new EntityDeletionOrUpdateAdapter<RReminderNotified>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `reminder_notified` WHERE `profileId` = ? AND `programId` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final RReminderNotified value) {
        if (value.getProfileId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getProfileId());
        }
        // A null id binds NULL, and `= NULL` is never true in SQL, so such an object deletes
        // nothing.
        if (value.getProgramId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProgramId());
        }
      }
    };
    // Slots 1-3 carry the new values and slots 4-5 locate the row, with both taken from the same
    // object, so the ids cannot change and only programStart is rewritten; OR REPLACE lets a clash
    // on a unique key overwrite the other row.
    this.__updateAdapterOfRReminderNotified = new EntityDeletionOrUpdateAdapter<RReminderNotified>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR REPLACE `reminder_notified` SET `programId` = ?,`programStart` = ?,`profileId` = ? WHERE `profileId` = ? AND `programId` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final RReminderNotified value) {
        if (value.getProgramId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getProgramId());
        }
        stmt.bindLong(2, value.getProgramStart());
        if (value.getProfileId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProfileId());
        }
        if (value.getProfileId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProfileId());
        }
        if (value.getProgramId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getProgramId());
        }
      }
    };
    // Statement behind removeAll, compiled once and reused between calls, so every acquire must be
    // paired with a release.
    this.__preparedStmtOfRemoveAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update reminder_notified set programStart = ? where profileId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final RReminderNotified obj) {
    // Guards against running this blocking write inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRReminderNotified.insert(obj);
      // Without this mark endTransaction rolls the insert back; an exception from the adapter
      // skips it and so undoes the write.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final RReminderNotified... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All objects go in one transaction, so a failure on any one rolls back the whole batch.
      __insertionAdapterOfRReminderNotified.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final RReminderNotified obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfRReminderNotified.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final RReminderNotified obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfRReminderNotified.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Sets programStart to now on every row of profileId instead of deleting them. With now = 1000,
   * a row starting at 5000 becomes 1000 and no longer passes the programStart > 1000 test in
   * getFutureRemindersNotified. A null profileId binds NULL and updates no row.
   */
  @Override
  public void removeAll(final String profileId, final long now) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAll.acquire();
    int _argIndex = 1;
    // Arguments are bound before the transaction opens: now fills the SET slot and profileId fills
    // the WHERE slot.
    _stmt.bindLong(_argIndex, now);
    _argIndex = 2;
    if (profileId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, profileId);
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
      // Released in the outer finally so the shared statement goes back even if the update or the
      // transaction throws.
      __preparedStmtOfRemoveAll.release(_stmt);
    }
  }

  /**
   * Emits every row for profileId and emits a whole new list after each change to
   * reminder_notified; the query has no ORDER BY, so row order is not fixed.
   */
  @Override
  public Flow<List<RReminderNotified>> getRemindersNotified(final String profileId) {
    final String _sql = "Select * from reminder_notified where profileId = ?";
    // Acquired and bound once here, then reused for every re-run of the query below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (profileId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, profileId);
    }
    // false means the query does not run inside a transaction; the table array names the table the
    // Flow watches for invalidation.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"reminder_notified"}, new Callable<List<RReminderNotified>>() {
      @Override
      public List<RReminderNotified> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so the mapping does not depend on the column order
          // SELECT * returns; a missing column throws.
          final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "programId");
          final int _cursorIndexOfProgramStart = CursorUtil.getColumnIndexOrThrow(_cursor, "programStart");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final List<RReminderNotified> _result = new ArrayList<RReminderNotified>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RReminderNotified _item;
            final String _tmpProgramId;
            if (_cursor.isNull(_cursorIndexOfProgramId)) {
              _tmpProgramId = null;
            } else {
              _tmpProgramId = _cursor.getString(_cursorIndexOfProgramId);
            }
            final long _tmpProgramStart;
            _tmpProgramStart = _cursor.getLong(_cursorIndexOfProgramStart);
            final String _tmpProfileId;
            if (_cursor.isNull(_cursorIndexOfProfileId)) {
              _tmpProfileId = null;
            } else {
              _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
            }
            _item = new RReminderNotified(_tmpProgramId,_tmpProgramStart,_tmpProfileId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled statement must outlive each single run, so it is released only when the
      // callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Works like getRemindersNotified but keeps only rows whose programStart is strictly greater
   * than now; a row starting exactly at now is left out.
   */
  @Override
  public Flow<List<RReminderNotified>> getFutureRemindersNotified(final String profileId,
      final long now) {
    final String _sql = "Select * from reminder_notified where profileId = ? and programStart > ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (profileId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, profileId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, now);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"reminder_notified"}, new Callable<List<RReminderNotified>>() {
      @Override
      public List<RReminderNotified> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "programId");
          final int _cursorIndexOfProgramStart = CursorUtil.getColumnIndexOrThrow(_cursor, "programStart");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final List<RReminderNotified> _result = new ArrayList<RReminderNotified>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RReminderNotified _item;
            final String _tmpProgramId;
            if (_cursor.isNull(_cursorIndexOfProgramId)) {
              _tmpProgramId = null;
            } else {
              _tmpProgramId = _cursor.getString(_cursorIndexOfProgramId);
            }
            final long _tmpProgramStart;
            _tmpProgramStart = _cursor.getLong(_cursorIndexOfProgramStart);
            final String _tmpProfileId;
            if (_cursor.isNull(_cursorIndexOfProfileId)) {
              _tmpProfileId = null;
            } else {
              _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
            }
            _item = new RReminderNotified(_tmpProgramId,_tmpProgramStart,_tmpProfileId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * No type converters are needed because every column maps to a String or a long.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
