/*
 * Reports no sync and performs none: isSyncing always returns false and sync returns at once,
 * leaving history where it is.
 */
package com.brabevik.storage;

/**
 * Syncing reading history needs a signed-in account, and the app has no account
 * (SharedApplication.isLoggedIn() is false): there is never a sync running and nothing to sync.
 */
public class HistorySync {

    public static boolean isSyncing() {
        return false;
    }

    /** Nothing to do without an account; history stays in ReadingHistoryStore. */
    public static void sync() {
    }
}
