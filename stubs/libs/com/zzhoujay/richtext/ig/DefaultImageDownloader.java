// Stand-in for zzhoujay richtext: DefaultImageDownloader, fetches an image over HTTP(S).
package com.zzhoujay.richtext.ig;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DefaultImageDownloader {
    public InputStream download(String source) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(source).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        if (conn.getResponseCode() >= 400) throw new IOException("HTTP " + conn.getResponseCode() + " for " + source);
        return conn.getInputStream();
    }
}
