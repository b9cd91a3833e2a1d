/*
 * Maps RecentWorkout to RECENT_WORKOUT: one row per workout, keyed by workout id, holding a day, a
 * last time and a deleted flag. bindValues writes an entity into statement slots 1 to 4 in column
 * order, and readEntity reads the same order back from a cursor starting at an offset. After an
 * insert, updateKeyAfterInsert stores the new row id as the entity's workout id.
 */
package androidx.room.data.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import androidx.room.data.model.RecentWorkout;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "RECENT_WORKOUT", shaped as greenDAO's generator writes it.
 */
public class RecentWorkoutDao extends AbstractDao<RecentWorkout, Long> {

    public static final String TABLENAME = "RECENT_WORKOUT";

    /**
     * Properties of entity RecentWorkout.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinals 0 to 3 follow the column order that createTable, bindValues and readEntity
         * also use.
         */
        public final static Property WorkoutId = new Property(0, Long.class, "workoutId", true, "WORKOUT_ID");
        public final static Property Day = new Property(1, int.class, "day", false, "DAY");
        public final static Property LastTime = new Property(2, Long.class, "lastTime", false, "LAST_TIME");
        public final static Property IsDeleted = new Property(3, boolean.class, "isDeleted", false, "IS_DELETED");
    }

    public RecentWorkoutDao(DaoConfig config) {
        super(config);
    }

    public RecentWorkoutDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // DaoMaster's OpenHelper passes false, so the table is created without the IF NOT EXISTS
        // clause.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // WORKOUT_ID as INTEGER PRIMARY KEY is SQLite's row id, so an insert with a null id gets
        // one assigned.
        db.execSQL("CREATE TABLE " + constraint + "\"RECENT_WORKOUT\" (" + //
                "\"WORKOUT_ID\" INTEGER PRIMARY KEY ," + // 0: workoutId
                "\"DAY\" INTEGER NOT NULL ," + // 1: day
                "\"LAST_TIME\" INTEGER ," + // 2: lastTime
                "\"IS_DELETED\" INTEGER NOT NULL );"); // 3: isDeleted
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RecentWorkout entity) {
        // Clearing first leaves a null workoutId or lastTime slot as NULL instead of a value bound
        // for an earlier entity on the reused statement.
        stmt.clearBindings();

        Long workoutId = entity.getWorkoutId();
        if (workoutId != null) {
            stmt.bindLong(1, workoutId);
        }
        stmt.bindLong(2, entity.getDay());

        Long lastTime = entity.getLastTime();
        if (lastTime != null) {
            stmt.bindLong(3, lastTime);
        }
        // The boolean is stored as 1 or 0, matching the NOT NULL column.
        stmt.bindLong(4, entity.getIsDeleted() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RecentWorkout entity) {
        stmt.clearBindings();

        Long workoutId = entity.getWorkoutId();
        if (workoutId != null) {
            stmt.bindLong(1, workoutId);
        }
        stmt.bindLong(2, entity.getDay());

        Long lastTime = entity.getLastTime();
        if (lastTime != null) {
            stmt.bindLong(3, lastTime);
        }
        stmt.bindLong(4, entity.getIsDeleted() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's first column sits in the cursor; a NULL key reads as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public RecentWorkout readEntity(Cursor cursor, int offset) {
        // Reads columns in the order createTable declares them; any non-zero IS_DELETED reads as
        // true.
        RecentWorkout entity = new RecentWorkout( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // workoutId
            cursor.getInt(offset + 1), // day
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // lastTime
            cursor.getShort(offset + 3) != 0 // isDeleted
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, RecentWorkout entity, int offset) {
        // Refills an existing entity in place, in the same column order.
        entity.setWorkoutId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDay(cursor.getInt(offset + 1));
        entity.setLastTime(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setIsDeleted(cursor.getShort(offset + 3) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(RecentWorkout entity, long rowId) {
        // The row id becomes the workout id, the column the row id stands for.
        entity.setWorkoutId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(RecentWorkout entity) {
        if (entity != null) {
            return entity.getWorkoutId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RecentWorkout entity) {
        // Unlike getKey, this expects a non-null entity.
        return entity.getWorkoutId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets entities be updated by their key.
        return true;
    }

}
