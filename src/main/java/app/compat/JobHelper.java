/*
 * Static wrappers that build a JobWorkItem from an Intent, expose a JobServiceEngine's binder,
 * enqueue work on a JobScheduler and set a Configuration's color mode.
 */
package app.compat;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobWorkItem;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.IBinder;

public abstract class JobHelper {
    public static JobWorkItem createJobWorkItem(Intent work) {
        return new JobWorkItem(work);
    }

    public static IBinder getJobServiceBinder(android.app.job.JobServiceEngine service) {
        return service.getBinder();
    }

    public static void enqueueWork(JobScheduler scheduler, JobInfo job, JobWorkItem work) {
        scheduler.enqueue(job, work);
    }

    /**
     * Writes the public colorMode field directly, replacing any value set before.
     */
    public static void setColorMode(Configuration configuration, int colorMode) {
        configuration.colorMode = colorMode;
    }
}
