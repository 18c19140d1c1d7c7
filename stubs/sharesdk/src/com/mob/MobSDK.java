package com.mob;

/**
 * Stand-in for MobSDK (not served): keeps the user's privacy-policy consent.
 */
public class MobSDK {

    private static Boolean policyGranted;

    public static void submitPolicyGrantResult(boolean granted) {
        policyGranted = granted;
    }
}
