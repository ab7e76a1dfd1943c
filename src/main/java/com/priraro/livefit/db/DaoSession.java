/*
 * Builds one greenDAO session over a single Database that owns a DAO for each of fourteen entity
 * types, each with its own identity scope. The constructor takes per-DAO configurations from a
 * shared map and clones them. It sets up their identity scopes, constructs the DAOs with this
 * session, and registers each DAO under its entity class so the inherited session-level calls can
 * route an entity to the right DAO. The configuration fields are the state shared between the
 * constructor and clear(), which empties every identity scope; the getters hand out the DAOs built
 * once here.
 */
package com.priraro.livefit.db;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.priraro.livefit.mvp.model.entity.BfEntry;
import com.priraro.livefit.mvp.model.entity.ClockEntry;
import com.priraro.livefit.mvp.model.entity.ContactEntry;
import com.priraro.livefit.mvp.model.entity.CurrentDataEntry;
import com.priraro.livefit.mvp.model.entity.DBEntry;
import com.priraro.livefit.mvp.model.entity.HxEntry;
import com.priraro.livefit.mvp.model.entity.SleepOriginalEntry;
import com.priraro.livefit.mvp.model.entity.SportEntry;
import com.priraro.livefit.mvp.model.entity.StepEntry;
import com.priraro.livefit.mvp.model.entity.TwEntry;
import com.priraro.livefit.mvp.model.entity.UaEntry;
import com.priraro.livefit.mvp.model.entity.UserEntry;
import com.priraro.livefit.mvp.model.entity.XtEntry;
import com.priraro.livefit.mvp.model.entity.YlEntry;

