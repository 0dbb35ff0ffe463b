/*
 * Retrofit interface for single-file calls: fetch info, create, upload and delete. Each call sends
 * the token as a query parameter and answers with a ResultBase wrapped in an Observable; upload
 * sends the file as the raw request body and its name as a query parameter.
 */
package com.fendanex.network.api;

import com.fendanex.network.data.entity.ResultBase;
import com.fendanex.network.data.entity.WpsFileModel;

import io.reactivex.rxjava3.core.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface WpsNetService {
    /** 文件信息 */
    @GET("file/info")
    Observable<ResultBase<WpsFileModel>> getWpsFile(@Query("token") String token, @Query("fileId") String fileId);

    /** 新建文件，fileType: w/s/p */
    @POST("file/create")
    Observable<ResultBase<WpsFileModel>> create(@Query("token") String token, @Query("type") String fileType);

    /** 上传本地文件 */
    @POST("file/upload")
    Observable<ResultBase<WpsFileModel>> upload(@Query("token") String token, @Query("name") String fileName, @Body RequestBody file);

    /**
     * The delete reply carries no typed data, so its payload is read as Object.
     */
    @POST("file/delete")
    Observable<ResultBase<Object>> delete(@Query("token") String token, @Query("fileId") String fileId);
}
