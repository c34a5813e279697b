package com.elvelor.daily;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start (README): Robolectric hosts it, MyApplication comes from the manifest, the
 * launcher is launched, and the main looper runs past the splash's delay with the backend
 * stand-in serving. Then each action of -Dactions ("type ID TEXT", "tap ID", "tile N" (the home
 * grid's tile at N), "swipe ID", "back", "wait MS", separated by ';') is done in turn, and each
 * screen is printed as text, until the app has closed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        backend.Backend.start(System.getProperty("backend.disabled", "").split(","));
        AppDriver app = new AppDriver();
        app.launch();
        app.run(4000);
        app.settle();
        System.out.println(app.screen());
        for (String action : System.getProperty("actions", "").split(";")) {
            String[] words = action.trim().split(" ", 3);
            if (words[0].equals("tap")) {
                app.tap(words[1]);
            } else if (words[0].equals("type")) {
                app.type(words[1], words.length > 2 ? words[2] : "");
            } else if (words[0].equals("tile")) {
                app.openTile(Integer.parseInt(words[1]));
            } else if (words[0].equals("swipe")) {
                app.swipe(words[1]);
            } else if (words[0].equals("back")) {
                app.current().onBackPressed();
            } else if (words[0].equals("wait")) {
                app.run(Long.parseLong(words[1]));
            } else {
                continue;
            }
            app.settle();
            System.out.println("> " + action.trim() + "\n" + app.screen());
            if (app.current() == null) {
                break;
            }
        }
    }
}
