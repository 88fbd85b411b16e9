/*
 * Maps RSetting objects to and from the `setting` table through Room, and loads each setting
 * together with its matching `setting_item` rows. Writes go through three statement adapters that
 * the constructor builds once, and each write runs inside its own transaction. Reads either stream
 * a list through a Flow that re-runs whenever an observed table changes, or return one row
 * synchronously. The reads that load relations scan the cursor twice: the first pass collects
 * setting ids as ArrayMap keys, the private helper at the end fills each key's list from
 * `setting_item`, and the second pass builds the results. The title is stored as five flat columns
 * (por, es, en, mn, ca) and rebuilt as an RLanguage on every read.
 */
package com.galnevex.network.db.dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galnevex.network.db.model.RLanguage;
import com.galnevex.network.db.model.RSetting;
import com.galnevex.network.db.model.RSettingItem;
import com.galnevex.network.db.model.RSettingSettingItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SettingDao_Impl implements SettingDao {
  // Database that every statement and transaction in this class runs against; the three adapters
  // below are bound to it as well.
  private final RoomDatabase __db;

  // Writes a full row with INSERT OR REPLACE, so inserting an RSetting whose id already exists
  // replaces the stored row instead of failing.
  private final EntityInsertionAdapter<RSetting> __insertionAdapterOfRSetting;

  // Deletes by primary key only; every other field of the object passed in is ignored.
  private final EntityDeletionOrUpdateAdapter<RSetting> __deletionAdapterOfRSetting;

  // Rewrites every column of the row whose id matches; the id is bound twice, once as the new
  // value and once for the WHERE clause.
  private final EntityDeletionOrUpdateAdapter<RSetting> __updateAdapterOfRSetting;

  public SettingDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // Binding positions 1 to 12 must follow the column order in createQuery below; changing one
    // without the other silently writes values into the wrong columns.
    this.__insertionAdapterOfRSetting = new EntityInsertionAdapter<RSetting>(__db) {
      @Override
      protected void bind(final SupportSQLiteStatement __stmt, final RSetting value) {
        // Each nullable string is bound as SQL NULL when absent, since bindString is only called
        // with a non-null value.
        if (value.getId() == null) {
          __stmt.bindNull(1);
        } else {
          __stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          __stmt.bindNull(2);
        } else {
          __stmt.bindString(2, value.getName());
        }
        // profile and expiresIn are primitives, so they are bound directly with no null branch.
        __stmt.bindLong(3, value.getProfile());
        __stmt.bindLong(4, value.getExpiresIn());
        if (value.getDeeplinkUri() == null) {
          __stmt.bindNull(5);
        } else {
          __stmt.bindString(5, value.getDeeplinkUri());
        }
        if (value.getResourceUri() == null) {
          __stmt.bindNull(6);
        } else {
          __stmt.bindString(6, value.getResourceUri());
        }
        // SQLite has no boolean type, so kids is stored as 1 or 0; the readers turn any nonzero
        // value back into true.
        final int _tmp = value.getKids() ? 1 : 0;
        __stmt.bindLong(7, _tmp);
        // The title's five language strings go to positions 8 to 12, and each can be null on its
        // own.
        final RLanguage _tmpTitle = value.getTitle();
        if (_tmpTitle.getPor() == null) {
          __stmt.bindNull(8);
        } else {
          __stmt.bindString(8, _tmpTitle.getPor());
        }
        if (_tmpTitle.getEs() == null) {
          __stmt.bindNull(9);
        } else {
          __stmt.bindString(9, _tmpTitle.getEs());
        }
        if (_tmpTitle.getEn() == null) {
          __stmt.bindNull(10);
        } else {
          __stmt.bindString(10, _tmpTitle.getEn());
        }
        if (_tmpTitle.getMn() == null) {
          __stmt.bindNull(11);
        } else {
          __stmt.bindString(11, _tmpTitle.getMn());
        }
        if (_tmpTitle.getCa() == null) {
          __stmt.bindNull(12);
        } else {
          __stmt.bindString(12, _tmpTitle.getCa());
        }
      }

      @Override
      protected String createQuery() {
        // OR REPLACE resolves a unique-constraint conflict by deleting the old row and inserting
        // this one, so a second insert with the same id acts as an overwrite.
        return "INSERT OR REPLACE INTO `setting` (`id`,`name`,`profile`,`expiresIn`,`deeplinkUri`,`resourceUri`,`kids`,`por`,`es`,`en`,`mn`,`ca`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    this.__deletionAdapterOfRSetting = new EntityDeletionOrUpdateAdapter<RSetting>(__db) {
      @Override
      protected void bind(final SupportSQLiteStatement __stmt, final RSetting value) {
        // Only the primary key is bound, because the DELETE filters on id alone.
        if (value.getId() == null) {
          __stmt.bindNull(1);
        } else {
          __stmt.bindString(1, value.getId());
        }
      }

      @Override
      protected String createQuery() {
        return "DELETE FROM `setting` WHERE `id` = ?";
      }
    };
    this.__updateAdapterOfRSetting = new EntityDeletionOrUpdateAdapter<RSetting>(__db) {
      @Override
      protected void bind(final SupportSQLiteStatement __stmt, final RSetting value) {
        if (value.getId() == null) {
          __stmt.bindNull(1);
        } else {
          __stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          __stmt.bindNull(2);
        } else {
          __stmt.bindString(2, value.getName());
        }
        __stmt.bindLong(3, value.getProfile());
        __stmt.bindLong(4, value.getExpiresIn());
        if (value.getDeeplinkUri() == null) {
          __stmt.bindNull(5);
        } else {
          __stmt.bindString(5, value.getDeeplinkUri());
        }
        if (value.getResourceUri() == null) {
          __stmt.bindNull(6);
        } else {
          __stmt.bindString(6, value.getResourceUri());
        }
        final int _tmp = value.getKids() ? 1 : 0;
        __stmt.bindLong(7, _tmp);
        final RLanguage _tmpTitle = value.getTitle();
        if (_tmpTitle.getPor() == null) {
          __stmt.bindNull(8);
        } else {
          __stmt.bindString(8, _tmpTitle.getPor());
        }
        if (_tmpTitle.getEs() == null) {
          __stmt.bindNull(9);
        } else {
          __stmt.bindString(9, _tmpTitle.getEs());
        }
        if (_tmpTitle.getEn() == null) {
          __stmt.bindNull(10);
        } else {
          __stmt.bindString(10, _tmpTitle.getEn());
        }
        if (_tmpTitle.getMn() == null) {
          __stmt.bindNull(11);
        } else {
          __stmt.bindString(11, _tmpTitle.getMn());
        }
        if (_tmpTitle.getCa() == null) {
          __stmt.bindNull(12);
        } else {
          __stmt.bindString(12, _tmpTitle.getCa());
        }
        // Position 13 feeds the WHERE clause, so the row is found by the object's current id; with
        // a null id, `id = NULL` matches no row and nothing changes.
        if (value.getId() == null) {
          __stmt.bindNull(13);
        } else {
          __stmt.bindString(13, value.getId());
        }
      }

      @Override
      protected String createQuery() {
        // UPDATE OR REPLACE: if the new values collide with another row's unique key, that other
        // row is removed and the update goes ahead.
        return "UPDATE OR REPLACE `setting` SET `id` = ?,`name` = ?,`profile` = ?,`expiresIn` = ?,`deeplinkUri` = ?,`resourceUri` = ?,`kids` = ?,`por` = ?,`es` = ?,`en` = ?,`mn` = ?,`ca` = ? WHERE `id` = ?";
      }
    };
  }

  @Override
  public void insert(final RSetting obj) {
    // Blocking write: it refuses to run inside a coroutine-based transaction, then wraps the
    // single insert in its own transaction so it commits or rolls back as a unit.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRSetting.insert(obj);
      // The commit happens only when this line is reached; if the adapter throws, endTransaction
      // in the finally block rolls the write back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final RSetting... obj) {
    // Every object in the varargs is written in one transaction, so either all rows are inserted
    // or replaced, or none are; an empty array writes nothing.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRSetting.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final RSetting obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of affected rows, but that count is dropped here, so deleting a
      // row that does not exist passes silently.
      __deletionAdapterOfRSetting.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final RSetting obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // As with delete, no error is raised when no stored row has the object's id.
      __updateAdapterOfRSetting.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flow<List<RSetting>> getSettings() {
    final String _sql = "SELECT * FROM setting";
    // The statement has no parameters and is acquired once, then reused by every re-run of the
    // callable below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The invalidation table list holds only `setting`; false means no transaction wraps this read
    // because it touches a single table.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"setting"}, new Callable<List<RSetting>>() {
      @Override
      public List<RSetting> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indices are resolved by name once per run and throw if a column is missing, so
          // a schema change that drops a column fails loudly here.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "profile");
          final int _cursorIndexOfExpiresIn = CursorUtil.getColumnIndexOrThrow(_cursor, "expiresIn");
          final int _cursorIndexOfDeeplinkUri = CursorUtil.getColumnIndexOrThrow(_cursor, "deeplinkUri");
          final int _cursorIndexOfResourceUri = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceUri");
          final int _cursorIndexOfKids = CursorUtil.getColumnIndexOrThrow(_cursor, "kids");
          final int _cursorIndexOfPor = CursorUtil.getColumnIndexOrThrow(_cursor, "por");
          final int _cursorIndexOfEs = CursorUtil.getColumnIndexOrThrow(_cursor, "es");
          final int _cursorIndexOfEn = CursorUtil.getColumnIndexOrThrow(_cursor, "en");
          final int _cursorIndexOfMn = CursorUtil.getColumnIndexOrThrow(_cursor, "mn");
          final int _cursorIndexOfCa = CursorUtil.getColumnIndexOrThrow(_cursor, "ca");
          // The list is presized to the row count, so it is filled without growing.
          final List<RSetting> _result = new ArrayList<RSetting>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RSetting _item;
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
            final int _tmpProfile;
            // Numeric columns are read without a null check, so a NULL there comes back as 0.
            _tmpProfile = _cursor.getInt(_cursorIndexOfProfile);
            final long _tmpExpiresIn;
            _tmpExpiresIn = _cursor.getLong(_cursorIndexOfExpiresIn);
            final String _tmpDeeplinkUri;
            if (_cursor.isNull(_cursorIndexOfDeeplinkUri)) {
              _tmpDeeplinkUri = null;
            } else {
              _tmpDeeplinkUri = _cursor.getString(_cursorIndexOfDeeplinkUri);
            }
            final String _tmpResourceUri;
            if (_cursor.isNull(_cursorIndexOfResourceUri)) {
              _tmpResourceUri = null;
            } else {
              _tmpResourceUri = _cursor.getString(_cursorIndexOfResourceUri);
            }
            final boolean _tmpKids;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfKids);
            // Any nonzero stored value reads as true: 1 gives true, 0 gives false.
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
            final RLanguage _tmpTitle = new RLanguage(_tmpPor,_tmpEs,_tmpEn,_tmpMn,_tmpCa);
            // The constructor's argument order differs from the column order: the title comes
            // second, right after the id.
            _item = new RSetting(_tmpId,_tmpTitle,_tmpName,_tmpProfile,_tmpExpiresIn,_tmpDeeplinkUri,_tmpResourceUri,_tmpKids);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The shared statement is released only when this callable object is finalized, because
      // every Flow emission reuses it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Streams the settings whose profile equals the argument or is 2 and whose expiresIn is at least
  // the given value, each paired with its `setting_item` rows.
  @Override
  public Flow<List<RSettingSettingItem>> getSettingsAndItems(final int profile,
      final long expiresIn) {
    // With profile 1 and expiresIn 100, a row with profile 2 and expiresIn 150 matches, while a
    // row with profile 1 and expiresIn 99 does not.
    final String _sql = "SELECT * FROM setting Where (profile= ? OR profile = 2) AND expiresIn >= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, profile);
    _argIndex = 2;
    _statement.bindLong(_argIndex, expiresIn);
    // Both tables are observed, so a change to either `setting` or `setting_item` re-runs the
    // whole query; true marks the read as one that runs inside a transaction.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"setting_item","setting"}, new Callable<List<RSettingSettingItem>>() {
      @Override
      public List<RSettingSettingItem> call() throws Exception {
        // One transaction spans the parent query and the child `setting_item` query, so the items
        // match the settings read in the same run.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "profile");
            final int _cursorIndexOfExpiresIn = CursorUtil.getColumnIndexOrThrow(_cursor, "expiresIn");
            final int _cursorIndexOfDeeplinkUri = CursorUtil.getColumnIndexOrThrow(_cursor, "deeplinkUri");
            final int _cursorIndexOfResourceUri = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceUri");
            final int _cursorIndexOfKids = CursorUtil.getColumnIndexOrThrow(_cursor, "kids");
            final int _cursorIndexOfPor = CursorUtil.getColumnIndexOrThrow(_cursor, "por");
            final int _cursorIndexOfEs = CursorUtil.getColumnIndexOrThrow(_cursor, "es");
            final int _cursorIndexOfEn = CursorUtil.getColumnIndexOrThrow(_cursor, "en");
            final int _cursorIndexOfMn = CursorUtil.getColumnIndexOrThrow(_cursor, "mn");
            final int _cursorIndexOfCa = CursorUtil.getColumnIndexOrThrow(_cursor, "ca");
            // Keys are setting ids, and each maps to a list that the helper fills with that
            // setting's items.
            final ArrayMap<String, ArrayList<RSettingItem>> _collectionSettingItem = new ArrayMap<String, ArrayList<RSettingItem>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getString(_cursorIndexOfId);
              }
              // A row with a null id gets no entry; in the second pass it receives a fresh empty
              // list instead.
              if (_tmpKey != null) {
                // Duplicate ids share one entry, so their items are fetched only once.
                if (!_collectionSettingItem.containsKey(_tmpKey)) {
                  _collectionSettingItem.put(_tmpKey, new ArrayList<RSettingItem>());
                }
              }
            }
            // Rewinds to before the first row so that the second loop visits every row again.
            _cursor.moveToPosition(-1);
            // This must run before the second pass, which reads the lists it fills; with no keys
            // it issues no query.
            __fetchRelationshipsettingItemAscomGalnevexNetworkDbModelRSettingItem(_collectionSettingItem);
            final List<RSettingSettingItem> _result = new ArrayList<RSettingSettingItem>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final RSettingSettingItem _item;
              final RSetting _tmpSetting;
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
              final int _tmpProfile;
              _tmpProfile = _cursor.getInt(_cursorIndexOfProfile);
              final long _tmpExpiresIn;
              _tmpExpiresIn = _cursor.getLong(_cursorIndexOfExpiresIn);
              final String _tmpDeeplinkUri;
              if (_cursor.isNull(_cursorIndexOfDeeplinkUri)) {
                _tmpDeeplinkUri = null;
              } else {
                _tmpDeeplinkUri = _cursor.getString(_cursorIndexOfDeeplinkUri);
              }
              final String _tmpResourceUri;
              if (_cursor.isNull(_cursorIndexOfResourceUri)) {
                _tmpResourceUri = null;
              } else {
                _tmpResourceUri = _cursor.getString(_cursorIndexOfResourceUri);
              }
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
              final RLanguage _tmpTitle = new RLanguage(_tmpPor,_tmpEs,_tmpEn,_tmpMn,_tmpCa);
              _tmpSetting = new RSetting(_tmpId,_tmpTitle,_tmpName,_tmpProfile,_tmpExpiresIn,_tmpDeeplinkUri,_tmpResourceUri,_tmpKids);
              final ArrayList<RSettingItem> _tmpSettingItemsList;
              final String _tmpKey_1;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey_1 = null;
              } else {
                _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
              }
              // For a non-null id the list is the same instance stored in the map, so two results
              // with the same id share one list object.
              if (_tmpKey_1 != null) {
                _tmpSettingItemsList = _collectionSettingItem.get(_tmpKey_1);
              } else {
                _tmpSettingItemsList = new ArrayList<RSettingItem>();
              }
              _item = new RSettingSettingItem(_tmpSetting,_tmpSettingItemsList);
              _result.add(_item);
            }
            // The commit is reached only after every row is mapped; an exception skips it, and
            // endTransaction then ends the read transaction without a commit.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking lookup of a setting by name with its items; it returns null when no row matches.
  @Override
  public RSettingSettingItem getSettingItemsBySettingName(final String nameSetting) {
    final String _sql = "SELECT * FROM setting Where name= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name binds NULL, and since `name = NULL` is never true in SQL, the method then
    // returns null.
    if (nameSetting == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, nameSetting);
    }
    // Unlike the Flow reads, no transaction wraps this method, so the setting query and the item
    // query run as two separate reads.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "profile");
      final int _cursorIndexOfExpiresIn = CursorUtil.getColumnIndexOrThrow(_cursor, "expiresIn");
      final int _cursorIndexOfDeeplinkUri = CursorUtil.getColumnIndexOrThrow(_cursor, "deeplinkUri");
      final int _cursorIndexOfResourceUri = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceUri");
      final int _cursorIndexOfKids = CursorUtil.getColumnIndexOrThrow(_cursor, "kids");
      final int _cursorIndexOfPor = CursorUtil.getColumnIndexOrThrow(_cursor, "por");
      final int _cursorIndexOfEs = CursorUtil.getColumnIndexOrThrow(_cursor, "es");
      final int _cursorIndexOfEn = CursorUtil.getColumnIndexOrThrow(_cursor, "en");
      final int _cursorIndexOfMn = CursorUtil.getColumnIndexOrThrow(_cursor, "mn");
      final int _cursorIndexOfCa = CursorUtil.getColumnIndexOrThrow(_cursor, "ca");
      final ArrayMap<String, ArrayList<RSettingItem>> _collectionSettingItem = new ArrayMap<String, ArrayList<RSettingItem>>();
      // All matching rows are scanned for keys even though only the first is returned, so items
      // are fetched for every setting that shares the name.
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfId);
        }
        if (_tmpKey != null) {
          if (!_collectionSettingItem.containsKey(_tmpKey)) {
            _collectionSettingItem.put(_tmpKey, new ArrayList<RSettingItem>());
          }
        }
      }
      _cursor.moveToPosition(-1);
      __fetchRelationshipsettingItemAscomGalnevexNetworkDbModelRSettingItem(_collectionSettingItem);
      final RSettingSettingItem _result;
      // Only the first row is used; when several settings share a name, the one picked follows the
      // query's row order.
      if(_cursor.moveToFirst()) {
        final RSetting _tmpSetting;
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
        final int _tmpProfile;
        _tmpProfile = _cursor.getInt(_cursorIndexOfProfile);
        final long _tmpExpiresIn;
        _tmpExpiresIn = _cursor.getLong(_cursorIndexOfExpiresIn);
        final String _tmpDeeplinkUri;
        if (_cursor.isNull(_cursorIndexOfDeeplinkUri)) {
          _tmpDeeplinkUri = null;
        } else {
          _tmpDeeplinkUri = _cursor.getString(_cursorIndexOfDeeplinkUri);
        }
        final String _tmpResourceUri;
        if (_cursor.isNull(_cursorIndexOfResourceUri)) {
          _tmpResourceUri = null;
        } else {
          _tmpResourceUri = _cursor.getString(_cursorIndexOfResourceUri);
        }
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
        final RLanguage _tmpTitle = new RLanguage(_tmpPor,_tmpEs,_tmpEn,_tmpMn,_tmpCa);
        _tmpSetting = new RSetting(_tmpId,_tmpTitle,_tmpName,_tmpProfile,_tmpExpiresIn,_tmpDeeplinkUri,_tmpResourceUri,_tmpKids);
        final ArrayList<RSettingItem> _tmpSettingItemsList;
        final String _tmpKey_1;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpKey_1 = null;
        } else {
          _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
        }
        if (_tmpKey_1 != null) {
          _tmpSettingItemsList = _collectionSettingItem.get(_tmpKey_1);
        } else {
          _tmpSettingItemsList = new ArrayList<RSettingItem>();
        }
        _result = new RSettingSettingItem(_tmpSetting,_tmpSettingItemsList);
      } else {
        // An empty cursor yields null rather than an empty holder.
        _result = null;
      }
      return _result;
    } finally {
      // This statement is not shared with a Flow, so it is released as soon as the cursor is
      // closed.
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are declared, since the title is flattened into plain columns and every
  // other field is a string, number or boolean.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Fills each list in the map with the `setting_item` rows whose settingId equals that key, using
  // one IN query per batch; rows whose settingId is not a key are skipped.
  private void __fetchRelationshipsettingItemAscomGalnevexNetworkDbModelRSettingItem(
      final ArrayMap<String, ArrayList<RSettingItem>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // An empty map returns at once, which avoids building an IN clause with no placeholders.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // SQLite caps the number of bound parameters, so a larger map is split into smaller maps and
    // the method is re-entered for each; each recursive call fills the same lists in place.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipsettingItemAscomGalnevexNetworkDbModelRSettingItem(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`value`,`settingId`,`name`,`kids`,`por`,`es`,`en`,`mn`,`ca` FROM `setting_item` WHERE `settingId` IN (");
    // One placeholder per key: three keys produce `IN (?,?,?)`.
    final int _inputSize = __mapKeySet == null ? 1 : __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the placeholder count, so every `?` gets exactly one bound value.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (__mapKeySet == null) {
      _stmt.bindNull(_argIndex);
    } else {
      // Keys are bound in the key set's iteration order, filling the placeholders from left to
      // right.
      for (String _item : __mapKeySet) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // The key column is looked up by name; if it is absent, the method returns and every list
      // stays empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "settingId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // These fixed indices rely on the column order in the SELECT text above, so the two must be
      // edited together.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfValue = 1;
      final int _cursorIndexOfSettingId = 2;
      final int _cursorIndexOfName = 3;
      final int _cursorIndexOfKids = 4;
      final int _cursorIndexOfPor = 5;
      final int _cursorIndexOfEs = 6;
      final int _cursorIndexOfEn = 7;
      final int _cursorIndexOfMn = 8;
      final int _cursorIndexOfCa = 9;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        if (_tmpKey != null) {
          // A row whose settingId has no entry in the map is skipped.
          final ArrayList<RSettingItem> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final RSettingItem _item_1;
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
            final RLanguage _tmpTitle = new RLanguage(_tmpPor,_tmpEs,_tmpEn,_tmpMn,_tmpCa);
            // The RSettingItem constructor takes id, title, value, settingId, name and kids in
            // that order, which is not the column order.
            _item_1 = new RSettingItem(_tmpId,_tmpTitle,_tmpValue,_tmpSettingId,_tmpName,_tmpKids);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
