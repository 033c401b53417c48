package com.example.administrator.newyoum7;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.administrator.newyoum7.ui.home.HomeActivity;
import com.example.administrator.newyoum7.ui.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command (mvn -B -Pstart test): the host's part only. Starts the news API stand-in,
 * launches SplashActivity, lets its timer hand over to HomeActivity, prints the texts on the home
 * screen and saves it as target/home.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher extends AppTest {

    @Test
    public void start() throws Exception {
        // Passes the splash's own length back in, so the hand-over waits as long as in the app
        // rather than the 50 ms the other tests use.
        HomeActivity home = launch(SplashActivity.SPLASH_DISPLAY_LENGTH);
        RecyclerView feed = home.findViewById(R.id.home_RV);
        // The feed fills from a network answer on another thread; printing or drawing earlier
        // would capture an empty list.
        waitFor(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() > 0);
        System.out.println(texts(home.getWindow().getDecorView()));
        View root = home.getWindow().getDecorView();
        // The decor view must already be laid out by setup: createBitmap throws on a width or
        // height of 0.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Depth-first, so texts come out in view-tree order, one per line; hidden and empty TextViews
     * are skipped.
     */
    private static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }
}
