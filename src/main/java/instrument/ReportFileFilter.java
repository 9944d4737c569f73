package instrument;

import java.io.File;
import java.io.FileFilter;

/** Picks the exception analysis reports among the SDK's instrument report files. */
public final class ReportFileFilter implements FileFilter {
    public static final ReportFileFilter INSTANCE = new ReportFileFilter();

    @Override
    public boolean accept(File file) {
        return file.getName().matches("^analysis_log_[0-9]+\\.json$");
    }
}
