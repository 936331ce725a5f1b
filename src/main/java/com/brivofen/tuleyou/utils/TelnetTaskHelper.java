package com.brivofen.tuleyou.utils;

import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Checks that a TCP connection to host and port can be opened. A null result means success;
 * otherwise the result is the IOException message.
 */
public class TelnetTaskHelper extends AsyncTask<String, Void, String> {

    private TelnetConnectionCallback callback;

    public interface TelnetConnectionCallback {
        void onConnectionSuccess();
        void onConnectionFailed(String errorMessage);
    }

    public TelnetTaskHelper(TelnetConnectionCallback callback) {
        this.callback = callback;
    }


    @Override
    protected String doInBackground(String... params) {
        String hostname = params[0];
        // params must be {host, port}. A non-numeric port throws here instead of reaching the
        // callback.
        int portNumber = Integer.parseInt(params[1]);
        Log.d("socket ping 接口","port = "+portNumber);
        try (Socket socket = new Socket()) {
            // Waits at most 1000 ms. Try-with-resources closes the socket right after connecting.
            socket.connect(new InetSocketAddress(hostname, portNumber), 1000);
            return null; // Connection successful
        } catch (IOException e) {
            return e.getMessage(); // Connection failed with an IOException
        }
    }


    /**
     * Runs on the main thread, so callbacks may touch views.
     */
    @Override
    protected void onPostExecute(String result) {
        // This is where we handle the result
        if (result == null) {
            // If the result is null, the connection was successful
            callback.onConnectionSuccess();
        } else {
            // If the result is not null, there was an error and result contains the error message
            callback.onConnectionFailed(result);
        }
    }
}
