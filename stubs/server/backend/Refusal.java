// Part of the stand-in for the app's back end (see Backend).
package backend;

/**
 * Thrown by an endpoint to refuse a request; Backend answers it as errCode 1 with this message
 * (in Chinese, as the server says it) and an empty data.
 */
public class Refusal extends RuntimeException {

    public Refusal(String message) {
        super(message);
    }
}
