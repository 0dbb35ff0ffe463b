/*
 * Implements WpsFileModelDao on a RoomDatabase. The constructor prepares two reusable parts: an
 * insertion adapter that maps each WpsFileModel field onto the 18 columns of an INSERT OR REPLACE,
 * and a shared DELETE statement keyed by fileId. Every write runs inside a database transaction.
 * getAll maps a cursor back into new WpsFileModel objects, column by column.
 */
package com.fendanex.network.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fendanex.network.data.entity.WpsFileModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WpsFileModelDao_Impl implements WpsFileModelDao {
  // Database that every statement and transaction goes through.
  private final RoomDatabase __db;

  // Turns a WpsFileModel into bound values for the insert statement and runs it; both insert
  // overloads use it.
  private final EntityInsertionAdapter<WpsFileModel> __insertionAdapterOfWpsFileModel;

  // Pooled delete statement, acquired and released around each deleteByFileId call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByFileId;

  public WpsFileModelDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWpsFileModel = new EntityInsertionAdapter<WpsFileModel>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes SQLite delete any existing row that clashes on a primary key or unique
        // column before inserting the new one.
        return "INSERT OR REPLACE INTO `WpsFileModel` (`_id`,`status`,`deleted`,`appId`,`name`,`version`,`size`,`fileId`,`creator`,`createTime`,`modifier`,`modifyTime`,`downloadUrl`,`env`,`platform`,`fileType`,`local_file_path`,`preview_url`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WpsFileModel value) {
        // Bind positions follow the column list above: _id is 1, fileId is 8, preview_url is 18.
        // Moving a column means renumbering every later bind.
        if (value.get_id() == null) {
          // A null _id is written as SQL NULL rather than 0.
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.get_id());
        }
        // Primitive fields are bound with no null check because they cannot hold null.
        stmt.bindLong(2, value.getStatus());
        stmt.bindLong(3, value.getDeleted());
        // Each nullable string gets its own null branch, since bindString does not accept null.
        if (value.getAppId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAppId());
        }
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        stmt.bindLong(6, value.getVersion());
        // size is bound as a long and read back with getInt.
        stmt.bindLong(7, value.getSize());
        stmt.bindLong(8, value.getFileId());
        if (value.getCreator() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCreator());
        }
        stmt.bindLong(10, value.getCreateTime());
        if (value.getModifier() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getModifier());
        }
        stmt.bindLong(12, value.getModifyTime());
        if (value.getDownloadUrl() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDownloadUrl());
        }
        stmt.bindLong(14, value.getEnv());
        stmt.bindLong(15, value.getPlatform());
        if (value.getFileType() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getFileType());
        }
        if (value.getLocal_file_path() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getLocal_file_path());
        }
        if (value.getPreview_url() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getPreview_url());
        }
      }
    };
    this.__preparedStmtOfDeleteByFileId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The single ? receives fileId at bind index 1.
        final String _query = "DELETE FROM WpsFileModel WHERE fileId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final WpsFileModel wpsFileModel) {
    // Room's guard against running this blocking call inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfWpsFileModel.insert(wpsFileModel);
      // Marking success before endTransaction is what commits; if insert throws, this line is
      // skipped and the finally block rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<WpsFileModel> wpsFileModels) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows go in one transaction, so a failure on any row leaves none of the list saved:
      // with three models and a failing second one, the table is unchanged.
      __insertionAdapterOfWpsFileModel.insert(wpsFileModels);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByFileId(final int fileId) {
    __db.assertNotSuspendingTransaction();
    // Borrowed from the shared statement; the finally block releases it for the next call, even
    // after a failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByFileId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, fileId);
    __db.beginTransaction();
    try {
      // The count of deleted rows is not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction, so the statement stays held until the transaction
      // ends.
      __preparedStmtOfDeleteByFileId.release(_stmt);
    }
  }

  @Override
  public List<WpsFileModel> getAll() {
    final String _sql = "SELECT * FROM WpsFileModel";
    // The query has no bind arguments, hence 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false flag tells DBUtil not to copy the cursor into memory, and null means no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the row loop; a missing column throws
      // instead of reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
      final int _cursorIndexOfCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "creator");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfModifier = CursorUtil.getColumnIndexOrThrow(_cursor, "modifier");
      final int _cursorIndexOfModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifyTime");
      final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
      final int _cursorIndexOfEnv = CursorUtil.getColumnIndexOrThrow(_cursor, "env");
      final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "platform");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
      final int _cursorIndexOfLocalFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "local_file_path");
      final int _cursorIndexOfPreviewUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "preview_url");
      // Presized to the row count so the list does not grow while it fills.
      final List<WpsFileModel> _result = new ArrayList<WpsFileModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WpsFileModel _item;
        _item = new WpsFileModel();
        // _id is read into a boxed Long so a NULL column stays null rather than becoming 0.
        final Long _tmp_id;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmp_id = null;
        } else {
          _tmp_id = _cursor.getLong(_cursorIndexOfId);
        }
        _item.set_id(_tmp_id);
        final int _tmpStatus;
        // Primitive columns are read without a null check; a NULL there comes back as 0.
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final int _tmpDeleted;
        _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
        _item.setDeleted(_tmpDeleted);
        final String _tmpAppId;
        if (_cursor.isNull(_cursorIndexOfAppId)) {
          _tmpAppId = null;
        } else {
          _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
        }
        _item.setAppId(_tmpAppId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        _item.setVersion(_tmpVersion);
        final int _tmpSize;
        _tmpSize = _cursor.getInt(_cursorIndexOfSize);
        _item.setSize(_tmpSize);
        final int _tmpFileId;
        // fileId is read as an int, matching the int that deleteByFileId takes.
        _tmpFileId = _cursor.getInt(_cursorIndexOfFileId);
        _item.setFileId(_tmpFileId);
        final String _tmpCreator;
        if (_cursor.isNull(_cursorIndexOfCreator)) {
          _tmpCreator = null;
        } else {
          _tmpCreator = _cursor.getString(_cursorIndexOfCreator);
        }
        _item.setCreator(_tmpCreator);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final String _tmpModifier;
        if (_cursor.isNull(_cursorIndexOfModifier)) {
          _tmpModifier = null;
        } else {
          _tmpModifier = _cursor.getString(_cursorIndexOfModifier);
        }
        _item.setModifier(_tmpModifier);
        final long _tmpModifyTime;
        _tmpModifyTime = _cursor.getLong(_cursorIndexOfModifyTime);
        _item.setModifyTime(_tmpModifyTime);
        final String _tmpDownloadUrl;
        if (_cursor.isNull(_cursorIndexOfDownloadUrl)) {
          _tmpDownloadUrl = null;
        } else {
          _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
        }
        _item.setDownloadUrl(_tmpDownloadUrl);
        final int _tmpEnv;
        _tmpEnv = _cursor.getInt(_cursorIndexOfEnv);
        _item.setEnv(_tmpEnv);
        final int _tmpPlatform;
        _tmpPlatform = _cursor.getInt(_cursorIndexOfPlatform);
        _item.setPlatform(_tmpPlatform);
        final String _tmpFileType;
        if (_cursor.isNull(_cursorIndexOfFileType)) {
          _tmpFileType = null;
        } else {
          _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
        }
        _item.setFileType(_tmpFileType);
        final String _tmpLocalFilePath;
        if (_cursor.isNull(_cursorIndexOfLocalFilePath)) {
          _tmpLocalFilePath = null;
        } else {
          _tmpLocalFilePath = _cursor.getString(_cursorIndexOfLocalFilePath);
        }
        _item.setLocal_file_path(_tmpLocalFilePath);
        final String _tmpPreviewUrl;
        if (_cursor.isNull(_cursorIndexOfPreviewUrl)) {
          _tmpPreviewUrl = null;
        } else {
          _tmpPreviewUrl = _cursor.getString(_cursorIndexOfPreviewUrl);
        }
        _item.setPreview_url(_tmpPreviewUrl);
        _result.add(_item);
      }
      // An empty table yields an empty list, never null.
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed; every field maps to a plain SQLite type.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
