package db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import cache.Account;

/**
 * 登录过的账号, 最近登录的在前
 */
public final class AccountDb extends SQLiteOpenHelper {
    private static AccountDb instance;
    private final Context context;

    private AccountDb(Context context) {
        super(context, "tysdk_account.db", null, 1);
        this.context = context;
    }

    public static synchronized AccountDb getInstance(Context context) {
        context = context.getApplicationContext();
        if (instance == null || instance.context != context) {
            instance = new AccountDb(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE account (_id INTEGER PRIMARY KEY AUTOINCREMENT, account TEXT UNIQUE, password TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public Account getSavedAccount() {
        List<Account> accounts = getAccounts();
        return accounts.isEmpty() ? null : accounts.get(0);
    }

    public boolean hasAccount(String account) {
        Cursor cursor = getReadableDatabase().query("account", null, "account=?", new String[]{account}, null, null, null);
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    public void saveAccount(String account, String password) {
        ContentValues values = new ContentValues();
        values.put("account", account);
        values.put("password", password);
        getWritableDatabase().insertWithOnConflict("account", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void deleteAccount(String account) {
        getWritableDatabase().delete("account", "account=?", new String[]{account});
    }

    public List<Account> getAccounts() {
        List<Account> accounts = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query("account", new String[]{"account", "password"}, null, null, null, null, "_id DESC");
        try {
            while (cursor.moveToNext()) {
                accounts.add(new Account(cursor.getString(0), cursor.getString(1)));
            }
        } finally {
            cursor.close();
        }
        return accounts;
    }
}
