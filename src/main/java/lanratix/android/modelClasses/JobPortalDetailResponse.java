package lanratix.android.modelClasses;

/**
 * The job detail call answers with the same shape as the job list, so
 * JobPortalDetailResponse.JobPortal is JobListResponse.JobPortal.
 */
public class JobPortalDetailResponse extends JobListResponse {
}
