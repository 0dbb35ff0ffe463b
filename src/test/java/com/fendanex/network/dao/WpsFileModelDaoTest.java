/*
 * Checks the Room DAO for WpsFileModel on an in-memory database: inserting a model with an
 * existing fileId replaces the stored row, and deleting matches rows by fileId.
 */
package com.fendanex.network.dao;

import static org.junit.Assert.assertEquals;

import androidx.room.Room;

import com.fendanex.network.data.entity.WpsFileModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WpsFileModelDaoTest {

    /**
     * Every field is derived from fileId, e.g. fileId 2 gives size 200 and createTime
     * 1700000000002, so a replaced row shows in the joined strings.
     */
    private static WpsFileModel model(int fileId, String name) {
        WpsFileModel model = new WpsFileModel();
        model.setFileId(fileId);
        model.setName(name);
        model.setCreateTime(1700000000000L + fileId);
        model.setSize(fileId * 100);
        model.setFileType("w");
        return model;
    }

    /**
     * Joins name, size, createTime and type per row, then sorts, so the check does not depend on
     * query order.
     */
    private static List<String> names(List<WpsFileModel> models) {
        List<String> names = new ArrayList<>();
        for (WpsFileModel model : models) {
            names.add(model.getName() + "/" + model.getSize() + "/" + model.getCreateTime() + "/" + model.getFileType());
        }
        names.sort(null);
        return names;
    }

    @Test
    public void insertReplacesTheSameFileIdAndDeleteGoesByFileId() {
        // In-memory database with main-thread queries allowed, so the test can call the DAO
        // directly.
        WpsFileModelDao dao = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), WpsFileModelDatabase.class)
                .allowMainThreadQueries().build().wpsFileModelDao();
        dao.insert(Arrays.asList(model(1, "a.docx"), model(2, "b.docx")));
        // The same fileId 1 with a new name must replace the first row rather than add a third.
        dao.insert(model(1, "a2.docx"));
        assertEquals(Arrays.asList("a2.docx/100/1700000000001/w", "b.docx/200/1700000000002/w"), names(dao.getAll()));

        dao.delete(model(2, "b.docx")); // as fetched from the service: no local id
        assertEquals(Arrays.asList("a2.docx/100/1700000000001/w"), names(dao.getAll()));
    }
}
