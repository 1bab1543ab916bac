/*
 * Reads and writes mail preferences from two stores. The static methods use the app-wide
 * SharedPrefs, so signature and pull frequency apply to every account. The instance methods keep
 * per-account options in that account's own greenDAO database as key/value MailSetting rows whose
 * values are text. Booleans are saved as "1" or "0" and integers as decimal text, and both loaders
 * parse the first matching row with Integer.valueOf, returning the default when no row exists.
 */
package com.belrebex.mail.manager;

import com.belrebex.base.core.util.SharedPrefs;
import com.belrebex.component.AppContext;
import com.belrebex.mail.Account;
import com.belrebex.mail.R;
import com.belrebex.mail.store.AccountDbHelper;
import com.belrebex.mail.db.generator.DaoMaster;
import com.belrebex.mail.db.generator.DaoSession;
import com.belrebex.mail.db.generator.MailSetting;
import com.belrebex.mail.db.generator.MailSettingDao;

import org.greenrobot.greendao.query.Query;

public class MailSettings {
    /**
     * Per instance, so each instance reads and writes its own account's database.
     */
    protected DaoSession daoSession;
    protected DaoMaster daoMaster;
    private Account mAccount;

    public MailSettings(Account account) {
        this.mAccount = account;
        // The database is chosen by the account's UUID and opened writable at construction, so the
        // account must be non-null.
        AccountDbHelper accountdbHelper = new AccountDbHelper(AppContext.getApplication(), mAccount.getUuid(), null);
        daoMaster = new DaoMaster(accountdbHelper.getWritableDatabase());
        daoSession = daoMaster.newSession();
    }

    public static boolean isSignatureForAll() {
        SharedPrefs sharedPrefs = SharedPrefs.getInstance();
        if (sharedPrefs != null) {
            // Defaults to true when unset, but returns false if SharedPrefs has no instance.
            return sharedPrefs.getBooleanOrDefault("SignatureIsForAll", true);
        }
        return false;
    }

    public static void setSignatureForAll(boolean isForAll) {
        SharedPrefs sharedPrefs = SharedPrefs.getInstance();
        if (sharedPrefs != null) {
            sharedPrefs.putBoolean("SignatureIsForAll", isForAll);
        }
    }

    public static String getAllAccountSignature() {
        SharedPrefs sharedPrefs = SharedPrefs.getInstance();
        if (sharedPrefs != null) {
            // Falls back to the mail_from string resource when no signature is stored; null only
            // when SharedPrefs has no instance.
            return sharedPrefs.getStringOrDefault("AllAccountSignature",AppContext.getApplication().getResources().getString(R.string.mail_from));
        }
        return null;
    }

    public static void setAllAccountSignature(String signature) {
        SharedPrefs sharedPrefs = SharedPrefs.getInstance();
        if (sharedPrefs != null) {
            sharedPrefs.putString("AllAccountSignature", signature);
        }
    }

    private void saveIntSetting(String key, int value) {
        MailSetting setting = new MailSetting();
        setting.setKey(key);
        setting.setValue("" + value);
        try {
            // insertOrReplaceInTx writes inside a transaction; a failure is printed and the value
            // is not saved.
            daoSession.getMailSettingDao().insertOrReplaceInTx(setting);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void saveBooleanSetting(String key, boolean isChecked) {
        MailSetting setting = new MailSetting();
        setting.setKey(key);
        setting.setValue(isChecked ? "1" : "0");
        try {
            daoSession.getMailSettingDao().insertOrReplaceInTx(setting);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean loadBooleanSetting(String key, boolean defValue) {

        Query<MailSetting> select = daoSession.getMailSettingDao().queryBuilder()
                .where(MailSettingDao.Properties.Key.eq(key))
                .build();
        if (null != select && select.list().size() > 0) {
            // A stored "1" yields true and "0" false; list() runs the query twice and only the
            // first row counts.
            return Integer.valueOf(select.list().get(0).getValue()) == 1;
        } else {
            return defValue;
        }
    }

    private int loadIntSetting(String key, int defValue) {
        Query<MailSetting> select = daoSession.getMailSettingDao().queryBuilder()
                .where(MailSettingDao.Properties.Key.eq(key))
                .build();
        if (null != select && select.list().size() > 0) {
            return Integer.valueOf(select.list().get(0).getValue());
        } else {
            return defValue;
        }
    }

    public static int getMailUpdateFrequency() {
        SharedPrefs sharedPrefs = SharedPrefs.getInstance();
        int time = 0;
        if (sharedPrefs != null) {
            // The default 2 gives a 15-minute pull in MailNotifier; 0, also returned when
            // SharedPrefs has no instance, means manual and cancels the alarm.
            time = sharedPrefs.getIntOrDefault("MailUpdateFrequency", 2);
        }
        return time;
    }

    public static void setMailUpdateFrequency(int time) {
        SharedPrefs sharedPrefs = SharedPrefs.getInstance();
        if (sharedPrefs != null) {
            sharedPrefs.putInt("MailUpdateFrequency", time);
        }
    }

    public boolean isAutoMode() {
        // Auto mode defaults to off, while replying defaults to on.
        return loadBooleanSetting("mail_autoMode", false);
    }

    public void setAutoMode(boolean isChecked) {
        saveBooleanSetting("mail_autoMode", isChecked);
    }


    public boolean isReplying() {
        return loadBooleanSetting("mail_replying", true);
    }

    public void setReplying(boolean isChecked) {
        saveBooleanSetting("mail_replying", isChecked);
    }

    public int getLoadMode() {
        // Load mode defaults to 1 and image load mode to 0 when no row is stored.
        return loadIntSetting("mail_load_mode", 1);
    }

    public void setLoadMode(int mode) {
        saveIntSetting("mail_load_mode", mode);
    }

    public int getImgLoadMode() {
        return loadIntSetting("mail_img_load_mode", 0);
    }

    public void setImgLoadMode(int mode) {
        saveIntSetting("mail_img_load_mode", mode);
    }

}
