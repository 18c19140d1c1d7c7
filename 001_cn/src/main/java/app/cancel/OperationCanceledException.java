package app.cancel;

import app.text.StringUtils;

public class OperationCanceledException extends RuntimeException {
    public OperationCanceledException() {
        // Null leaves the message to StringUtils.orDefault's fallback text.
        this(null);
    }

    public OperationCanceledException(String message) {
        super(StringUtils.orDefault(message, "The operation has been canceled."));
    }
}
