package db;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cache.Account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AccountDbTest {

    private static List<String> list(AccountDb db) {
        List<String> accounts = new ArrayList<String>();
        for (Account account : db.getAccounts()) {
            accounts.add(account.account + ":" + account.password);
        }
        return accounts;
    }

    @Test
    public void savedAccountsListLatestFirstOnceEachAndCanBeDeleted() {
        AccountDb db = AccountDb.getInstance(RuntimeEnvironment.getApplication());
        db.saveAccount("ann", "1");
        db.saveAccount("ben", "2");
        db.saveAccount("ann", "3");
        assertEquals(Arrays.asList("ann:3", "ben:2"), list(db));
        assertEquals("ann", db.getSavedAccount().account);
        assertTrue(db.hasAccount("ben"));

        db.deleteAccount("ann");
        assertEquals(Arrays.asList("ben:2"), list(db));
        assertFalse(db.hasAccount("ann"));
    }
}
