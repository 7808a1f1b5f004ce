/*
 * Gives callers the HouseEntity DAO for one session, built from the config that DaoMaster
 * registered.
 */
package com.zenmedex.house.greendao;

import com.zenmedex.house.db.entity.HouseEntity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig daoConfig;

    private final HouseEntityDao houseEntityDao;

    public DaoSession(Database db, IdentityScopeType identityScopeType, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> map) {
        super(db);

        // Cloning gives this session its own identity scope. The config must have been registered
        // by DaoMaster, or map.get returns null and clone() throws NullPointerException.
        daoConfig = map.get(HouseEntityDao.class).clone();
        daoConfig.initIdentityScope(identityScopeType);

        houseEntityDao = new HouseEntityDao(daoConfig, this);

        // Lets the session's generic entity methods find this DAO from a HouseEntity's class.
        registerDao(HouseEntity.class, houseEntityDao);
    }

    public HouseEntityDao getHouseEntityDao() {
        return houseEntityDao;
    }

}
