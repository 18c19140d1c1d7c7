package app.cancel;

import cn.lanrinix.common.utils.TextFormatUtils;

public class OperationCanceledException extends RuntimeException {
    public OperationCanceledException() {
        // Null leaves the message to TextFormatUtils.orDefault's fallback text.
        this(null);
    }

    public OperationCanceledException(String message) {
        super(TextFormatUtils.orDefault(message, "The operation has been canceled."));
    }
}
