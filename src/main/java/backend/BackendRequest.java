package backend;

import java.net.URL;

/** The request sent to the transport backend and the part of its response that redirects. */
public final class BackendRequest {

    public static final class Request {
        public final URL url;
        public final Object payload;
        public final Object options;

        public Request(URL url, Object payload, Object options) {
            this.url = url;
            this.payload = payload;
            this.options = options;
        }
    }

    public static final class Response {
        /** Null unless the backend answered with a redirect. */
        public URL redirectUrl;
    }
}
