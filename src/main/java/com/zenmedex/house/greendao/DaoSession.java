package com.zenmedex.house.greendao;

import com.zenmedex.house.db.entity.HouseEntity;

import java.util.Map;

import org.a.a.b.d;
import org.a.a.c.a_2;
import org.a.a.c_2;

public class DaoSession extends c_2 {

    private final a_2 daoConfig;

    private final HouseEntityDao houseEntityDao;

    public DaoSession(org.a.a.a.a_2 db, d identityScopeType, Map<Class<? extends org.a.a.a_2<?, ?>>, a_2> map) {
        super(db);

        // This throws NullPointerException if the map has no entry for HouseEntityDao.
        daoConfig = map.get(HouseEntityDao.class).a();
        // The scope type is set before the DAO below is built from this config.
        daoConfig.a(identityScopeType);

        houseEntityDao = new HouseEntityDao(daoConfig, this);

        a(HouseEntity.class, houseEntityDao);
    }

    public HouseEntityDao getHouseEntityDao() {
        return houseEntityDao;
    }

}
