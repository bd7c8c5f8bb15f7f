/*
 * Stores placemark rows in a SQLite table through Room and reads them back as MeridianPlacemark
 * objects. Writes (a batch upsert, a delete by uid list and a full clear) run on the calling
 * thread inside one transaction each, and each either finishes or rolls back as a whole. Reads
 * return RxJava Observables built by RxRoom: each runs its query on subscribe and again when a
 * watched table changes. Every read prepares one statement, binds its arguments in placeholder
 * order, finds result columns by name and copies each of the 26 columns into a new placemark in a
 * fixed constructor order.
 */
package net.dalvetor.mobile.data.meridian.placemark;

import androidx.sqlite.SQLiteStatement;

import androidx.room.RoomRawQuery;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;
import androidx.room.RxRoom;
import androidx.room.EntityInsertAdapter;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.dalvetor.mobile.data.meridian.placemark.model.MeridianPlacemark;

/**
 * Concrete data access object for the placemark table. It keeps no cached rows, so every result
 * comes straight from the database. The only state it holds is the database handle and one insert
 * adapter, both set once in the constructor and never reassigned. All column handling is spelled
 * out per column, so adding, renaming or reordering a placemark column means changing the insert
 * SQL, the bind indexes, every read block and every constructor call together.
 */
public final class PlacemarkDaoImpl implements MeridianPlacemarkDao {
  /**
   * Room database that every write and every observable read in this class goes through. It
   * supplies the connections the lambdas receive and the change tracking that makes the
   * observables re-run.
   */
  private final RoomDatabase database;

  /**
   * Insert helper built once in the constructor and shared by every onItemsLoaded call. It pairs
   * the INSERT OR REPLACE text with the bind routine below, so the 26 placeholders and the 26 bind
   * indexes must stay in the same order.
   */
  private final EntityInsertAdapter<MeridianPlacemark> insertionAdapter;

