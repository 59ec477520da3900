/*
 * Creates one DAO for each of the three entity types on a shared Database and registers each under
 * its entity class, so session-level calls can find the right DAO by type. The map must hold a
 * config for each of the three DAO classes. A missing entry makes get return null, and the
 * following clone call then throws NullPointerException.
 */
package elredor.yingdongkeji.com.threeti.greendao.gen;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import elredor.yingdongkeji.com.threeti.greendao.dbbean.ChatIntoBean;
import elredor.yingdongkeji.com.threeti.greendao.dbbean.DraftDaoBean;
import elredor.yingdongkeji.com.threeti.greendao.dbbean.UserDataBean;

/**
 * Master of DAO: knows all DAOs.
*/
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig chatIntoBeanDaoConfig;
    private final DaoConfig draftDaoBeanDaoConfig;
    private final DaoConfig userDataBeanDaoConfig;

    private final ChatIntoBeanDao chatIntoBeanDao;
    private final DraftDaoBeanDao draftDaoBeanDao;
    private final UserDataBeanDao userDataBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Each DAO works on its own clone of the map's config, and the identity scope kind given
        // by type is set on that clone only.
        chatIntoBeanDaoConfig = daoConfigMap.get(ChatIntoBeanDao.class).clone();
        chatIntoBeanDaoConfig.initIdentityScope(type);

        draftDaoBeanDaoConfig = daoConfigMap.get(DraftDaoBeanDao.class).clone();
        draftDaoBeanDaoConfig.initIdentityScope(type);

        userDataBeanDaoConfig = daoConfigMap.get(UserDataBeanDao.class).clone();
        userDataBeanDaoConfig.initIdentityScope(type);

        // The DAOs are built only after all configs are fully set up, because each DAO takes its
        // config in its constructor.
        chatIntoBeanDao = new ChatIntoBeanDao(chatIntoBeanDaoConfig, this);
        draftDaoBeanDao = new DraftDaoBeanDao(draftDaoBeanDaoConfig, this);
        userDataBeanDao = new UserDataBeanDao(userDataBeanDaoConfig, this);

        registerDao(ChatIntoBean.class, chatIntoBeanDao);
        registerDao(DraftDaoBean.class, draftDaoBeanDao);
        registerDao(UserDataBean.class, userDataBeanDao);
    }
    
    public void clear() {
        // Clearing the identity scopes drops cached entities, so later loads read from the
        // database again, while the DAOs themselves remain usable.
        chatIntoBeanDaoConfig.clearIdentityScope();
        draftDaoBeanDaoConfig.clearIdentityScope();
        userDataBeanDaoConfig.clearIdentityScope();
    }

    public ChatIntoBeanDao getChatIntoBeanDao() {
        return chatIntoBeanDao;
    }

    public DraftDaoBeanDao getDraftDaoBeanDao() {
        return draftDaoBeanDao;
    }

    public UserDataBeanDao getUserDataBeanDao() {
        return userDataBeanDao;
    }

}
