package service;

import android.content.Context;

import app.callback.ResponseCallback;

/**
 * The submit button of the common form screens (CommFormActivity). It sends no request: a submit is
 * accepted at once, the callback gets the submitted type (the value of the field tagged 204, or
 * null) and the form closes as on a successful answer. The form's own save
 * (doRightImageClick / submitData) is what sends the data.
 */
public final class FormSubmitService {
    private static FormSubmitService instance;

    private FormSubmitService() {
    }

    public static synchronized FormSubmitService getInstance(Context context) {
        if (instance == null) {
            instance = new FormSubmitService();
        }
        return instance;
    }

    public void submit(String sblx, ResponseCallback callback) {
        if (callback != null) {
            callback.onSuccess(sblx);
        }
    }
}
