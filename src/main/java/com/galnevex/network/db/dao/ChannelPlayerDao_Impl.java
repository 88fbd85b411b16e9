/*
 * Stores and reads RChannelPlayer rows in the channel_player table of a Room database. The
 * constructor builds one statement adapter per kind of write (insert-or-replace, delete by id,
 * update by id) plus a shared delete-all statement. Each public write method wraps its adapter
 * call in its own transaction on the same RoomDatabase, so a failure rolls that write back. The
 * only read, getChannelsForPlayer, runs a parameterised SELECT, maps each cursor row back into a
 * new RChannelPlayer, and frees the cursor and pooled query on every path. The insert bind, the
 * update bind and the read must all keep the same 24 columns in step.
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

import com.galnevex.network.db.model.RChannelPlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ChannelPlayerDao_Impl implements ChannelPlayerDao {
  /**
   * Database that supplies every statement and transaction here; all adapters below are tied to it
   * in the constructor.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole entity with INSERT OR REPLACE, so a row that clashes with a stored one on a
   * unique key replaces the stored row instead of failing.
   */
  private final EntityInsertionAdapter<RChannelPlayer> __insertionAdapterOfRChannelPlayer;

  /**
   * Deletes by matching only the entity's id; the other fields of the object passed in are
   * ignored.
   */
  private final EntityDeletionOrUpdateAdapter<RChannelPlayer> __deletionAdapterOfRChannelPlayer;

  /**
   * Rewrites all 24 columns of the row whose id equals the entity's id.
   */
  private final EntityDeletionOrUpdateAdapter<RChannelPlayer> __updateAdapterOfRChannelPlayer;

  /**
   * Compiled once and reused by deleteAll through acquire and release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ChannelPlayerDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRChannelPlayer = new EntityInsertionAdapter<RChannelPlayer>(__db) {
      @Override
      protected String createQuery() {
        // The column list fixes the placeholder order: placeholder n takes the value bound at
        // index n in bind below. A column added here therefore needs a bind at the same index, a
        // matching SET entry in the update, and a read in getChannelsForPlayer.
        return "INSERT OR REPLACE INTO `channel_player` (`id`,`title`,`url`,`image`,`carouselImage`,`userId`,`expiresIn`,`prLevel`,`startOverUrl`,`catchUpUrl`,`startOverTimeWindow`,`playerMediaType`,`multicastUdp`,`number`,`prName`,`category`,`year`,`type`,`description`,`duration`,`isPPVChannel`,`activeServices`,`isInteractive`,`isAdult`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, RChannelPlayer value) {
        // Nullable String fields go in as SQL NULL when absent, so bindString is only reached with
        // a non-null value.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrl());
        }
        if (value.getImage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImage());
        }
        if (value.getCarouselImage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCarouselImage());
        }
        // Numeric fields are primitives, so they are bound directly with no null check; int values
        // such as prLevel widen to long for bindLong.
        stmt.bindLong(6, value.getUserId());
        stmt.bindLong(7, value.getExpiresIn());
        stmt.bindLong(8, value.getPrLevel());
        if (value.getStartOverUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getStartOverUrl());
        }
        if (value.getCatchUpUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCatchUpUrl());
        }
        stmt.bindLong(11, value.getStartOverTimeWindow());
        if (value.getPlayerMediaType() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPlayerMediaType());
        }
        if (value.getMulticastUdp() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getMulticastUdp());
        }
        stmt.bindLong(14, value.getNumber());
        if (value.getPrName() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getPrName());
        }
        if (value.getCategory() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getCategory());
        }
        stmt.bindLong(17, value.getYear());
        if (value.getType() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getType());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getDescription());
        }
        stmt.bindLong(20, value.getDuration());
        final int _tmp;
        // Booleans are stored as 1 for true and 0 for false; getChannelsForPlayer turns any
        // non-zero value back into true.
        _tmp = value.isPPVChannel() ? 1 : 0;
        stmt.bindLong(21, _tmp);
        if (value.getActiveServices() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getActiveServices());
        }
        final int _tmp_1;
        _tmp_1 = value.isInteractive() ? 1 : 0;
        stmt.bindLong(23, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isAdult() ? 1 : 0;
        stmt.bindLong(24, _tmp_2);
      }
    };
    this.__deletionAdapterOfRChannelPlayer = new EntityDeletionOrUpdateAdapter<RChannelPlayer>(__db) {
      @Override
      protected String createQuery() {
        // Only id is bound, so two objects with the same id delete the same row.
        return "DELETE FROM `channel_player` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, RChannelPlayer value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfRChannelPlayer = new EntityDeletionOrUpdateAdapter<RChannelPlayer>(__db) {
      @Override
      protected String createQuery() {
        // 25 placeholders: the first 24 mirror the insert's column order and the 25th, in the
        // WHERE clause, is the id used to find the row. OR REPLACE means that if the new values
        // clash with another row on a unique constraint, that other row is removed so the update
        // can go through.
        return "UPDATE OR REPLACE `channel_player` SET `id` = ?,`title` = ?,`url` = ?,`image` = ?,`carouselImage` = ?,`userId` = ?,`expiresIn` = ?,`prLevel` = ?,`startOverUrl` = ?,`catchUpUrl` = ?,`startOverTimeWindow` = ?,`playerMediaType` = ?,`multicastUdp` = ?,`number` = ?,`prName` = ?,`category` = ?,`year` = ?,`type` = ?,`description` = ?,`duration` = ?,`isPPVChannel` = ?,`activeServices` = ?,`isInteractive` = ?,`isAdult` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, RChannelPlayer value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrl());
        }
        if (value.getImage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImage());
        }
        if (value.getCarouselImage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCarouselImage());
        }
        stmt.bindLong(6, value.getUserId());
        stmt.bindLong(7, value.getExpiresIn());
        stmt.bindLong(8, value.getPrLevel());
        if (value.getStartOverUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getStartOverUrl());
        }
        if (value.getCatchUpUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCatchUpUrl());
        }
        stmt.bindLong(11, value.getStartOverTimeWindow());
        if (value.getPlayerMediaType() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPlayerMediaType());
        }
        if (value.getMulticastUdp() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getMulticastUdp());
        }
        stmt.bindLong(14, value.getNumber());
        if (value.getPrName() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getPrName());
        }
        if (value.getCategory() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getCategory());
        }
        stmt.bindLong(17, value.getYear());
        if (value.getType() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getType());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getDescription());
        }
        stmt.bindLong(20, value.getDuration());
        final int _tmp;
        _tmp = value.isPPVChannel() ? 1 : 0;
        stmt.bindLong(21, _tmp);
        if (value.getActiveServices() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getActiveServices());
        }
        final int _tmp_1;
        _tmp_1 = value.isInteractive() ? 1 : 0;
        stmt.bindLong(23, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isAdult() ? 1 : 0;
        stmt.bindLong(24, _tmp_2);
        // Index 25 feeds the WHERE clause; because it is the same id bound at index 1, the row is
        // found and keeps its current id.
        if (value.getId() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row with no WHERE clause and no parameters, which is why one compiled
        // statement can be shared between calls.
        final String _query = "DELETE FROM channel_player";
        return _query;
      }
    };
  }

  @Override
  public void insert(final RChannelPlayer rChannel) {
    // Room's guard against running this blocking call inside a suspending transaction; it runs
    // before any transaction is opened.
    __db.assertNotSuspendingTransaction();
    // Opens a transaction so the write is committed only once setTransactionSuccessful is reached.
    __db.beginTransaction();
    try {
      __insertionAdapterOfRChannelPlayer.insert(rChannel);
      // Skipped if the insert throws; endTransaction then rolls the insert back and the exception
      // reaches the caller.
      __db.setTransactionSuccessful();
    } finally {
      // Runs in every case, committing or rolling back depending on whether the line above was
      // reached.
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final RChannelPlayer... channelPlayer) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entities go into one transaction, in argument order. An error on any of them rolls
      // back those already written, and an empty argument list writes nothing. A later entry that
      // clashes with an earlier one replaces it.
      __insertionAdapterOfRChannelPlayer.insert(channelPlayer);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final RChannelPlayer rChannelPlayer) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the id and runs the delete; an id that matches no row changes nothing and
      // raises no error.
      __deletionAdapterOfRChannelPlayer.handle(rChannelPlayer);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final RChannelPlayer rChannelPlayer) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same transaction pattern as insert; if no stored row has this id, nothing is updated and
      // the entity is not inserted.
      __updateAdapterOfRChannelPlayer.handle(rChannelPlayer);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared compiled statement, which must be handed back by release in the outer
    // finally even if the transaction fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // Runs inside its own transaction so a failed delete leaves the table unchanged.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Returns the statement for the next deleteAll call; it sits outside the transaction's try
      // so it happens after endTransaction.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<RChannelPlayer> getChannelsForPlayer(final long expiresIn) {
    // Keeps rows whose expiresIn is at least the argument: with an argument of 1000, a row holding
    // 1000 is returned and one holding 999 is not.
    final String _sql = "SELECT * FROM channel_player where expiresIn >= ?";
    // Takes a pooled query object sized for one argument; release in the finally block returns it
    // to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, expiresIn);
    __db.assertNotSuspendingTransaction();
    // Runs the query; from here on the cursor must be closed whatever happens, which the finally
    // block below does.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop, so the mapping does not
      // depend on the column order of SELECT *. A missing column throws here, before any row is
      // read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfCarouselImage = CursorUtil.getColumnIndexOrThrow(_cursor, "carouselImage");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfExpiresIn = CursorUtil.getColumnIndexOrThrow(_cursor, "expiresIn");
      final int _cursorIndexOfPrLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "prLevel");
      final int _cursorIndexOfStartOverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "startOverUrl");
      final int _cursorIndexOfCatchUpUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "catchUpUrl");
      final int _cursorIndexOfStartOverTimeWindow = CursorUtil.getColumnIndexOrThrow(_cursor, "startOverTimeWindow");
      final int _cursorIndexOfPlayerMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "playerMediaType");
      final int _cursorIndexOfMulticastUdp = CursorUtil.getColumnIndexOrThrow(_cursor, "multicastUdp");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfPrName = CursorUtil.getColumnIndexOrThrow(_cursor, "prName");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfIsPPVChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "isPPVChannel");
      final int _cursorIndexOfActiveServices = CursorUtil.getColumnIndexOrThrow(_cursor, "activeServices");
      final int _cursorIndexOfIsInteractive = CursorUtil.getColumnIndexOrThrow(_cursor, "isInteractive");
      final int _cursorIndexOfIsAdult = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdult");
      // Pre-sized to the row count; when no rows match, the result is an empty list, not null.
      final List<RChannelPlayer> _result = new ArrayList<RChannelPlayer>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RChannelPlayer _item;
        final String _tmpId;
        // Each nullable text column is tested with isNull first, so an SQL NULL becomes a Java
        // null field.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final String _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
        }
        final String _tmpCarouselImage;
        if (_cursor.isNull(_cursorIndexOfCarouselImage)) {
          _tmpCarouselImage = null;
        } else {
          _tmpCarouselImage = _cursor.getString(_cursorIndexOfCarouselImage);
        }
        final long _tmpUserId;
        // userId and expiresIn are read as long, while prLevel, startOverTimeWindow, number, year
        // and duration are read as int, matching the constructor's parameter types.
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final long _tmpExpiresIn;
        _tmpExpiresIn = _cursor.getLong(_cursorIndexOfExpiresIn);
        final int _tmpPrLevel;
        _tmpPrLevel = _cursor.getInt(_cursorIndexOfPrLevel);
        final String _tmpStartOverUrl;
        if (_cursor.isNull(_cursorIndexOfStartOverUrl)) {
          _tmpStartOverUrl = null;
        } else {
          _tmpStartOverUrl = _cursor.getString(_cursorIndexOfStartOverUrl);
        }
        final String _tmpCatchUpUrl;
        if (_cursor.isNull(_cursorIndexOfCatchUpUrl)) {
          _tmpCatchUpUrl = null;
        } else {
          _tmpCatchUpUrl = _cursor.getString(_cursorIndexOfCatchUpUrl);
        }
        final int _tmpStartOverTimeWindow;
        _tmpStartOverTimeWindow = _cursor.getInt(_cursorIndexOfStartOverTimeWindow);
        final String _tmpPlayerMediaType;
        if (_cursor.isNull(_cursorIndexOfPlayerMediaType)) {
          _tmpPlayerMediaType = null;
        } else {
          _tmpPlayerMediaType = _cursor.getString(_cursorIndexOfPlayerMediaType);
        }
        final String _tmpMulticastUdp;
        if (_cursor.isNull(_cursorIndexOfMulticastUdp)) {
          _tmpMulticastUdp = null;
        } else {
          _tmpMulticastUdp = _cursor.getString(_cursorIndexOfMulticastUdp);
        }
        final int _tmpNumber;
        _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
        final String _tmpPrName;
        if (_cursor.isNull(_cursorIndexOfPrName)) {
          _tmpPrName = null;
        } else {
          _tmpPrName = _cursor.getString(_cursorIndexOfPrName);
        }
        final String _tmpCategory;
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _tmpCategory = null;
        } else {
          _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        }
        final int _tmpYear;
        _tmpYear = _cursor.getInt(_cursorIndexOfYear);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        final boolean _tmpIsPPVChannel;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPPVChannel);
        // Reverses the 1/0 storage used by bind: 0 gives false and any other integer gives true.
        _tmpIsPPVChannel = _tmp != 0;
        final String _tmpActiveServices;
        if (_cursor.isNull(_cursorIndexOfActiveServices)) {
          _tmpActiveServices = null;
        } else {
          _tmpActiveServices = _cursor.getString(_cursorIndexOfActiveServices);
        }
        final boolean _tmpIsInteractive;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsInteractive);
        _tmpIsInteractive = _tmp_1 != 0;
        final boolean _tmpIsAdult;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsAdult);
        _tmpIsAdult = _tmp_2 != 0;
        // Arguments are positional and must follow the constructor's parameter order. Swapping two
        // values of the same type, such as two Strings, would still compile but would store each
        // value in the other's field.
        _item = new RChannelPlayer(_tmpId,_tmpTitle,_tmpUrl,_tmpImage,_tmpCarouselImage,_tmpUserId,_tmpExpiresIn,_tmpPrLevel,_tmpStartOverUrl,_tmpCatchUpUrl,_tmpStartOverTimeWindow,_tmpPlayerMediaType,_tmpMulticastUdp,_tmpNumber,_tmpPrName,_tmpCategory,_tmpYear,_tmpType,_tmpDescription,_tmpDuration,_tmpIsPPVChannel,_tmpActiveServices,_tmpIsInteractive,_tmpIsAdult);
        _result.add(_item);
      }
      // Each row has produced its own new RChannelPlayer, in cursor order.
      return _result;
    } finally {
      // Closes the cursor and returns the query to the pool on both the normal and the exception
      // path.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Empty because every column maps to a String, number or boolean that the binder and cursor
   * handle directly, so no type converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
