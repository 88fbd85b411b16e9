/*
 * Stores reminder rows for a profile in the Room table `reminder` and reads them back as lists of
 * RReminderProgram. The constructor builds one statement holder per write. The write methods drive
 * these holders inside a transaction on the calling thread. Each read method binds its arguments
 * once and returns a Flow that reruns the same query whenever Room marks the `reminder` table
 * changed. All members share the single RoomDatabase passed to the constructor, and the statement
 * holders are tied to that database.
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

import com.galnevex.network.db.model.RReminderProgram;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({ "unchecked", "deprecation" })
public final class ReminderDao_Impl implements ReminderDao {
  // Database every statement is compiled against and whose transactions wrap each write; reads
  // also name it so Room can watch the `reminder` table.
  private final RoomDatabase __db;

  // Insert uses OR REPLACE, so a new row that collides with an existing row on a unique constraint
  // replaces that row instead of failing the call.
  private final EntityInsertionAdapter<RReminderProgram> __insertionAdapterOfRReminderProgram;

  // Deletes match only on profileId and programId; the channel, start time and notified flag of
  // the passed object play no part.
  private final EntityDeletionOrUpdateAdapter<RReminderProgram> __deletionAdapterOfRReminderProgram;

  // Rewrites all five columns of the row found by the object's own profileId and programId.
  private final EntityDeletionOrUpdateAdapter<RReminderProgram> __updateAdapterOfRReminderProgram;

  // One compiled statement that removeAll borrows with acquire and hands back with release, so
  // repeated calls can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfRemoveAll;

  public ReminderDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRReminderProgram = new EntityInsertionAdapter<RReminderProgram>(__db) {
      @Override
      protected String createQuery() {
        // The placeholder order here must match the bind indexes 1 to 5 below; reordering either
        // side stores values in the wrong columns.
        return "INSERT OR REPLACE INTO `reminder` (`programId`,`channelId`,`programStart`,`profileId`,`notifiedReminder`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final RReminderProgram value) {
        if (value.getProgramId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getProgramId());
        }
        if (value.getChannelId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getChannelId());
        }
        // programStart is a primitive long, so unlike the string columns it needs no null branch.
        stmt.bindLong(3, value.getProgramStart());
        if (value.getProfileId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProfileId());
        }
        // The flag is stored as 1 or 0 because the read queries filter with `notifiedReminder = 0`
        // and read any nonzero value back as true.
        final int _tmp;
        _tmp = value.getNotifiedReminder() ? 1 : 0;
        stmt.bindLong(5, _tmp);
      }
    };
    this.__deletionAdapterOfRReminderProgram = new EntityDeletionOrUpdateAdapter<RReminderProgram>(__db) {
      @Override
      protected String createQuery() {
        // A null key is bound as SQL NULL, and `= NULL` is never true in SQL, so an object whose
        // profileId or programId is null deletes nothing.
        return "DELETE FROM `reminder` WHERE `profileId` = ? AND `programId` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final RReminderProgram value) {
        if (value.getProfileId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getProfileId());
        }
        if (value.getProgramId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProgramId());
        }
      }
    };
    this.__updateAdapterOfRReminderProgram = new EntityDeletionOrUpdateAdapter<RReminderProgram>(__db) {
      @Override
      protected String createQuery() {
        // Indexes 6 and 7 repeat the values of 4 and 1 from the same object, so this statement can
        // rewrite the other columns but cannot move a row to a new key. OR REPLACE removes any
        // other row the rewrite would collide with.
        return "UPDATE OR REPLACE `reminder` SET `programId` = ?,`channelId` = ?,`programStart` = ?,`profileId` = ?,`notifiedReminder` = ? WHERE `profileId` = ? AND `programId` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final RReminderProgram value) {
        if (value.getProgramId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getProgramId());
        }
        if (value.getChannelId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getChannelId());
        }
        stmt.bindLong(3, value.getProgramStart());
        if (value.getProfileId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProfileId());
        }
        final int _tmp;
        _tmp = value.getNotifiedReminder() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        // The WHERE values come from the same getters as the SET values, so the row located is the
        // one that already holds the object's key.
        if (value.getProfileId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getProfileId());
        }
        if (value.getProgramId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getProgramId());
        }
      }
    };
    this.__preparedStmtOfRemoveAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets programStart for every row of one profile. Arguments bind in text order: the time
        // first, then the profile.
        final String _query = "update reminder set programStart = ? where profileId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final RReminderProgram program) {
    // Room's check rejects this blocking write when it is made from inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // setTransactionSuccessful is reached only if the insert did not throw; endTransaction in
      // the finally block then commits, or rolls back after an exception.
      __insertionAdapterOfRReminderProgram.insert(program);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final RReminderProgram... programs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows are written in one transaction, so a failure on any element rolls back the whole
      // batch. An empty array writes nothing and still commits.
      __insertionAdapterOfRReminderProgram.insert(programs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final RReminderProgram program) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of deleted rows returned by handle is dropped, so a call that matches no row
      // looks the same to the caller as one that deleted a row.
      __deletionAdapterOfRReminderProgram.handle(program);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final RReminderProgram program) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // As with delete, a call whose key matches no row changes nothing and reports nothing.
      __updateAdapterOfRReminderProgram.handle(program);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void removeAll(final String profileId, final long currentDatetimeMillis) {
    __db.assertNotSuspendingTransaction();
    // The acquired statement is released in the outer finally, so it returns to the holder even
    // when the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAll.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, currentDatetimeMillis);
    _argIndex = 2;
    // A null profileId binds SQL NULL, which matches no row, so the update then changes nothing.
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
      __preparedStmtOfRemoveAll.release(_stmt);
    }
  }

  @Override
  public Flow<List<RReminderProgram>> getFutureReminder(final String profileId,
      final long currentDatetimeMillis) {
    // Returns only reminders that start strictly after the given time and whose flag is still 0. A
    // row starting exactly at that time is excluded.
    final String _sql = "Select * from reminder where profileId = ? and programStart > ? and notifiedReminder = 0";
    // The second argument is the number of placeholders in the query, here 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (profileId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, profileId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, currentDatetimeMillis);
    // The Flow observes the `reminder` table and calls the Callable again after each change. Every
    // rerun reuses this one bound statement, so the arguments fixed here stay the same for the
    // Flow's whole life. The false argument runs each query outside a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"reminder"}, new Callable<List<RReminderProgram>>() {
      @Override
      public List<RReminderProgram> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name once per run. getColumnIndexOrThrow throws if a column
          // is absent, rather than reading the wrong position.
          final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "programId");
          final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
          final int _cursorIndexOfProgramStart = CursorUtil.getColumnIndexOrThrow(_cursor, "programStart");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfNotifiedReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "notifiedReminder");
          // The list is sized from the row count, and each cursor row becomes one list element.
          final List<RReminderProgram> _result = new ArrayList<RReminderProgram>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RReminderProgram _item;
            final String _tmpProgramId;
            // Each nullable string column is checked with isNull first, so a stored NULL stays
            // null in the object.
            if (_cursor.isNull(_cursorIndexOfProgramId)) {
              _tmpProgramId = null;
            } else {
              _tmpProgramId = _cursor.getString(_cursorIndexOfProgramId);
            }
            final String _tmpChannelId;
            if (_cursor.isNull(_cursorIndexOfChannelId)) {
              _tmpChannelId = null;
            } else {
              _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
            }
            final long _tmpProgramStart;
            _tmpProgramStart = _cursor.getLong(_cursorIndexOfProgramStart);
            final String _tmpProfileId;
            if (_cursor.isNull(_cursorIndexOfProfileId)) {
              _tmpProfileId = null;
            } else {
              _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
            }
            final boolean _tmpNotifiedReminder;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfNotifiedReminder);
            // Any nonzero stored value maps to true, not just 1.
            _tmpNotifiedReminder = _tmp != 0;
            _item = new RReminderProgram(_tmpProgramId,_tmpChannelId,_tmpProgramStart,_tmpProfileId,_tmpNotifiedReminder);
            _result.add(_item);
          }
          // With no matching rows the loop adds nothing and an empty list is returned, not null.
          return _result;
        } finally {
          // The cursor is closed in finally, so a failure while mapping a row does not leave it
          // open.
          _cursor.close();
        }
      }

      // The bound query is released only when the Callable is finalized, because every rerun of
      // the Flow needs it until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<RReminderProgram>> getFutureReminderWithNotified(final String profileId,
      final long currentDatetimeMillis) {
    // Same time test as getFutureReminder but with no filter on the flag, so reminders already
    // marked as notified are included.
    final String _sql = "Select * from reminder where profileId = ? and programStart > ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (profileId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, profileId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, currentDatetimeMillis);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"reminder"}, new Callable<List<RReminderProgram>>() {
      @Override
      public List<RReminderProgram> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "programId");
          final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
          final int _cursorIndexOfProgramStart = CursorUtil.getColumnIndexOrThrow(_cursor, "programStart");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfNotifiedReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "notifiedReminder");
          final List<RReminderProgram> _result = new ArrayList<RReminderProgram>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RReminderProgram _item;
            final String _tmpProgramId;
            if (_cursor.isNull(_cursorIndexOfProgramId)) {
              _tmpProgramId = null;
            } else {
              _tmpProgramId = _cursor.getString(_cursorIndexOfProgramId);
            }
            final String _tmpChannelId;
            if (_cursor.isNull(_cursorIndexOfChannelId)) {
              _tmpChannelId = null;
            } else {
              _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
            }
            final long _tmpProgramStart;
            _tmpProgramStart = _cursor.getLong(_cursorIndexOfProgramStart);
            final String _tmpProfileId;
            if (_cursor.isNull(_cursorIndexOfProfileId)) {
              _tmpProfileId = null;
            } else {
              _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
            }
            final boolean _tmpNotifiedReminder;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfNotifiedReminder);
            _tmpNotifiedReminder = _tmp != 0;
            _item = new RReminderProgram(_tmpProgramId,_tmpChannelId,_tmpProgramStart,_tmpProfileId,_tmpNotifiedReminder);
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

  @Override
  public Flow<List<RReminderProgram>> getFutureReminder2MinutesLeft(final String profileId,
      final long currentDatetimeMillis, final long diffBetweenCurrentAndNextReminderMillis) {
    // Keeps unnotified rows that start after the given time and less than diff milliseconds after
    // it. With time 1000 and diff 120000, a start of 60000 passes because 59000 < 120000, while a
    // start of 200000 fails because 199000 is not less than 120000.
    final String _sql = "Select * from reminder where profileId = ? and programStart > ? and notifiedReminder = 0 and (programStart - ?) < ?";
    // Four placeholders are bound because the current time appears twice in the query text.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (profileId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, profileId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, currentDatetimeMillis);
    _argIndex = 3;
    // Each `?` takes its own value, so the same time is bound again at index 3 for the
    // subtraction.
    _statement.bindLong(_argIndex, currentDatetimeMillis);
    _argIndex = 4;
    _statement.bindLong(_argIndex, diffBetweenCurrentAndNextReminderMillis);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"reminder"}, new Callable<List<RReminderProgram>>() {
      @Override
      public List<RReminderProgram> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "programId");
          final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
          final int _cursorIndexOfProgramStart = CursorUtil.getColumnIndexOrThrow(_cursor, "programStart");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfNotifiedReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "notifiedReminder");
          final List<RReminderProgram> _result = new ArrayList<RReminderProgram>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RReminderProgram _item;
            final String _tmpProgramId;
            if (_cursor.isNull(_cursorIndexOfProgramId)) {
              _tmpProgramId = null;
            } else {
              _tmpProgramId = _cursor.getString(_cursorIndexOfProgramId);
            }
            final String _tmpChannelId;
            if (_cursor.isNull(_cursorIndexOfChannelId)) {
              _tmpChannelId = null;
            } else {
              _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
            }
            final long _tmpProgramStart;
            _tmpProgramStart = _cursor.getLong(_cursorIndexOfProgramStart);
            final String _tmpProfileId;
            if (_cursor.isNull(_cursorIndexOfProfileId)) {
              _tmpProfileId = null;
            } else {
              _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
            }
            final boolean _tmpNotifiedReminder;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfNotifiedReminder);
            _tmpNotifiedReminder = _tmp != 0;
            _item = new RReminderProgram(_tmpProgramId,_tmpChannelId,_tmpProgramStart,_tmpProfileId,_tmpNotifiedReminder);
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

  @Override
  public Flow<List<RReminderProgram>> getAllReminders(final String profileId) {
    // No time or flag filter: every reminder row for the profile, past or future. A null profileId
    // yields an empty list.
    final String _sql = "Select * from reminder where profileId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (profileId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, profileId);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[]{"reminder"}, new Callable<List<RReminderProgram>>() {
      @Override
      public List<RReminderProgram> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "programId");
          final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
          final int _cursorIndexOfProgramStart = CursorUtil.getColumnIndexOrThrow(_cursor, "programStart");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfNotifiedReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "notifiedReminder");
          final List<RReminderProgram> _result = new ArrayList<RReminderProgram>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RReminderProgram _item;
            final String _tmpProgramId;
            if (_cursor.isNull(_cursorIndexOfProgramId)) {
              _tmpProgramId = null;
            } else {
              _tmpProgramId = _cursor.getString(_cursorIndexOfProgramId);
            }
            final String _tmpChannelId;
            if (_cursor.isNull(_cursorIndexOfChannelId)) {
              _tmpChannelId = null;
            } else {
              _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
            }
            final long _tmpProgramStart;
            _tmpProgramStart = _cursor.getLong(_cursorIndexOfProgramStart);
            final String _tmpProfileId;
            if (_cursor.isNull(_cursorIndexOfProfileId)) {
              _tmpProfileId = null;
            } else {
              _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
            }
            final boolean _tmpNotifiedReminder;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfNotifiedReminder);
            _tmpNotifiedReminder = _tmp != 0;
            _item = new RReminderProgram(_tmpProgramId,_tmpChannelId,_tmpProgramStart,_tmpProfileId,_tmpNotifiedReminder);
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

  // Returns an empty list because every column maps straight to a string, long or int, so no type
  // converter is involved.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
