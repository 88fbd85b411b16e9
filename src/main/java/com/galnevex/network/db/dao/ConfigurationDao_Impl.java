/*
 * Stores and loads configuration rows in the `configuration` table through Room. The constructor
 * builds one insert, one delete and one update adapter and a shared delete-all statement. Each
 * adapter binds an RConfiguration's fields to its SQL placeholders in column order. The write
 * methods run those adapters inside their own transaction on the shared database.
 * getConfigurationDao reads every row back through a cursor and rebuilds each object. Booleans are
 * stored as 1/0, and the two resource lists are stored as text through the converter in both
 * directions.
 */
package com.galnevex.network.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galnevex.common.domain.Resource;
import com.galnevex.network.db.converters.ResourceListConverter;
import com.galnevex.network.db.model.RConfiguration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ConfigurationDao_Impl implements ConfigurationDao {
  // Every statement runs against this database, and every write method opens and ends its own
  // transaction on it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RConfiguration> __insertionAdapterOfRConfiguration;

  // One converter instance serves both directions: the insert and update adapters flatten the
  // color and images lists into a single text column, and getConfigurationDao parses that text
  // back into lists.
  private final ResourceListConverter __resourceListConverter = new ResourceListConverter();

  // Binds only registerUri, so deletion matches by that column alone and the object's other field
  // values are irrelevant.
  private final EntityDeletionOrUpdateAdapter<RConfiguration> __deletionAdapterOfRConfiguration;

  private final EntityDeletionOrUpdateAdapter<RConfiguration> __updateAdapterOfRConfiguration;

  // Prepared once and reused by nukeTable, which must acquire it before use and release it
  // afterwards.
  private final SharedSQLiteStatement __preparedStmtOfNukeTable;

  public ConfigurationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The bind order here must match the column order in createQuery: fourteen placeholders, with
    // registerUri at 1 and upgradeMode at 14.
    this.__insertionAdapterOfRConfiguration = new EntityInsertionAdapter<RConfiguration>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement statement, RConfiguration entity) {
        if (entity.getRegisterUri() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getRegisterUri());
        }
        final int _tmp;
        // Booleans are written as 1 or 0, and the read path turns any nonzero value back into
        // true.
        _tmp = entity.getToggleLogin() ? 1 : 0;
        statement.bindLong(2, _tmp);
        final int _tmp_1;
        _tmp_1 = entity.getProfile() ? 1 : 0;
        statement.bindLong(3, _tmp_1);
        if (entity.getProfileImagesBackgroundUri() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getProfileImagesBackgroundUri());
        }
        final int _tmp_2;
        _tmp_2 = entity.getGuestMode() ? 1 : 0;
        statement.bindLong(5, _tmp_2);
        // A null string from the converter is bound as SQL NULL, so it reads back as a null string
        // that is handed to toResourceList.
        final String _tmp_3 = __resourceListConverter.fromResourceList(entity.getColor());
        if (_tmp_3 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_3);
        }
        final String _tmp_4 = __resourceListConverter.fromResourceList(entity.getImages());
        if (_tmp_4 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_4);
        }
        final int _tmp_5;
        _tmp_5 = entity.getSkipAds() ? 1 : 0;
        statement.bindLong(8, _tmp_5);
        // The four int values are widened to long for binding and are stored unchanged.
        statement.bindLong(9, entity.getSkipBannerTimer());
        statement.bindLong(10, entity.getSkipBannerT());
        statement.bindLong(11, entity.getSkipBannerF());
        statement.bindLong(12, entity.getSkipTimer());
        final int _tmp_6;
        _tmp_6 = entity.getRebootMode() ? 1 : 0;
        statement.bindLong(13, _tmp_6);
        final int _tmp_7;
        _tmp_7 = entity.getUpgradeMode() ? 1 : 0;
        statement.bindLong(14, _tmp_7);
      }

      @Override
      protected String createQuery() {
        // OR REPLACE makes an insert whose key conflicts with an existing row overwrite that row
        // instead of failing.
        return "INSERT OR REPLACE INTO `configuration` (`registerUri`,`toggleLogin`,`profile`,`profileImagesBackgroundUri`,`guestMode`,`color`,`images`,`skipAds`,`skipBannerTimer`,`skipBannerT`,`skipBannerF`,`skipTimer`,`rebootMode`,`upgradeMode`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    this.__deletionAdapterOfRConfiguration = new EntityDeletionOrUpdateAdapter<RConfiguration>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement statement, RConfiguration entity) {
        if (entity.getRegisterUri() == null) {
          // With a null registerUri the WHERE becomes `= NULL`, which matches no row in SQLite, so
          // nothing is deleted.
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getRegisterUri());
        }
      }

      @Override
      protected String createQuery() {
        return "DELETE FROM `configuration` WHERE `registerUri` = ?";
      }
    };
    // Binds the fourteen SET values and then registerUri a second time for the WHERE clause.
    this.__updateAdapterOfRConfiguration = new EntityDeletionOrUpdateAdapter<RConfiguration>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement statement, RConfiguration entity) {
        if (entity.getRegisterUri() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getRegisterUri());
        }
        final int _tmp;
        _tmp = entity.getToggleLogin() ? 1 : 0;
        statement.bindLong(2, _tmp);
        final int _tmp_1;
        _tmp_1 = entity.getProfile() ? 1 : 0;
        statement.bindLong(3, _tmp_1);
        if (entity.getProfileImagesBackgroundUri() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getProfileImagesBackgroundUri());
        }
        final int _tmp_2;
        _tmp_2 = entity.getGuestMode() ? 1 : 0;
        statement.bindLong(5, _tmp_2);
        final String _tmp_3 = __resourceListConverter.fromResourceList(entity.getColor());
        if (_tmp_3 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_3);
        }
        final String _tmp_4 = __resourceListConverter.fromResourceList(entity.getImages());
        if (_tmp_4 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_4);
        }
        final int _tmp_5;
        _tmp_5 = entity.getSkipAds() ? 1 : 0;
        statement.bindLong(8, _tmp_5);
        statement.bindLong(9, entity.getSkipBannerTimer());
        statement.bindLong(10, entity.getSkipBannerT());
        statement.bindLong(11, entity.getSkipBannerF());
        statement.bindLong(12, entity.getSkipTimer());
        final int _tmp_6;
        _tmp_6 = entity.getRebootMode() ? 1 : 0;
        statement.bindLong(13, _tmp_6);
        final int _tmp_7;
        _tmp_7 = entity.getUpgradeMode() ? 1 : 0;
        statement.bindLong(14, _tmp_7);
        // The WHERE value comes from the same getter as SET parameter 1. Changing an object's
        // registerUri and calling update therefore targets the row that already has the new value;
        // it does not rename the old row.
        if (entity.getRegisterUri() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getRegisterUri());
        }
      }

      @Override
      protected String createQuery() {
        return "UPDATE OR REPLACE `configuration` SET `registerUri` = ?,`toggleLogin` = ?,`profile` = ?,`profileImagesBackgroundUri` = ?,`guestMode` = ?,`color` = ?,`images` = ?,`skipAds` = ?,`skipBannerTimer` = ?,`skipBannerT` = ?,`skipBannerF` = ?,`skipTimer` = ?,`rebootMode` = ?,`upgradeMode` = ? WHERE `registerUri` = ?";
      }
    };
    // Deletes every row with no WHERE clause and no parameters, so the statement can be shared
    // between calls.
    this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM configuration";
        return _query;
      }
    };
  }

  @Override
  public void insert(final RConfiguration obj) {
    // Fails fast if the call is made inside a suspending transaction, because this blocking path
    // would conflict with it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRConfiguration.insert(obj);
      // Marked successful only after the insert returns; if the insert throws, endTransaction
      // rolls it back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final RConfiguration... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All elements are written in one transaction, so either every row is stored or none is. An
      // empty array still opens and commits a transaction but writes nothing.
      __insertionAdapterOfRConfiguration.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final RConfiguration obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds registerUri and runs the DELETE. A row that is not present is simply not
      // affected.
      __deletionAdapterOfRConfiguration.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final RConfiguration obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfRConfiguration.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void nukeTable() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in the outer finally, so it
    // goes back to the shared holder even when the delete or the commit throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfNukeTable.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfNukeTable.release(_stmt);
    }
  }

  @Override
  public List<RConfiguration> getConfigurationDao() {
    // Reads every row with no ORDER BY, so the list order is whatever SQLite returns. The call
    // blocks the calling thread.
    final String _sql = "SELECT * FROM configuration";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop. getColumnIndexOrThrow throws
      // if the table lacks a column the code expects.
      final int _cursorIndexOfRegisterUri = CursorUtil.getColumnIndexOrThrow(_cursor, "registerUri");
      final int _cursorIndexOfToggleLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "toggleLogin");
      final int _cursorIndexOfProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "profile");
      final int _cursorIndexOfProfileImagesBackgroundUri = CursorUtil.getColumnIndexOrThrow(_cursor, "profileImagesBackgroundUri");
      final int _cursorIndexOfGuestMode = CursorUtil.getColumnIndexOrThrow(_cursor, "guestMode");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
      final int _cursorIndexOfSkipAds = CursorUtil.getColumnIndexOrThrow(_cursor, "skipAds");
      final int _cursorIndexOfSkipBannerTimer = CursorUtil.getColumnIndexOrThrow(_cursor, "skipBannerTimer");
      final int _cursorIndexOfSkipBannerT = CursorUtil.getColumnIndexOrThrow(_cursor, "skipBannerT");
      final int _cursorIndexOfSkipBannerF = CursorUtil.getColumnIndexOrThrow(_cursor, "skipBannerF");
      final int _cursorIndexOfSkipTimer = CursorUtil.getColumnIndexOrThrow(_cursor, "skipTimer");
      final int _cursorIndexOfRebootMode = CursorUtil.getColumnIndexOrThrow(_cursor, "rebootMode");
      final int _cursorIndexOfUpgradeMode = CursorUtil.getColumnIndexOrThrow(_cursor, "upgradeMode");
      // Presized to the row count. An empty table yields an empty list, not null.
      final List<RConfiguration> _result = new ArrayList<RConfiguration>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RConfiguration _item;
        final String _tmpRegisterUri;
        if (_cursor.isNull(_cursorIndexOfRegisterUri)) {
          _tmpRegisterUri = null;
        } else {
          _tmpRegisterUri = _cursor.getString(_cursorIndexOfRegisterUri);
        }
        final boolean _tmpToggleLogin;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfToggleLogin);
        _tmpToggleLogin = _tmp != 0;
        final boolean _tmpProfile;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfProfile);
        _tmpProfile = _tmp_1 != 0;
        final String _tmpProfileImagesBackgroundUri;
        if (_cursor.isNull(_cursorIndexOfProfileImagesBackgroundUri)) {
          _tmpProfileImagesBackgroundUri = null;
        } else {
          _tmpProfileImagesBackgroundUri = _cursor.getString(_cursorIndexOfProfileImagesBackgroundUri);
        }
        final boolean _tmpGuestMode;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfGuestMode);
        _tmpGuestMode = _tmp_2 != 0;
        final List<Resource> _tmpColor;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfColor);
        }
        // The converter receives null when the column is NULL, so whatever it returns for null
        // becomes the entity's color list.
        _tmpColor = __resourceListConverter.toResourceList(_tmp_3);
        final List<Resource> _tmpImages;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfImages)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfImages);
        }
        _tmpImages = __resourceListConverter.toResourceList(_tmp_4);
        final boolean _tmpSkipAds;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfSkipAds);
        _tmpSkipAds = _tmp_5 != 0;
        final int _tmpSkipBannerTimer;
        _tmpSkipBannerTimer = _cursor.getInt(_cursorIndexOfSkipBannerTimer);
        final int _tmpSkipBannerT;
        _tmpSkipBannerT = _cursor.getInt(_cursorIndexOfSkipBannerT);
        final int _tmpSkipBannerF;
        _tmpSkipBannerF = _cursor.getInt(_cursorIndexOfSkipBannerF);
        final int _tmpSkipTimer;
        _tmpSkipTimer = _cursor.getInt(_cursorIndexOfSkipTimer);
        final boolean _tmpRebootMode;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfRebootMode);
        _tmpRebootMode = _tmp_6 != 0;
        final boolean _tmpUpgradeMode;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfUpgradeMode);
        _tmpUpgradeMode = _tmp_7 != 0;
        // Constructor arguments follow the table's column order, from registerUri through
        // upgradeMode.
        _item = new RConfiguration(_tmpRegisterUri,_tmpToggleLogin,_tmpProfile,_tmpProfileImagesBackgroundUri,_tmpGuestMode,_tmpColor,_tmpImages,_tmpSkipAds,_tmpSkipBannerTimer,_tmpSkipBannerT,_tmpSkipBannerF,_tmpSkipTimer,_tmpRebootMode,_tmpUpgradeMode);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query object released in finally, so both are freed even when
      // reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // No type converters need to be supplied from outside; the only converter is created inside
    // this class.
    return Collections.emptyList();
  }
}
