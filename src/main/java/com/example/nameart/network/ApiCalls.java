/*
 * Declares the server endpoints for Retrofit, which builds the implementation from the instance
 * made in ApiClient. Each method only builds a Call, and nothing is sent until the caller runs
 * execute or enqueue on it. Paths resolve against ApiClient's base URL. Methods that return lists
 * get JSON parsed by Gson, and the two that return String get the raw body.
 */
package com.example.nameart.network;

import com.example.nameart.model.Category;
import com.example.nameart.model.InnerFolderModel;
import com.example.nameart.model.LogoModel;
import com.example.nameart.model.templates.TemplateDataResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ApiCalls 
{
    @Headers({"Cache-Control: no-cache"})
    @POST("appstudio/nameart/templates")
    @FormUrlEncoded
    Call<ArrayList<TemplateDataResponse>> getTemplates(@Field("categoryid") String categoryid);

    @GET("appstudio/nameart/categories.txt")
    @Headers({"Cache-Control: no-cache"})
    Call<ArrayList<Category>> getCategories();

    @GET("appstudio/nameart/effects.txt")
    @Headers({"Cache-Control: no-cache"})
    Call<ArrayList<LogoModel>> getEffects();

    @GET("appstudio/nameart/frame.txt")
    @Headers({"Cache-Control: no-cache"})
    Call<ArrayList<LogoModel>> getframes();

    @GET("appstudio/nameart/backgrounds.txt")
    @Headers({"Cache-Control: no-cache"})
    Call<ArrayList<InnerFolderModel>> getbackgroundscategories();

    @GET("appstudio/nameart/logos.txt")
    @Headers({"Cache-Control: no-cache"})
    Call<ArrayList<InnerFolderModel>> getlogoscategories();
    ///////////////////////Luxury Logo ///////////////////
    @GET("appstudio/luxuryLogoMaker/data/backgrounds.txt")
    @Headers({"Cache-Control: no-cache"})
    Call<ArrayList<LogoModel>> getLuxuryBackgrounds();

    @GET("appstudio/luxuryLogoMaker/data/shape.txt")
    @Headers({"Cache-Control: no-cache"})
    Call<ArrayList<LogoModel>> getLuxuryShapes();

    @GET("appstudio/luxuryLogoMaker/data/logos.txt")
    @Headers({"Cache-Control: no-cache"})
    Call<ArrayList<LogoModel>> getLuxuryLogos();

        @GET
        Call<ArrayList<LogoModel>> getlogos(@Url String innerLogos);

        @GET
        Call<ArrayList<LogoModel>> getbackgrounds(@Url String innerLogos);

    @GET("appstudio/nameart/textClanData.txt")
    public Call<String> getTextClanData();

    @GET
    Call<String> getTemplateFileData(@Url String url);

}
