package com.welvetro.access.activities;

import unnamed.ApiClient;

/**
 * Static task of MasterActivity run (through ActivityStaticTask) when the user is sent back to the
 * log-in screen: the requests still running for the old session are cancelled.
 */
final class MasterActivity_1 {

    private MasterActivity_1() {
    }

    public static void runTask() {
        ApiClient.cancelDefaultCalls();
    }
}
