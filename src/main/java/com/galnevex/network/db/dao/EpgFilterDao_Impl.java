/*
 * Stores and observes EPG filter rows in the `epg_filter` table through Room. Insert, update and
 * delete go through adapters built in the constructor, and each write runs in its own transaction.
 * An REpgFilter's title is an RLanguage whose five strings are flattened into the columns por, es,
 * en, mn and ca. The values list passes through StringListConverter in both directions. getFilters
 * returns a Flow that reruns its query whenever `epg_filter` changes and rebuilds the title and
 * the filter from each row.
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

import com.galnevex.network.db.converters.StringListConverter;
import com.galnevex.network.db.model.REpgFilter;
import com.galnevex.network.db.model.RLanguage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EpgFilterDao_Impl implements EpgFilterDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<REpgFilter> __insertionAdapterOfREpgFilter;

  // Shared by the write adapters, which turn the values list into one text column, and by
  // getFilters, which turns that text back into a list.
  private final StringListConverter __stringListConverter = new StringListConverter();

  private final EntityDeletionOrUpdateAdapter<REpgFilter> __deletionAdapterOfREpgFilter;

  private final EntityDeletionOrUpdateAdapter<REpgFilter> __updateAdapterOfREpgFilter;

  public EpgFilterDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Ten placeholders in the same order as the column list: id, name, values, selected,
    // expiresIn, then the five title strings at 6 to 10.
    this.__insertionAdapterOfREpgFilter = new EntityInsertionAdapter<REpgFilter>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement statement, REpgFilter entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        final String _tmp = __stringListConverter.fromStringList(entity.getValues());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        final int _tmp_1;
        // selected is stored as 1 or 0, and reads treat any nonzero value as true.
        _tmp_1 = entity.getSelected() ? 1 : 0;
        statement.bindLong(4, _tmp_1);
        statement.bindLong(5, entity.getExpiresIn());
        // The title is read once and each of its five strings is bound on its own, with NULL where
        // a string is absent.
        final RLanguage _tmpTitle = entity.getTitle();
        if (_tmpTitle.getPor() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmpTitle.getPor());
        }
        if (_tmpTitle.getEs() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmpTitle.getEs());
        }
        if (_tmpTitle.getEn() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmpTitle.getEn());
        }
        if (_tmpTitle.getMn() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmpTitle.getMn());
        }
        if (_tmpTitle.getCa() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmpTitle.getCa());
        }
      }

      @Override
      protected String createQuery() {
        // OR REPLACE overwrites a row whose key conflicts instead of failing the insert.
        return "INSERT OR REPLACE INTO `epg_filter` (`id`,`name`,`values`,`selected`,`expiresIn`,`por`,`es`,`en`,`mn`,`ca`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }
    };
    // Deletion binds only id. A null id becomes `= NULL`, which matches no row.
    this.__deletionAdapterOfREpgFilter = new EntityDeletionOrUpdateAdapter<REpgFilter>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement statement, REpgFilter entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
      }

      @Override
      protected String createQuery() {
        return "DELETE FROM `epg_filter` WHERE `id` = ?";
      }
    };
    // Eleven placeholders: the ten SET values in insert order, plus id again for the WHERE clause.
    this.__updateAdapterOfREpgFilter = new EntityDeletionOrUpdateAdapter<REpgFilter>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement statement, REpgFilter entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        final String _tmp = __stringListConverter.fromStringList(entity.getValues());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        final int _tmp_1;
        _tmp_1 = entity.getSelected() ? 1 : 0;
        statement.bindLong(4, _tmp_1);
        statement.bindLong(5, entity.getExpiresIn());
        final RLanguage _tmpTitle = entity.getTitle();
        if (_tmpTitle.getPor() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmpTitle.getPor());
        }
        if (_tmpTitle.getEs() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmpTitle.getEs());
        }
        if (_tmpTitle.getEn() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmpTitle.getEn());
        }
        if (_tmpTitle.getMn() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmpTitle.getMn());
        }
        if (_tmpTitle.getCa() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmpTitle.getCa());
        }
        // The WHERE uses the object's current id, so the update targets the row that already holds
        // that id. It cannot move a row to a new id.
        if (entity.getId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getId());
        }
      }

      @Override
      protected String createQuery() {
        return "UPDATE OR REPLACE `epg_filter` SET `id` = ?,`name` = ?,`values` = ?,`selected` = ?,`expiresIn` = ?,`por` = ?,`es` = ?,`en` = ?,`mn` = ?,`ca` = ? WHERE `id` = ?";
      }
    };
  }

  @Override
  public void insert(final REpgFilter obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The transaction is marked successful only after the insert returns; an exception leaves it
      // to be rolled back in endTransaction.
      __insertionAdapterOfREpgFilter.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final REpgFilter... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every element is written in one transaction, so a failure on any element rolls back the
      // whole batch.
      __insertionAdapterOfREpgFilter.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final REpgFilter obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle deletes by id. A filter whose id is not stored leaves the table unchanged.
      __deletionAdapterOfREpgFilter.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final REpgFilter obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // UPDATE OR REPLACE means a conflicting key during the update replaces the other row rather
      // than raising an error.
      __updateAdapterOfREpgFilter.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flow<List<REpgFilter>> getFilters(final long expiresIn) {
    // Keeps rows whose expiresIn is at least the argument. For example, an argument of 1000
    // returns rows stored with 1000 or 1500 and drops a row with 999.
    final String _sql = "SELECT * FROM epg_filter where expiresIn >= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The argument is bound once, here. Every later emission of the Flow reuses this bound
    // statement, so the threshold stays fixed for the Flow's lifetime.
    _statement.bindLong(_argIndex, expiresIn);
    // The Flow watches the `epg_filter` table and runs the Callable again after each change to it,
    // emitting a fresh list. The false argument means the query does not run inside a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"epg_filter"}, new Callable<List<REpgFilter>>() {
      @Override
      public List<REpgFilter> call() throws Exception {
        // Each run opens a new cursor on the same statement and closes it in finally. The
        // statement itself is kept for the next run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfValues = CursorUtil.getColumnIndexOrThrow(_cursor, "values");
          final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
          final int _cursorIndexOfExpiresIn = CursorUtil.getColumnIndexOrThrow(_cursor, "expiresIn");
          final int _cursorIndexOfPor = CursorUtil.getColumnIndexOrThrow(_cursor, "por");
          final int _cursorIndexOfEs = CursorUtil.getColumnIndexOrThrow(_cursor, "es");
          final int _cursorIndexOfEn = CursorUtil.getColumnIndexOrThrow(_cursor, "en");
          final int _cursorIndexOfMn = CursorUtil.getColumnIndexOrThrow(_cursor, "mn");
          final int _cursorIndexOfCa = CursorUtil.getColumnIndexOrThrow(_cursor, "ca");
          // An empty result becomes an empty list, so the Flow emits an empty list rather than
          // null.
          final List<REpgFilter> _result = new ArrayList<REpgFilter>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final REpgFilter _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final List<String> _tmpValues;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfValues)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfValues);
            }
            _tmpValues = __stringListConverter.toStringList(_tmp);
            final boolean _tmpSelected;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSelected);
            _tmpSelected = _tmp_1 != 0;
            final long _tmpExpiresIn;
            _tmpExpiresIn = _cursor.getLong(_cursorIndexOfExpiresIn);
            final RLanguage _tmpTitle;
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
            // A title object is always created, even when all five language columns are NULL; in
            // that case every one of its strings is null.
            _tmpTitle = new RLanguage(_tmpPor,_tmpEs,_tmpEn,_tmpMn,_tmpCa);
            // The constructor order differs from the column order: id, title, name, values,
            // selected, expiresIn.
            _item = new REpgFilter(_tmpId,_tmpTitle,_tmpName,_tmpValues,_tmpSelected,_tmpExpiresIn);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is shared by every run of the Flow, so it is released only when this
        // Callable is finalized, not after each query.
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    // No type converters need to be supplied from outside; StringListConverter is created inside
    // this class.
    return Collections.emptyList();
  }
}
