/*
 * Checks that both image loading paths fetch a PNG from the test server into an ImageView:
 * MyGlideEngine.loadImage and the home banner holder's UpdateUI.
 */
package com.elredor.babydiet;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.elredor.babydiet.comm.MyGlideEngine;
import com.elredor.babydiet.entity.Bannerentity;
import com.elredor.babydiet.view.main.fragment.HomeFragment;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ImageLoaderTest extends AppTest {

    @Test
    public void pickerEngineLoadsIntoItsView() {
        Context context = RuntimeEnvironment.getApplication();
        ImageView view = new ImageView(context);
        // The 40 by 40 size goes to the engine; the check only needs the view to end up with a
        // drawable.
        new MyGlideEngine().loadImage(context, 40, 40, view, Uri.parse(server.address() + "recipe.png"));
        waitFor(() -> view.getDrawable() != null);
    }

    @Test
    public void bannerHolderLoadsItsLink() {
        Context context = RuntimeEnvironment.getApplication();
        HomeFragment.NetworkImageHolderView holder = new HomeFragment.NetworkImageHolderView();
        ImageView view = (ImageView) holder.createView(context);
        // Gives the view a non-zero size before loading, since Glide holds a load until its target
        // has a size.
        view.layout(0, 0, 200, 100);
        // Only the link field is set, the one the holder's image URL is taken from here.
        Bannerentity.DataBean page = new Gson().fromJson("{\"link\":\"" + server.address() + "recipe.png\"}", Bannerentity.DataBean.class);
        holder.UpdateUI(context, 0, page);
        waitFor(() -> view.getDrawable() != null);
    }
}
