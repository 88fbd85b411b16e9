/*
 * Maps RBlockElement objects to and from the blocks_elements table of a Room database. Writes go
 * through three entity adapters built in the constructor and a shared delete-all statement, each
 * wrapped in a transaction that commits only if the statement finishes without throwing. Reads run
 * a SELECT filtered on expiresIn and rebuild each row into an RBlockElement, with its nested
 * RLanguage title and two string lists decoded by StringListConverter. Delete and update pick rows
 * by id, name and menuSectionType together. One query returns a list at once on the calling
 * thread; the other returns a Flow that re-runs the same query whenever the table changes.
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
import com.galnevex.network.db.model.RBlockElement;
import com.galnevex.network.db.model.RLanguage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * Implements BlocksElementsDao on one RoomDatabase: every write runs a prepared statement inside a
 * transaction, and every read maps cursor rows back into entities.
 */
public final class BlocksElementsDao_Impl implements BlocksElementsDao {
  /**
   * Database every adapter and query runs against; transactions are begun and ended on it so each
   * write commits or rolls back as a unit.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole rows with INSERT OR REPLACE, so inserting an element whose key already exists
   * replaces the old row instead of failing.
   */
  private final EntityInsertionAdapter<RBlockElement> __insertionAdapterOfRBlockElement;

  /**
   * Turns each channel-id list into a single string column on write and back into a list on read;
   * one instance is shared by all adapters and both queries.
   */
  private final StringListConverter __stringListConverter = new StringListConverter();

  /**
   * Deletes the row matched on id, name and menuSectionType; the other fields of the passed object
   * play no part.
   */
  private final EntityDeletionOrUpdateAdapter<RBlockElement> __deletionAdapterOfRBlockElement;

  /**
   * Rewrites every column of the row matched on the object's own id, name and menuSectionType.
   */
  private final EntityDeletionOrUpdateAdapter<RBlockElement> __updateAdapterOfRBlockElement;

