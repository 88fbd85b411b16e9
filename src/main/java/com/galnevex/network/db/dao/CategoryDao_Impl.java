/*
 * Stores and reads category rows in the SQLite table `categories` through Room. Each RCategory
 * maps to twelve columns: its id, name and url; two channel-id lists flattened to strings by
 * StringListConverter; expiresIn; menuSectionType; and five title strings taken from its nested
 * RLanguage. The constructor binds insert, delete and update adapters and a shared delete-all
 * statement to one RoomDatabase, and each write runs its adapter inside a transaction. Reads
 * filter by a minimum expiresIn and an exact menuSectionType, either once as a blocking call or as
 * a Flow that runs again whenever the categories table is invalidated.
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

import com.galnevex.network.db.converters.StringListConverter;
import com.galnevex.network.db.model.RCategory;
import com.galnevex.network.db.model.RLanguage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CategoryDao_Impl implements CategoryDao {
  // Every adapter, statement and query in this class runs against this one database, so all reads
  // and writes share its connection and its transactions.
  private final RoomDatabase __db;

  // Uses INSERT OR REPLACE, so inserting an object whose id already exists overwrites that row
  // instead of failing on the conflict.
  private final EntityInsertionAdapter<RCategory> __insertionAdapterOfRCategory;

  private final EntityDeletionOrUpdateAdapter<RCategory> __deletionAdapterOfRCategory;

  private final EntityDeletionOrUpdateAdapter<RCategory> __updateAdapterOfRCategory;

  // A compiled statement that deleteAll borrows with acquire and hands back with release, so
  // repeated calls reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // A single converter instance both flattens the lists when binding and rebuilds them when
  // reading, so the stored string must be one that toStringList can parse back.
  private final StringListConverter __stringListConverter = new StringListConverter();

  public CategoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRCategory = new EntityInsertionAdapter<RCategory>(__db) {
      @Override
      protected String createQuery() {
        // The column order here fixes the placeholder indices 1 to 12 used in bind below, so
        // reordering columns means reordering the bind calls to match.
        return "INSERT OR REPLACE INTO `categories` (`id`,`name`,`url`,`includeChannelIds`,`excludeChannelIds`,`expiresIn`,`menuSectionType`,`por`,`es`,`en`,`mn`,`ca`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, RCategory value) {
        // Every nullable string goes through bindNull when it is null and bindString otherwise, so
        // a missing value is stored as SQL NULL.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrl());
        }
        // The include list is turned into one string by the converter; a null result is stored as
        // NULL in column 4.
        final String _tmp = __stringListConverter.fromStringList(value.getIncludeChannelIds());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        final String _tmp_1 = __stringListConverter.fromStringList(value.getExcludeChannelIds());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        // expiresIn is a primitive long, so it is bound directly with no null branch.
        stmt.bindLong(6, value.getExpiresIn());
        if (value.getMenuSectionType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMenuSectionType());
        }
        // getTitle() must return a non-null RLanguage here, because its five strings fill columns
        // 8 to 12 and the object is used without a null check.
        final RLanguage _tmp_2 = value.getTitle();
        if (_tmp_2.getPor() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_2.getPor());
        }
        if (_tmp_2.getEs() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_2.getEs());
        }
        if (_tmp_2.getEn() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_2.getEn());
        }
        if (_tmp_2.getMn() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_2.getMn());
        }
        if (_tmp_2.getCa() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_2.getCa());
        }
      }
    };
    this.__deletionAdapterOfRCategory = new EntityDeletionOrUpdateAdapter<RCategory>(__db) {
      @Override
      protected String createQuery() {
        // Matches by id only, so the other fields of the passed object play no part. Under SQL
        // rules `id = NULL` is never true, so an object with a null id deletes nothing.
        return "DELETE FROM `categories` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, RCategory value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfRCategory = new EntityDeletionOrUpdateAdapter<RCategory>(__db) {
      @Override
      protected String createQuery() {
        // Rewrites all twelve columns of the row whose id matches the 13th placeholder. OR REPLACE
        // means that a conflict raised by the new values removes the conflicting row instead of
        // aborting.
        return "UPDATE OR REPLACE `categories` SET `id` = ?,`name` = ?,`url` = ?,`includeChannelIds` = ?,`excludeChannelIds` = ?,`expiresIn` = ?,`menuSectionType` = ?,`por` = ?,`es` = ?,`en` = ?,`mn` = ?,`ca` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, RCategory value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrl());
        }
        final String _tmp = __stringListConverter.fromStringList(value.getIncludeChannelIds());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        final String _tmp_1 = __stringListConverter.fromStringList(value.getExcludeChannelIds());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        stmt.bindLong(6, value.getExpiresIn());
        if (value.getMenuSectionType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMenuSectionType());
        }
        final RLanguage _tmp_2 = value.getTitle();
        if (_tmp_2.getPor() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_2.getPor());
        }
        if (_tmp_2.getEs() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_2.getEs());
        }
        if (_tmp_2.getEn() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_2.getEn());
        }
        if (_tmp_2.getMn() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_2.getMn());
        }
        if (_tmp_2.getCa() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_2.getCa());
        }
        // The WHERE key is bound from the same getId() as column 1, so an update never moves a row
        // to a new id. An object whose id is not stored changes nothing.
        if (value.getId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This statement has no WHERE clause, so it clears every category row whatever its
        // expiresIn or section.
        final String _query = "DELETE FROM categories";
        return _query;
      }
    };
  }

  @Override
  public void insert(final RCategory obj) {
    // Checks that this blocking call is not made from inside a coroutine-based Room transaction
    // before it opens its own transaction.
    __db.assertNotSuspendingTransaction();
    // setTransactionSuccessful is reached only if the insert returns normally. If the insert
    // throws, endTransaction in the finally block rolls the work back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfRCategory.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final RCategory... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows are written in one transaction, so a failure on any of them discards the whole
      // batch. For example, if the second of three objects throws, the first is not kept either.
      __insertionAdapterOfRCategory.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final RCategory obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds only the object's id into the DELETE statement, so any object carrying the
      // right id removes the stored row.
      __deletionAdapterOfRCategory.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final RCategory obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Fails or succeeds as a whole inside the transaction. A row that does not match the id
      // leaves the table untouched, without any error.
      __updateAdapterOfRCategory.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction begins and released in the outer
    // finally block, so it goes back for reuse even when the delete or the commit throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Flow<List<RCategory>> getCategories(final long expiresIn, final String menuSectionType) {
    // Keeps rows whose expiresIn is at or above the argument. For example, passing 1000 keeps rows
    // with 1000 or 1500 and drops a row with 999. A null menuSectionType is bound as NULL, and `=
    // NULL` matches no row, so the result is then empty.
    final String _sql = "SELECT * FROM categories where expiresIn >= ? and menuSectionType = ?";
    // 2 is the number of `?` placeholders in the SQL; both are bound once here, before the Flow is
    // built.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, expiresIn);
    _argIndex = 2;
    if (menuSectionType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, menuSectionType);
    }
    // The Flow observes the `categories` table and calls this Callable again on each invalidation,
    // with no surrounding transaction. It reuses the same bound statement on every run, so that
    // statement is released only in finalize.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"categories"}, new Callable<List<RCategory>>() {
      @Override
      public List<RCategory> call() throws Exception {
        // Each run opens a fresh cursor and closes it in the finally block, while the statement
        // stays alive for the next emission.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on every run, so the order of SELECT * does not
          // matter. A missing column makes getColumnIndexOrThrow throw before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfIncludeChannelIds = CursorUtil.getColumnIndexOrThrow(_cursor, "includeChannelIds");
          final int _cursorIndexOfExcludeChannelIds = CursorUtil.getColumnIndexOrThrow(_cursor, "excludeChannelIds");
          final int _cursorIndexOfExpiresIn = CursorUtil.getColumnIndexOrThrow(_cursor, "expiresIn");
          final int _cursorIndexOfMenuSectionType = CursorUtil.getColumnIndexOrThrow(_cursor, "menuSectionType");
          final int _cursorIndexOfPor = CursorUtil.getColumnIndexOrThrow(_cursor, "por");
          final int _cursorIndexOfEs = CursorUtil.getColumnIndexOrThrow(_cursor, "es");
          final int _cursorIndexOfEn = CursorUtil.getColumnIndexOrThrow(_cursor, "en");
          final int _cursorIndexOfMn = CursorUtil.getColumnIndexOrThrow(_cursor, "mn");
          final int _cursorIndexOfCa = CursorUtil.getColumnIndexOrThrow(_cursor, "ca");
          // The row count from the cursor sizes the list up front. No matching rows gives an empty
          // list, not null.
          final List<RCategory> _result = new ArrayList<RCategory>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RCategory _item;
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
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final List<String> _tmpIncludeChannelIds;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfIncludeChannelIds)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfIncludeChannelIds);
            }
            // A NULL column reaches toStringList as null; the list it returns for that case comes
            // from the converter.
            _tmpIncludeChannelIds = __stringListConverter.toStringList(_tmp);
            final List<String> _tmpExcludeChannelIds;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfExcludeChannelIds)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfExcludeChannelIds);
            }
            _tmpExcludeChannelIds = __stringListConverter.toStringList(_tmp_1);
            final long _tmpExpiresIn;
            // There is no isNull check because the target is a primitive long, unlike the string
            // columns around it.
            _tmpExpiresIn = _cursor.getLong(_cursorIndexOfExpiresIn);
            final String _tmpMenuSectionType;
            if (_cursor.isNull(_cursorIndexOfMenuSectionType)) {
              _tmpMenuSectionType = null;
            } else {
              _tmpMenuSectionType = _cursor.getString(_cursorIndexOfMenuSectionType);
            }
            final String _tmpTitle_por;
            if (_cursor.isNull(_cursorIndexOfPor)) {
              _tmpTitle_por = null;
            } else {
              _tmpTitle_por = _cursor.getString(_cursorIndexOfPor);
            }
            final String _tmpTitle_es;
            if (_cursor.isNull(_cursorIndexOfEs)) {
              _tmpTitle_es = null;
            } else {
              _tmpTitle_es = _cursor.getString(_cursorIndexOfEs);
            }
            final String _tmpTitle_en;
            if (_cursor.isNull(_cursorIndexOfEn)) {
              _tmpTitle_en = null;
            } else {
              _tmpTitle_en = _cursor.getString(_cursorIndexOfEn);
            }
            final String _tmpTitle_mn;
            if (_cursor.isNull(_cursorIndexOfMn)) {
              _tmpTitle_mn = null;
            } else {
              _tmpTitle_mn = _cursor.getString(_cursorIndexOfMn);
            }
            final String _tmpTitle_ca;
            if (_cursor.isNull(_cursorIndexOfCa)) {
              _tmpTitle_ca = null;
            } else {
              _tmpTitle_ca = _cursor.getString(_cursorIndexOfCa);
            }
            // The five title columns are regrouped into one RLanguage in the order por, es, en,
            // mn, ca, which mirrors placeholders 8 to 12 in the insert and update binds.
            final RLanguage _tmpTitle = new RLanguage(_tmpTitle_por,_tmpTitle_es,_tmpTitle_en,_tmpTitle_mn,_tmpTitle_ca);
            // The constructor takes title second, which differs from the column order. Any change
            // to RCategory's constructor signature must be mirrored here and in
            // getCategoriesFactory.
            _item = new RCategory(_tmpId,_tmpTitle,_tmpName,_tmpUrl,_tmpIncludeChannelIds,_tmpExcludeChannelIds,_tmpExpiresIn,_tmpMenuSectionType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the query when the Callable is garbage-collected, since the Flow may run it any
      // number of times before that.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<RCategory> getCategoriesFactory(final long expiresIn, final String menuSectionType) {
    // Runs the same filter as getCategories, but only once and on the calling thread, returning a
    // plain list with no change tracking.
    final String _sql = "SELECT * FROM categories where expiresIn >= ? and menuSectionType = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, expiresIn);
    _argIndex = 2;
    if (menuSectionType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, menuSectionType);
    }
    // This read blocks the caller, so it runs the same guard against being called inside a
    // coroutine-based transaction as the write methods do.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfIncludeChannelIds = CursorUtil.getColumnIndexOrThrow(_cursor, "includeChannelIds");
      final int _cursorIndexOfExcludeChannelIds = CursorUtil.getColumnIndexOrThrow(_cursor, "excludeChannelIds");
      final int _cursorIndexOfExpiresIn = CursorUtil.getColumnIndexOrThrow(_cursor, "expiresIn");
      final int _cursorIndexOfMenuSectionType = CursorUtil.getColumnIndexOrThrow(_cursor, "menuSectionType");
      final int _cursorIndexOfPor = CursorUtil.getColumnIndexOrThrow(_cursor, "por");
      final int _cursorIndexOfEs = CursorUtil.getColumnIndexOrThrow(_cursor, "es");
      final int _cursorIndexOfEn = CursorUtil.getColumnIndexOrThrow(_cursor, "en");
      final int _cursorIndexOfMn = CursorUtil.getColumnIndexOrThrow(_cursor, "mn");
      final int _cursorIndexOfCa = CursorUtil.getColumnIndexOrThrow(_cursor, "ca");
      final List<RCategory> _result = new ArrayList<RCategory>(_cursor.getCount());
      // Every row is rebuilt with the same null handling as in the Flow query: NULL strings become
      // null and the list columns go through the converter.
      while(_cursor.moveToNext()) {
        final RCategory _item;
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
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final List<String> _tmpIncludeChannelIds;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfIncludeChannelIds)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfIncludeChannelIds);
        }
        _tmpIncludeChannelIds = __stringListConverter.toStringList(_tmp);
        final List<String> _tmpExcludeChannelIds;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfExcludeChannelIds)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfExcludeChannelIds);
        }
        _tmpExcludeChannelIds = __stringListConverter.toStringList(_tmp_1);
        final long _tmpExpiresIn;
        _tmpExpiresIn = _cursor.getLong(_cursorIndexOfExpiresIn);
        final String _tmpMenuSectionType;
        if (_cursor.isNull(_cursorIndexOfMenuSectionType)) {
          _tmpMenuSectionType = null;
        } else {
          _tmpMenuSectionType = _cursor.getString(_cursorIndexOfMenuSectionType);
        }
        final String _tmpTitle_por;
        if (_cursor.isNull(_cursorIndexOfPor)) {
          _tmpTitle_por = null;
        } else {
          _tmpTitle_por = _cursor.getString(_cursorIndexOfPor);
        }
        final String _tmpTitle_es;
        if (_cursor.isNull(_cursorIndexOfEs)) {
          _tmpTitle_es = null;
        } else {
          _tmpTitle_es = _cursor.getString(_cursorIndexOfEs);
        }
        final String _tmpTitle_en;
        if (_cursor.isNull(_cursorIndexOfEn)) {
          _tmpTitle_en = null;
        } else {
          _tmpTitle_en = _cursor.getString(_cursorIndexOfEn);
        }
        final String _tmpTitle_mn;
        if (_cursor.isNull(_cursorIndexOfMn)) {
          _tmpTitle_mn = null;
        } else {
          _tmpTitle_mn = _cursor.getString(_cursorIndexOfMn);
        }
        final String _tmpTitle_ca;
        if (_cursor.isNull(_cursorIndexOfCa)) {
          _tmpTitle_ca = null;
        } else {
          _tmpTitle_ca = _cursor.getString(_cursorIndexOfCa);
        }
        final RLanguage _tmpTitle = new RLanguage(_tmpTitle_por,_tmpTitle_es,_tmpTitle_en,_tmpTitle_mn,_tmpTitle_ca);
        _item = new RCategory(_tmpId,_tmpTitle,_tmpName,_tmpUrl,_tmpIncludeChannelIds,_tmpExcludeChannelIds,_tmpExpiresIn,_tmpMenuSectionType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // This query runs exactly once, so the statement goes back to Room's pool right after the
      // cursor is closed, even if reading a row threw.
      _statement.release();
    }
  }

  // Returns an empty list, so the database is asked to provide no converter instances; this DAO
  // builds its own StringListConverter in a field instead.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
