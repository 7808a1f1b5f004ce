/*
 * Rebuilds greenDAO tables during a schema upgrade while keeping their rows. For each DAO class
 * migrate copies the table into a temporary table, calls the DAO's static dropTable and
 * createTable through reflection, then copies back the columns the old and new tables share.
 * tableExists and getColumns read the schema with plain queries.
 */
package com.zenmedex.house.db;

import android.database.Cursor;
import android.text.TextUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 升级表时保留数据：复制到临时表，删除并重建表，再把新旧表共有的列复制回来
 */
public class MigrationHelper {
    /**
     * Created lazily and holds no state, so migrate depends only on its arguments.
     */
    private static MigrationHelper instance;

    private MigrationHelper() {
    }

    public static MigrationHelper getInstance() {
        if (instance == null) {
            instance = new MigrationHelper();
        }
        return instance;
    }

    /**
     * Each table is rebuilt from its DAO's dropTable/createTable. A table that does not exist yet
     * is only created. Columns missing from the old table are left NULL in the copied rows.
     */
    @SafeVarargs
    public final void migrate(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            // DaoConfig supplies the table name and the new column list from the DAO class.
            DaoConfig daoConfig = new DaoConfig(db, daoClass);
            String tableName = daoConfig.tablename;
            String tempTableName = tableName + "_TEMP";

            boolean exists = tableExists(db, tableName);
            if (exists) {
                // Removes a leftover temporary table of the same name, so the CREATE below does
                // not fail.
                db.execSQL("DROP TABLE IF EXISTS \"" + tempTableName + "\"");
                // CREATE AS SELECT copies the column names and every row; a TEMPORARY table lives
                // only as long as this connection.
                db.execSQL("CREATE TEMPORARY TABLE \"" + tempTableName + "\" AS SELECT * FROM \"" + tableName + "\"");
            }

            // With true as the flag, greenDAO's dropTable does not fail on a missing table.
            invokeTableMethod(daoClass, "dropTable", db, true);
            invokeTableMethod(daoClass, "createTable", db, false);

            if (exists) {
                // Only the columns both tables have are copied back.
                List<String> oldColumns = getColumns(db, tempTableName);
                List<String> columns = new ArrayList<>();
                for (String column : daoConfig.allColumns) {
                    if (oldColumns.contains(column)) {
                        columns.add("\"" + column + "\"");
                    }
                }
                // With no shared column the rebuilt table stays empty, but the temporary table is
                // still dropped.
                if (!columns.isEmpty()) {
                    String columnList = TextUtils.join(",", columns);
                    db.execSQL("INSERT INTO \"" + tableName + "\" (" + columnList + ") SELECT " + columnList
                            + " FROM \"" + tempTableName + "\"");
                }
                db.execSQL("DROP TABLE \"" + tempTableName + "\"");
            }
        }
    }

    private static boolean tableExists(Database db, String tableName) {
        // The name is bound as a parameter. Temporary tables are not listed in sqlite_master, so
        // only a real table counts.
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{tableName});
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    private static List<String> getColumns(Database db, String tableName) {
        // LIMIT 0 returns no rows, but the cursor still has the column names, so the schema is
        // read without scanning data.
        Cursor cursor = db.rawQuery("SELECT * FROM \"" + tableName + "\" LIMIT 0", null);
        try {
            // Copied before the cursor is closed.
            return new ArrayList<>(Arrays.asList(cursor.getColumnNames()));
        } finally {
            cursor.close();
        }
    }

    /**
     * Calls the generated static dropTable(Database, boolean) or createTable(Database, boolean).
     */
    private static void invokeTableMethod(Class<?> daoClass, String methodName, Database db, boolean flag) {
        try {
            // The methods are static, so invoke gets null as the receiver. A missing method or one
            // that throws ends in the RuntimeException below, which stops the loop before the
            // remaining DAOs.
            daoClass.getMethod(methodName, Database.class, boolean.class).invoke(null, db, flag);
        } catch (Exception e) {
            throw new RuntimeException("Cannot call " + daoClass.getSimpleName() + "." + methodName, e);
        }
    }
}
