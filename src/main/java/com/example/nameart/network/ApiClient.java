/*
 * Builds the Retrofit instance that implements ApiCalls; every call makes a fresh instance and
 * overwrites the static field instead of reusing it.
 */
package com.example.nameart.network;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ApiClient 
{
    private static Retrofit retrofitDemoClient = null;
    public static final String BASE_URL_DEMO = "https://appstudio.example/";
    public static Retrofit getApiClientDemo()
    {
        if (retrofitDemoClient != null)
            retrofitDemoClient = null;
        
        retrofitDemoClient = new Retrofit.Builder()
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(System.getProperty("nameart.server", BASE_URL_DEMO))
                .build();
        return retrofitDemoClient;
    }
}
