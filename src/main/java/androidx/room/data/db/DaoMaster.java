package androidx.room.data.db;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Opens the workout database and makes its DaoSession, as greenDAO's generator writes it:
 * new DaoMaster(new DaoMaster.OpenHelper(context, name).getWritableDb()).newSession().
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * The version handed to the open helper and to the master.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Every table this schema has must be created here, together with its registration below.
        WorkoutDao.createTable(db, ifNotExists);
        RecentWorkoutDao.createTable(db, ifNotExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // DaoSession looks up each DAO's config by class, so every DAO it builds must be
        // registered here.
        registerDaoClass(WorkoutDao.class);
        registerDaoClass(RecentWorkoutDao.class);
    }

    public DaoSession newSession() {
        // With the Session scope, loading the same row twice in one session returns the same
        // object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates the tables on first open.
     */
    public static class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Runs only for a new database file, so the tables cannot exist yet and no IF NOT
            // EXISTS is needed.
            createAllTables(db, false);
        }
    }
}
