package com.mirono.obec2019;

import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mirono.obec2019.Util.AppUtils;

import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * For the tests of the tabs, search and its results: asks the backend stand-in directly what the screens should
 * show, and taps into dialogs, tabs and trees the way a person does.
 */
public abstract class BrowseTestCase extends AppTestCase {

    /** The stand-in's JSON answer to a call made with the logged-in user's token. */
    protected JsonObject api(String method, String path, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
            c.setRequestMethod(method);
            if (AppUtils.getUserProfile(app) != null) {
                c.setRequestProperty("token", AppUtils.getToken(app));
            }
            if (json != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(json.getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = c.getInputStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The stand-in's search answer (first page of 20, as the lists ask). */
    protected JsonObject search(String ctype, int sortBy, String searchJson) {
        return api("POST", "api/v1/contents/search/ctypes/" + ctype + "/ids/0/device/1/page/0/limit/20/asc/false/sortBy/" + sortBy,
                searchJson == null ? "{}" : searchJson);
    }

    protected static List<String> names(JsonElement contents) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : contents.getAsJsonArray()) {
            out.add(e.getAsJsonObject().get("name").getAsString());
        }
        return out;
    }

    /** The texts the list's rows show in view textId, row by row, as its adapter binds them. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    protected static List<String> titles(RecyclerView list, int textId) {
        List<String> out = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            out.add(((TextView) holder.itemView.findViewById(textId)).getText().toString());
        }
        return out;
    }

    protected static Fragment shown(FragmentActivity activity, int containerId) {
        return activity.getSupportFragmentManager().findFragmentById(containerId);
    }

    /** The open dialog's window, once its requests are answered. */
    protected View dialog() {
        settle();
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    protected static View withText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the tick of the tree row that shows name. */
    protected void tick(View dialog, String name) {
        ((View) withText(dialog, name).getParent()).findViewById(R.id.img_check).performClick();
        settle();
    }

    /** Taps tab i of the category dialog. */
    protected void tab(View dialog, int i) {
        ((TabLayout) dialog.findViewById(R.id.tab_promotion)).getTabAt(i).view.performClick();
        settle();
    }

    protected void clickIn(View root, int id) {
        root.findViewById(id).performClick();
        settle();
    }

    /**
     * Drags the list down from its top. Robolectric runs the spinner's animation but does not call
     * View.onAnimationEnd, which is where the layout tells its listener; that call is made here.
     */
    protected void pullToRefresh(SwipeRefreshLayout layout) throws Exception {
        float x = layout.getWidth() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, 10 + i * 60, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, 610, 0));
        Method end = View.class.getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof ImageView) {
                end.invoke(layout.getChildAt(i));
            }
        }
        settle();
    }

    protected static int imageOf(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }
}
