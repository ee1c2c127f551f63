/*
 * One static entry point that calls ApiClient.cancelDefaultCalls; the private constructor prevents
 * instances.
 */
package com.welvetro.access.activities;

import unnamed.ApiClient;

/**
 * Static task of MasterActivity run (through ActivityStaticTask) when the user is sent back to the
 * log-in screen: the requests still running for the old session are cancelled.
 */
final class SessionCallsCancel {

    private SessionCallsCancel() {
    }

    public static void runTask() {
        ApiClient.cancelDefaultCalls();
    }
}