  /**
   * Keeps the database and builds the insert adapter. No query runs here, so building the object
   * is cheap, and a database that is not yet open is only touched when a method is called.
   */
  public PlacemarkDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertAdapter<MeridianPlacemark>() {
      @Override
      protected String createQuery() {
        // Column list and placeholders line up one to one: uid is ?1, x and y are ?11 and ?12,
        // hideOnMap is ?25, estimatedTravelTime is ?26. OR REPLACE means an incoming row that
        // clashes with an existing row on a primary key or unique constraint deletes the old row
        // and writes the new one, so reloading the same placemark updates it instead of failing.
        return "INSERT OR REPLACE INTO `placemark` (`uid`,`id`,`modified`,`language`,`map`,`type`,`typeCategory`,`typeName`,`color`,`name`,`x`,`y`,`description`,`keywords`,`phone`,`email`,`url`,`imageUrl`,`custom1`,`custom2`,`custom3`,`custom4`,`categoryIds`,`links`,`hideOnMap`,`estimatedTravelTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Copies one placemark into the prepared insert, one getter per placeholder. Each nullable
      // field is tested first because a Java null must become SQL NULL through bindNull; bindText
      // and bindDouble take only real values. The statement is reused for every item in a batch,
      // so each call sets all 26 parameters and leaves none over from the previous item.
      @Override
      protected void bind(final SQLiteStatement statement,
          final MeridianPlacemark entity) {
        // uid fills ?1 and is written as NULL when the getter returns null. The same null-or-text
        // pattern repeats for every String field down to ?26.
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
        if (entity.getMap() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getMap());
        }
        if (entity.getType() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getType());
        }
        if (entity.getTypeCategory() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getTypeCategory());
        }
        if (entity.getTypeName() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getTypeName());
        }
        if (entity.getColor() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getColor());
        }
        if (entity.getName() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getName());
        }
        // x and y are the only columns bound as floating point. Their getters return boxed values,
        // so a placemark with no position stores NULL in both columns and reads back as null, not
        // 0.0.
        if (entity.getX() == null) {
          statement.bindNull(11);
        } else {
          statement.bindDouble(11, entity.getX());
        }
        if (entity.getY() == null) {
          statement.bindNull(12);
        } else {
          statement.bindDouble(12, entity.getY());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getDescription());
        }
        if (entity.getKeywords() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getKeywords());
        }
        if (entity.getPhone() == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, entity.getPhone());
        }
        if (entity.getEmail() == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, entity.getEmail());
        }
        if (entity.getUrl() == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, entity.getUrl());
        }
        if (entity.getImageUrl() == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, entity.getImageUrl());
        }
        if (entity.getCustom1() == null) {
          statement.bindNull(19);
        } else {
          statement.bindText(19, entity.getCustom1());
        }
        if (entity.getCustom2() == null) {
          statement.bindNull(20);
        } else {
          statement.bindText(20, entity.getCustom2());
        }
        if (entity.getCustom3() == null) {
          statement.bindNull(21);
        } else {
          statement.bindText(21, entity.getCustom3());
        }
        if (entity.getCustom4() == null) {
          statement.bindNull(22);
        } else {
          statement.bindText(22, entity.getCustom4());
        }
        if (entity.getCategoryIds() == null) {
          statement.bindNull(23);
        } else {
          statement.bindText(23, entity.getCategoryIds());
        }
        if (entity.getLinks() == null) {
          statement.bindNull(24);
        } else {
          statement.bindText(24, entity.getLinks());
        }
        // hideOnMap is bound with no null test and, unlike the other columns, is read back with
        // getLong and no isNull check. A stored value of 1 comes back as 1 and 0 as 0.
        statement.bindLong(25, entity.getHideOnMap());
        // estimatedTravelTime is the last placeholder, ?26, and is stored as text. Its getter may
        // return null, which becomes SQL NULL.
        if (entity.getEstimatedTravelTime() == null) {
          statement.bindNull(26);
        } else {
          statement.bindText(26, entity.getEstimatedTravelTime());
        }
      }
    };
  }

  /**
   * Writes a batch of placemarks, replacing any row that clashes on a key. The call blocks until
   * the transaction commits, so it must not run on a thread that cannot wait for disk work. An
   * empty list opens and commits a transaction that writes nothing.
   */
  @Override
  public void onItemsLoaded(final List<? extends MeridianPlacemark> items) {
    // The flags ask for a writable connection (not read-only) and a transaction. Because the whole
    // batch shares one transaction, a failure on any item rolls back the items already inserted in
    // this call, and observers of the placemark table get one change signal for the whole batch
    // instead of one per row.
    DBUtil.performBlocking(this.database, false, true, (_connection) -> {
      // The adapter binds and runs its prepared insert once for each item in list order. If two
      // items clash on the same key, the later one replaces the earlier one.
      PlacemarkDaoImpl.this.insertionAdapter.insert(_connection, items);
      // The lambda must return a value for performBlocking, and there is no result to give back
      // here, so it returns null.
      return null;
    });
  }

  /**
   * Deletes every row whose uid equals one of the given strings, in one blocking transaction. uids
   * that match no row are ignored, and repeated uids do no harm because the IN list matches each
   * row at most once. A null list fails on size() before any SQL runs.
   */
  @Override
  public void onUidsRemoved(final List<String> uids) {
    final StringBuilder _stringBuilder = new StringBuilder();
    // The placeholder count depends on the list size, so the SQL is built at call time instead of
    // kept as a constant. For three uids the text becomes DELETE FROM placemark WHERE uid
    // IN(?,?,?). An empty list leaves the parentheses empty.
    _stringBuilder.append("DELETE FROM placemark WHERE uid IN(");
    // The size is read once here and must agree with the number of values bound below. The list
    // should not change between this line and the end of the binding loop, or the placeholder
    // count and the bindings will differ.
    final int _inputSize = uids.size();
    androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Same writable, transactional mode as the insert path, so the delete either removes every
    // matched row or none, and observers of placemark are notified once.
    DBUtil.performBlocking(this.database, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // SQLite parameter indexes start at 1, so the first uid fills the first ? and the nth uid
        // fills ?n.
        int _argIndex = 1;
        for (String _item : uids) {
          // A null entry is bound as NULL. Since uid = NULL is never true in SQL, such an entry
          // removes nothing, while the other entries still work.
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item);
          }
          _argIndex++;
        }
        // One step runs the DELETE to completion. It returns no rows, so the return value is not
        // needed.
        _stmt.step();
        return null;
      } finally {
        // The prepared statement is closed even if binding or stepping throws. The exception still
        // leaves the lambda, and the transaction rolls back.
        _stmt.close();
      }
    });
  }

  /**
   * Empties the placemark table in one blocking write transaction. Any observable query on
   * placemark then re-runs and sees no rows until new placemarks are inserted, for example by
   * onItemsLoaded.
   */
  @Override
  public void onSyncStarted() {
    DBUtil.performBlocking(this.database, false, true, (_connection) -> {
      // With no WHERE clause every row is removed, whatever its language or map.
      final String _sql = "DELETE FROM placemark";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A single step completes the delete. The statement has no parameters, so nothing is bound
        // first.
        _stmt.step();
        return null;
      } finally {
        // Closing in finally releases the statement whether the delete succeeds or throws.
        _stmt.close();
      }
    });
  }

  /**
   * Watches the single placemark whose id, language and map equal the arguments. The parameter
   * named uid is matched against the id column, not the uid column. The query runs when subscribed
   * and again after any write to placemark.
   */
  @Override
  public Observable<MeridianPlacemark> getPlacemarkById(final String lang, final String uid,
      final String map) {
    // Placeholder order is id, then language, then map. The binding below follows this order and
    // not the order of the method parameters.
    final String _sql = "SELECT * FROM placemark WHERE id = ? AND language = ? AND map = ?";
    // false means the read is not wrapped in a transaction. The table array lists what to watch:
    // only changes to placemark trigger a new query and a new emission.
    return RxRoom.createObservable(this.database, false, new String[] {"placemark"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The uid argument fills ?1, which the SQL compares with the id column. A null argument
        // becomes NULL, and id = NULL matches no row.
        if (uid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, uid);
        }
        // lang is the method's first parameter but is bound second because language is the second
        // condition in the SQL.
        _argIndex = 2;
        if (lang == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, lang);
        }
        // map fills ?3. Like the other arguments, null here means no row can match.
        _argIndex = 3;
        if (map == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, map);
        }
        // Column positions are looked up by name once per run, before any row is read. The OrThrow
        // form throws if a column is absent, which would mean the table no longer has a column
        // this mapping expects.
        final int _cursorIndexOfUid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uid");
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _cursorIndexOfModified = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "modified");
        final int _cursorIndexOfLanguage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "language");
        final int _cursorIndexOfMap = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "map");
        final int _cursorIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _cursorIndexOfTypeCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "typeCategory");
        final int _cursorIndexOfTypeName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "typeName");
        final int _cursorIndexOfColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "color");
        final int _cursorIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _cursorIndexOfX = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "x");
        final int _cursorIndexOfY = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "y");
        final int _cursorIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _cursorIndexOfKeywords = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "keywords");
        final int _cursorIndexOfPhone = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "phone");
        final int _cursorIndexOfEmail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "email");
        final int _cursorIndexOfUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "url");
        final int _cursorIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imageUrl");
        final int _cursorIndexOfCustom1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "custom1");
        final int _cursorIndexOfCustom2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "custom2");
        final int _cursorIndexOfCustom3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "custom3");
        final int _cursorIndexOfCustom4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "custom4");
        final int _cursorIndexOfCategoryIds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryIds");
        final int _cursorIndexOfLinks = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "links");
        final int _cursorIndexOfHideOnMap = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hideOnMap");
        final int _cursorIndexOfEstimatedTravelTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "estimatedTravelTime");
        // Holds either the one mapped placemark or null. It is final so that each branch below
        // must assign it exactly once.
        final MeridianPlacemark _result;
        // step is called once, so only the first row SQLite returns is mapped. The query has no
        // ORDER BY, so if several rows match, which one comes first is left to SQLite.
        if (_stmt.step()) {
          final String _tmpUid;
          // Each column is checked with isNull before it is read, so SQL NULL becomes Java null
          // instead of an empty string.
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
          final String _tmpMap;
          if (_stmt.isNull(_cursorIndexOfMap)) {
            _tmpMap = null;
          } else {
            _tmpMap = _stmt.getText(_cursorIndexOfMap);
          }
          final String _tmpType;
          if (_stmt.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(_cursorIndexOfType);
          }
          final String _tmpTypeCategory;
          if (_stmt.isNull(_cursorIndexOfTypeCategory)) {
            _tmpTypeCategory = null;
          } else {
            _tmpTypeCategory = _stmt.getText(_cursorIndexOfTypeCategory);
          }
          final String _tmpTypeName;
          if (_stmt.isNull(_cursorIndexOfTypeName)) {
            _tmpTypeName = null;
          } else {
            _tmpTypeName = _stmt.getText(_cursorIndexOfTypeName);
          }
          final String _tmpColor;
          if (_stmt.isNull(_cursorIndexOfColor)) {
            _tmpColor = null;
          } else {
            _tmpColor = _stmt.getText(_cursorIndexOfColor);
          }
          final String _tmpName;
          if (_stmt.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_cursorIndexOfName);
          }
          // x and y are read as boxed Double so that a NULL column can stay null. A stored 12.5
          // becomes Double 12.5.
          final Double _tmpX;
          if (_stmt.isNull(_cursorIndexOfX)) {
            _tmpX = null;
          } else {
            _tmpX = _stmt.getDouble(_cursorIndexOfX);
          }
          final Double _tmpY;
          if (_stmt.isNull(_cursorIndexOfY)) {
            _tmpY = null;
          } else {
            _tmpY = _stmt.getDouble(_cursorIndexOfY);
          }
          final String _tmpDescription;
          if (_stmt.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_cursorIndexOfDescription);
          }
          final String _tmpKeywords;
          if (_stmt.isNull(_cursorIndexOfKeywords)) {
            _tmpKeywords = null;
          } else {
            _tmpKeywords = _stmt.getText(_cursorIndexOfKeywords);
          }
          final String _tmpPhone;
          if (_stmt.isNull(_cursorIndexOfPhone)) {
            _tmpPhone = null;
          } else {
            _tmpPhone = _stmt.getText(_cursorIndexOfPhone);
          }
          final String _tmpEmail;
          if (_stmt.isNull(_cursorIndexOfEmail)) {
            _tmpEmail = null;
          } else {
            _tmpEmail = _stmt.getText(_cursorIndexOfEmail);
          }
          final String _tmpUrl;
          if (_stmt.isNull(_cursorIndexOfUrl)) {
            _tmpUrl = null;
          } else {
            _tmpUrl = _stmt.getText(_cursorIndexOfUrl);
          }
          final String _tmpImageUrl;
          if (_stmt.isNull(_cursorIndexOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _stmt.getText(_cursorIndexOfImageUrl);
          }
          final String _tmpCustom1;
          if (_stmt.isNull(_cursorIndexOfCustom1)) {
            _tmpCustom1 = null;
          } else {
            _tmpCustom1 = _stmt.getText(_cursorIndexOfCustom1);
          }
          final String _tmpCustom2;
          if (_stmt.isNull(_cursorIndexOfCustom2)) {
            _tmpCustom2 = null;
          } else {
            _tmpCustom2 = _stmt.getText(_cursorIndexOfCustom2);
          }
          final String _tmpCustom3;
          if (_stmt.isNull(_cursorIndexOfCustom3)) {
            _tmpCustom3 = null;
          } else {
            _tmpCustom3 = _stmt.getText(_cursorIndexOfCustom3);
          }
          final String _tmpCustom4;
          if (_stmt.isNull(_cursorIndexOfCustom4)) {
            _tmpCustom4 = null;
          } else {
            _tmpCustom4 = _stmt.getText(_cursorIndexOfCustom4);
          }
          final String _tmpCategoryIds;
          if (_stmt.isNull(_cursorIndexOfCategoryIds)) {
            _tmpCategoryIds = null;
          } else {
            _tmpCategoryIds = _stmt.getText(_cursorIndexOfCategoryIds);
          }
          final String _tmpLinks;
          if (_stmt.isNull(_cursorIndexOfLinks)) {
            _tmpLinks = null;
          } else {
            _tmpLinks = _stmt.getText(_cursorIndexOfLinks);
          }
          final int _tmpHideOnMap;
          // hideOnMap is read as a 64-bit value and cast to int. SQLite returns 0 when the column
          // is NULL, so a NULL here gives 0.
          _tmpHideOnMap = (int) (_stmt.getLong(_cursorIndexOfHideOnMap));
          final String _tmpEstimatedTravelTime;
          if (_stmt.isNull(_cursorIndexOfEstimatedTravelTime)) {
            _tmpEstimatedTravelTime = null;
          } else {
            _tmpEstimatedTravelTime = _stmt.getText(_cursorIndexOfEstimatedTravelTime);
          }
          // Arguments follow the column order of the table, uid first and estimatedTravelTime
          // last. Swapping two String arguments would still compile but would put the values into
          // the wrong fields.
          _result = new MeridianPlacemark(_tmpUid,_tmpId,_tmpModified,_tmpLanguage,_tmpMap,_tmpType,_tmpTypeCategory,_tmpTypeName,_tmpColor,_tmpName,_tmpX,_tmpY,_tmpDescription,_tmpKeywords,_tmpPhone,_tmpEmail,_tmpUrl,_tmpImageUrl,_tmpCustom1,_tmpCustom2,_tmpCustom3,_tmpCustom4,_tmpCategoryIds,_tmpLinks,_tmpHideOnMap,_tmpEstimatedTravelTime);
        } else {
          // No matching row leaves the result null. Callers get no placemark in this case, not a
          // placemark with empty fields.
          _result = null;
        }
        return _result;
      } finally {
        // The statement belongs to this single run of the query and is closed after each run.
        // Every re-run prepares a new one.
        _stmt.close();
      }
    });
  }

  /**
   * Watches one placemark chosen by type, language and a GLOB pattern on custom2. Like
   * getPlacemarkById it maps only the first matching row and returns null when nothing matches.
   */
  @Override
  public Observable<MeridianPlacemark> getPlacemarkByTypeValue(final String lang, final String type,
      final String typeValue) {
    // GLOB is case-sensitive and uses * for any run of characters and ? for one character. A
    // typeValue of *X* matches any custom2 that contains an uppercase X. The extra line breaks and
    // spaces in the text do not change the query.
    final String _sql = "\n"
            + "            SELECT * \n"
            + "            FROM placemark \n"
            + "            WHERE type = ? AND language = ? AND custom2 GLOB ?\n"
            + "        ";
    // Only placemark is watched, matching the single table in the FROM clause.
    return RxRoom.createObservable(this.database, false, new String[] {"placemark"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // type fills ?1, lang fills ?2 and typeValue fills ?3, in the order of the WHERE
        // conditions.
        if (type == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, type);
        }
        _argIndex = 2;
        if (lang == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, lang);
        }
        _argIndex = 3;
        // A null pattern is bound as NULL, and custom2 GLOB NULL is never true, so no row is
        // returned. An empty string pattern matches only an empty custom2.
        if (typeValue == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, typeValue);
        }
        // Names are resolved against SELECT *, which returns every placemark column. Each lookup
        // throws if its column is missing.
        final int _cursorIndexOfUid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uid");
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _cursorIndexOfModified = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "modified");
        final int _cursorIndexOfLanguage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "language");
        final int _cursorIndexOfMap = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "map");
        final int _cursorIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _cursorIndexOfTypeCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "typeCategory");
        final int _cursorIndexOfTypeName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "typeName");
        final int _cursorIndexOfColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "color");
        final int _cursorIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _cursorIndexOfX = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "x");
        final int _cursorIndexOfY = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "y");
        final int _cursorIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _cursorIndexOfKeywords = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "keywords");
        final int _cursorIndexOfPhone = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "phone");
        final int _cursorIndexOfEmail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "email");
        final int _cursorIndexOfUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "url");
        final int _cursorIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imageUrl");
        final int _cursorIndexOfCustom1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "custom1");
        final int _cursorIndexOfCustom2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "custom2");
        final int _cursorIndexOfCustom3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "custom3");
        final int _cursorIndexOfCustom4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "custom4");
        final int _cursorIndexOfCategoryIds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryIds");
        final int _cursorIndexOfLinks = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "links");
        final int _cursorIndexOfHideOnMap = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hideOnMap");
        final int _cursorIndexOfEstimatedTravelTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "estimatedTravelTime");
        final MeridianPlacemark _result;
        // A single step again: at most one placemark is mapped, even when the pattern matches many
        // rows.
        if (_stmt.step()) {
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
          final String _tmpMap;
          if (_stmt.isNull(_cursorIndexOfMap)) {
            _tmpMap = null;
          } else {
            _tmpMap = _stmt.getText(_cursorIndexOfMap);
          }
          final String _tmpType;
          if (_stmt.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(_cursorIndexOfType);
          }
          final String _tmpTypeCategory;
          if (_stmt.isNull(_cursorIndexOfTypeCategory)) {
            _tmpTypeCategory = null;
          } else {
            _tmpTypeCategory = _stmt.getText(_cursorIndexOfTypeCategory);
          }
          final String _tmpTypeName;
          if (_stmt.isNull(_cursorIndexOfTypeName)) {
            _tmpTypeName = null;
          } else {
            _tmpTypeName = _stmt.getText(_cursorIndexOfTypeName);
          }
          final String _tmpColor;
          if (_stmt.isNull(_cursorIndexOfColor)) {
            _tmpColor = null;
          } else {
            _tmpColor = _stmt.getText(_cursorIndexOfColor);
          }
          final String _tmpName;
          if (_stmt.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_cursorIndexOfName);
          }
          final Double _tmpX;
          if (_stmt.isNull(_cursorIndexOfX)) {
            _tmpX = null;
          } else {
            _tmpX = _stmt.getDouble(_cursorIndexOfX);
          }
          final Double _tmpY;
          if (_stmt.isNull(_cursorIndexOfY)) {
            _tmpY = null;
          } else {
            _tmpY = _stmt.getDouble(_cursorIndexOfY);
          }
          final String _tmpDescription;
          if (_stmt.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_cursorIndexOfDescription);
          }
          final String _tmpKeywords;
          if (_stmt.isNull(_cursorIndexOfKeywords)) {
            _tmpKeywords = null;
          } else {
            _tmpKeywords = _stmt.getText(_cursorIndexOfKeywords);
          }
          final String _tmpPhone;
          if (_stmt.isNull(_cursorIndexOfPhone)) {
            _tmpPhone = null;
          } else {
            _tmpPhone = _stmt.getText(_cursorIndexOfPhone);
          }
          final String _tmpEmail;
          if (_stmt.isNull(_cursorIndexOfEmail)) {
            _tmpEmail = null;
          } else {
            _tmpEmail = _stmt.getText(_cursorIndexOfEmail);
          }
          final String _tmpUrl;
          if (_stmt.isNull(_cursorIndexOfUrl)) {
            _tmpUrl = null;
          } else {
            _tmpUrl = _stmt.getText(_cursorIndexOfUrl);
          }
          final String _tmpImageUrl;
          if (_stmt.isNull(_cursorIndexOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _stmt.getText(_cursorIndexOfImageUrl);
          }
          final String _tmpCustom1;
          if (_stmt.isNull(_cursorIndexOfCustom1)) {
            _tmpCustom1 = null;
          } else {
            _tmpCustom1 = _stmt.getText(_cursorIndexOfCustom1);
          }
          // custom2 is the column the GLOB tested, so any returned placemark has a non-null
          // custom2 here.
          final String _tmpCustom2;
          if (_stmt.isNull(_cursorIndexOfCustom2)) {
            _tmpCustom2 = null;
          } else {
            _tmpCustom2 = _stmt.getText(_cursorIndexOfCustom2);
          }
          final String _tmpCustom3;
          if (_stmt.isNull(_cursorIndexOfCustom3)) {
            _tmpCustom3 = null;
          } else {
            _tmpCustom3 = _stmt.getText(_cursorIndexOfCustom3);
          }
          final String _tmpCustom4;
          if (_stmt.isNull(_cursorIndexOfCustom4)) {
            _tmpCustom4 = null;
          } else {
            _tmpCustom4 = _stmt.getText(_cursorIndexOfCustom4);
          }
          final String _tmpCategoryIds;
          if (_stmt.isNull(_cursorIndexOfCategoryIds)) {
            _tmpCategoryIds = null;
          } else {
            _tmpCategoryIds = _stmt.getText(_cursorIndexOfCategoryIds);
          }
          final String _tmpLinks;
          if (_stmt.isNull(_cursorIndexOfLinks)) {
            _tmpLinks = null;
          } else {
            _tmpLinks = _stmt.getText(_cursorIndexOfLinks);
          }
          final int _tmpHideOnMap;
          _tmpHideOnMap = (int) (_stmt.getLong(_cursorIndexOfHideOnMap));
          final String _tmpEstimatedTravelTime;
          if (_stmt.isNull(_cursorIndexOfEstimatedTravelTime)) {
            _tmpEstimatedTravelTime = null;
          } else {
            _tmpEstimatedTravelTime = _stmt.getText(_cursorIndexOfEstimatedTravelTime);
          }
          // The constructor call and its argument order are the same as in getPlacemarkById. Both
          // must change together if the placemark fields change.
          _result = new MeridianPlacemark(_tmpUid,_tmpId,_tmpModified,_tmpLanguage,_tmpMap,_tmpType,_tmpTypeCategory,_tmpTypeName,_tmpColor,_tmpName,_tmpX,_tmpY,_tmpDescription,_tmpKeywords,_tmpPhone,_tmpEmail,_tmpUrl,_tmpImageUrl,_tmpCustom1,_tmpCustom2,_tmpCustom3,_tmpCustom4,_tmpCategoryIds,_tmpLinks,_tmpHideOnMap,_tmpEstimatedTravelTime);
        } else {
          // When no row matches, the result is null.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Watches every placemark whose language equals the code. It returns all matching rows as a
   * list, not just the first, and runs again after any change to placemark.
   */
  @Override
  public Observable<List<MeridianPlacemark>> getPlacemarksByLanguage(final String code) {
    // Only a plain equality test on language is used, with no ordering, so list order is whatever
    // SQLite produces.
    final String _sql = "SELECT * FROM placemark WHERE language = ?";
    return RxRoom.createObservable(this.database, false, new String[] {"placemark"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null code becomes NULL, and language = NULL matches nothing, so the list is empty.
        if (code == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, code);
        }
        // The same 26 name lookups run once per query, before the row loop, so each row reuses the
        // positions instead of looking them up again.
        final int _cursorIndexOfUid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uid");
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _cursorIndexOfModified = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "modified");
        final int _cursorIndexOfLanguage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "language");
        final int _cursorIndexOfMap = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "map");
        final int _cursorIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _cursorIndexOfTypeCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "typeCategory");
        final int _cursorIndexOfTypeName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "typeName");
        final int _cursorIndexOfColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "color");
        final int _cursorIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _cursorIndexOfX = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "x");
        final int _cursorIndexOfY = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "y");
        final int _cursorIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _cursorIndexOfKeywords = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "keywords");
        final int _cursorIndexOfPhone = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "phone");
        final int _cursorIndexOfEmail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "email");
        final int _cursorIndexOfUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "url");
        final int _cursorIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imageUrl");
        final int _cursorIndexOfCustom1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "custom1");
        final int _cursorIndexOfCustom2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "custom2");
        final int _cursorIndexOfCustom3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "custom3");
        final int _cursorIndexOfCustom4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "custom4");
        final int _cursorIndexOfCategoryIds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryIds");
        final int _cursorIndexOfLinks = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "links");
        final int _cursorIndexOfHideOnMap = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hideOnMap");
        final int _cursorIndexOfEstimatedTravelTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "estimatedTravelTime");
        // A new list is built on every run. If no row matches, the list stays empty but is not
        // null.
        final List<MeridianPlacemark> _result = new ArrayList<MeridianPlacemark>();
        // Unlike the single-row queries, this loop steps until SQLite reports no more rows,
        // mapping one placemark per row.
        while (_stmt.step()) {
          // The per-row placemark is declared inside the loop so each row gets a fresh object.
          final MeridianPlacemark _item;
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
          final String _tmpMap;
          if (_stmt.isNull(_cursorIndexOfMap)) {
            _tmpMap = null;
          } else {
            _tmpMap = _stmt.getText(_cursorIndexOfMap);
          }
          final String _tmpType;
          if (_stmt.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(_cursorIndexOfType);
          }
          final String _tmpTypeCategory;
          if (_stmt.isNull(_cursorIndexOfTypeCategory)) {
            _tmpTypeCategory = null;
          } else {
            _tmpTypeCategory = _stmt.getText(_cursorIndexOfTypeCategory);
          }
          final String _tmpTypeName;
          if (_stmt.isNull(_cursorIndexOfTypeName)) {
            _tmpTypeName = null;
          } else {
            _tmpTypeName = _stmt.getText(_cursorIndexOfTypeName);
          }
          final String _tmpColor;
          if (_stmt.isNull(_cursorIndexOfColor)) {
            _tmpColor = null;
          } else {
            _tmpColor = _stmt.getText(_cursorIndexOfColor);
          }
          final String _tmpName;
          if (_stmt.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_cursorIndexOfName);
          }
          final Double _tmpX;
          if (_stmt.isNull(_cursorIndexOfX)) {
            _tmpX = null;
          } else {
            _tmpX = _stmt.getDouble(_cursorIndexOfX);
          }
          final Double _tmpY;
          if (_stmt.isNull(_cursorIndexOfY)) {
            _tmpY = null;
          } else {
            _tmpY = _stmt.getDouble(_cursorIndexOfY);
          }
          final String _tmpDescription;
          if (_stmt.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_cursorIndexOfDescription);
          }
          final String _tmpKeywords;
          if (_stmt.isNull(_cursorIndexOfKeywords)) {
            _tmpKeywords = null;
          } else {
            _tmpKeywords = _stmt.getText(_cursorIndexOfKeywords);
          }
          final String _tmpPhone;
          if (_stmt.isNull(_cursorIndexOfPhone)) {
            _tmpPhone = null;
          } else {
            _tmpPhone = _stmt.getText(_cursorIndexOfPhone);
          }
          final String _tmpEmail;
          if (_stmt.isNull(_cursorIndexOfEmail)) {
            _tmpEmail = null;
          } else {
            _tmpEmail = _stmt.getText(_cursorIndexOfEmail);
          }
          final String _tmpUrl;
          if (_stmt.isNull(_cursorIndexOfUrl)) {
            _tmpUrl = null;
          } else {
            _tmpUrl = _stmt.getText(_cursorIndexOfUrl);
          }
          final String _tmpImageUrl;
          if (_stmt.isNull(_cursorIndexOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _stmt.getText(_cursorIndexOfImageUrl);
          }
          final String _tmpCustom1;
          if (_stmt.isNull(_cursorIndexOfCustom1)) {
            _tmpCustom1 = null;
          } else {
            _tmpCustom1 = _stmt.getText(_cursorIndexOfCustom1);
          }
          final String _tmpCustom2;
          if (_stmt.isNull(_cursorIndexOfCustom2)) {
            _tmpCustom2 = null;
          } else {
            _tmpCustom2 = _stmt.getText(_cursorIndexOfCustom2);
          }
          final String _tmpCustom3;
          if (_stmt.isNull(_cursorIndexOfCustom3)) {
            _tmpCustom3 = null;
          } else {
            _tmpCustom3 = _stmt.getText(_cursorIndexOfCustom3);
          }
          final String _tmpCustom4;
          if (_stmt.isNull(_cursorIndexOfCustom4)) {
            _tmpCustom4 = null;
          } else {
            _tmpCustom4 = _stmt.getText(_cursorIndexOfCustom4);
          }
          final String _tmpCategoryIds;
          if (_stmt.isNull(_cursorIndexOfCategoryIds)) {
            _tmpCategoryIds = null;
          } else {
            _tmpCategoryIds = _stmt.getText(_cursorIndexOfCategoryIds);
          }
          final String _tmpLinks;
          if (_stmt.isNull(_cursorIndexOfLinks)) {
            _tmpLinks = null;
          } else {
            _tmpLinks = _stmt.getText(_cursorIndexOfLinks);
          }
          final int _tmpHideOnMap;
          // A NULL hideOnMap is read as 0, the same as in the single-row readers.
          _tmpHideOnMap = (int) (_stmt.getLong(_cursorIndexOfHideOnMap));
          final String _tmpEstimatedTravelTime;
          if (_stmt.isNull(_cursorIndexOfEstimatedTravelTime)) {
            _tmpEstimatedTravelTime = null;
          } else {
            _tmpEstimatedTravelTime = _stmt.getText(_cursorIndexOfEstimatedTravelTime);
          }
          // Built from the 26 temporary values in table column order, the same order the insert
          // adapter binds.
          _item = new MeridianPlacemark(_tmpUid,_tmpId,_tmpModified,_tmpLanguage,_tmpMap,_tmpType,_tmpTypeCategory,_tmpTypeName,_tmpColor,_tmpName,_tmpX,_tmpY,_tmpDescription,_tmpKeywords,_tmpPhone,_tmpEmail,_tmpUrl,_tmpImageUrl,_tmpCustom1,_tmpCustom2,_tmpCustom3,_tmpCustom4,_tmpCategoryIds,_tmpLinks,_tmpHideOnMap,_tmpEstimatedTravelTime);
          // Rows are appended in the order SQLite steps through them.
          _result.add(_item);
        }
        // The full list is returned only after the loop ends, so a subscriber gets all matching
        // rows at once.
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Watches placemarks in one language whose custom2 equals the airline argument exactly. Unlike
   * getPlacemarkByTypeValue this is plain equality, so no wildcards apply and every match is
   * returned.
   */
  @Override
  public Observable<List<MeridianPlacemark>> getPlacemarksByAirline(final String code,
      final String airline) {
    // custom2 = ? is an exact, case-sensitive comparison for text, so an airline of ab does not
    // match AB.
    final String _sql = "SELECT * FROM placemark WHERE language = ? AND custom2 = ?";
    return RxRoom.createObservable(this.database, false, new String[] {"placemark"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // code fills the language placeholder ?1 because language comes first in the WHERE clause.
        int _argIndex = 1;
        if (code == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, code);
        }
        // airline fills ?2. If either argument is null, its condition cannot be true and the list
        // is empty.
        _argIndex = 2;
        if (airline == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, airline);
        }
        // Positions come from SELECT *, so every lookup finds its column while the table matches
        // the mapping.
        final int _cursorIndexOfUid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uid");
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _cursorIndexOfModified = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "modified");
        final int _cursorIndexOfLanguage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "language");
        final int _cursorIndexOfMap = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "map");
        final int _cursorIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _cursorIndexOfTypeCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "typeCategory");
        final int _cursorIndexOfTypeName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "typeName");
        final int _cursorIndexOfColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "color");
        final int _cursorIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _cursorIndexOfX = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "x");
        final int _cursorIndexOfY = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "y");
        final int _cursorIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _cursorIndexOfKeywords = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "keywords");
        final int _cursorIndexOfPhone = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "phone");
        final int _cursorIndexOfEmail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "email");
        final int _cursorIndexOfUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "url");
        final int _cursorIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imageUrl");
        final int _cursorIndexOfCustom1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "custom1");
        final int _cursorIndexOfCustom2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "custom2");
        final int _cursorIndexOfCustom3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "custom3");
        final int _cursorIndexOfCustom4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "custom4");
        final int _cursorIndexOfCategoryIds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryIds");
        final int _cursorIndexOfLinks = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "links");
        final int _cursorIndexOfHideOnMap = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hideOnMap");
        final int _cursorIndexOfEstimatedTravelTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "estimatedTravelTime");
        // The list starts empty on each run and is never null.
        final List<MeridianPlacemark> _result = new ArrayList<MeridianPlacemark>();
        // Every matching row is stepped through and mapped, with no limit.
        while (_stmt.step()) {
          final MeridianPlacemark _item;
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
          final String _tmpMap;
          if (_stmt.isNull(_cursorIndexOfMap)) {
            _tmpMap = null;
          } else {
            _tmpMap = _stmt.getText(_cursorIndexOfMap);
          }
          final String _tmpType;
          if (_stmt.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(_cursorIndexOfType);
          }
          final String _tmpTypeCategory;
          if (_stmt.isNull(_cursorIndexOfTypeCategory)) {
            _tmpTypeCategory = null;
          } else {
            _tmpTypeCategory = _stmt.getText(_cursorIndexOfTypeCategory);
          }
          final String _tmpTypeName;
          if (_stmt.isNull(_cursorIndexOfTypeName)) {
            _tmpTypeName = null;
          } else {
            _tmpTypeName = _stmt.getText(_cursorIndexOfTypeName);
          }
          final String _tmpColor;
          if (_stmt.isNull(_cursorIndexOfColor)) {
            _tmpColor = null;
          } else {
            _tmpColor = _stmt.getText(_cursorIndexOfColor);
          }
          final String _tmpName;
          if (_stmt.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_cursorIndexOfName);
          }
          final Double _tmpX;
          if (_stmt.isNull(_cursorIndexOfX)) {
            _tmpX = null;
          } else {
            _tmpX = _stmt.getDouble(_cursorIndexOfX);
          }
          final Double _tmpY;
          if (_stmt.isNull(_cursorIndexOfY)) {
            _tmpY = null;
          } else {
            _tmpY = _stmt.getDouble(_cursorIndexOfY);
          }
          final String _tmpDescription;
          if (_stmt.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_cursorIndexOfDescription);
          }
          final String _tmpKeywords;
          if (_stmt.isNull(_cursorIndexOfKeywords)) {
            _tmpKeywords = null;
          } else {
            _tmpKeywords = _stmt.getText(_cursorIndexOfKeywords);
          }
          final String _tmpPhone;
          if (_stmt.isNull(_cursorIndexOfPhone)) {
            _tmpPhone = null;
          } else {
            _tmpPhone = _stmt.getText(_cursorIndexOfPhone);
          }
          final String _tmpEmail;
          if (_stmt.isNull(_cursorIndexOfEmail)) {
            _tmpEmail = null;
          } else {
            _tmpEmail = _stmt.getText(_cursorIndexOfEmail);
          }
          final String _tmpUrl;
          if (_stmt.isNull(_cursorIndexOfUrl)) {
            _tmpUrl = null;
          } else {
            _tmpUrl = _stmt.getText(_cursorIndexOfUrl);
          }
          final String _tmpImageUrl;
          if (_stmt.isNull(_cursorIndexOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _stmt.getText(_cursorIndexOfImageUrl);
          }
          final String _tmpCustom1;
          if (_stmt.isNull(_cursorIndexOfCustom1)) {
            _tmpCustom1 = null;
          } else {
            _tmpCustom1 = _stmt.getText(_cursorIndexOfCustom1);
          }
          final String _tmpCustom2;
          if (_stmt.isNull(_cursorIndexOfCustom2)) {
            _tmpCustom2 = null;
          } else {
            _tmpCustom2 = _stmt.getText(_cursorIndexOfCustom2);
          }
          final String _tmpCustom3;
          if (_stmt.isNull(_cursorIndexOfCustom3)) {
            _tmpCustom3 = null;
          } else {
            _tmpCustom3 = _stmt.getText(_cursorIndexOfCustom3);
          }
          final String _tmpCustom4;
          if (_stmt.isNull(_cursorIndexOfCustom4)) {
            _tmpCustom4 = null;
          } else {
            _tmpCustom4 = _stmt.getText(_cursorIndexOfCustom4);
          }
          final String _tmpCategoryIds;
          if (_stmt.isNull(_cursorIndexOfCategoryIds)) {
            _tmpCategoryIds = null;
          } else {
            _tmpCategoryIds = _stmt.getText(_cursorIndexOfCategoryIds);
          }
          final String _tmpLinks;
          if (_stmt.isNull(_cursorIndexOfLinks)) {
            _tmpLinks = null;
          } else {
            _tmpLinks = _stmt.getText(_cursorIndexOfLinks);
          }
          final int _tmpHideOnMap;
          _tmpHideOnMap = (int) (_stmt.getLong(_cursorIndexOfHideOnMap));
          final String _tmpEstimatedTravelTime;
          if (_stmt.isNull(_cursorIndexOfEstimatedTravelTime)) {
            _tmpEstimatedTravelTime = null;
          } else {
            _tmpEstimatedTravelTime = _stmt.getText(_cursorIndexOfEstimatedTravelTime);
          }
          // Same 26-argument construction as the other readers. Keep them in step when the
          // placemark shape changes.
          _item = new MeridianPlacemark(_tmpUid,_tmpId,_tmpModified,_tmpLanguage,_tmpMap,_tmpType,_tmpTypeCategory,_tmpTypeName,_tmpColor,_tmpName,_tmpX,_tmpY,_tmpDescription,_tmpKeywords,_tmpPhone,_tmpEmail,_tmpUrl,_tmpImageUrl,_tmpCustom1,_tmpCustom2,_tmpCustom3,_tmpCustom4,_tmpCategoryIds,_tmpLinks,_tmpHideOnMap,_tmpEstimatedTravelTime);
          // The mapped placemark is added before the next step moves on.
          _result.add(_item);
        }
        // Returns the complete list for this run. A later change to placemark causes a new run and
        // a new list.
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Watches placemarks in one language that are linked to a category whose name matches a LIKE
   * pattern. The link is found by searching the placemark's categoryIds text for the category's
   * id, not through a separate join table.
   */
  @Override
  public Observable<List<MeridianPlacemark>> getPlacemarksByCategory(final String code,
      final String category) {
    // A category row pairs with a placemark when its id appears anywhere inside the placemark's
    // categoryIds text and both rows have the same language. For example, categoryIds 12,30 and
    // category id 30 pair because '%30%' matches. If several matching categories pair with one
    // placemark, that placemark appears once per pair. LIKE is case-insensitive for ASCII letters
    // and treats % and _ in the name argument as wildcards.
    final String _sql = "\n"
            + "            SELECT placemark.* FROM placemark\n"
            + "            JOIN category ON (\n"
            + "                placemark.categoryIds LIKE '%' || category.id || '%'\n"
            + "                AND placemark.language = category.language\n"
            + "            )\n"
            + "            WHERE category.name LIKE ? \n"
            + "            AND placemark.language = ?\n"
            + "        ";
    // Both tables are watched because the result depends on both: a new category name or a changed
    // categoryIds value re-runs the query.
    return RxRoom.createObservable(this.database, false, new String[] {"placemark", "category"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // category fills ?1 because the name test comes before the language test in the SQL, even
        // though code is the method's first parameter.
        if (category == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, category);
        }
        // code fills ?2 and matches the placemark's language. The join already requires the
        // category to share that language.
        _argIndex = 2;
        if (code == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, code);
        }
        // SELECT placemark.* returns only placemark columns, so the names resolve to the same 26
        // fields as the other readers, with no clash from the category table's id, name or
        // language.
        final int _cursorIndexOfUid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uid");
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _cursorIndexOfModified = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "modified");
        final int _cursorIndexOfLanguage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "language");
        final int _cursorIndexOfMap = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "map");
        final int _cursorIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _cursorIndexOfTypeCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "typeCategory");
        final int _cursorIndexOfTypeName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "typeName");
        final int _cursorIndexOfColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "color");
        final int _cursorIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _cursorIndexOfX = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "x");
        final int _cursorIndexOfY = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "y");
        final int _cursorIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _cursorIndexOfKeywords = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "keywords");
        final int _cursorIndexOfPhone = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "phone");
        final int _cursorIndexOfEmail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "email");
        final int _cursorIndexOfUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "url");
        final int _cursorIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imageUrl");
        final int _cursorIndexOfCustom1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "custom1");
        final int _cursorIndexOfCustom2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "custom2");
        final int _cursorIndexOfCustom3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "custom3");
        final int _cursorIndexOfCustom4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "custom4");
        final int _cursorIndexOfCategoryIds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryIds");
        final int _cursorIndexOfLinks = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "links");
        final int _cursorIndexOfHideOnMap = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hideOnMap");
        final int _cursorIndexOfEstimatedTravelTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "estimatedTravelTime");
        // A new list is built on each run and stays empty if no category name matches.
        final List<MeridianPlacemark> _result = new ArrayList<MeridianPlacemark>();
        // Each joined row produces one placemark, so the list can hold the same placemark more
        // than once, as noted above.
        while (_stmt.step()) {
          final MeridianPlacemark _item;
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
          final String _tmpMap;
          if (_stmt.isNull(_cursorIndexOfMap)) {
            _tmpMap = null;
          } else {
            _tmpMap = _stmt.getText(_cursorIndexOfMap);
          }
          final String _tmpType;
          if (_stmt.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(_cursorIndexOfType);
          }
          final String _tmpTypeCategory;
          if (_stmt.isNull(_cursorIndexOfTypeCategory)) {
            _tmpTypeCategory = null;
          } else {
            _tmpTypeCategory = _stmt.getText(_cursorIndexOfTypeCategory);
          }
          final String _tmpTypeName;
          if (_stmt.isNull(_cursorIndexOfTypeName)) {
            _tmpTypeName = null;
          } else {
            _tmpTypeName = _stmt.getText(_cursorIndexOfTypeName);
          }
          final String _tmpColor;
          if (_stmt.isNull(_cursorIndexOfColor)) {
            _tmpColor = null;
          } else {
            _tmpColor = _stmt.getText(_cursorIndexOfColor);
          }
          final String _tmpName;
          if (_stmt.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_cursorIndexOfName);
          }
          final Double _tmpX;
          if (_stmt.isNull(_cursorIndexOfX)) {
            _tmpX = null;
          } else {
            _tmpX = _stmt.getDouble(_cursorIndexOfX);
          }
          final Double _tmpY;
          if (_stmt.isNull(_cursorIndexOfY)) {
            _tmpY = null;
          } else {
            _tmpY = _stmt.getDouble(_cursorIndexOfY);
          }
          final String _tmpDescription;
          if (_stmt.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_cursorIndexOfDescription);
          }
          final String _tmpKeywords;
          if (_stmt.isNull(_cursorIndexOfKeywords)) {
            _tmpKeywords = null;
          } else {
            _tmpKeywords = _stmt.getText(_cursorIndexOfKeywords);
          }
          final String _tmpPhone;
          if (_stmt.isNull(_cursorIndexOfPhone)) {
            _tmpPhone = null;
          } else {
            _tmpPhone = _stmt.getText(_cursorIndexOfPhone);
          }
          final String _tmpEmail;
          if (_stmt.isNull(_cursorIndexOfEmail)) {
            _tmpEmail = null;
          } else {
            _tmpEmail = _stmt.getText(_cursorIndexOfEmail);
          }
          final String _tmpUrl;
          if (_stmt.isNull(_cursorIndexOfUrl)) {
            _tmpUrl = null;
          } else {
            _tmpUrl = _stmt.getText(_cursorIndexOfUrl);
          }
          final String _tmpImageUrl;
          if (_stmt.isNull(_cursorIndexOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _stmt.getText(_cursorIndexOfImageUrl);
          }
          final String _tmpCustom1;
          if (_stmt.isNull(_cursorIndexOfCustom1)) {
            _tmpCustom1 = null;
          } else {
            _tmpCustom1 = _stmt.getText(_cursorIndexOfCustom1);
          }
          final String _tmpCustom2;
          if (_stmt.isNull(_cursorIndexOfCustom2)) {
            _tmpCustom2 = null;
          } else {
            _tmpCustom2 = _stmt.getText(_cursorIndexOfCustom2);
          }
          final String _tmpCustom3;
          if (_stmt.isNull(_cursorIndexOfCustom3)) {
            _tmpCustom3 = null;
          } else {
            _tmpCustom3 = _stmt.getText(_cursorIndexOfCustom3);
          }
          final String _tmpCustom4;
          if (_stmt.isNull(_cursorIndexOfCustom4)) {
            _tmpCustom4 = null;
          } else {
            _tmpCustom4 = _stmt.getText(_cursorIndexOfCustom4);
          }
          final String _tmpCategoryIds;
          if (_stmt.isNull(_cursorIndexOfCategoryIds)) {
            _tmpCategoryIds = null;
          } else {
            _tmpCategoryIds = _stmt.getText(_cursorIndexOfCategoryIds);
          }
          final String _tmpLinks;
          if (_stmt.isNull(_cursorIndexOfLinks)) {
            _tmpLinks = null;
          } else {
            _tmpLinks = _stmt.getText(_cursorIndexOfLinks);
          }
          final int _tmpHideOnMap;
          _tmpHideOnMap = (int) (_stmt.getLong(_cursorIndexOfHideOnMap));
          final String _tmpEstimatedTravelTime;
          if (_stmt.isNull(_cursorIndexOfEstimatedTravelTime)) {
            _tmpEstimatedTravelTime = null;
          } else {
            _tmpEstimatedTravelTime = _stmt.getText(_cursorIndexOfEstimatedTravelTime);
          }
          // Only placemark columns are read, so the object is the same as one built by any other
          // reader.
          _item = new MeridianPlacemark(_tmpUid,_tmpId,_tmpModified,_tmpLanguage,_tmpMap,_tmpType,_tmpTypeCategory,_tmpTypeName,_tmpColor,_tmpName,_tmpX,_tmpY,_tmpDescription,_tmpKeywords,_tmpPhone,_tmpEmail,_tmpUrl,_tmpImageUrl,_tmpCustom1,_tmpCustom2,_tmpCustom3,_tmpCustom4,_tmpCategoryIds,_tmpLinks,_tmpHideOnMap,_tmpEstimatedTravelTime);
          // Added in step order, which here depends on how SQLite runs the join.
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Watches the placemarks whose uid is in the given array. A uid with no row is left out without
   * error, and the result has no fixed order. A null array fails on length before any query is set
   * up.
   */
  @Override
  public Observable<List<MeridianPlacemark>> getPlacemarksByKeys(final String[] uids) {
    final StringBuilder _stringBuilder = new StringBuilder();
    // As in onUidsRemoved, the placeholder list depends on the input size. Four uids give SELECT *
    // FROM placemark WHERE uid IN (?,?,?,?).
    _stringBuilder.append("SELECT * FROM placemark WHERE uid IN (");
    final int _inputSize = uids.length;
    androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    // The SQL text is built once per call, outside the lambda, so every re-run of the observable
    // reuses it. The array itself is read again on each run.
    final String _sql = _stringBuilder.toString();
    // Only placemark is watched. Inserts or deletes of the listed uids make the query run again
    // with the same keys.
    return RxRoom.createObservable(this.database, false, new String[] {"placemark"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Binding starts at index 1 and moves up by one per array element, so element n fills the
        // nth ?.
        int _argIndex = 1;
        for (String _item : uids) {
          // A null element binds NULL, which never equals a uid, so that element matches no row.
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item);
          }
          _argIndex++;
        }
        // Resolved from SELECT *, so every lookup finds its column while the table matches this
        // mapping.
        final int _cursorIndexOfUid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uid");
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _cursorIndexOfModified = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "modified");
        final int _cursorIndexOfLanguage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "language");
        final int _cursorIndexOfMap = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "map");
        final int _cursorIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _cursorIndexOfTypeCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "typeCategory");
        final int _cursorIndexOfTypeName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "typeName");
        final int _cursorIndexOfColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "color");
        final int _cursorIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _cursorIndexOfX = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "x");
        final int _cursorIndexOfY = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "y");
        final int _cursorIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _cursorIndexOfKeywords = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "keywords");
        final int _cursorIndexOfPhone = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "phone");
        final int _cursorIndexOfEmail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "email");
        final int _cursorIndexOfUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "url");
        final int _cursorIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imageUrl");
        final int _cursorIndexOfCustom1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "custom1");
        final int _cursorIndexOfCustom2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "custom2");
        final int _cursorIndexOfCustom3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "custom3");
        final int _cursorIndexOfCustom4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "custom4");
        final int _cursorIndexOfCategoryIds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryIds");
        final int _cursorIndexOfLinks = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "links");
        final int _cursorIndexOfHideOnMap = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hideOnMap");
        final int _cursorIndexOfEstimatedTravelTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "estimatedTravelTime");
        // Empty for an empty array or when no uid matches, and never null.
        final List<MeridianPlacemark> _result = new ArrayList<MeridianPlacemark>();
        // Each row returned by the IN query is mapped. A uid repeated in the array still yields
        // its row only once.
        while (_stmt.step()) {
          // The per-row placemark gets a name distinct from the uid loop variable above.
          final MeridianPlacemark _item_1;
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
          final String _tmpMap;
          if (_stmt.isNull(_cursorIndexOfMap)) {
            _tmpMap = null;
          } else {
            _tmpMap = _stmt.getText(_cursorIndexOfMap);
          }
          final String _tmpType;
          if (_stmt.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(_cursorIndexOfType);
          }
          final String _tmpTypeCategory;
          if (_stmt.isNull(_cursorIndexOfTypeCategory)) {
            _tmpTypeCategory = null;
          } else {
            _tmpTypeCategory = _stmt.getText(_cursorIndexOfTypeCategory);
          }
          final String _tmpTypeName;
          if (_stmt.isNull(_cursorIndexOfTypeName)) {
            _tmpTypeName = null;
          } else {
            _tmpTypeName = _stmt.getText(_cursorIndexOfTypeName);
          }
          final String _tmpColor;
          if (_stmt.isNull(_cursorIndexOfColor)) {
            _tmpColor = null;
          } else {
            _tmpColor = _stmt.getText(_cursorIndexOfColor);
          }
          final String _tmpName;
          if (_stmt.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_cursorIndexOfName);
          }
          final Double _tmpX;
          if (_stmt.isNull(_cursorIndexOfX)) {
            _tmpX = null;
          } else {
            _tmpX = _stmt.getDouble(_cursorIndexOfX);
          }
          final Double _tmpY;
          if (_stmt.isNull(_cursorIndexOfY)) {
            _tmpY = null;
          } else {
            _tmpY = _stmt.getDouble(_cursorIndexOfY);
          }
          final String _tmpDescription;
          if (_stmt.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_cursorIndexOfDescription);
          }
          final String _tmpKeywords;
          if (_stmt.isNull(_cursorIndexOfKeywords)) {
            _tmpKeywords = null;
          } else {
            _tmpKeywords = _stmt.getText(_cursorIndexOfKeywords);
          }
          final String _tmpPhone;
          if (_stmt.isNull(_cursorIndexOfPhone)) {
            _tmpPhone = null;
          } else {
            _tmpPhone = _stmt.getText(_cursorIndexOfPhone);
          }
          final String _tmpEmail;
          if (_stmt.isNull(_cursorIndexOfEmail)) {
            _tmpEmail = null;
          } else {
            _tmpEmail = _stmt.getText(_cursorIndexOfEmail);
          }
          final String _tmpUrl;
          if (_stmt.isNull(_cursorIndexOfUrl)) {
            _tmpUrl = null;
          } else {
            _tmpUrl = _stmt.getText(_cursorIndexOfUrl);
          }
          final String _tmpImageUrl;
          if (_stmt.isNull(_cursorIndexOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _stmt.getText(_cursorIndexOfImageUrl);
          }
          final String _tmpCustom1;
          if (_stmt.isNull(_cursorIndexOfCustom1)) {
            _tmpCustom1 = null;
          } else {
            _tmpCustom1 = _stmt.getText(_cursorIndexOfCustom1);
          }
          final String _tmpCustom2;
          if (_stmt.isNull(_cursorIndexOfCustom2)) {
            _tmpCustom2 = null;
          } else {
            _tmpCustom2 = _stmt.getText(_cursorIndexOfCustom2);
          }
          final String _tmpCustom3;
          if (_stmt.isNull(_cursorIndexOfCustom3)) {
            _tmpCustom3 = null;
          } else {
            _tmpCustom3 = _stmt.getText(_cursorIndexOfCustom3);
          }
          final String _tmpCustom4;
          if (_stmt.isNull(_cursorIndexOfCustom4)) {
            _tmpCustom4 = null;
          } else {
            _tmpCustom4 = _stmt.getText(_cursorIndexOfCustom4);
          }
          final String _tmpCategoryIds;
          if (_stmt.isNull(_cursorIndexOfCategoryIds)) {
            _tmpCategoryIds = null;
          } else {
            _tmpCategoryIds = _stmt.getText(_cursorIndexOfCategoryIds);
          }
          final String _tmpLinks;
          if (_stmt.isNull(_cursorIndexOfLinks)) {
            _tmpLinks = null;
          } else {
            _tmpLinks = _stmt.getText(_cursorIndexOfLinks);
          }
          final int _tmpHideOnMap;
          _tmpHideOnMap = (int) (_stmt.getLong(_cursorIndexOfHideOnMap));
          final String _tmpEstimatedTravelTime;
          if (_stmt.isNull(_cursorIndexOfEstimatedTravelTime)) {
            _tmpEstimatedTravelTime = null;
          } else {
            _tmpEstimatedTravelTime = _stmt.getText(_cursorIndexOfEstimatedTravelTime);
          }
          // Same constructor order as every other reader in this class.
          _item_1 = new MeridianPlacemark(_tmpUid,_tmpId,_tmpModified,_tmpLanguage,_tmpMap,_tmpType,_tmpTypeCategory,_tmpTypeName,_tmpColor,_tmpName,_tmpX,_tmpY,_tmpDescription,_tmpKeywords,_tmpPhone,_tmpEmail,_tmpUrl,_tmpImageUrl,_tmpCustom1,_tmpCustom2,_tmpCustom3,_tmpCustom4,_tmpCategoryIds,_tmpLinks,_tmpHideOnMap,_tmpEstimatedTravelTime);
          _result.add(_item_1);
        }
        // The whole matched set is returned at once for this run.
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Runs a caller-supplied query as an observable list of placemarks. The caller chooses the SQL
   * and its arguments, so which columns come back and in what order are up to the query.
   */
  @Override
  public Observable<List<MeridianPlacemark>> queryPlacemarks(final androidx.sqlite.db.SupportSQLiteQuery query) {
    // The caller's query is copied into Room's own query form, which keeps the SQL text and a
    // function that binds the arguments. Later changes to the caller's object are not seen by the
    // copy.
    final RoomRawQuery _statement = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery();
    // The SQL string is taken once and reused for each re-run of the observable.
    final String _sql = _statement.getSql();
    // Only placemark is watched. If the raw query also reads other tables, changes to those tables
    // alone do not make it run again.
    return RxRoom.createObservable(this.database, false, new String[] {"placemark"}, (_connection) -> {
      // Each run goes to the shared raw-query mapper with the current connection, the SQL and the
      // stored bindings.
      return this.queryRawPlacemarks(_sql, _statement, _connection);
    });
  }

  /**
   * Prepares the raw SQL, applies its bindings and maps every row to a placemark. Columns are
   * looked up tolerantly, so a query that selects only some placemark columns still works. Fields
   * for missing columns are filled with defaults.
   */
  private List<MeridianPlacemark> queryRawPlacemarks(final String _sql, RoomRawQuery _statement,
      final androidx.sqlite.SQLiteConnection _connection) {
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      // The stored binding function sets every argument the caller gave on the new statement.
      // Binding must happen before the first step, which is why it comes before any column lookup
      // or row read.
      _statement.getBindingFunction().invoke(_stmt);
      // A raw query may leave out columns; a missing column (index -1) reads as null, or 0 for hideOnMap.
      final int _cursorIndexOfUid = SQLiteStatementUtil.getColumnIndex(_stmt, "uid");
      final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndex(_stmt, "id");
      final int _cursorIndexOfModified = SQLiteStatementUtil.getColumnIndex(_stmt, "modified");
      final int _cursorIndexOfLanguage = SQLiteStatementUtil.getColumnIndex(_stmt, "language");
      final int _cursorIndexOfMap = SQLiteStatementUtil.getColumnIndex(_stmt, "map");
      final int _cursorIndexOfType = SQLiteStatementUtil.getColumnIndex(_stmt, "type");
      final int _cursorIndexOfTypeCategory = SQLiteStatementUtil.getColumnIndex(_stmt, "typeCategory");
      final int _cursorIndexOfTypeName = SQLiteStatementUtil.getColumnIndex(_stmt, "typeName");
      final int _cursorIndexOfColor = SQLiteStatementUtil.getColumnIndex(_stmt, "color");
      final int _cursorIndexOfName = SQLiteStatementUtil.getColumnIndex(_stmt, "name");
      final int _cursorIndexOfX = SQLiteStatementUtil.getColumnIndex(_stmt, "x");
      final int _cursorIndexOfY = SQLiteStatementUtil.getColumnIndex(_stmt, "y");
      final int _cursorIndexOfDescription = SQLiteStatementUtil.getColumnIndex(_stmt, "description");
      final int _cursorIndexOfKeywords = SQLiteStatementUtil.getColumnIndex(_stmt, "keywords");
      final int _cursorIndexOfPhone = SQLiteStatementUtil.getColumnIndex(_stmt, "phone");
      final int _cursorIndexOfEmail = SQLiteStatementUtil.getColumnIndex(_stmt, "email");
      final int _cursorIndexOfUrl = SQLiteStatementUtil.getColumnIndex(_stmt, "url");
      final int _cursorIndexOfImageUrl = SQLiteStatementUtil.getColumnIndex(_stmt, "imageUrl");
      final int _cursorIndexOfCustom1 = SQLiteStatementUtil.getColumnIndex(_stmt, "custom1");
      final int _cursorIndexOfCustom2 = SQLiteStatementUtil.getColumnIndex(_stmt, "custom2");
      final int _cursorIndexOfCustom3 = SQLiteStatementUtil.getColumnIndex(_stmt, "custom3");
      final int _cursorIndexOfCustom4 = SQLiteStatementUtil.getColumnIndex(_stmt, "custom4");
      final int _cursorIndexOfCategoryIds = SQLiteStatementUtil.getColumnIndex(_stmt, "categoryIds");
      final int _cursorIndexOfLinks = SQLiteStatementUtil.getColumnIndex(_stmt, "links");
      final int _cursorIndexOfHideOnMap = SQLiteStatementUtil.getColumnIndex(_stmt, "hideOnMap");
      final int _cursorIndexOfEstimatedTravelTime = SQLiteStatementUtil.getColumnIndex(_stmt, "estimatedTravelTime");
      // New per run and empty when the query returns no rows.
      final List<MeridianPlacemark> _result = new ArrayList<MeridianPlacemark>();
      // Every row the raw query returns is mapped, including any repeats its SQL produces.
      while (_stmt.step()) {
        final MeridianPlacemark _item;
        final String _tmpUid;
        // The -1 test comes first so that a missing column skips isNull entirely. The
        // or-expression stops before isNull is ever called with an invalid position.
        if (_cursorIndexOfUid == -1 || _stmt.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _stmt.getText(_cursorIndexOfUid);
        }
        final String _tmpId;
        if (_cursorIndexOfId == -1 || _stmt.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _stmt.getText(_cursorIndexOfId);
        }
        final String _tmpModified;
        if (_cursorIndexOfModified == -1 || _stmt.isNull(_cursorIndexOfModified)) {
          _tmpModified = null;
        } else {
          _tmpModified = _stmt.getText(_cursorIndexOfModified);
        }
        final String _tmpLanguage;
        if (_cursorIndexOfLanguage == -1 || _stmt.isNull(_cursorIndexOfLanguage)) {
          _tmpLanguage = null;
        } else {
          _tmpLanguage = _stmt.getText(_cursorIndexOfLanguage);
        }
        final String _tmpMap;
        if (_cursorIndexOfMap == -1 || _stmt.isNull(_cursorIndexOfMap)) {
          _tmpMap = null;
        } else {
          _tmpMap = _stmt.getText(_cursorIndexOfMap);
        }
        final String _tmpType;
        if (_cursorIndexOfType == -1 || _stmt.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _stmt.getText(_cursorIndexOfType);
        }
        final String _tmpTypeCategory;
        if (_cursorIndexOfTypeCategory == -1 || _stmt.isNull(_cursorIndexOfTypeCategory)) {
          _tmpTypeCategory = null;
        } else {
          _tmpTypeCategory = _stmt.getText(_cursorIndexOfTypeCategory);
        }
        final String _tmpTypeName;
        if (_cursorIndexOfTypeName == -1 || _stmt.isNull(_cursorIndexOfTypeName)) {
          _tmpTypeName = null;
        } else {
          _tmpTypeName = _stmt.getText(_cursorIndexOfTypeName);
        }
        final String _tmpColor;
        if (_cursorIndexOfColor == -1 || _stmt.isNull(_cursorIndexOfColor)) {
          _tmpColor = null;
        } else {
          _tmpColor = _stmt.getText(_cursorIndexOfColor);
        }
        final String _tmpName;
        if (_cursorIndexOfName == -1 || _stmt.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _stmt.getText(_cursorIndexOfName);
        }
        // A missing or NULL x gives null, as with the typed readers, so callers cannot tell a
        // missing column from a stored NULL.
        final Double _tmpX;
        if (_cursorIndexOfX == -1 || _stmt.isNull(_cursorIndexOfX)) {
          _tmpX = null;
        } else {
          _tmpX = _stmt.getDouble(_cursorIndexOfX);
        }
        final Double _tmpY;
        if (_cursorIndexOfY == -1 || _stmt.isNull(_cursorIndexOfY)) {
          _tmpY = null;
        } else {
          _tmpY = _stmt.getDouble(_cursorIndexOfY);
        }
        final String _tmpDescription;
        if (_cursorIndexOfDescription == -1 || _stmt.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _stmt.getText(_cursorIndexOfDescription);
        }
        final String _tmpKeywords;
        if (_cursorIndexOfKeywords == -1 || _stmt.isNull(_cursorIndexOfKeywords)) {
          _tmpKeywords = null;
        } else {
          _tmpKeywords = _stmt.getText(_cursorIndexOfKeywords);
        }
        final String _tmpPhone;
        if (_cursorIndexOfPhone == -1 || _stmt.isNull(_cursorIndexOfPhone)) {
          _tmpPhone = null;
        } else {
          _tmpPhone = _stmt.getText(_cursorIndexOfPhone);
        }
        final String _tmpEmail;
        if (_cursorIndexOfEmail == -1 || _stmt.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _stmt.getText(_cursorIndexOfEmail);
        }
        final String _tmpUrl;
        if (_cursorIndexOfUrl == -1 || _stmt.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _stmt.getText(_cursorIndexOfUrl);
        }
        final String _tmpImageUrl;
        if (_cursorIndexOfImageUrl == -1 || _stmt.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _stmt.getText(_cursorIndexOfImageUrl);
        }
        final String _tmpCustom1;
        if (_cursorIndexOfCustom1 == -1 || _stmt.isNull(_cursorIndexOfCustom1)) {
          _tmpCustom1 = null;
        } else {
          _tmpCustom1 = _stmt.getText(_cursorIndexOfCustom1);
        }
        final String _tmpCustom2;
        if (_cursorIndexOfCustom2 == -1 || _stmt.isNull(_cursorIndexOfCustom2)) {
          _tmpCustom2 = null;
        } else {
          _tmpCustom2 = _stmt.getText(_cursorIndexOfCustom2);
        }
        final String _tmpCustom3;
        if (_cursorIndexOfCustom3 == -1 || _stmt.isNull(_cursorIndexOfCustom3)) {
          _tmpCustom3 = null;
        } else {
          _tmpCustom3 = _stmt.getText(_cursorIndexOfCustom3);
        }
        final String _tmpCustom4;
        if (_cursorIndexOfCustom4 == -1 || _stmt.isNull(_cursorIndexOfCustom4)) {
          _tmpCustom4 = null;
        } else {
          _tmpCustom4 = _stmt.getText(_cursorIndexOfCustom4);
        }
        final String _tmpCategoryIds;
        if (_cursorIndexOfCategoryIds == -1 || _stmt.isNull(_cursorIndexOfCategoryIds)) {
          _tmpCategoryIds = null;
        } else {
          _tmpCategoryIds = _stmt.getText(_cursorIndexOfCategoryIds);
        }
        final String _tmpLinks;
        if (_cursorIndexOfLinks == -1 || _stmt.isNull(_cursorIndexOfLinks)) {
          _tmpLinks = null;
        } else {
          _tmpLinks = _stmt.getText(_cursorIndexOfLinks);
        }
        final int _tmpHideOnMap;
        // A column left out of the query gives 0. A column that is present but NULL also gives 0,
        // because its value is read as a long with no isNull check.
        if (_cursorIndexOfHideOnMap == -1) {
          _tmpHideOnMap = 0;
        } else {
          _tmpHideOnMap = (int) (_stmt.getLong(_cursorIndexOfHideOnMap));
        }
        final String _tmpEstimatedTravelTime;
        if (_cursorIndexOfEstimatedTravelTime == -1 || _stmt.isNull(_cursorIndexOfEstimatedTravelTime)) {
          _tmpEstimatedTravelTime = null;
        } else {
          _tmpEstimatedTravelTime = _stmt.getText(_cursorIndexOfEstimatedTravelTime);
        }
        // Built in table column order. Any field whose column was not selected holds null, or 0
        // for hideOnMap.
        _item = new MeridianPlacemark(_tmpUid,_tmpId,_tmpModified,_tmpLanguage,_tmpMap,_tmpType,_tmpTypeCategory,_tmpTypeName,_tmpColor,_tmpName,_tmpX,_tmpY,_tmpDescription,_tmpKeywords,_tmpPhone,_tmpEmail,_tmpUrl,_tmpImageUrl,_tmpCustom1,_tmpCustom2,_tmpCustom3,_tmpCustom4,_tmpCategoryIds,_tmpLinks,_tmpHideOnMap,_tmpEstimatedTravelTime);
        // Rows are kept in the order the raw query returns them, so an ORDER BY in the caller's
        // SQL decides the list order.
        _result.add(_item);
      }
      // The list is handed back to the observable lambda, which emits it for this run.
      return _result;
    } finally {
      // Closed in finally so the statement is released even if binding or mapping throws.
      _stmt.close();
    }
  }

  /**
   * Reports that no type converters are needed. Every placemark column maps directly to text, a
   * double or a whole number through the binds and reads above.
   */
  public static List<Class<?>> getRequiredConverters() {
    // The empty list is returned on every call, with no converter classes to register.
    return Collections.emptyList();
  }
}
