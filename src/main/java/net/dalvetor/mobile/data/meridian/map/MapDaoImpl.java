/*
 * Keeps map rows in the SQLite table map, which has ten columns, and serves them filtered by
 * language. onSyncStarted clears the table, onItemsLoaded upserts a batch through the insert
 * adapter built in the constructor, and onUidsRemoved deletes by uid; each runs as a blocking
 * write transaction through DBUtil.performBlocking. getMapsByLanguage returns an RxRoom Observable
 * that watches the map table and re-queries after any of those writes. level is the only integer
 * column; all others are bound and read as nullable text.
 */
package net.dalvetor.mobile.data.meridian.map;

import androidx.sqlite.SQLiteStatement;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.RxRoom;
import androidx.room.EntityInsertAdapter;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.dalvetor.mobile.data.meridian.map.model.MeridianMap;

@SuppressWarnings("unchecked")
public final class MapDaoImpl implements MeridianMapDao {
  private final RoomDatabase __db;

  /**
   * Built once in the constructor; its INSERT OR REPLACE replaces any row that conflicts on a
   * uniqueness constraint of map instead of failing.
   */
  private final EntityInsertAdapter<MeridianMap> __insertionAdapterOfMeridianMap;

  public MapDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMeridianMap = new EntityInsertAdapter<MeridianMap>() {
      @NonNull
      @Override
      protected String createQuery() {
        // The column list sets bind indices 1 to 10 in this order, so the bind method must follow
        // it; group is back-quoted because it is an SQL keyword.
        return "INSERT OR REPLACE INTO `map` (`uid`,`id`,`modified`,`language`,`name`,`group`,`groupName`,`level`,`levelLabel`,`imageUrl`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final MeridianMap entity) {
        if (entity.getUid() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getUid());
        }
        if (entity.getId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getId());
        }
        if (entity.getModified() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getModified());
        }
        if (entity.getLanguage() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getLanguage());
        }
        if (entity.getName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getName());
        }
        if (entity.getGroup() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getGroup());
        }
        if (entity.getGroupName() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getGroupName());
        }
        // level is a nullable Integer: null binds NULL, and any other value is widened to long for
        // bindLong.
        if (entity.getLevel() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getLevel());
        }
        if (entity.getLevelLabel() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getLevelLabel());
        }
        if (entity.getImageUrl() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getImageUrl());
        }
      }
    };
  }

  /**
   * Returns an empty list because text and integer columns map straight onto SQLite types, so no
   * type converter is needed.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Binds and steps each map on the caller's connection, so the batch is written inside the
   * transaction that onItemsLoaded opens.
   */
  private Object insertMaps(final List<? extends MeridianMap> maps, final androidx.sqlite.SQLiteConnection db_) {
    __insertionAdapterOfMeridianMap.insert(db_, maps);
    return null;
  }

  @Override
  public void onSyncStarted() {
    androidx.room.util.DBUtil.performBlocking(__db, false, true, (_db) -> {
      // There is no WHERE clause, so this drops the map rows of every language.
      final SQLiteStatement _stmt = _db.prepare("DELETE FROM map");
      try {
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @NonNull
  @Override
  public Observable<List<MeridianMap>> getMapsByLanguage(final String language) {
    // language is the only filter; a null language binds NULL, and since = NULL is never true, the
    // list comes back empty.
    final String _sql = "SELECT * FROM map WHERE language = ?";
    // Watching the map table makes every clear, upsert or delete above trigger a re-query and a
    // new emission; nothing runs until something subscribes.
    return RxRoom.createObservable(__db, false, new String[] {"map"}, (_db) -> {
      final SQLiteStatement _stmt = _db.prepare(_sql);
      try {
        if (language == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, language);
        }
        // Positions are looked up by name because SELECT * leaves column order to the table; a
        // missing column throws here before any row is read.
        final int _cursorIndexOfUid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uid");
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _cursorIndexOfModified = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "modified");
        final int _cursorIndexOfLanguage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "language");
        final int _cursorIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _cursorIndexOfGroup = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "group");
        final int _cursorIndexOfGroupName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "groupName");
        final int _cursorIndexOfLevel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "level");
        final int _cursorIndexOfLevelLabel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "levelLabel");
        final int _cursorIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imageUrl");
        final List<MeridianMap> _result = new ArrayList<MeridianMap>();
        while (_stmt.step()) {
          final String _tmpUid;
          if (_stmt.isNull(_cursorIndexOfUid)) {
            _tmpUid = null;
          } else {
            _tmpUid = _stmt.getText(_cursorIndexOfUid);
          }
          final String _tmpId;
          if (_stmt.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_cursorIndexOfId);
          }
          final String _tmpModified;
          if (_stmt.isNull(_cursorIndexOfModified)) {
            _tmpModified = null;
          } else {
            _tmpModified = _stmt.getText(_cursorIndexOfModified);
          }
          final String _tmpLanguage;
          if (_stmt.isNull(_cursorIndexOfLanguage)) {
            _tmpLanguage = null;
          } else {
            _tmpLanguage = _stmt.getText(_cursorIndexOfLanguage);
          }
          final String _tmpName;
          if (_stmt.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_cursorIndexOfName);
          }
          final String _tmpGroup;
          if (_stmt.isNull(_cursorIndexOfGroup)) {
            _tmpGroup = null;
          } else {
            _tmpGroup = _stmt.getText(_cursorIndexOfGroup);
          }
          final String _tmpGroupName;
          if (_stmt.isNull(_cursorIndexOfGroupName)) {
            _tmpGroupName = null;
          } else {
            _tmpGroupName = _stmt.getText(_cursorIndexOfGroupName);
          }
          final Integer _tmpLevel;
          if (_stmt.isNull(_cursorIndexOfLevel)) {
            _tmpLevel = null;
          } else {
            // The stored value is read as a long and cast to int, which keeps only the low 32
            // bits, so a stored 4294967301 comes back as 5.
            _tmpLevel = (int) _stmt.getLong(_cursorIndexOfLevel);
          }
          final String _tmpLevelLabel;
          if (_stmt.isNull(_cursorIndexOfLevelLabel)) {
            _tmpLevelLabel = null;
          } else {
            _tmpLevelLabel = _stmt.getText(_cursorIndexOfLevelLabel);
          }
          final String _tmpImageUrl;
          if (_stmt.isNull(_cursorIndexOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _stmt.getText(_cursorIndexOfImageUrl);
          }
          // The constructor arguments follow the table's column order, from uid to imageUrl.
          _result.add(new MeridianMap(_tmpUid, _tmpId, _tmpModified, _tmpLanguage, _tmpName, _tmpGroup, _tmpGroupName, _tmpLevel, _tmpLevelLabel, _tmpImageUrl));
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void onItemsLoaded(final List<? extends MeridianMap> maps) {
    // Writes the whole list in one blocking transaction, so a failure partway through rolls back
    // this call's rows.
    androidx.room.util.DBUtil.performBlocking(__db, false, true, (_db) -> {
      this.insertMaps(maps, _db);
      return null;
    });
  }

  @Override
  public void onUidsRemoved(final List<String> uids) {
    // For three uids the SQL becomes DELETE FROM map WHERE uid IN(?,?,?). uids must not be null,
    // because its size is read before the transaction.
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("DELETE FROM map WHERE uid IN(");
    final int _inputSize = uids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    androidx.room.util.DBUtil.performBlocking(__db, false, true, (_db) -> {
      final SQLiteStatement _stmt = _db.prepare(_sql);
      try {
        // Placeholders start at 1 and follow the list order; a null uid binds NULL and matches no
        // row.
        int _argIndex = 1;
        for (String _item : uids) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item);
          }
          _argIndex++;
        }
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }
}
