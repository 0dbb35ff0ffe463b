/*
 * Loads a template menu by name from the template base URL and hands it to the view as a typed
 * list.
 */
package com.brarefen.wordone.ui.fragment;

import com.google.gson.reflect.TypeToken;
import com.brarefen.common.api.SimpleMyCallBack;
import com.brarefen.common.base.BaseCommonPresenter;
import com.brarefen.common.entitys.APIException;
import com.brarefen.wordone.model.entity.TemplateFileModel;
import com.brarefen.wordone.util.SystemConfig;

import java.lang.reflect.Type;
import java.util.List;

public class TemplatePresenter extends BaseCommonPresenter<ITemplateMenuView> implements IRenamePresenter {

    public TemplatePresenter(ITemplateMenuView view) {
        super(view);
    }


    @Override
    public void loadMenu(String fileName) {
        view.showLoadingDialog();
        String path = "/" + fileName;

        // For the name word_data this builds templateBaseUrl + "/word_data.json".
        String mDownloadUrl = SystemConfig.templateBaseUrl + path + ".json";
        newMyConsumer(mApiWrapper.commonRequest_get_object(mDownloadUrl), new SimpleMyCallBack() {
            @Override
            public void onError(APIException e) {
                super.onError(e);
            }

            @Override
            public void onNext(Object o) {
                // The response arrives as an untyped Object, so it is written back to JSON and
                // parsed again with this TypeToken to get a List<TemplateFileModel>.
                Type listType = new TypeToken<List<TemplateFileModel>>() {
                }.getType();
                List<TemplateFileModel> menuList = mGson.fromJson(mGson.toJson(o), listType);
                view.getMenuSuccess(menuList);
            }
        });
    }
}
