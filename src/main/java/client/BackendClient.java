package client;

import java.io.IOException;

import backend.BackendRequest;

/** Sends one request to the backend and returns its BackendRequest.Response. */
public interface BackendClient {
    Object execute(BackendRequest.Request request) throws IOException;
}
