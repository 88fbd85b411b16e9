/*
 * Stores the set of subscribed channel ids in the channels_subscribed table, whose rows hold a
 * single column, channelId. Writes go through adapters built once in the constructor. Each public
 * write runs in its own transaction on the shared RoomDatabase and rolls back if the adapter
 * throws, while deleteAll reuses one compiled statement. getChannelsSubscribed reads every row
 * back into RChannelSubscribed objects and frees the cursor and pooled query on every path.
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

import com.galnevex.network.db.model.RChannelSubscribed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ChannelSubscribedDao_Impl implements ChannelSubscribedDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RChannelSubscribed> __insertionAdapterOfRChannelSubscribed;

  private final EntityDeletionOrUpdateAdapter<RChannelSubscribed> __deletionAdapterOfRChannelSubscribed;

  private final EntityDeletionOrUpdateAdapter<RChannelSubscribed> __updateAdapterOfRChannelSubscribed;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ChannelSubscribedDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRChannelSubscribed = new EntityInsertionAdapter<RChannelSubscribed>(__db) {
      @Override
      protected String createQuery() {
        // INSERT OR REPLACE: a channelId that clashes with a stored row on a unique key replaces
        // that row, so repeating an insert does not fail.
        return "INSERT OR REPLACE INTO `channels_subscribed` (`channelId`) VALUES (?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, RChannelSubscribed value) {
        // A null channelId is bound as SQL NULL rather than passed to bindString.
        if (value.getChannelId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getChannelId());
        }
      }
    };
    this.__deletionAdapterOfRChannelSubscribed = new EntityDeletionOrUpdateAdapter<RChannelSubscribed>(__db) {
      @Override
      protected String createQuery() {
        // Matches on channelId alone; deleting an id that is not stored changes nothing.
        return "DELETE FROM `channels_subscribed` WHERE `channelId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, RChannelSubscribed value) {
        if (value.getChannelId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getChannelId());
        }
      }
    };
    this.__updateAdapterOfRChannelSubscribed = new EntityDeletionOrUpdateAdapter<RChannelSubscribed>(__db) {
      @Override
      protected String createQuery() {
        // Both placeholders take the same channelId, so the row is found by its own value and
        // written back with that same value.
        return "UPDATE OR REPLACE `channels_subscribed` SET `channelId` = ? WHERE `channelId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, RChannelSubscribed value) {
        if (value.getChannelId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getChannelId());
        }
        // Index 2 feeds the WHERE clause and repeats the value bound at index 1.
        if (value.getChannelId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getChannelId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no parameters, so one compiled statement serves every call.
        final String _query = "Delete FROM channels_subscribed";
        return _query;
      }
    };
  }

  @Override
  public void insert(final RChannelSubscribed channel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If this throws, setTransactionSuccessful is skipped and endTransaction rolls the insert
      // back.
      __insertionAdapterOfRChannelSubscribed.insert(channel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final RChannelSubscribed... channelSubscribed) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All ids go in one transaction: one failure undoes the whole batch, and an empty argument
      // list writes nothing.
      __insertionAdapterOfRChannelSubscribed.insert(channelSubscribed);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final RChannelSubscribed channel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfRChannelSubscribed.handle(channel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final RChannelSubscribed channel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfRChannelSubscribed.handle(channel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The borrowed statement is released in the outer finally, even if the delete fails.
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
  public List<RChannelSubscribed> getChannelsSubscribed() {
    final String _sql = "SELECT * FROM channels_subscribed";
    // No arguments are bound; the pooled query is released in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Throws if the result lacks a channelId column.
      final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
      // An empty table yields an empty list.
      final List<RChannelSubscribed> _result = new ArrayList<RChannelSubscribed>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RChannelSubscribed _item;
        final String _tmpChannelId;
        if (_cursor.isNull(_cursorIndexOfChannelId)) {
          _tmpChannelId = null;
        } else {
          _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
        }
        _item = new RChannelSubscribed(_tmpChannelId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Empty because channelId is a plain String and needs no type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
