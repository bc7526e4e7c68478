/*
 * Control runs in one straight line: serve the data, launch, wait for rows, print, draw, stop the
 * server. NATIVE graphics mode makes the canvas draw real pixels, which the PNG needs.
 */
package com.ixvezo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import com.dalreRio.IxveZoUKFreeActivity;
import com.ixvezo.standin.ServidorStandIn;
import com.markupartist.android.widget.ActionBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The README's start: starts the stand-in server with the sample data, launches the app's start
 * activity in Robolectric against it, prints what the main screen shows and writes
 * target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        ServidorStandIn servidor = new ServidorStandIn("stubs/partidos.json").usar();
        IxveZoUKFreeActivity activity = Robolectric.buildActivity(IxveZoUKFreeActivity.class).setup().get();
        ListView lista = (ListView) activity.findViewById(R.id.listaPartidos);
        // The week's matches load in the background; their rows arrive on the main looper.
        for (int i = 0; i < 200 && lista.getAdapter() == null; i++) {
            // At most 200 rounds of 50 ms, about ten seconds; if no adapter arrives the run
            // carries on regardless.
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }

        ActionBar bar = (ActionBar) activity.findViewById(R.id.actionbar);
        System.out.println("Bar: " + bar.getTitle());
        // Index 0 is skipped because the actions start at child 1.
        for (int i = 1; i < bar.getChildCount(); i++) {
            System.out.println("Action: " + ((ImageButton) bar.getChildAt(i)).getContentDescription());
        }
        List<String> filas = AppTest.filas(activity);
        for (String fila : filas) {
            System.out.println("Row: " + fila);
        }
        System.out.println(filas.size() + " rows");

        View ventana = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size after setup, so it covers the whole
        // window.
        Bitmap bitmap = Bitmap.createBitmap(ventana.getWidth(), ventana.getHeight(), Bitmap.Config.ARGB_8888);
        ventana.draw(new Canvas(bitmap));
        File png = new File("target/main-screen.png");
        FileOutputStream out = new FileOutputStream(png);
        // PNG is lossless, so the quality of 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Screen: " + png.getAbsolutePath());
        servidor.parar();
    }
}
