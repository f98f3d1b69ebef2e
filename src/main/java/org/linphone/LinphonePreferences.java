package org.linphone;

import com.obvino.lib.FeiyuSipManager;

import java.util.ArrayList;
import java.util.List;

/** The SIP accounts kept ({user, password, domain}); the default one is registered with the core. */
public class LinphonePreferences {
	private static LinphonePreferences instance;
	private final List<String[]> accounts = new ArrayList<String[]>();
	private String newUsername, newPassword, newDomain;
	private int defaultIndex = -1;
	private boolean randomPort;

	public static synchronized LinphonePreferences instance() {
		if (instance == null) {
			instance = new LinphonePreferences();
		}
		return instance;
	}

	public void useRandomPort(boolean enabled) {
		randomPort = enabled;
	}

	public int getAccountCount() {
		return accounts.size();
	}

	public void setAccountInfo(int n, String username, String password, String domain) {
		accounts.set(n, new String[] { username, password, domain });
	}

	public void setNewAccountUsername(String username) {
		newUsername = username;
	}

	public void setNewAccountPassword(String password) {
		newPassword = password;
	}

	public void setNewAccountDomain(String domain) {
		newDomain = domain;
	}

	public void saveNewAccount() {
		accounts.add(new String[] { newUsername, newPassword, newDomain });
	}

	public int getDefaultAccountIndex() {
		return defaultIndex;
	}

	public void setDefaultAccount(int n) {
		String[] account = accounts.get(n);
		defaultIndex = n;
		FeiyuSipManager.getLc().register(account[0], account[1], account[2]);
	}

	public void deleteAccount(int n) {
		accounts.remove(n);
		if (n == defaultIndex) {
			defaultIndex = -1;
			FeiyuSipManager.getLc().unregister();
		} else if (n < defaultIndex) {
			defaultIndex--;
		}
	}
}
