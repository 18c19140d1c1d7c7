/*
 * NetworkError subtype for errors tied to a server response, which it may hold.
 */
package app.network;

import com.android.volley.NetworkResponse;

public class ResponseError extends NetworkError {

    public ResponseError(NetworkResponse response) {
        super(response);
    }

    public ResponseError() {

    }
}
