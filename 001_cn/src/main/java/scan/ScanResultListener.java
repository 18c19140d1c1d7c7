package scan;

/**
 * Receives the text of a scanned code (the "result" extra of the scan screen); null when the
 * returned intent carries none.
 */
public interface ScanResultListener {
    void onResult(String result);
}
