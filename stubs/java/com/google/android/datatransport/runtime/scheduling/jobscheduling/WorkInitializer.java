// Stand-in for Google datatransport's WorkInitializer (not served here): the static step a dispatcher calls.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

/**
 * Reschedules pending uploads on start; with no uploads here, b(...) has nothing to schedule.
 */
public class WorkInitializer {

    public static void b(WorkInitializer initializer) {
    }
}
