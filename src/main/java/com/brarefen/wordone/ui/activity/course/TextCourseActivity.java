/*
 * Lists the bundled illustrated courses and shows a tapped one in a dialog. onCreate sets up the
 * list view and adapter first. It then reads the textCourses array from CourseModel.fixedContent,
 * turns each entry into a CourseModel, and hands the whole list to the adapter in one call.
 */
package com.brarefen.wordone.ui.activity.course;

import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarefen.wordone.model.entity.CourseModel;
import com.brarefen.wordone.ui.adapter.TextCourseAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hainan.ydbg.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 图文教程：列出随应用发布的教程，点选后显示该教程
 */
public class TextCourseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_list);
        ((TextView) findViewById(R.id.tv_title)).setText("图文教程");
        RecyclerView recyclerView = findViewById(R.id.rv_courses);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The dialog reads title and content from the model passed to the click, so no lookup by
        // list index is needed.
        TextCourseAdapter adapter = new TextCourseAdapter(this, (position, model) ->
                new AlertDialog.Builder(this).setTitle(model.title).setMessage(model.content).show());
        recyclerView.setAdapter(adapter);
        List<CourseModel> courses = new ArrayList<>();
        for (JsonElement element : CourseModel.fixedContent().getAsJsonArray("textCourses")) {
            JsonObject course = element.getAsJsonObject();
            // The image entry is a resource name looked up among mipmaps; getIdentifier returns 0
            // when no such resource exists, and that 0 is stored as it is.
            int image = getResources().getIdentifier(course.get("image").getAsString(), "mipmap", getPackageName());
            courses.add(new CourseModel(course.get("title").getAsString(), image, course.get("content").getAsString()));
        }
        adapter.setData(courses);
    }
}
