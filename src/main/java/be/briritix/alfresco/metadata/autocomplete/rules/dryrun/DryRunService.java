package be.briritix.alfresco.metadata.autocomplete.rules.dryrun;

/**
 * Tells whether the import runs as a dry run; the caller creates it with the dry-run flag.
 */
public class DryRunService {

    private final boolean dryRun;

    public DryRunService(boolean dryRun) {
        this.dryRun = dryRun;
    }

    public boolean isDryRun() {
        return dryRun;
    }
}
