/*
 * Reads and writes WaitingTime rows in the waitTime table of a Room database. All writes go
 * through one insert adapter that upserts every listed field with INSERT OR REPLACE. saveAll()
 * adds or overwrites rows, replaceAll() empties the table and then inserts in the same
 * transaction, and clear() only empties it; each of these blocks the calling thread. Reads are
 * reactive: findByGate() and observeAll() register on the waitTime table, so they re-run their
 * query and emit again after a change, including changes made by these write methods. Both read
 * paths turn a row into a WaitingTime the same way, looking up column positions by name.
 */
package net.dalvetor.mobile.data.waitingtimes;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import androidx.room.RoomDatabase;
import androidx.room.RxRoom;
import androidx.room.EntityInsertAdapter;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import net.dalvetor.mobile.data.waitingtimes.model.WaitingTime;

public final class WaitingTimeDaoImpl implements WaitingTimeDao {
    /**
     * The Room database that every statement runs against. Its change tracking on waitTime is what
     * makes the read streams emit again.
     */
    private final RoomDatabase database;

    /**
     * Used by saveAll() and replaceAll(). It is built once in the constructor and reused for every
     * insert.
     */
    private final EntityInsertAdapter<WaitingTime> insertionAdapter;

    /**
     * The adapter is created once per DAO and holds no connection; insert() receives the
     * connection on each call.
     */
    public WaitingTimeDaoImpl(RoomDatabase database) {
        this.database = database;
        // The SQL returned by createQuery() and the binding in bind() must agree: placeholder n receives the
        // nth column in the listed order.
        insertionAdapter = new EntityInsertAdapter<WaitingTime>() {
            @Override
            protected String createQuery() {
                // OR REPLACE means a row that collides with a stored one on a unique or primary
                // key replaces it instead of failing the insert, so saving the same rows twice
                // overwrites them rather than throwing.
                return "INSERT OR REPLACE INTO `waitTime` (`id`,`laneType`,`lastUpdated`,`gateStart`,`gateStartNumbers`,`gateEnd`,`gateEndNumbers`,`minWaitingTime`,`maxWaitingTime`,`waitingTime`,`isOpen`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SQLiteStatement statement, WaitingTime value) {
                // Each nullable field binds SQL NULL when absent. Text fields use bindText, and
                // lastUpdated and the three waiting times use bindLong, with Integer values
                // widened to long.
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, value.getId());
                }
                if (value.getLaneType() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, value.getLaneType());
                }
                if (value.getLastUpdated() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, value.getLastUpdated());
                }
                if (value.getGateStart() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, value.getGateStart());
                }
                if (value.getGateStartNumbers() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, value.getGateStartNumbers());
                }
                if (value.getGateEnd() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, value.getGateEnd());
                }
                if (value.getGateEndNumbers() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, value.getGateEndNumbers());
                }
                if (value.getMinWaitingTime() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, value.getMinWaitingTime());
                }
                if (value.getMaxWaitingTime() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, value.getMaxWaitingTime());
                }
                if (value.getWaitingTime() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, value.getWaitingTime());
                }
                // isOpen is a primitive boolean, so it is never null and is stored as 1 for true
                // and 0 for false.
                final int _tmp;
                _tmp = value.isOpen() ? 1 : 0;
                statement.bindLong(11, _tmp);
            }
        };
    }

    /**
     * Reports that no type converters are needed, because every column maps to text, an integer or
     * the 0/1 boolean.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Must run inside the transaction opened by DBUtil.performBlocking. It passes the list to the
     * adapter, so an empty list writes nothing.
     */
    private java.lang.Object insertInTransaction(final List waitingTimes, SQLiteConnection __db) {
        insertionAdapter.insert(__db, waitingTimes);
        // The null return only satisfies the block's required return value; callers ignore it.
        return null;
    }

    @Override
    public void clear() {
        // The arguments ask for a writable connection inside a transaction, and the call blocks
        // the caller until the delete has finished.
        DBUtil.performBlocking(database, false, true, _db -> {
            final SQLiteStatement _stmt = _db.prepare("DELETE FROM waitTime");
            try {
                // A DELETE returns no rows, so one step() runs it to completion. With no WHERE
                // clause every row goes, and the read streams emit again.
                _stmt.step();
                return null;
            } finally {
                _stmt.close();
            }
        });
    }

    @Override
    public Observable<Optional<WaitingTime>> findByGate(final String gate) {
        // The Observable re-runs this block whenever waitTime changes and emits the first matching
        // row wrapped in Optional, because an Rx stream cannot emit null.
        return RxRoom.createObservable(database, false, new String[] {"waitTime"}, _db -> {
            // Both bounds are String fields held as text, so they and the gate are cast to integers
            // and the range test compares numbers, not strings. For example, with gateStartNumbers
            // "1" and gateEndNumbers "12", gate "5" matches. LIMIT 1 has no ORDER BY, so when
            // ranges overlap the row returned is not fixed.
            final String _sql = "SELECT * FROM waitTime WHERE CAST(gateStartNumbers AS INTEGER) <= CAST(? AS INTEGER) AND CAST(gateEndNumbers AS INTEGER) >= CAST(? AS INTEGER) LIMIT 1";
            final SQLiteStatement _stmt = _db.prepare(_sql);
            try {
                // The gate fills both placeholders. A null gate binds NULL twice, every comparison
                // becomes NULL, no row matches and the stream emits an empty Optional. Text that
                // is not a plain number casts to its leading digits, or to 0 if it has none, so
                // "7A" is tested as 7.
                if (gate == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindText(1, gate);
                }
                if (gate == null) {
                    _stmt.bindNull(2);
                } else {
                    _stmt.bindText(2, gate);
                }
                // Column positions are looked up by name on each run, so SELECT * works whatever
                // the column order; a missing column throws instead of reading the wrong field.
                final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                final int _cursorIndexOfLaneType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "laneType");
                final int _cursorIndexOfLastUpdated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastUpdated");
                final int _cursorIndexOfGateStart = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gateStart");
                final int _cursorIndexOfGateStartNumbers = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gateStartNumbers");
                final int _cursorIndexOfGateEnd = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gateEnd");
                final int _cursorIndexOfGateEndNumbers = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gateEndNumbers");
                final int _cursorIndexOfMinWaitingTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "minWaitingTime");
                final int _cursorIndexOfMaxWaitingTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "maxWaitingTime");
                final int _cursorIndexOfWaitingTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "waitingTime");
                final int _cursorIndexOfIsOpen = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isOpen");
                final WaitingTime _result;
                // Only the first step() is taken. A false result means no row matched, and the
                // result stays null.
                if (_stmt.step()) {
                    final String _tmpId;
                    if (_stmt.isNull(_cursorIndexOfId)) {
                        _tmpId = null;
                    } else {
                        _tmpId = _stmt.getText(_cursorIndexOfId);
                    }
                    final String _tmpLaneType;
                    if (_stmt.isNull(_cursorIndexOfLaneType)) {
                        _tmpLaneType = null;
                    } else {
                        _tmpLaneType = _stmt.getText(_cursorIndexOfLaneType);
                    }
                    final Long _tmpLastUpdated;
                    if (_stmt.isNull(_cursorIndexOfLastUpdated)) {
                        _tmpLastUpdated = null;
                    } else {
                        _tmpLastUpdated = _stmt.getLong(_cursorIndexOfLastUpdated);
                    }
                    final String _tmpGateStart;
                    if (_stmt.isNull(_cursorIndexOfGateStart)) {
                        _tmpGateStart = null;
                    } else {
                        _tmpGateStart = _stmt.getText(_cursorIndexOfGateStart);
                    }
                    final String _tmpGateStartNumbers;
                    if (_stmt.isNull(_cursorIndexOfGateStartNumbers)) {
                        _tmpGateStartNumbers = null;
                    } else {
                        _tmpGateStartNumbers = _stmt.getText(_cursorIndexOfGateStartNumbers);
                    }
                    final String _tmpGateEnd;
                    if (_stmt.isNull(_cursorIndexOfGateEnd)) {
                        _tmpGateEnd = null;
                    } else {
                        _tmpGateEnd = _stmt.getText(_cursorIndexOfGateEnd);
                    }
                    final String _tmpGateEndNumbers;
                    if (_stmt.isNull(_cursorIndexOfGateEndNumbers)) {
                        _tmpGateEndNumbers = null;
                    } else {
                        _tmpGateEndNumbers = _stmt.getText(_cursorIndexOfGateEndNumbers);
                    }
                    final Integer _tmpMinWaitingTime;
                    if (_stmt.isNull(_cursorIndexOfMinWaitingTime)) {
                        _tmpMinWaitingTime = null;
                    } else {
                        // Waiting times are read as 64-bit integers and narrowed to int with a
                        // cast, so a stored value outside the int range keeps only its low 32
                        // bits.
                        _tmpMinWaitingTime = (int) (_stmt.getLong(_cursorIndexOfMinWaitingTime));
                    }
                    final Integer _tmpMaxWaitingTime;
                    if (_stmt.isNull(_cursorIndexOfMaxWaitingTime)) {
                        _tmpMaxWaitingTime = null;
                    } else {
                        _tmpMaxWaitingTime = (int) (_stmt.getLong(_cursorIndexOfMaxWaitingTime));
                    }
                    final Integer _tmpWaitingTime;
                    if (_stmt.isNull(_cursorIndexOfWaitingTime)) {
                        _tmpWaitingTime = null;
                    } else {
                        _tmpWaitingTime = (int) (_stmt.getLong(_cursorIndexOfWaitingTime));
                    }
                    final boolean _tmpIsOpen;
                    final int _tmp;
                    // isOpen is read without a null check, and any nonzero stored value maps to
                    // true.
                    _tmp = (int) (_stmt.getLong(_cursorIndexOfIsOpen));
                    _tmpIsOpen = _tmp != 0;
                    _result = new WaitingTime(_tmpId, _tmpLaneType, _tmpLastUpdated, _tmpGateStart, _tmpGateStartNumbers, _tmpGateEnd, _tmpGateEndNumbers, _tmpMinWaitingTime, _tmpMaxWaitingTime, _tmpWaitingTime, _tmpIsOpen);
                } else {
                    _result = null;
                }
                // Optional.ofNullable turns the no-match case into an empty Optional instead of an
                // error.
                return Optional.ofNullable(_result);
            } finally {
                _stmt.close();
            }
        });
    }

    @Override
    public Flowable<List<WaitingTime>> observeAll() {
        // The Flowable emits the whole table again on each waitTime change. With no ORDER BY, the
        // list order is whatever SQLite returns.
        return RxRoom.createFlowable(database, false, new String[] {"waitTime"}, _db -> {
            final String _sql = "SELECT * FROM waitTime";
            final SQLiteStatement _stmt = _db.prepare(_sql);
            try {
                final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                final int _cursorIndexOfLaneType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "laneType");
                final int _cursorIndexOfLastUpdated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastUpdated");
                final int _cursorIndexOfGateStart = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gateStart");
                final int _cursorIndexOfGateStartNumbers = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gateStartNumbers");
                final int _cursorIndexOfGateEnd = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gateEnd");
                final int _cursorIndexOfGateEndNumbers = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gateEndNumbers");
                final int _cursorIndexOfMinWaitingTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "minWaitingTime");
                final int _cursorIndexOfMaxWaitingTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "maxWaitingTime");
                final int _cursorIndexOfWaitingTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "waitingTime");
                final int _cursorIndexOfIsOpen = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isOpen");
                // An empty table yields an empty list, never null.
                final List<WaitingTime> _result = new ArrayList<WaitingTime>();
                // Unlike findByGate, this steps through every row and maps each with the same
                // per-column rules.
                while (_stmt.step()) {
                    final WaitingTime _item;
                    final String _tmpId;
                    if (_stmt.isNull(_cursorIndexOfId)) {
                        _tmpId = null;
                    } else {
                        _tmpId = _stmt.getText(_cursorIndexOfId);
                    }
                    final String _tmpLaneType;
                    if (_stmt.isNull(_cursorIndexOfLaneType)) {
                        _tmpLaneType = null;
                    } else {
                        _tmpLaneType = _stmt.getText(_cursorIndexOfLaneType);
                    }
                    final Long _tmpLastUpdated;
                    if (_stmt.isNull(_cursorIndexOfLastUpdated)) {
                        _tmpLastUpdated = null;
                    } else {
                        _tmpLastUpdated = _stmt.getLong(_cursorIndexOfLastUpdated);
                    }
                    final String _tmpGateStart;
                    if (_stmt.isNull(_cursorIndexOfGateStart)) {
                        _tmpGateStart = null;
                    } else {
                        _tmpGateStart = _stmt.getText(_cursorIndexOfGateStart);
                    }
                    final String _tmpGateStartNumbers;
                    if (_stmt.isNull(_cursorIndexOfGateStartNumbers)) {
                        _tmpGateStartNumbers = null;
                    } else {
                        _tmpGateStartNumbers = _stmt.getText(_cursorIndexOfGateStartNumbers);
                    }
                    final String _tmpGateEnd;
                    if (_stmt.isNull(_cursorIndexOfGateEnd)) {
                        _tmpGateEnd = null;
                    } else {
                        _tmpGateEnd = _stmt.getText(_cursorIndexOfGateEnd);
                    }
                    final String _tmpGateEndNumbers;
                    if (_stmt.isNull(_cursorIndexOfGateEndNumbers)) {
                        _tmpGateEndNumbers = null;
                    } else {
                        _tmpGateEndNumbers = _stmt.getText(_cursorIndexOfGateEndNumbers);
                    }
                    final Integer _tmpMinWaitingTime;
                    if (_stmt.isNull(_cursorIndexOfMinWaitingTime)) {
                        _tmpMinWaitingTime = null;
                    } else {
                        _tmpMinWaitingTime = (int) (_stmt.getLong(_cursorIndexOfMinWaitingTime));
                    }
                    final Integer _tmpMaxWaitingTime;
                    if (_stmt.isNull(_cursorIndexOfMaxWaitingTime)) {
                        _tmpMaxWaitingTime = null;
                    } else {
                        _tmpMaxWaitingTime = (int) (_stmt.getLong(_cursorIndexOfMaxWaitingTime));
                    }
                    final Integer _tmpWaitingTime;
                    if (_stmt.isNull(_cursorIndexOfWaitingTime)) {
                        _tmpWaitingTime = null;
                    } else {
                        _tmpWaitingTime = (int) (_stmt.getLong(_cursorIndexOfWaitingTime));
                    }
                    final boolean _tmpIsOpen;
                    final int _tmp;
                    _tmp = (int) (_stmt.getLong(_cursorIndexOfIsOpen));
                    _tmpIsOpen = _tmp != 0;
                    _item = new WaitingTime(_tmpId, _tmpLaneType, _tmpLastUpdated, _tmpGateStart, _tmpGateStartNumbers, _tmpGateEnd, _tmpGateEndNumbers, _tmpMinWaitingTime, _tmpMaxWaitingTime, _tmpWaitingTime, _tmpIsOpen);
                    _result.add(_item);
                }
                return _result;
            } finally {
                // Closing in finally releases the statement even when a column lookup or read
                // throws.
                _stmt.close();
            }
        });
    }

    @Override
    public void saveAll(final List<WaitingTime> waitingTimes) {
        // Upserts the list in one blocking write transaction; rows that are not in the list stay
        // as they are.
        DBUtil.performBlocking(database, false, true, _db -> insertInTransaction(waitingTimes, _db));
    }

    @Override
    public void replaceAll(final List<WaitingTime> waitingTimes) {
        DBUtil.performBlocking(database, false, true, _db -> {
            // The delete and the insert run in one transaction. If the insert throws, the delete
            // is rolled back too, and readers never see the table empty between the two steps.
            final SQLiteStatement _stmt = _db.prepare("DELETE FROM waitTime");
            try {
                _stmt.step();
            } finally {
                _stmt.close();
            }
            // After the delete, the inserted list is the whole table, so an empty list leaves the
            // table empty, as clear() does.
            return insertInTransaction(waitingTimes, _db);
        });
    }
}
