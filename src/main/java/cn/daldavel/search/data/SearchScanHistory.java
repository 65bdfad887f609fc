/*
 * Stores each user's search history in the tb_search_scan table of TowerDatabaseHelper's database,
 * through one shared instance from getInstance. saveScan either inserts a row or refreshes the
 * UpdateAt of a matching one, queryHistory reads the newest rows back as SearchDefaultModel
 * objects, and deleteHistory removes them. Every operation filters on Uid and SearchType together,
 * so histories of different users and search types stay separate.
 */
package cn.daldavel.search.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.daldavel.core.database.TowerDatabaseHelper;
import cn.daldavel.search.bean.model.SearchDefaultModel;

import java.util.ArrayList;
import java.util.List;

public class SearchScanHistory {
    public SQLiteDatabase database;
    public static SearchScanHistory instance;

    public SearchScanHistory(Context context) {
        TowerDatabaseHelper helper = new TowerDatabaseHelper(context);
        database = helper.getReadableDatabase();
    }

    /**
     * Double-checked lazy creation that keeps the application context, so the singleton holds no
     * Activity. Later calls ignore their context argument.
     */
    public static SearchScanHistory getInstance(Context context) {
        if (instance == null) {
            synchronized (SearchScanHistory.class) {
                if (instance == null) {
                    instance = new SearchScanHistory(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * True only if at least one row matched, so clearing an already empty history returns false.
     */
    public boolean deleteHistory(long uid, String searchType) {
        int deletedRows = database.delete("tb_search_scan",
                "Uid = ? and SearchType = ?", new String[]{String.valueOf(uid), searchType});
        return deletedRows > 0;
    }

    /**
     * Returns up to 20 entries, newest UpdateAt first. Rows with a null or empty KeyWord are
     * dropped after the LIMIT, so fewer than 20 can come back even when more rows exist. The
     * result is null only when rawQuery gives no cursor, and an empty list when nothing matches.
     */
    public List<SearchDefaultModel> queryHistory(long uid, String searchType) {
        Cursor cursor = database.rawQuery(String.format("SELECT * FROM %s WHERE Uid = ? AND SearchType = ? ORDER " +
                "BY UpdateAt DESC " +
                "LIMIT %d", "tb_search_scan", 20), new String[]{String.valueOf(uid), searchType});
        List<SearchDefaultModel> historyList = null;
        if (cursor != null) {
            historyList = new ArrayList<>();
            while (cursor.moveToNext()) {
                String keyword = cursor.getString(cursor.getColumnIndex("KeyWord"));
                // buildScanValues stores the flag as 1 or 0, so any other stored value reads as
                // false.
                boolean isCompanyName = cursor.getInt(cursor.getColumnIndex("IsCompanyName")) ==
                        1;
                String creditCode = cursor.getString(cursor.getColumnIndex("CreditCode"));
                String responsiblePerson = cursor.getString(cursor.getColumnIndex("ResponsiblePerson"));
                if (keyword != null && !keyword.isEmpty()) {
                    SearchDefaultModel model = new SearchDefaultModel();
                    model.setKeyword(keyword);
                    model.setCompanyName(isCompanyName);
                    // Taken from the argument, not the row; the two are equal because the WHERE
                    // clause filters on it.
                    model.setSearchType(searchType);
                    model.setCreditCode(creditCode);
                    model.setResponsiblePerson(responsiblePerson);
                    historyList.add(model);
                }
            }
            cursor.close();
        }
        return historyList;
    }

    public boolean saveScan(long uid, String keyword, String searchType, boolean isCompanyName, String creditCode,
                            String responsiblePerson) {
        boolean isSuccess = true;
        // Matches on user, type, keyword and company-name flag. The flag is bound as the string
        // "1" or "0", the same encoding buildScanValues writes.
        Cursor cursor = database.rawQuery(String.format("SELECT * FROM %s WHERE Uid = ? and SearchType = ? and " +
                        "KeyWord = ? and IsCompanyName = ? " +
                        " LIMIT %d", "tb_search_scan", 1),
                new String[]{String.valueOf(uid), searchType, keyword, String.valueOf(isCompanyName ? 1 : 0)});

        if (cursor != null && cursor.getCount() > 0) {
            // 如果缓存中存了 keyword，只更新其对应的更新时间
            cursor.moveToNext();
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            // Only KeyWord and UpdateAt change, so the credit code and responsible person passed
            // in are ignored for an existing row, and CreateAt keeps its first value.
            ContentValues values = buildKeywordValues(keyword, String.valueOf(System.currentTimeMillis()));
            if (database.update("tb_search_scan", values, "id=?", new String[]{String.valueOf(id)}) <= 0) {
                isSuccess = false;
            }
            cursor.close();
        } else {
            // 如果缓存中不存在，则重新插入
            if (cursor != null) {
                cursor.close();
            }
            // One millisecond timestamp string fills both CreateAt and UpdateAt of a new row.
            ContentValues values = buildScanValues(uid, keyword, String.valueOf(System.currentTimeMillis()),
                    searchType, isCompanyName, creditCode, responsiblePerson);
            if (database.insert("tb_search_scan", null, values) <= 0) {
                isSuccess = false;
            }
        }
        return isSuccess;
    }

    public final ContentValues buildKeywordValues(String keyword, String updateAt) {
        ContentValues values = new ContentValues();
        values.put("KeyWord", keyword);
        values.put("UpdateAt", updateAt);
        return values;
    }

    public final ContentValues buildScanValues(long uid, String keyword, String createAt, String searchType, boolean
            isCompanyName, String creditCode, String responsiblePerson) {
        ContentValues values = buildKeywordValues(keyword, createAt);
        values.put("Uid", uid);
        values.put("CreateAt", createAt);
        values.put("SearchType", searchType);
        values.put("IsCompanyName", isCompanyName ? 1 : 0);
        values.put("CreditCode", creditCode);
        values.put("ResponsiblePerson", responsiblePerson);
        return values;
    }
}
