/*
 * Maps Workout entities to the WORKOUT table for greenDAO's AbstractDao. createTable builds the
 * schema, and the two bindValues overloads write an entity's twelve fields into a statement in
 * column order. The readEntity overloads and readKey read those fields back from a cursor,
 * starting at a given column offset. The row key is END_TIME, an INTEGER PRIMARY KEY, so SQLite
 * uses it as the rowid; updateKeyAfterInsert copies the rowid back into endTime, and getKey
 * returns endTime for updates and deletes. Four things must stay in step: each Property's index,
 * the column order in createTable, the bind positions and the cursor offsets.
 */
package androidx.room.data.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import androidx.room.data.model.Workout;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "WORKOUT", shaped as greenDAO's generator writes it.
 */
public class WorkoutDao extends AbstractDao<Workout, Long> {

    /**
     * Must match the quoted table name used in createTable.
     */
    public static final String TABLENAME = "WORKOUT";

    /**
     * Properties of entity Workout.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property WorkoutId = new Property(0, long.class, "workoutId", false, "WORKOUT_ID");
        public final static Property Day = new Property(1, int.class, "day", false, "DAY");
        public final static Property StartTime = new Property(2, long.class, "startTime", false, "START_TIME");
        /**
         * EndTime is the only property flagged as the primary key, so two workouts with the same
         * endTime cannot be stored as separate rows.
         */
        public final static Property EndTime = new Property(3, long.class, "endTime", true, "END_TIME");
        public final static Property Date = new Property(4, long.class, "date", false, "DATE");
        public final static Property ExerciseTime = new Property(5, int.class, "exerciseTime", false, "EXERCISE_TIME");
        public final static Property RestTime = new Property(6, int.class, "restTime", false, "REST_TIME");
        public final static Property CurActionIndex = new Property(7, int.class, "curActionIndex", false, "CUR_ACTION_INDEX");
        public final static Property TotalActionCount = new Property(8, int.class, "totalActionCount", false, "TOTAL_ACTION_COUNT");
        public final static Property Calories = new Property(9, double.class, "calories", false, "CALORIES");
        public final static Property UpdateTime = new Property(10, long.class, "updateTime", false, "UPDATE_TIME");
        /**
         * Held as an INTEGER column, written as 1 or 0 and read back as nonzero for true.
         */
        public final static Property IsDeleted = new Property(11, boolean.class, "isDeleted", false, "IS_DELETED");
    }

    public WorkoutDao(DaoConfig config) {
        super(config);
    }

    public WorkoutDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, running this on a database that already has the table does nothing
        // instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Every column is NOT NULL because each Workout field here is a primitive that always has
        // a value to bind.
        db.execSQL("CREATE TABLE " + constraint + "\"WORKOUT\" (" + //
                "\"WORKOUT_ID\" INTEGER NOT NULL ," + // 0: workoutId
                "\"DAY\" INTEGER NOT NULL ," + // 1: day
                "\"START_TIME\" INTEGER NOT NULL ," + // 2: startTime
                "\"END_TIME\" INTEGER PRIMARY KEY NOT NULL ," + // 3: endTime
                "\"DATE\" INTEGER NOT NULL ," + // 4: date
                "\"EXERCISE_TIME\" INTEGER NOT NULL ," + // 5: exerciseTime
                "\"REST_TIME\" INTEGER NOT NULL ," + // 6: restTime
                "\"CUR_ACTION_INDEX\" INTEGER NOT NULL ," + // 7: curActionIndex
                "\"TOTAL_ACTION_COUNT\" INTEGER NOT NULL ," + // 8: totalActionCount
                "\"CALORIES\" REAL NOT NULL ," + // 9: calories
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 10: updateTime
                "\"IS_DELETED\" INTEGER NOT NULL );"); // 11: isDeleted
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Workout entity) {
        // Clearing first ensures no value bound for an earlier entity survives if the statement is
        // reused.
        stmt.clearBindings();
        // Bind positions are 1-based, so each position is the Property index plus one; for
        // example, workoutId has index 0 and binds at 1.
        stmt.bindLong(1, entity.getWorkoutId());
        stmt.bindLong(2, entity.getDay());
        stmt.bindLong(3, entity.getStartTime());
        // Binding endTime sets the INTEGER PRIMARY KEY explicitly, so the stored rowid is the
        // entity's own endTime rather than a generated one.
        stmt.bindLong(4, entity.getEndTime());
        stmt.bindLong(5, entity.getDate());
        stmt.bindLong(6, entity.getExerciseTime());
        stmt.bindLong(7, entity.getRestTime());
        stmt.bindLong(8, entity.getCurActionIndex());
        stmt.bindLong(9, entity.getTotalActionCount());
        stmt.bindDouble(10, entity.getCalories());
        stmt.bindLong(11, entity.getUpdateTime());
        // A true isDeleted is stored as 1 and false as 0.
        stmt.bindLong(12, entity.getIsDeleted() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Workout entity) {
        // Same bindings as the DatabaseStatement overload for the platform statement type; a
        // change to one must be made to both.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getWorkoutId());
        stmt.bindLong(2, entity.getDay());
        stmt.bindLong(3, entity.getStartTime());
        stmt.bindLong(4, entity.getEndTime());
        stmt.bindLong(5, entity.getDate());
        stmt.bindLong(6, entity.getExerciseTime());
        stmt.bindLong(7, entity.getRestTime());
        stmt.bindLong(8, entity.getCurActionIndex());
        stmt.bindLong(9, entity.getTotalActionCount());
        stmt.bindDouble(10, entity.getCalories());
        stmt.bindLong(11, entity.getUpdateTime());
        stmt.bindLong(12, entity.getIsDeleted() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is END_TIME, the fourth column, so it sits at offset + 3; when offset is 0 this
        // reads column 3.
        return cursor.getLong(offset + 3);
    }

    @Override
    public Workout readEntity(Cursor cursor, int offset) {
        // Arguments follow the Workout constructor's parameter order, each read from its column at
        // offset plus the Property index.
        Workout entity = new Workout( //
            cursor.getLong(offset + 0), // workoutId
            cursor.getInt(offset + 1), // day
            cursor.getLong(offset + 2), // startTime
            cursor.getLong(offset + 3), // endTime
            cursor.getLong(offset + 4), // date
            cursor.getInt(offset + 5), // exerciseTime
            cursor.getInt(offset + 6), // restTime
            cursor.getInt(offset + 7), // curActionIndex
            cursor.getInt(offset + 8), // totalActionCount
            cursor.getDouble(offset + 9), // calories
            cursor.getLong(offset + 10), // updateTime
            cursor.getShort(offset + 11) != 0 // isDeleted
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Workout entity, int offset) {
        // Refreshes an existing instance in place from the same columns the constructing overload
        // reads.
        entity.setWorkoutId(cursor.getLong(offset + 0));
        entity.setDay(cursor.getInt(offset + 1));
        entity.setStartTime(cursor.getLong(offset + 2));
        entity.setEndTime(cursor.getLong(offset + 3));
        entity.setDate(cursor.getLong(offset + 4));
        entity.setExerciseTime(cursor.getInt(offset + 5));
        entity.setRestTime(cursor.getInt(offset + 6));
        entity.setCurActionIndex(cursor.getInt(offset + 7));
        entity.setTotalActionCount(cursor.getInt(offset + 8));
        entity.setCalories(cursor.getDouble(offset + 9));
        entity.setUpdateTime(cursor.getLong(offset + 10));
        // Any nonzero stored value reads as deleted, matching the 1 or 0 written by bindValues.
        entity.setIsDeleted(cursor.getShort(offset + 11) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(Workout entity, long rowId) {
        // Since END_TIME is the rowid, the rowId equals the bound endTime. For example, inserting
        // with endTime 5000 returns rowId 5000, and setting it again leaves the entity unchanged.
        entity.setEndTime(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Workout entity) {
        if (entity != null) {
            // endTime is a primitive, so a non-null entity always yields a non-null key.
            return entity.getEndTime();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Workout entity) {
        // Every call throws UnsupportedOperationException. The key is the primitive endTime, so
        // there is no null key to test for.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO's update and refresh operations run for this entity.
        return true;
    }

}
