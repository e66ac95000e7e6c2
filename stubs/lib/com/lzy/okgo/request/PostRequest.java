// Working replacement of OkGo 2.x's PostRequest, written from the app's calls: a form body, or multipart when a file is present.
package com.lzy.okgo.request;

import java.io.File;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostRequest extends BaseRequest<PostRequest> {

    public PostRequest(String url) {
        super(url);
    }

    @Override
    protected Request.Builder generateRequest() {
        RequestBody body;
        // Only whether files were added decides between a form body and a multipart body. OkGo
        // also lets isMultipart() force multipart and upString/upJson send a raw body, which this
        // stub never builds.
        if (params.fileParamsMap.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
                for (String value : entry.getValue()) form.add(entry.getKey(), value);
            }
            body = form.build();
        } else {
            MultipartBody.Builder multi = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
                for (String value : entry.getValue()) multi.addFormDataPart(entry.getKey(), value);
            }
            for (Map.Entry<String, List<File>> entry : params.fileParamsMap.entrySet()) {
                for (File file : entry.getValue()) {
                    String type = URLConnection.getFileNameMap().getContentTypeFor(file.getName());
                    MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
                    multi.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(mediaType, file));
                }
            }
            body = multi.build();
        }
        return new Request.Builder().url(url).post(body);
    }
}
