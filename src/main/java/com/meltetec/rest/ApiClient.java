/*
 * Builds and caches Retrofit instances for five server endpoints, each combining an OkHttp client,
 * a Gson converter and a shared RxJava call adapter. Every getter builds a fresh OkHttpClient with
 * a three-request Dispatcher and a Stetho network interceptor. It then creates its Retrofit only
 * while the matching static field is still null, so later calls return the first instance. The
 * instances differ in base URL, in whether Gson is lenient, and, for uploads, in two-minute
 * timeouts. getLibraryDownloadClient and getUploadClient share a base URL but stay separate
 * instances.
 */
package com.meltetec.rest;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.schedulers.Schedulers;

public class ApiClient {

    /**
     * Retrofit resolves relative endpoint paths such as "enter_message" against this URL, so it
     * must end with a slash, and Retrofit rejects a base URL that does not.
     */
    public static final String BASE_URL = "https://backend.example/buildchange/ws/";

    /**
     * There is one lazily filled cache per getter; each stays null until its getter first runs and
     * is then reused for the life of the process.
     */
    private static Retrofit retrofit = null;
    private static Retrofit apiRetrofit = null;
    private static Retrofit libraryDownloadRetrofit = null;
    private static Retrofit uploadRetrofit = null;
    private static Retrofit retrofitClient = null;

    /**
     * This adapter is shared by every instance: calls that return an Observable subscribe on the
     * IO scheduler, so the request runs off the subscribing thread unless the caller overrides it.
     */
    private static RxJavaCallAdapterFactory rxAdapter =
            RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io());


    public static Retrofit getClient() {

        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();


        Dispatcher dispatcher = new Dispatcher();
        // This caps the client at three concurrent requests, and further enqueued calls wait in
        // the dispatcher's queue. Each getter creates its own Dispatcher, so the cap applies per
        // client, not across all of them.
        dispatcher.setMaxRequests(3);
        httpClientBuilder.dispatcher(dispatcher);
        // As a network interceptor it sees the actual requests and responses on the wire, which
        // lets Stetho expose them for inspection.
        httpClientBuilder.addNetworkInterceptor(new StethoInterceptor());


        OkHttpClient client = httpClientBuilder.build();

        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(rxAdapter)
                    .build();
        }
        return retrofit;
    }


    public static Retrofit getAPIClient() {

        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();


        Dispatcher dispatcher = new Dispatcher();
        dispatcher.setMaxRequests(3);
        httpClientBuilder.dispatcher(dispatcher);
        httpClientBuilder.addNetworkInterceptor(new StethoInterceptor());


        OkHttpClient client = httpClientBuilder.build();
        // Lenient Gson accepts JSON that strict parsing rejects, such as unquoted names or
        // single-quoted strings; getClient and getUploadClient use the default Gson instead.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        if (apiRetrofit == null) {
            apiRetrofit = new Retrofit.Builder()
                    .baseUrl("https://backend.example/buildchange/ApiController/")
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(rxAdapter)
                    .build();
        }
        return apiRetrofit;
    }

    public static Retrofit getLibraryDownloadClient() {

        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();


        Dispatcher dispatcher = new Dispatcher();
        dispatcher.setMaxRequests(3);
        httpClientBuilder.dispatcher(dispatcher);
        httpClientBuilder.addNetworkInterceptor(new StethoInterceptor());


        OkHttpClient client = httpClientBuilder.build();
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        if (libraryDownloadRetrofit == null) {
            libraryDownloadRetrofit = new Retrofit.Builder()
                    .baseUrl("https://library-host.example/api/")
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(rxAdapter)
                    .build();
        }
        return libraryDownloadRetrofit;
    }


    /**
     * The two-minute read, connect and write timeouts replace OkHttp's ten-second defaults, so a
     * single stalled read or write fails only after two minutes.
     */
    public static Retrofit getUploadClient() {

        // Uploads carry images, so allow longer timeouts
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder()
                .readTimeout(2, TimeUnit .MINUTES)
                .connectTimeout(2,TimeUnit.MINUTES)
                .writeTimeout(2,TimeUnit.MINUTES);


        Dispatcher dispatcher = new Dispatcher();
        dispatcher.setMaxRequests(3);
        httpClientBuilder.dispatcher(dispatcher);
        httpClientBuilder.addNetworkInterceptor(new StethoInterceptor());


        OkHttpClient client = httpClientBuilder.build();

        if (uploadRetrofit == null) {
            uploadRetrofit = new Retrofit.Builder()
                    .baseUrl("https://library-host.example/api/")
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(rxAdapter)
                    .build();
        }
        return uploadRetrofit;
    }
    /**
     * This has the same setup as getAPIClient but points at a separate host over plain HTTP.
     */
    public static Retrofit getRetrofitClient() {
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();

        Dispatcher dispatcher = new Dispatcher();
        dispatcher.setMaxRequests(3);
        httpClientBuilder.dispatcher(dispatcher);
        httpClientBuilder.addNetworkInterceptor(new StethoInterceptor());

        OkHttpClient client = httpClientBuilder.build();
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        if (retrofitClient == null) {
            retrofitClient = new Retrofit.Builder()
                    .baseUrl("http://training-host.example/api/")
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(rxAdapter)
                    .build();
        }
        return retrofitClient;
    }
}
