package com.mivebex.aradanatv;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

public class UserEmailFetcher {

	// The first Google account's address, or null when the device has none.
	public String getEmail(Context context) {
		// Only accounts of type "com.google" count; others are ignored.
		Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");
		if (accounts.length == 0)
			return null;
		return accounts[0].name;
	}
}