  /**
   * Clears the table; held as a shared statement so one prepared statement is reused across calls,
   * with acquire and release bracketing each use.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Builds every write adapter and the delete-all statement once, so each DAO instance reuses them
   * for all later calls.
   */
  public BlocksElementsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRBlockElement = new EntityInsertionAdapter<RBlockElement>(__db) {
      @Override
      protected String createQuery() {
        // Placeholder n binds column n of this list, 22 in all; the five language columns por to
        // ca hold the flattened title. Adding or reordering a column means changing this list, the
        // bind indices below, the update adapter and both read mappings together.
        return "INSERT OR REPLACE INTO `blocks_elements` (`id`,`uri`,`resourceUri`,`type`,`name`,`includeChannelIds`,`excludeChannelIds`,`expiresIn`,`blockElementType`,`menuSectionType`,`extraFieldType`,`template`,`externalId`,`description`,`cache`,`kidsAllowed`,`aosp`,`por`,`es`,`en`,`mn`,`ca`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds positions 1 to 22 in the order of the column list in createQuery.
      @Override
      protected void bind(SupportSQLiteStatement stmt, RBlockElement value) {
        // Each nullable string follows the same pattern: a null value is bound with bindNull, a
        // non-null one with bindString.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getUri() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUri());
        }
        if (value.getResourceUri() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getResourceUri());
        }
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getType());
        }
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        // The list is stored as the single string the converter returns; if the converter returns
        // null, the column is set to SQL NULL.
        final String _tmp = __stringListConverter.fromStringList(value.getIncludeChannelIds());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        final String _tmp_1 = __stringListConverter.fromStringList(value.getExcludeChannelIds());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        // expiresIn is a primitive long and is always bound, never NULL; the read queries compare
        // against it with >=.
        stmt.bindLong(8, value.getExpiresIn());
        if (value.getBlockElementType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getBlockElementType());
        }
        if (value.getMenuSectionType() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMenuSectionType());
        }
        if (value.getExtraFieldType() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getExtraFieldType());
        }
        if (value.getTemplate() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTemplate());
        }
        if (value.getExternalId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getExternalId());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getDescription());
        }
        // SQLite has no boolean type, so each flag is stored as 1 for true and 0 for false; reads
        // turn any nonzero value back into true.
        final int _tmp_2 = value.getCache() ? 1 : 0;
        stmt.bindLong(15, _tmp_2);
        final int _tmp_3 = value.getKidsAllowed() ? 1 : 0;
        stmt.bindLong(16, _tmp_3);
        final int _tmp_4 = value.getAosp() ? 1 : 0;
        stmt.bindLong(17, _tmp_4);
        // The title is split into five columns, one per language getter; it is dereferenced
        // without a check, so an element must carry a non-null title to be written.
        final RLanguage _tmpTitle = value.getTitle();
        if (_tmpTitle.getPor() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmpTitle.getPor());
        }
        if (_tmpTitle.getEs() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmpTitle.getEs());
        }
        if (_tmpTitle.getEn() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmpTitle.getEn());
        }
        if (_tmpTitle.getMn() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmpTitle.getMn());
        }
        if (_tmpTitle.getCa() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmpTitle.getCa());
        }
      }
    };
    this.__deletionAdapterOfRBlockElement = new EntityDeletionOrUpdateAdapter<RBlockElement>(__db) {
      @Override
      protected String createQuery() {
        // With NULL bound, `= ?` is never true in SQL, so an element whose id, name or
        // menuSectionType is null matches no row and nothing is deleted.
        return "DELETE FROM `blocks_elements` WHERE `id` = ? AND `name` = ? AND `menuSectionType` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, RBlockElement value) {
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
        if (value.getMenuSectionType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMenuSectionType());
        }
      }
    };
    this.__updateAdapterOfRBlockElement = new EntityDeletionOrUpdateAdapter<RBlockElement>(__db) {
      @Override
      protected String createQuery() {
        // Placeholders 1 to 22 set the columns in the same order as the insert; 23 to 25 select
        // the row by the object's id, name and menuSectionType. Because the key columns are set to
        // the same values they are matched on, an update never moves a row to another key. OR
        // REPLACE makes a uniqueness conflict caused by the new values remove the conflicting row
        // instead of failing.
        return "UPDATE OR REPLACE `blocks_elements` SET `id` = ?,`uri` = ?,`resourceUri` = ?,`type` = ?,`name` = ?,`includeChannelIds` = ?,`excludeChannelIds` = ?,`expiresIn` = ?,`blockElementType` = ?,`menuSectionType` = ?,`extraFieldType` = ?,`template` = ?,`externalId` = ?,`description` = ?,`cache` = ?,`kidsAllowed` = ?,`aosp` = ?,`por` = ?,`es` = ?,`en` = ?,`mn` = ?,`ca` = ? WHERE `id` = ? AND `name` = ? AND `menuSectionType` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, RBlockElement value) {
        // Binds the same 22 values as the insert adapter in the same order; a change to one
        // binding block has to be mirrored in the other.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getUri() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUri());
        }
        if (value.getResourceUri() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getResourceUri());
        }
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getType());
        }
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        final String _tmp = __stringListConverter.fromStringList(value.getIncludeChannelIds());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        final String _tmp_1 = __stringListConverter.fromStringList(value.getExcludeChannelIds());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        stmt.bindLong(8, value.getExpiresIn());
        if (value.getBlockElementType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getBlockElementType());
        }
        if (value.getMenuSectionType() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMenuSectionType());
        }
        if (value.getExtraFieldType() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getExtraFieldType());
        }
        if (value.getTemplate() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTemplate());
        }
        if (value.getExternalId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getExternalId());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getDescription());
        }
        final int _tmp_2 = value.getCache() ? 1 : 0;
        stmt.bindLong(15, _tmp_2);
        final int _tmp_3 = value.getKidsAllowed() ? 1 : 0;
        stmt.bindLong(16, _tmp_3);
        final int _tmp_4 = value.getAosp() ? 1 : 0;
        stmt.bindLong(17, _tmp_4);
        final RLanguage _tmpTitle = value.getTitle();
        if (_tmpTitle.getPor() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmpTitle.getPor());
        }
        if (_tmpTitle.getEs() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmpTitle.getEs());
        }
        if (_tmpTitle.getEn() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmpTitle.getEn());
        }
        if (_tmpTitle.getMn() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmpTitle.getMn());
        }
        if (_tmpTitle.getCa() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmpTitle.getCa());
        }
        // The WHERE part reuses the key fields of the same object, so a null key value here makes
        // the update match no row.
        if (value.getId() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getName());
        }
        if (value.getMenuSectionType() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getMenuSectionType());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so every row of the table is removed.
        final String _query = "DELETE FROM blocks_elements";
        return _query;
      }
    };
  }

  /**
   * Checks that this blocking call is not made from inside a suspending transaction, then wraps
   * the write so it commits only if the adapter returns normally.
   */
  @Override
  public void insert(final RBlockElement obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRBlockElement.insert(obj);
      // Marks the transaction to commit; if the insert throws first, endTransaction in the finally
      // block rolls it back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * All elements are written in one transaction, so if any row fails none of the batch is kept. An
   * empty array still begins and commits a transaction that writes nothing.
   */
  @Override
  public void insertAll(final RBlockElement... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRBlockElement.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes at most the row matching the object's key; the count returned by handle is discarded,
   * so a missing row is not reported.
   */
  @Override
  public void delete(final RBlockElement obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfRBlockElement.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates the row with the same key as obj; if there is no such row nothing changes and no error
   * is raised, since the affected count is discarded.
   */
  @Override
  public void update(final RBlockElement obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfRBlockElement.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes every row in one transaction, using the shared delete-all statement.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in the outer finally, so the shared statement
    // is handed back even if the delete or the commit throws.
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

  /**
   * Returns, on the calling thread, every row whose expiresIn is at least the argument and whose
   * menuSectionType equals the given one. For stored expiresIn values 100, 200 and 300 and an
   * argument of 200, the rows with 200 and 300 come back. A null menuSectionType is bound as NULL,
   * and since `= NULL` is never true in SQL the result is then empty.
   */
  @Override
  public List<RBlockElement> getBlocksElements(final long expiresIn, final String menuSectionType) {
    final String _sql = "SELECT * FROM blocks_elements where expiresIn >= ? and menuSectionType = ?";
    // Acquires a pooled query object sized for two arguments; it goes back to the pool in the
    // finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // expiresIn fills the first placeholder and the section type the second, matching the order of
    // `?` in the SQL.
    _statement.bindLong(_argIndex, expiresIn);
    _argIndex = 2;
    if (menuSectionType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, menuSectionType);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query directly on the database; the cursor must be closed afterwards, which the
    // finally block does.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once before the loop; a column missing from the
      // result throws here instead of reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
      final int _cursorIndexOfResourceUri = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceUri");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIncludeChannelIds = CursorUtil.getColumnIndexOrThrow(_cursor, "includeChannelIds");
      final int _cursorIndexOfExcludeChannelIds = CursorUtil.getColumnIndexOrThrow(_cursor, "excludeChannelIds");
      final int _cursorIndexOfExpiresIn = CursorUtil.getColumnIndexOrThrow(_cursor, "expiresIn");
      final int _cursorIndexOfBlockElementType = CursorUtil.getColumnIndexOrThrow(_cursor, "blockElementType");
      final int _cursorIndexOfMenuSectionType = CursorUtil.getColumnIndexOrThrow(_cursor, "menuSectionType");
      final int _cursorIndexOfExtraFieldType = CursorUtil.getColumnIndexOrThrow(_cursor, "extraFieldType");
      final int _cursorIndexOfTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "template");
      final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalId");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfCache = CursorUtil.getColumnIndexOrThrow(_cursor, "cache");
      final int _cursorIndexOfKidsAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "kidsAllowed");
      final int _cursorIndexOfAosp = CursorUtil.getColumnIndexOrThrow(_cursor, "aosp");
      final int _cursorIndexOfPor = CursorUtil.getColumnIndexOrThrow(_cursor, "por");
      final int _cursorIndexOfEs = CursorUtil.getColumnIndexOrThrow(_cursor, "es");
      final int _cursorIndexOfEn = CursorUtil.getColumnIndexOrThrow(_cursor, "en");
      final int _cursorIndexOfMn = CursorUtil.getColumnIndexOrThrow(_cursor, "mn");
      final int _cursorIndexOfCa = CursorUtil.getColumnIndexOrThrow(_cursor, "ca");
      // Sized to the row count so adding one element per row does not grow the list; zero matches
      // give an empty list, never null.
      final List<RBlockElement> _result = new ArrayList<RBlockElement>(_cursor.getCount());
      // Each pass maps the current row into one RBlockElement; text cells are checked with isNull
      // first so a NULL cell becomes a Java null.
      while(_cursor.moveToNext()) {
        final RBlockElement _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpUri;
        if (_cursor.isNull(_cursorIndexOfUri)) {
          _tmpUri = null;
        } else {
          _tmpUri = _cursor.getString(_cursorIndexOfUri);
        }
        final String _tmpResourceUri;
        if (_cursor.isNull(_cursorIndexOfResourceUri)) {
          _tmpResourceUri = null;
        } else {
          _tmpResourceUri = _cursor.getString(_cursorIndexOfResourceUri);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final List<String> _tmpIncludeChannelIds;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfIncludeChannelIds)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfIncludeChannelIds);
        }
        // A NULL column is passed to the converter as null; what list, if any, comes back is
        // decided by the converter.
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
        // Read with getLong directly, since expiresIn is always written as a number.
        _tmpExpiresIn = _cursor.getLong(_cursorIndexOfExpiresIn);
        final String _tmpBlockElementType;
        if (_cursor.isNull(_cursorIndexOfBlockElementType)) {
          _tmpBlockElementType = null;
        } else {
          _tmpBlockElementType = _cursor.getString(_cursorIndexOfBlockElementType);
        }
        final String _tmpMenuSectionType;
        if (_cursor.isNull(_cursorIndexOfMenuSectionType)) {
          _tmpMenuSectionType = null;
        } else {
          _tmpMenuSectionType = _cursor.getString(_cursorIndexOfMenuSectionType);
        }
        final String _tmpExtraFieldType;
        if (_cursor.isNull(_cursorIndexOfExtraFieldType)) {
          _tmpExtraFieldType = null;
        } else {
          _tmpExtraFieldType = _cursor.getString(_cursorIndexOfExtraFieldType);
        }
        final String _tmpTemplate;
        if (_cursor.isNull(_cursorIndexOfTemplate)) {
          _tmpTemplate = null;
        } else {
          _tmpTemplate = _cursor.getString(_cursorIndexOfTemplate);
        }
        final String _tmpExternalId;
        if (_cursor.isNull(_cursorIndexOfExternalId)) {
          _tmpExternalId = null;
        } else {
          _tmpExternalId = _cursor.getString(_cursorIndexOfExternalId);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final boolean _tmpCache;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfCache);
        // Any nonzero stored value counts as true, for example 1 gives true and 0 gives false.
        _tmpCache = _tmp_2 != 0;
        final boolean _tmpKidsAllowed;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfKidsAllowed);
        _tmpKidsAllowed = _tmp_3 != 0;
        final boolean _tmpAosp;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfAosp);
        _tmpAosp = _tmp_4 != 0;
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
        // Rebuilds the title from the five language columns, each of which may be null.
        _tmpTitle = new RLanguage(_tmpPor,_tmpEs,_tmpEn,_tmpMn,_tmpCa);
        // The constructor takes the title second, right after id, unlike the column order, so
        // arguments follow the entity's order and not the table's.
        _item = new RBlockElement(_tmpId,_tmpTitle,_tmpUri,_tmpResourceUri,_tmpType,_tmpName,_tmpIncludeChannelIds,_tmpExcludeChannelIds,_tmpExpiresIn,_tmpBlockElementType,_tmpMenuSectionType,_tmpExtraFieldType,_tmpTemplate,_tmpExternalId,_tmpDescription,_tmpCache,_tmpKidsAllowed,_tmpAosp);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor before releasing the query object back to the pool, whether the mapping
      // finished or threw.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns a Flow that runs the expiresIn query when collected and runs it again each time Room
   * reports the blocks_elements table as changed, emitting a fresh list each time. Unlike the
   * overload above there is no menuSectionType filter, and the query does not run on the caller's
   * thread at call time.
   */
  @Override
  public Flow<List<RBlockElement>> getBlocksElements(final long expiresIn) {
    final String _sql = "SELECT * FROM blocks_elements where expiresIn >= ?";
    // The bound statement is created once and reused by every re-run of the callable, so it cannot
    // be released after a single run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, expiresIn);
    // The table name array tells Room which changes trigger a re-query, so writes to other tables
    // cause no emission; false means each run is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"blocks_elements"}, new Callable<List<RBlockElement>>() {
      @Override
      public List<RBlockElement> call() throws Exception {
        // Each run opens a new cursor over the same bound statement and closes it in the finally
        // block below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
          final int _cursorIndexOfResourceUri = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceUri");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIncludeChannelIds = CursorUtil.getColumnIndexOrThrow(_cursor, "includeChannelIds");
          final int _cursorIndexOfExcludeChannelIds = CursorUtil.getColumnIndexOrThrow(_cursor, "excludeChannelIds");
          final int _cursorIndexOfExpiresIn = CursorUtil.getColumnIndexOrThrow(_cursor, "expiresIn");
          final int _cursorIndexOfBlockElementType = CursorUtil.getColumnIndexOrThrow(_cursor, "blockElementType");
          final int _cursorIndexOfMenuSectionType = CursorUtil.getColumnIndexOrThrow(_cursor, "menuSectionType");
          final int _cursorIndexOfExtraFieldType = CursorUtil.getColumnIndexOrThrow(_cursor, "extraFieldType");
          final int _cursorIndexOfTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "template");
          final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalId");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfCache = CursorUtil.getColumnIndexOrThrow(_cursor, "cache");
          final int _cursorIndexOfKidsAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "kidsAllowed");
          final int _cursorIndexOfAosp = CursorUtil.getColumnIndexOrThrow(_cursor, "aosp");
          final int _cursorIndexOfPor = CursorUtil.getColumnIndexOrThrow(_cursor, "por");
          final int _cursorIndexOfEs = CursorUtil.getColumnIndexOrThrow(_cursor, "es");
          final int _cursorIndexOfEn = CursorUtil.getColumnIndexOrThrow(_cursor, "en");
          final int _cursorIndexOfMn = CursorUtil.getColumnIndexOrThrow(_cursor, "mn");
          final int _cursorIndexOfCa = CursorUtil.getColumnIndexOrThrow(_cursor, "ca");
          // Same mapping as the list overload; any column change must be made in both loops.
          final List<RBlockElement> _result = new ArrayList<RBlockElement>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RBlockElement _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpUri;
            if (_cursor.isNull(_cursorIndexOfUri)) {
              _tmpUri = null;
            } else {
              _tmpUri = _cursor.getString(_cursorIndexOfUri);
            }
            final String _tmpResourceUri;
            if (_cursor.isNull(_cursorIndexOfResourceUri)) {
              _tmpResourceUri = null;
            } else {
              _tmpResourceUri = _cursor.getString(_cursorIndexOfResourceUri);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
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
            final String _tmpBlockElementType;
            if (_cursor.isNull(_cursorIndexOfBlockElementType)) {
              _tmpBlockElementType = null;
            } else {
              _tmpBlockElementType = _cursor.getString(_cursorIndexOfBlockElementType);
            }
            final String _tmpMenuSectionType;
            if (_cursor.isNull(_cursorIndexOfMenuSectionType)) {
              _tmpMenuSectionType = null;
            } else {
              _tmpMenuSectionType = _cursor.getString(_cursorIndexOfMenuSectionType);
            }
            final String _tmpExtraFieldType;
            if (_cursor.isNull(_cursorIndexOfExtraFieldType)) {
              _tmpExtraFieldType = null;
            } else {
              _tmpExtraFieldType = _cursor.getString(_cursorIndexOfExtraFieldType);
            }
            final String _tmpTemplate;
            if (_cursor.isNull(_cursorIndexOfTemplate)) {
              _tmpTemplate = null;
            } else {
              _tmpTemplate = _cursor.getString(_cursorIndexOfTemplate);
            }
            final String _tmpExternalId;
            if (_cursor.isNull(_cursorIndexOfExternalId)) {
              _tmpExternalId = null;
            } else {
              _tmpExternalId = _cursor.getString(_cursorIndexOfExternalId);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final boolean _tmpCache;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfCache);
            _tmpCache = _tmp_2 != 0;
            final boolean _tmpKidsAllowed;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfKidsAllowed);
            _tmpKidsAllowed = _tmp_3 != 0;
            final boolean _tmpAosp;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfAosp);
            _tmpAosp = _tmp_4 != 0;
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
            _tmpTitle = new RLanguage(_tmpPor,_tmpEs,_tmpEn,_tmpMn,_tmpCa);
            _item = new RBlockElement(_tmpId,_tmpTitle,_tmpUri,_tmpResourceUri,_tmpType,_tmpName,_tmpIncludeChannelIds,_tmpExcludeChannelIds,_tmpExpiresIn,_tmpBlockElementType,_tmpMenuSectionType,_tmpExtraFieldType,_tmpTemplate,_tmpExternalId,_tmpDescription,_tmpCache,_tmpKidsAllowed,_tmpAosp);
            _result.add(_item);
          }
          // Each emission is a new list; lists emitted earlier are not updated in place.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the statement back to the pool only when this callable is garbage-collected,
      // since the Flow may re-run it any number of times until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Lists no converter classes that the database must be given from outside; the only converter
   * used here is created by this class itself.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
