/*
 * Replaces AccountManager.getAuthTokenByFeatures under Robolectric: no picker is shown, the first
 * account of the type is taken and passed to the real getAuthToken with the same options,
 * activity, callback and handler.
 */
package com.ixvezo;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAccountManager;

/**
 * The host's account picker, which Robolectric lacks: the user picks the first account of the
 * type, and its token is asked for as the framework would.
 */
@Implements(AccountManager.class)
public class ShadowSelectorCuentas extends ShadowAccountManager {

    @RealObject
    private AccountManager real;

    @Implementation
    protected AccountManagerFuture<Bundle> getAuthTokenByFeatures(String accountType, String authTokenType,
            String[] features, Activity activity, Bundle addAccountOptions, Bundle getAuthTokenOptions,
            AccountManagerCallback<Bundle> callback, Handler handler) {
        // features and addAccountOptions are ignored; with no account of the type, [0] throws, so
        // a test must add one first.
        Account cuenta = real.getAccountsByType(accountType)[0];
        return real.getAuthToken(cuenta, authTokenType, getAuthTokenOptions, activity, callback, handler);
    }
}