// Written by hand in the style greenDAO 3 generates (its generator has no annotated entities to run on here).

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Session-private configuration copies. Each holds the identity scope its DAO caches loaded
     * entities in, and clear() resets the scopes through these references.
     */
    private final DaoConfig bfEntryDaoConfig;
    private final DaoConfig clockEntryDaoConfig;
    private final DaoConfig contactEntryDaoConfig;
    private final DaoConfig currentDataEntryDaoConfig;
    private final DaoConfig dBEntryDaoConfig;
    private final DaoConfig hxEntryDaoConfig;
    private final DaoConfig sleepOriginalEntryDaoConfig;
    private final DaoConfig sportEntryDaoConfig;
    private final DaoConfig stepEntryDaoConfig;
    private final DaoConfig twEntryDaoConfig;
    private final DaoConfig uaEntryDaoConfig;
    private final DaoConfig userEntryDaoConfig;
    private final DaoConfig xtEntryDaoConfig;
    private final DaoConfig ylEntryDaoConfig;

    /**
     * One DAO per entity type, created once in the constructor and returned unchanged by the
     * getters for the whole life of the session.
     */
    private final BfEntryDao bfEntryDao;
    private final ClockEntryDao clockEntryDao;
    private final ContactEntryDao contactEntryDao;
    private final CurrentDataEntryDao currentDataEntryDao;
    private final DBEntryDao dBEntryDao;
    private final HxEntryDao hxEntryDao;
    private final SleepOriginalEntryDao sleepOriginalEntryDao;
    private final SportEntryDao sportEntryDao;
    private final StepEntryDao stepEntryDao;
    private final TwEntryDao twEntryDao;
    private final UaEntryDao uaEntryDao;
    private final UserEntryDao userEntryDao;
    private final XtEntryDao xtEntryDao;
    private final YlEntryDao ylEntryDao;

    /**
     * Precondition: daoConfigMap must hold an entry for each of the fourteen DAO classes below. A
     * missing key makes get return null, and the clone call then throws a NullPointerException
     * before any DAO exists. The type argument decides the kind of identity scope every DAO in
     * this session gets.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The superclass keeps db, which every DAO created below reaches through this session.
        super(db);

        // Cloning gives this session its own configuration, so the identity scope set up next is
        // not shared with other sessions built from the same map. Without the clone, two sessions
        // would cache entities in one scope.
        bfEntryDaoConfig = daoConfigMap.get(BfEntryDao.class).clone();
        bfEntryDaoConfig.initIdentityScope(type);

        clockEntryDaoConfig = daoConfigMap.get(ClockEntryDao.class).clone();
        clockEntryDaoConfig.initIdentityScope(type);

        contactEntryDaoConfig = daoConfigMap.get(ContactEntryDao.class).clone();
        contactEntryDaoConfig.initIdentityScope(type);

        currentDataEntryDaoConfig = daoConfigMap.get(CurrentDataEntryDao.class).clone();
        currentDataEntryDaoConfig.initIdentityScope(type);

        dBEntryDaoConfig = daoConfigMap.get(DBEntryDao.class).clone();
        dBEntryDaoConfig.initIdentityScope(type);

        hxEntryDaoConfig = daoConfigMap.get(HxEntryDao.class).clone();
        hxEntryDaoConfig.initIdentityScope(type);

        sleepOriginalEntryDaoConfig = daoConfigMap.get(SleepOriginalEntryDao.class).clone();
        sleepOriginalEntryDaoConfig.initIdentityScope(type);

        sportEntryDaoConfig = daoConfigMap.get(SportEntryDao.class).clone();
        sportEntryDaoConfig.initIdentityScope(type);

        stepEntryDaoConfig = daoConfigMap.get(StepEntryDao.class).clone();
        stepEntryDaoConfig.initIdentityScope(type);

        twEntryDaoConfig = daoConfigMap.get(TwEntryDao.class).clone();
        twEntryDaoConfig.initIdentityScope(type);

        uaEntryDaoConfig = daoConfigMap.get(UaEntryDao.class).clone();
        uaEntryDaoConfig.initIdentityScope(type);

        userEntryDaoConfig = daoConfigMap.get(UserEntryDao.class).clone();
        userEntryDaoConfig.initIdentityScope(type);

        xtEntryDaoConfig = daoConfigMap.get(XtEntryDao.class).clone();
        xtEntryDaoConfig.initIdentityScope(type);

        ylEntryDaoConfig = daoConfigMap.get(YlEntryDao.class).clone();
        ylEntryDaoConfig.initIdentityScope(type);

        // Scopes are set up before the DAOs are built because each DAO takes its configuration,
        // scope included, when it is constructed.
        bfEntryDao = new BfEntryDao(bfEntryDaoConfig, this);
        clockEntryDao = new ClockEntryDao(clockEntryDaoConfig, this);
        contactEntryDao = new ContactEntryDao(contactEntryDaoConfig, this);
        currentDataEntryDao = new CurrentDataEntryDao(currentDataEntryDaoConfig, this);
        dBEntryDao = new DBEntryDao(dBEntryDaoConfig, this);
        hxEntryDao = new HxEntryDao(hxEntryDaoConfig, this);
        sleepOriginalEntryDao = new SleepOriginalEntryDao(sleepOriginalEntryDaoConfig, this);
        sportEntryDao = new SportEntryDao(sportEntryDaoConfig, this);
        stepEntryDao = new StepEntryDao(stepEntryDaoConfig, this);
        twEntryDao = new TwEntryDao(twEntryDaoConfig, this);
        uaEntryDao = new UaEntryDao(uaEntryDaoConfig, this);
        userEntryDao = new UserEntryDao(userEntryDaoConfig, this);
        xtEntryDao = new XtEntryDao(xtEntryDaoConfig, this);
        ylEntryDao = new YlEntryDao(ylEntryDaoConfig, this);

        // Registration maps each entity class to its DAO, so calls like insert or load on the
        // session, given an entity or its class, find the matching DAO. An entity class left
        // unregistered could not be handled that way.
        registerDao(BfEntry.class, bfEntryDao);
        registerDao(ClockEntry.class, clockEntryDao);
        registerDao(ContactEntry.class, contactEntryDao);
        registerDao(CurrentDataEntry.class, currentDataEntryDao);
        registerDao(DBEntry.class, dBEntryDao);
        registerDao(HxEntry.class, hxEntryDao);
        registerDao(SleepOriginalEntry.class, sleepOriginalEntryDao);
        registerDao(SportEntry.class, sportEntryDao);
        registerDao(StepEntry.class, stepEntryDao);
        registerDao(TwEntry.class, twEntryDao);
        registerDao(UaEntry.class, uaEntryDao);
        registerDao(UserEntry.class, userEntryDao);
        registerDao(XtEntry.class, xtEntryDao);
        registerDao(YlEntry.class, ylEntryDao);
    }
    
    /**
     * Empties the identity scope of every DAO, so later loads read rows from the database again
     * instead of returning cached instances. The database itself is not changed.
     */
    public void clear() {
        bfEntryDaoConfig.clearIdentityScope();
        clockEntryDaoConfig.clearIdentityScope();
        contactEntryDaoConfig.clearIdentityScope();
        currentDataEntryDaoConfig.clearIdentityScope();
        dBEntryDaoConfig.clearIdentityScope();
        hxEntryDaoConfig.clearIdentityScope();
        sleepOriginalEntryDaoConfig.clearIdentityScope();
        sportEntryDaoConfig.clearIdentityScope();
        stepEntryDaoConfig.clearIdentityScope();
        twEntryDaoConfig.clearIdentityScope();
        uaEntryDaoConfig.clearIdentityScope();
        userEntryDaoConfig.clearIdentityScope();
        xtEntryDaoConfig.clearIdentityScope();
        ylEntryDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the same instance built in the constructor; no DAO is created on demand.
     */
    public BfEntryDao getBfEntryDao() {
        return bfEntryDao;
    }

    public ClockEntryDao getClockEntryDao() {
        return clockEntryDao;
    }

    public ContactEntryDao getContactEntryDao() {
        return contactEntryDao;
    }

    public CurrentDataEntryDao getCurrentDataEntryDao() {
        return currentDataEntryDao;
    }

    public DBEntryDao getDBEntryDao() {
        return dBEntryDao;
    }

    public HxEntryDao getHxEntryDao() {
        return hxEntryDao;
    }

    public SleepOriginalEntryDao getSleepOriginalEntryDao() {
        return sleepOriginalEntryDao;
    }

    public SportEntryDao getSportEntryDao() {
        return sportEntryDao;
    }

    public StepEntryDao getStepEntryDao() {
        return stepEntryDao;
    }

    public TwEntryDao getTwEntryDao() {
        return twEntryDao;
    }

    public UaEntryDao getUaEntryDao() {
        return uaEntryDao;
    }

    public UserEntryDao getUserEntryDao() {
        return userEntryDao;
    }

    public XtEntryDao getXtEntryDao() {
        return xtEntryDao;
    }

    public YlEntryDao getYlEntryDao() {
        return ylEntryDao;
    }

}
