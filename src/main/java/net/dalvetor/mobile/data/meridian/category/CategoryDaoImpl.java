/*
 * Stores and reads category rows in the SQLite table category, where each row holds five text
 * columns: uid, id, modified, language and name. Writes go through DBUtil.performBlocking on a
 * writable connection inside a transaction. onSyncStarted empties the table, onItemsLoaded upserts
 * a batch through the insert adapter built in the constructor, and onUidsRemoved deletes rows by
 * uid. getCategoriesByIds and searchCategories return RxRoom Observables that watch the category
 * table, so they re-run their query and emit a fresh list after any of those writes. The database
 * handle and insert adapter are set once in the constructor and shared by all methods.
 */
package net.dalvetor.mobile.data.meridian.category;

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

import net.dalvetor.mobile.data.meridian.category.model.MeridianCategory;

@SuppressWarnings("unchecked")
public final class CategoryDaoImpl implements MeridianCategoryDao {
  private final RoomDatabase __db;

  /**
   * Prepared once per DAO and reused for every batch; INSERT OR REPLACE deletes any existing row
   * that conflicts on a uniqueness constraint of category and writes the new one, so loading the
   * same items again updates them instead of failing.
   */
  private final EntityInsertAdapter<MeridianCategory> __insertionAdapterOfMeridianCategory;

  public CategoryDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMeridianCategory = new EntityInsertAdapter<MeridianCategory>() {
      @NonNull
      @Override
      protected String createQuery() {
        // The column order here fixes the bind indices below, so uid is 1 and name is 5; adding or
        // moving a column means changing both places together.
        return "INSERT OR REPLACE INTO `category` (`uid`,`id`,`modified`,`language`,`name`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final MeridianCategory entity) {
        // Each getter goes to its 1-based placeholder, and a null value binds SQL NULL, so
        // bindText is never called with null.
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
      }
    };
  }

  /**
   * Returns an empty list because every column is bound and read as plain text, so no type
   * converter takes part.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Runs on the connection that the caller's performBlocking block supplies, so the whole batch is
   * written inside that caller's transaction; the null result is only there to fill the Object
   * return type.
   */
  private Object insertCategories(final List<? extends MeridianCategory> categories,
      final androidx.sqlite.SQLiteConnection db_) {
    __insertionAdapterOfMeridianCategory.insert(db_, categories);
    return null;
  }

  @Override
  public void onSyncStarted() {
    // The arguments false and true ask for a writable connection inside a transaction, and the
    // call blocks the current thread until the delete has finished.
    androidx.room.util.DBUtil.performBlocking(__db, false, true, (_db) -> {
      // There is no WHERE clause, so this removes the category rows of every language, not just
      // one.
      final SQLiteStatement _stmt = _db.prepare("DELETE FROM category");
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
  public Observable<List<MeridianCategory>> getCategoriesByIds(final String language,
      final String[] ids) {
    // The SQL is built before the Observable so that the IN list gets one placeholder per id; for
    // three ids it reads SELECT * FROM category WHERE language = ? AND id IN(?,?,?). ids must not
    // be null, because its length is read here before any subscription.
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT * FROM category WHERE language = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND id IN(");
    final int _inputSize = ids.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Naming category in the table list lets Room's invalidation tracker re-run this query and
    // emit a new list after each change to that table; the query runs only once something
    // subscribes.
    return RxRoom.createObservable(__db, false, new String[] {"category"}, (_db) -> {
      final SQLiteStatement _stmt = _db.prepare(_sql);
      try {
        // Placeholder 1 is language. A null language binds NULL, and since language = NULL is
        // never true in SQL, the list comes back empty.
        if (language == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, language);
        }
        // Id placeholders start at 2 because index 1 holds language, and they advance in array
        // order; a null id binds NULL, which matches no row.
        int _argIndex = 2;
        for (String _item : ids) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item);
          }
          _argIndex++;
        }
        // Column positions are looked up by name once per run because SELECT * leaves their order
        // to the table definition; a missing column throws here before any row is read.
        final int _cursorIndexOfUid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uid");
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _cursorIndexOfModified = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "modified");
        final int _cursorIndexOfLanguage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "language");
        final int _cursorIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final List<MeridianCategory> _result = new ArrayList<MeridianCategory>();
        // Each step moves to the next matching row. Every column is read as nullable text, and the
        // values go to the MeridianCategory constructor in the order uid, id, modified, language,
        // name.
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
          _result.add(new MeridianCategory(_tmpUid, _tmpId, _tmpModified, _tmpLanguage, _tmpName));
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Upserts the whole list in one blocking write transaction, so a failure partway through rolls
   * back the rows already written in this call.
   */
  @Override
  public void onItemsLoaded(final List<? extends MeridianCategory> categories) {
    androidx.room.util.DBUtil.performBlocking(__db, false, true, (_db) -> {
      this.insertCategories(categories, _db);
      return null;
    });
  }

  @Override
  public void onUidsRemoved(final List<String> uids) {
    // The placeholder count is fixed before the transaction starts; for two uids the SQL becomes
    // DELETE FROM category WHERE uid IN(?,?). uids must not be null, because its size is read
    // here.
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("DELETE FROM category WHERE uid IN(");
    final int _inputSize = uids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    androidx.room.util.DBUtil.performBlocking(__db, false, true, (_db) -> {
      final SQLiteStatement _stmt = _db.prepare(_sql);
      try {
        // Placeholders are 1-based and follow the list's iteration order; a null uid binds NULL,
        // which deletes nothing because uid IN (NULL) is never true.
        int _argIndex = 1;
        for (String _item : uids) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item);
          }
          _argIndex++;
        }
        // A single step runs the DELETE; its boolean result is ignored because a DELETE returns no
        // rows.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @NonNull
  @Override
  public Observable<List<MeridianCategory>> searchCategories(final String language,
      final String name) {
    // The name argument is wrapped in % wildcards by SQL concatenation, so the name ar matches any
    // name containing ar. A % or _ inside the argument still acts as a LIKE wildcard, and a null
    // name makes the whole pattern NULL, so nothing matches.
    final String _sql = "SELECT * FROM category WHERE language = ? AND name LIKE '%'||?||'%'";
    return RxRoom.createObservable(__db, false, new String[] {"category"}, (_db) -> {
      final SQLiteStatement _stmt = _db.prepare(_sql);
      try {
        if (language == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, language);
        }
        if (name == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindText(2, name);
        }
        // The rows are mapped the same way as in getCategoriesByIds, with columns looked up by
        // name and each value read as nullable text.
        final int _cursorIndexOfUid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uid");
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _cursorIndexOfModified = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "modified");
        final int _cursorIndexOfLanguage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "language");
        final int _cursorIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final List<MeridianCategory> _result = new ArrayList<MeridianCategory>();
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
          _result.add(new MeridianCategory(_tmpUid, _tmpId, _tmpModified, _tmpLanguage, _tmpName));
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }
}
