package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.RequestMethod;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for NoHttp's StringRequest: the body of the answer as text, in the charset the server
 * names (UTF-8 when it names none).
 */
public class StringRequest extends Request<String> {

    public StringRequest(String url, RequestMethod method) {
        super(url, method);
    }

    @Override
    protected String parseResponse(byte[] body, String charset) {
        if (body == null) {
            return null;
        }
        Charset cs = StandardCharsets.UTF_8;
        if (charset != null) {
            try {
                cs = Charset.forName(charset);
            } catch (IllegalArgumentException ignored) {
                // unknown name: keep UTF-8
            }
        }
        return new String(body, cs);
    }
}
