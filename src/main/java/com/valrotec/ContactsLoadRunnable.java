package com.valrotec;

/**
 * Runnable that asks the contacts activity to load its contacts, on whatever thread runs it.
 */
final class ContactsLoadRunnable implements Runnable {
    final ContactsActivity activity;

    ContactsLoadRunnable(ContactsActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.activity.loadContacts();
    }
}
