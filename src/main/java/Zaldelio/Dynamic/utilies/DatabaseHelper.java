/*
 * Opens the ORMLite SQLite database SubscriberDetails and manages six tables, one per model class.
 * onCreate creates only the tables that are missing. onUpgrade drops all six and then recreates
 * them through onCreate, so raising DATABASE_VERSION discards every stored row. DAOs are held in
 * fields and, as getNotificationMsgDao shows, built on first request. close releases the helper's
 * connection and nulls several of these fields.
 */
package Zaldelio.Dynamic.utilies;

import Zaldelio.Dynamic.model.ChildVC_ORM;
import Zaldelio.Dynamic.model.LCN_ORM;
import Zaldelio.Dynamic.model.NotificationMsg;
import Zaldelio.Dynamic.model.OfferPackageDetail_ORM;
import Zaldelio.Dynamic.model.SliderImge_ORM;
import Zaldelio.Dynamic.model.Subscriber_ORM;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    // name of the database file
    private static final String DATABASE_NAME = "SubscriberDetails";
    // any time you make changes to your database objects, you may have to increase the database version
    private static final int DATABASE_VERSION = 9;

    /**
     * Cached DAOs, null until built. The RuntimeExceptionDao fields are ORMLite wrappers that
     * throw unchecked exceptions instead of SQLException.
     */
    private Dao<Subscriber_ORM, Integer> subscriberDao = null;
    private Dao<OfferPackageDetail_ORM, Integer> offerPackageDao = null;
    private Dao<SliderImge_ORM, Integer> sliderImageDao = null;
    private Dao<ChildVC_ORM, Integer> childVcDao = null;
    private Dao<LCN_ORM, Integer> lcnDao = null;
    private Dao<NotificationMsg, Integer> notificationMsgDao = null;
    private com.j256.ormlite.dao.RuntimeExceptionDao<Subscriber_ORM, Integer> subscriberRuntimeDao = null;
    private com.j256.ormlite.dao.RuntimeExceptionDao<OfferPackageDetail_ORM, Integer> offerPackageRuntimeDao = null;
    private com.j256.ormlite.dao.RuntimeExceptionDao<SliderImge_ORM, Integer> sliderImageRuntimeDao = null;
    private com.j256.ormlite.dao.RuntimeExceptionDao<ChildVC_ORM, Integer> childVcRuntimeDao = null;
    private com.j256.ormlite.dao.RuntimeExceptionDao<LCN_ORM, Integer> lcnRuntimeDao = null;
    private com.j256.ormlite.dao.RuntimeExceptionDao<LCN_ORM, Integer> lcnRuntimeDao2 = null;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Get the DAO for notification messages, created on first use.
     */
    public Dao<NotificationMsg, Integer> getNotificationMsgDao() throws SQLException {
        // If getDao throws SQLException, it reaches the caller and the field stays null, so the
        // next call tries again.
        if (notificationMsgDao == null) {
            notificationMsgDao = getDao(NotificationMsg.class);
        }
        return notificationMsgDao;
    }

    @Override
    public void close() {
        // The connection is released first; the nulled fields then drop DAO references built on
        // it.
        super.close();
        subscriberDao = null;
        offerPackageDao = null;
        childVcDao = null;
        sliderImageDao = null;
        lcnRuntimeDao = null;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        try {

            Log.i(DatabaseHelper.class.getName(), "onCreate");
            // createTableIfNotExists lets onCreate run again without failing on existing tables,
            // which onUpgrade relies on.
            TableUtils.createTableIfNotExists(connectionSource, Subscriber_ORM.class);
            TableUtils.createTableIfNotExists(connectionSource, OfferPackageDetail_ORM.class);
            TableUtils.createTableIfNotExists(connectionSource, SliderImge_ORM.class);
            TableUtils.createTableIfNotExists(connectionSource, ChildVC_ORM.class);
            TableUtils.createTableIfNotExists(connectionSource, LCN_ORM.class);
            TableUtils.createTableIfNotExists(connectionSource, NotificationMsg.class);

        } catch (SQLException e) {
            Log.e(DatabaseHelper.class.getName(), "Can't create database", e);
            // Wrapped because this framework callback cannot declare SQLException.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            Log.i(DatabaseHelper.class.getName(), "onUpgrade");
            // The true flag ignores errors, so a table absent from the old schema does not abort
            // the upgrade.
            TableUtils.dropTable(connectionSource, Subscriber_ORM.class, true);
            TableUtils.dropTable(connectionSource, OfferPackageDetail_ORM.class, true);
            TableUtils.dropTable(connectionSource, SliderImge_ORM.class, true);
            TableUtils.dropTable(connectionSource, ChildVC_ORM.class, true);
            TableUtils.dropTable(connectionSource, LCN_ORM.class, true);
            TableUtils.dropTable(connectionSource, NotificationMsg.class, true);

            // after we drop the old databases, we create the new ones
        } catch (SQLException e) {
            Log.e(DatabaseHelper.class.getName(), "Can't drop databases", e);
            throw new RuntimeException(e);
        } finally {
            try {
                // Running in finally means recreation is tried even when a drop fails. This call's
                // own exception is only logged, so a RuntimeException thrown from the catch above
                // still propagates.
                onCreate(sqLiteDatabase, connectionSource);
            } catch (Exception e) {
                Log.e(DatabaseHelper.class.getName(), "Can't drop databases", e);

            }
        }
    }

}
