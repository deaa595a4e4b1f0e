/*
 * Runs the full launch path once and records what the main screen shows. The game lists come from
 * the GameViewModel that MainActivity uses, and the screenshot is drawn from the window's decor
 * view.
 */
package com.melnotec.gamesforgirl;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.melnotec.gamesforgirl.activity.MainActivity;
import com.melnotec.gamesforgirl.data.GameViewModel;
import com.melnotec.gamesforgirl.model.Game;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as the phone does (README: mvn -B test -Dtest=AppLauncher ...): launcher intent,
 * splash, main screen. Prints what the main screen lists and saves it as target/main-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher extends AppTestBase {

    @Test
    public void startApp() throws Exception {
        MainActivity main = launch();
        // ViewModelProvider on the activity returns the GameViewModel instance the screen already
        // holds, so these are the lists on display.
        GameViewModel games = new ViewModelProvider(main).get(GameViewModel.class);
        System.out.println("Hot games:");
        // launch() returns only after the grid has items, so the lists have loaded by this point.
        for (Game game : games.getHotGames().getValue()) {
            System.out.println("  " + game.getName());
        }
        System.out.println("All games:");
        for (Game game : games.getAllGames().getValue()) {
            System.out.println("  " + game.getName() + " (" + game.getPlayersCount() + " players)");
        }
        View root = main.getWindow().getDecorView();
        // Drawing the decor view into a bitmap yields real pixels because the class runs with
        // native graphics.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist, because FileOutputStream does not create it.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        System.out.println("Screen saved to target/main-screen.png");
    }
}
