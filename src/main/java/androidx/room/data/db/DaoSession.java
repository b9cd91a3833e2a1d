/*
 * Gives each DAO its own clone of the master's config for its class, with an identity scope of the
 * requested type, so the scope built here belongs to this session. Registering each DAO under its
 * entity class lets the session's generic methods find the right DAO for an object.
 */
package androidx.room.data.db;

import androidx.room.data.model.RecentWorkout;
import androidx.room.data.model.Workout;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Holds the DAOs of the workout database, as greenDAO's generator writes it.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig workoutDaoConfig;
    private final DaoConfig recentWorkoutDaoConfig;

    private final WorkoutDao workoutDao;
    private final RecentWorkoutDao recentWorkoutDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The map must hold a config for each DAO class, as DaoMaster's constructor registers; a
        // missing one fails here on the clone.
        workoutDaoConfig = daoConfigMap.get(WorkoutDao.class).clone();
        workoutDaoConfig.initIdentityScope(type);

        recentWorkoutDaoConfig = daoConfigMap.get(RecentWorkoutDao.class).clone();
        recentWorkoutDaoConfig.initIdentityScope(type);

        workoutDao = new WorkoutDao(workoutDaoConfig, this);
        recentWorkoutDao = new RecentWorkoutDao(recentWorkoutDaoConfig, this);

        // Keyed by entity class, so session calls given a Workout or RecentWorkout reach these
        // DAOs.
        registerDao(Workout.class, workoutDao);
        registerDao(RecentWorkout.class, recentWorkoutDao);
    }

    public WorkoutDao getWorkoutDao() {
        return workoutDao;
    }

    public RecentWorkoutDao getRecentWorkoutDao() {
        return recentWorkoutDao;
    }

}
