/*
 * Retrofit interface that fetches the user's file list, sending the token as a query parameter and
 * parsing the reply into a ResultBase.
 */
package com.fendanex.network.api;

import com.fendanex.network.data.entity.ResultBase;
import com.fendanex.network.data.entity.WpsFileModel;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface WpsApi {
    /** 当前用户的文件列表 */
    @GET("files")
    Observable<ResultBase<List<WpsFileModel>>> getWpsFiles(@Query("token") String token);
}
