package net.dalvetor.mobile.data.meridian.map;

import J0.d_2;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.RxRoom;
import androidx.room.g_2;
import androidx.room.util.j_2;
import androidx.room.util.n_2;

import io.reactivex.m_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.dalvetor.mobile.data.meridian.map.model.MeridianMap;

/**
 * DAO for the `map` table with ten columns. level is the only integer column; the rest are text.
 */
@SuppressWarnings("unchecked")
public final class MapDaoImpl implements MeridianMapDao {
  private final RoomDatabase __db;

  private final g_2<MeridianMap> __insertionAdapterOfMeridianMap;

  public MapDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE overwrites a row that conflicts with an existing key instead of failing
    // the batch.
    this.__insertionAdapterOfMeridianMap = new g_2<MeridianMap>() {
      @NonNull
      @Override
      protected String b() {
        return "INSERT OR REPLACE INTO `map` (`uid`,`id`,`modified`,`language`,`name`,`group`,`groupName`,`level`,`levelLabel`,`imageUrl`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      // Indices 1 to 10 follow the column order in the INSERT text. Adding or reordering a column
      // means changing both together.
      @Override
      protected void a(@NonNull final d_2 statement,
          @NonNull final MeridianMap entity) {
        if (entity.getUid() == null) {
          statement.s(1);
        } else {
          statement.Q(1, entity.getUid());
        }
        if (entity.getId() == null) {
          statement.s(2);
        } else {
          statement.Q(2, entity.getId());
        }
        if (entity.getModified() == null) {
          statement.s(3);
        } else {
          statement.Q(3, entity.getModified());
        }
        if (entity.getLanguage() == null) {
          statement.s(4);
        } else {
          statement.Q(4, entity.getLanguage());
        }
        if (entity.getName() == null) {
          statement.s(5);
        } else {
          statement.Q(5, entity.getName());
        }
        if (entity.getGroup() == null) {
          statement.s(6);
        } else {
          statement.Q(6, entity.getGroup());
        }
        if (entity.getGroupName() == null) {
          statement.s(7);
        } else {
          statement.Q(7, entity.getGroupName());
        }
        // level is an Integer, so it goes through a different call than the text columns.
        if (entity.getLevel() == null) {
          statement.s(8);
        } else {
          statement.q(8, entity.getLevel());
        }
        if (entity.getLevelLabel() == null) {
          statement.s(9);
        } else {
          statement.Q(9, entity.getLevelLabel());
        }
        if (entity.getImageUrl() == null) {
          statement.s(10);
        } else {
          statement.Q(10, entity.getImageUrl());
        }
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Runs on the connection handed in by the caller. The null return only satisfies the lambda's
   * return type.
   */
  private Object insertMaps(final List<? extends MeridianMap> maps, final J0.b_2 db_) {
    __insertionAdapterOfMeridianMap.c(db_, maps);
    return null;
  }

  /**
   * Deletes every map row in every language. Anything not loaded again afterwards is gone.
   */
  @Override
  public void onSyncStarted() {
    androidx.room.util.a_2.c(__db, false, true, (_db) -> {
      final d_2 _stmt = _db.d1("DELETE FROM map");
      try {
        _stmt.Z0();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Returns every map stored for one language. An empty list comes back when none match.
   */
  @NonNull
  @Override
  public m_2<List<MeridianMap>> getMapsByLanguage(final String language) {
    final String _sql = "SELECT * FROM map WHERE language = ?";
    // The table name given here must name the table the SQL reads, "map".
    return RxRoom.b(__db, false, new String[] {"map"}, (_db) -> {
      final d_2 _stmt = _db.d1(_sql);
      try {
        if (language == null) {
          _stmt.s(1);
        } else {
          _stmt.Q(1, language);
        }
        // Columns are looked up by name, so the physical column order behind SELECT * does not
        // matter.
        final int _cursorIndexOfUid = j_2.d(_stmt, "uid");
        final int _cursorIndexOfId = j_2.d(_stmt, "id");
        final int _cursorIndexOfModified = j_2.d(_stmt, "modified");
        final int _cursorIndexOfLanguage = j_2.d(_stmt, "language");
        final int _cursorIndexOfName = j_2.d(_stmt, "name");
        final int _cursorIndexOfGroup = j_2.d(_stmt, "group");
        final int _cursorIndexOfGroupName = j_2.d(_stmt, "groupName");
        final int _cursorIndexOfLevel = j_2.d(_stmt, "level");
        final int _cursorIndexOfLevelLabel = j_2.d(_stmt, "levelLabel");
        final int _cursorIndexOfImageUrl = j_2.d(_stmt, "imageUrl");
        final List<MeridianMap> _result = new ArrayList<MeridianMap>();
        while (_stmt.Z0()) {
          final String _tmpUid;
          if (_stmt.isNull(_cursorIndexOfUid)) {
            _tmpUid = null;
          } else {
            _tmpUid = _stmt.L0(_cursorIndexOfUid);
          }
          final String _tmpId;
          if (_stmt.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.L0(_cursorIndexOfId);
          }
          final String _tmpModified;
          if (_stmt.isNull(_cursorIndexOfModified)) {
            _tmpModified = null;
          } else {
            _tmpModified = _stmt.L0(_cursorIndexOfModified);
          }
          final String _tmpLanguage;
          if (_stmt.isNull(_cursorIndexOfLanguage)) {
            _tmpLanguage = null;
          } else {
            _tmpLanguage = _stmt.L0(_cursorIndexOfLanguage);
          }
          final String _tmpName;
          if (_stmt.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.L0(_cursorIndexOfName);
          }
          final String _tmpGroup;
          if (_stmt.isNull(_cursorIndexOfGroup)) {
            _tmpGroup = null;
          } else {
            _tmpGroup = _stmt.L0(_cursorIndexOfGroup);
          }
          final String _tmpGroupName;
          if (_stmt.isNull(_cursorIndexOfGroupName)) {
            _tmpGroupName = null;
          } else {
            _tmpGroupName = _stmt.L0(_cursorIndexOfGroupName);
          }
          final Integer _tmpLevel;
          if (_stmt.isNull(_cursorIndexOfLevel)) {
            _tmpLevel = null;
          } else {
            // The stored value is read as a long and narrowed to int. A value outside the int
            // range keeps only its low 32 bits.
            _tmpLevel = (int) _stmt.getLong(_cursorIndexOfLevel);
          }
          final String _tmpLevelLabel;
          if (_stmt.isNull(_cursorIndexOfLevelLabel)) {
            _tmpLevelLabel = null;
          } else {
            _tmpLevelLabel = _stmt.L0(_cursorIndexOfLevelLabel);
          }
          final String _tmpImageUrl;
          if (_stmt.isNull(_cursorIndexOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _stmt.L0(_cursorIndexOfImageUrl);
          }
          // The argument order must match the ten-parameter MeridianMap constructor, with level
          // eighth.
          _result.add(new MeridianMap(_tmpUid, _tmpId, _tmpModified, _tmpLanguage, _tmpName, _tmpGroup, _tmpGroupName, _tmpLevel, _tmpLevelLabel, _tmpImageUrl));
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * The whole list goes through a single insert call, replacing rows whose keys already exist.
   */
  @Override
  public void onItemsLoaded(final List<? extends MeridianMap> maps) {
    androidx.room.util.a_2.c(__db, false, true, (_db) -> {
      this.insertMaps(maps, _db);
      return null;
    });
  }

  /**
   * No other parameter comes before the uids, so binding starts at slot 1 in list order.
   */
  @Override
  public void onUidsRemoved(final List<String> uids) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("DELETE FROM map WHERE uid IN(");
    final int _inputSize = uids.size();
    n_2.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    androidx.room.util.a_2.c(__db, false, true, (_db) -> {
      final d_2 _stmt = _db.d1(_sql);
      try {
        int _argIndex = 1;
        for (String _item : uids) {
          if (_item == null) {
            _stmt.s(_argIndex);
          } else {
            _stmt.Q(_argIndex, _item);
          }
          _argIndex++;
        }
        _stmt.Z0();
        return null;
      } finally {
        // Closing in finally releases the statement even when binding or execution throws.
        _stmt.close();
      }
    });
  }
}
