/*
 * Stand-in for the sign-in helper of the android2 API client, which no registry serves: a plain
 * wrapper over the host's AccountManager for Google accounts. Only what the app calls.
 */
package com.google.api.client.googleapis.extensions.android2.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

public class GoogleAccountManager {

    public static final String ACCOUNT_TYPE = "com.google";

    private final AccountManager manager;

    public GoogleAccountManager(Context context) {
        manager = AccountManager.get(context);
    }

    public AccountManager getAccountManager() {
        return manager;
    }

    /** The Google account with this name, or null. */
    public Account getAccountByName(String accountName) {
        if (accountName != null) {
            for (Account account : manager.getAccountsByType(ACCOUNT_TYPE)) {
                if (accountName.equals(account.name)) {
                    return account;
                }
            }
        }
        return null;
    }

    public void invalidateAuthToken(String authToken) {
        manager.invalidateAuthToken(ACCOUNT_TYPE, authToken);
    }
}
