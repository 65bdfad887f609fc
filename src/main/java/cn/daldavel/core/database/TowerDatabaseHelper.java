/*
 * Creates and upgrades the local SQLite store that holds three per-user tables: phone-binding hint
 * flags, search history and received messages. SQLiteOpenHelper calls onCreate for a new file and
 * onUpgrade when the stored schema version is below the one given to super, which the one-argument
 * constructor fixes at 11. onUpgrade handles each table separately, either dropping and recreating
 * it, adding columns in place, or copying its rows into a fresh table through migrateTable. Each
 * CREATE statement is written out in both onCreate and onUpgrade, so a schema change has to be
 * made in both places.
 */
package cn.daldavel.core.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class TowerDatabaseHelper extends SQLiteOpenHelper {

    public TowerDatabaseHelper(Context context) {
        // The default file name and version; raising this version is what makes onUpgrade run on
        // devices that hold an older file.
        this(context, "db_tower.db", null, 11);
    }

    public TowerDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS tb_bind_phone_hint(id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "Uid INTEGER NOT NULL," +
                "HasHint INTEGER NOT NULL," +
                "CreateAt TEXT" +
                ");");
        db.execSQL("CREATE TABLE IF NOT EXISTS tb_search_scan(id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "Uid INTEGER NOT NULL," +
                "KeyWord TEXT NOT NULL," +
                "SearchType TEXT NOT NULL," +
                "UpdateAt TEXT," +
                "CreateAt TEXT," +
                "IsCompanyName INTEGER NOT NULL," +
                "CreditCode TEXT," +
                "ResponsiblePerson TEXT" +
                ");");
        db.execSQL("CREATE TABLE IF NOT EXISTS tb_message(id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "Uid INTEGER NOT NULL," +
                "NoticeId INTEGER NOT NULL," +
                "JPushNotificationId INTEGER NOT NULL," +
                "IsRead INTEGER NOT NULL," +
                "Content TEXT NOT NULL," +
                "UpdateAt TEXT," +
                "CreateAt TEXT," +
                "Type TEXT NOT NULL" +
                ");");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // When the version did not increase, nothing is touched.
        if (newVersion <= oldVersion) {
            return;
        }
        // Files older than version 8 still hold two tables that are no longer created here; they
        // are dropped outright, along with their data.
        if (8 > oldVersion) {
            db.execSQL("DROP TABLE IF EXISTS tb_tower");
            db.execSQL("DROP TABLE IF EXISTS tb_alert_company_list");
        }

        // Boundary 7: a file at version 6 or lower gets an empty hint table, while version 7 and
        // up keep their rows by copying them through a temporary table.
        migrateTable(db, oldVersion, 7, "tb_bind_phone_hint",
                "CREATE TABLE IF NOT EXISTS tb_bind_phone_hint(id INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "Uid INTEGER NOT NULL," +
                        "HasHint INTEGER NOT NULL," +
                        "CreateAt TEXT" +
                        ");");

        // There are three paths for tb_message. Before 9 the table is created. At exactly 9 the
        // existing table gets the Type column, with a default so that old rows satisfy NOT NULL.
        // From 10 on the rows are copied across, because oldVersion is then never below the
        // boundary 9.
        if (oldVersion < 9) {
            db.execSQL("CREATE TABLE IF NOT EXISTS tb_message(id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "Uid INTEGER NOT NULL," +
                    "NoticeId INTEGER NOT NULL," +
                    "JPushNotificationId INTEGER NOT NULL," +
                    "IsRead INTEGER NOT NULL," +
                    "Content TEXT NOT NULL," +
                    "UpdateAt TEXT," +
                    "CreateAt TEXT," +
                    "Type TEXT NOT NULL" +
                    ");");
        } else if (oldVersion == 9) {
            db.execSQL("ALTER TABLE tb_message ADD Type " + "TEXT NOT NULL DEFAULT \"MINE\"");

        } else {
            migrateTable(db, oldVersion, 9, "tb_message",
                    "CREATE TABLE IF NOT EXISTS tb_message(id INTEGER PRIMARY KEY AUTOINCREMENT," +
                            "Uid INTEGER NOT NULL," +
                            "NoticeId INTEGER NOT NULL," +
                            "JPushNotificationId INTEGER NOT NULL," +
                            "IsRead INTEGER NOT NULL," +
                            "Content TEXT NOT NULL," +
                            "UpdateAt TEXT," +
                            "CreateAt TEXT," +
                            "Type TEXT NOT NULL" +
                            ");");

        }

        // Trace for 10 to 11: the hint table and tb_message are copied, and this table gains
        // CreditCode and ResponsiblePerson by ALTER. Trace for 7 to 11: the two old tables are
        // dropped, tb_message and this table are created fresh, and the hint rows are copied.
        if (oldVersion < 8) {
            db.execSQL("CREATE TABLE IF NOT EXISTS tb_search_scan(id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "Uid INTEGER NOT NULL," +
                    "KeyWord TEXT NOT NULL," +
                    "SearchType TEXT NOT NULL," +
                    "UpdateAt TEXT," +
                    "CreateAt TEXT," +
                    "IsCompanyName INTEGER NOT NULL," +
                    "CreditCode TEXT," +
                    "ResponsiblePerson TEXT" +
                    ");");
        } else if (newVersion == 11) {
            db.execSQL("ALTER TABLE tb_search_scan ADD CreditCode " + "TEXT");
            db.execSQL("ALTER TABLE tb_search_scan ADD ResponsiblePerson " + "TEXT");
        } else {
            // This branch is reached only when newVersion is not 11 and oldVersion is 8 or more,
            // so migrateTable always takes its copying path here.
            migrateTable(db, oldVersion, 8, "tb_search_scan",
                    "CREATE TABLE IF NOT EXISTS tb_search_scan(id INTEGER PRIMARY KEY AUTOINCREMENT," +
                            "Uid INTEGER NOT NULL," +
                            "KeyWord TEXT NOT NULL," +
                            "SearchType TEXT NOT NULL," +
                            "UpdateAt TEXT," +
                            "CreateAt TEXT," +
                            "IsCompanyName INTEGER NOT NULL," +
                            "CreditCode TEXT," +
                            "ResponsiblePerson TEXT" +
                            ");");

        }
    }

    // Below the boundary version the table is recreated empty; otherwise its rows are copied into the new schema.
    public final void migrateTable(SQLiteDatabase db, int oldVersion, int boundaryVersion, String tableName, String newTableSql) {
        if (oldVersion < boundaryVersion) {
            db.execSQL("DROP TABLE IF EXISTS " + tableName);
            db.execSQL(newTableSql);
        } else {
            // The copy needs the new schema to have the same columns in the same order as the old
            // table, because INSERT ... SELECT * matches columns by position; a different column
            // count makes the insert fail.
            db.execSQL("ALTER TABLE " + tableName + " RENAME TO _temp_tb;");
            db.execSQL(newTableSql);
            db.execSQL("INSERT INTO " + tableName + " SELECT * from _temp_tb;");
            // Every call uses the fixed name _temp_tb and drops it at the end, so migrations must
            // run one after another.
            db.execSQL("DROP TABLE IF EXISTS _temp_tb;");
        }
    }
}
